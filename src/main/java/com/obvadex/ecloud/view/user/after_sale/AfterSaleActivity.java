/*
 * Screen for filing an after-sale service request. It loads the return address through
 * AfterSalePresenter and collects three kinds of input: products edited in AddProductActivity and
 * shown as inflated rows, a contact picked in ContactsActivity, and courier details typed or
 * scanned. It then checks them and submits them. productList, productViewList and the rows in
 * layoutProduct stay in the same order, and each row's click handler holds its index, so any add
 * or remove must update all three and rebind the listeners. Replies from the child screens come
 * back through onActivityResult, picked by request code.
 */
package com.obvadex.ecloud.view.user.after_sale;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.alert.Alerter;
import com.obvadex.ecloud.base.TitleActivity;
import com.obvadex.ecloud.model.AfterSaleNewBean;
import com.obvadex.ecloud.model.ContactsBean;
import com.obvadex.ecloud.model.ProductBean;
import com.obvadex.ecloud.model.SubmitAfterSaleBean;
import com.obvadex.ecloud.model.result.AfterSaleConfigResult;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.view.scan.ScanActivity;
import com.obvadex.ecloud.view.web.WebPageActivity;
import com.obvadex.ecloud.weight.CheckWindow;
import com.obvadex.ecloud.weight.LoadingDialog;
import com.obvadex.ecloud.weight.MineDialog;
import com.obvadex.pickerview.view.TimePickerView;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

public class AfterSaleActivity extends TitleActivity implements AfterSaleView {

    public static final String TEL = "400-000-0000";

    /**
     * Permissions requested before the courier-number scanner opens; the array holds only the
     * camera permission.
     */
    private static String[] PERMISSIONS_STORAGE = {Manifest.permission.CAMERA};

    @BindView(R.id.product_model)
    TextView productModel;

    @BindView(R.id.question_type)
    TextView questionType;

    @BindView(R.id.scan)
    View scan;

    @BindView(R.id.copy_tel)
    TextView copyTel;

    @BindView(R.id.copy_express_address)
    TextView copyExpressAddress;

    @BindView(R.id.contacts)
    EditText contacts;

    @BindView(R.id.tel)
    EditText tel;

    @BindView(R.id.address)
    EditText address;

    @BindView(R.id.mac_address)
    EditText macAddress;

    @BindView(R.id.express_name)
    EditText expressName;

    @BindView(R.id.express_number)
    EditText expressNumber;

    @BindView(R.id.submit)
    TextView submit;

    @BindView(R.id.express_address)
    TextView expressAddress;

    @BindView(R.id.off_name)
    TextView off_name;

    @BindView(R.id.off_phone)
    TextView off_phone;

    @BindView(R.id.container)
    View container;

    @BindView(R.id.loading_layout)
    View loadingLayout;

    @BindView(R.id.look_model)
    View look_model;

    @BindView(R.id.add_product)
    TextView add_product;

    @BindView(R.id.layout_product)
    LinearLayout layoutProduct;

    @BindView(R.id.user_address)
    TextView user_address;

    @BindView(R.id.username)
    TextView username;

    @BindView(R.id.user_phone)
    TextView user_phone;

    @BindView(R.id.add_contacts)
    TextView addContacts;
    @BindView(R.id.layout_contacts)
    LinearLayout layoutContacts;

    /**
     * Picker whose chosen item goes to productModel or questionType, depending on windowType at
     * the moment of the pick.
     */
    private CheckWindow window;
    /**
     * One inflated row per product, in the same order as productList and the rows added to
     * layoutProduct; the three must change together.
     */
    private List<View> productViewList;
    private List<ProductBean> productList;
    private AfterSalePresenter presenter;
    /**
     * Set to PRODUCT_MODEL in init and not changed anywhere else in this class.
     */
    private AfterSalePresenter.WindowType windowType;
    private LoadingDialog loading;
    /**
     * Needed for submission. It is filled from ContactsActivity's reply, or set to an empty
     * ContactsBean in init when an existing request is passed in.
     */
    private ContactsBean contactsBean;
    private MineDialog dialog;
    /**
     * Return address from loadConfigSuccess; the copy-phone and copy-address actions read its
     * fields.
     */
    private AfterSaleConfigResult.RecipientAddress offAddress;
    private TimePickerView pvTime;
    /**
     * Optional request passed as the "bean" extra; this class only checks whether it is present.
     */
    private AfterSaleNewBean currentSaleBean;

    public static void start(Activity activity) {
        start(activity, null);
    }

    /**
     * init reads the extra back under the same "bean" key; passing null leaves currentSaleBean
     * null.
     */
    public static void start(Activity activity, AfterSaleNewBean bean) {
        Intent intent = new Intent(activity, AfterSaleActivity.class);
        intent.putExtra("bean", bean);
        activity.startActivity(intent);
    }

    /**
     * The lists are created first because every row operation indexes them, and the presenter is
     * attached before loadModel is issued.
     */
    @Override
    protected void init() {
        productViewList = new ArrayList<>();
        productList = new ArrayList<>();

        currentSaleBean = (AfterSaleNewBean) getIntent().getSerializableExtra("bean");
        // With an existing request, contactsBean becomes an empty ContactsBean, so the contact
        // check in verifyInputContent passes before any contact is picked.
        if (currentSaleBean != null) {
            contactsBean = new ContactsBean();
        }
        loading = new LoadingDialog(this);
        loading.setContent("提交中...");

        presenter = new AfterSalePresenter();
        presenter.attachView(this);
        // The callback reads windowType when the item is clicked, not when the window is built.
        window = new CheckWindow(this, new CheckWindow.OnItemClickListener() {
            @Override
            public void onItemClick(String item) {
                switch (windowType) {
                    case PRODUCT_MODEL:
                        productModel.setText(item);
                        break;
                    case QUESTION_TYPE:
                        questionType.setText(item);
                        break;
                }
            }
        });
        windowType = AfterSalePresenter.WindowType.PRODUCT_MODEL;
        presenter.loadModel();
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_after_sale;
    }

    /**
     * Every clickable view routes to this activity's onClick, which picks the action by view id.
     */
    @Override
    protected void setUpView() {
        getTitleView().setText("申请售后");
        scan.setOnClickListener(this);
        submit.setOnClickListener(this);
        look_model.setOnClickListener(this);
        copyTel.setOnClickListener(this);
        add_product.setOnClickListener(this);
        addContacts.setOnClickListener(this);
        copyExpressAddress.setOnClickListener(this);
    }

    @Override
    protected void noNetWork() {

    }

    /**
     * Fetches the return address; the content stays hidden behind loadingLayout until
     * loadConfigSuccess.
     */
    @Override
    protected void setUpData() {
        presenter.loadConfig();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 carries the product editor's reply. The bean and position extras choose
        // between delete, append and replace.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            if (data == null) return;
            ProductBean bean = data.getParcelableExtra("bean");
            int position = data.getIntExtra("position", -1);

            // A null bean deletes the row at position from the layout and both lists, then rebinds
            // the listeners because later rows shift down. For example, removing index 1 of three
            // rows moves the old index 2 row to index 1, so its listener must now open
            // productList.get(1).
            if (bean == null) {
                layoutProduct.removeViewAt(position);
                productViewList.remove(position);
                productList.remove(position);

                setProductLayoutClick();
                return;
            }

            // position defaults to -1 when the extra is absent, which means a new product; any
            // other value replaces that row in place.
            if (position == -1) {
                addProductLayout(bean);
            } else {
                changeProductLayoutMeg(bean, position);
            }

        } else if (requestCode == ContactsActivity.START_CONTACTS && resultCode == RESULT_OK) {
            if (data == null) return;
            // Assigned before the null check, so a reply without a bean leaves contactsBean null,
            // and submission will ask for a contact.
            contactsBean = (ContactsBean) data.getSerializableExtra("bean");
            if (contactsBean == null) return;
            layoutContacts.setVisibility(View.VISIBLE);
            username.setText(contactsBean.name);
            user_phone.setText(contactsBean.phone);
            user_address.setText(contactsBean.address);
        } else if (requestCode == ScanActivity.REQUEST_CODE && resultCode == 0) {
            if (data == null) {
                return;
            }
            String value = data.getStringExtra("value");
            expressNumber.setText(value);
        }
    }

    /**
     * Inflates a row without a parent, adds it to the layout and both lists, then fills it at the
     * new last index, e.g. index 2 when two rows already exist.
     */
    private void addProductLayout(ProductBean bean) {
        View view = LayoutInflater.from(this).inflate(R.layout.item_product, null);
        layoutProduct.addView(view);
        productViewList.add(view);
        productList.add(bean);
        changeProductLayoutMeg(bean, productViewList.size() - 1);
    }

    /**
     * Stores bean at position and refreshes that row's labels, then rebinds the listeners for all
     * rows. The model label joins the first two selectedProducts entries with a hyphen, so "X" and
     * "Y" give "X-Y", and the list needs at least two entries.
     */
    private void changeProductLayoutMeg(ProductBean bean, int position) {
        productList.set(position, bean);
        View view = productViewList.get(position);
        ((TextView) view.findViewById(R.id.model)).setText(MessageFormat.format("{0}-{1}", bean.selectedProducts.get(0), bean.selectedProducts.get(1)));
        ((TextView) view.findViewById(R.id.mac)).setText(bean.mac);
        ((TextView) view.findViewById(R.id.q_type)).setText(bean.trouble_type);
        ((TextView) view.findViewById(R.id.q_msg)).setText(bean.description);
        ((TextView) view.findViewById(R.id.repair_method)).setText(bean.repair_methodss);
        setProductLayoutClick();
    }

    /**
     * Each row's listener opens AddProductActivity with the product and the index held when the
     * listener was set, so this must run again whenever indexes shift.
     */
    private void setProductLayoutClick() {
        for (int i = 0; i < productViewList.size(); i++) {
            // A per-loop copy is needed because the anonymous listener can only capture
            // effectively final locals.
            int finalI = i;
            productViewList.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AddProductActivity.start(AfterSaleActivity.this, productList.get(finalI), finalI);
                }
            });
        }
    }

    @Override
    public void loadModelSuccess() {

    }

    /**
     * From Android 6.0 the camera permission is requested at runtime, and the scanner opens in
     * TRACK_NO mode only when it is granted. Earlier versions grant permissions at install, so the
     * scanner opens directly.
     */
    private void requestPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestRuntimePermissions(PERMISSIONS_STORAGE, new PermissionListener() {
                @Override
                public void granted() {
                    ScanActivity.start(AfterSaleActivity.this, ScanActivity.ScanType.TRACK_NO);
                }

                @Override
                public void denied(List<String> deniedPermission) {
                    Alerter.createTip(AfterSaleActivity.this)
                            .setText(R.string.please_give_permission_first)
                            .show();
                }
            });
        } else {
            ScanActivity.start(this,ScanActivity.ScanType.TRACK_NO);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.copy_tel:
                // offAddress is set only by loadConfigSuccess, and both copy actions read it.
                presenter.copyContent(offAddress.phone);
                Alerter.createSuccess(this).setText("已添加到粘贴板").show();
                break;
            case R.id.copy_express_address:
                presenter.copyContent(offAddress.address);
                Alerter.createSuccess(this).setText("已添加到粘贴板").show();
                break;
            case R.id.look_model:
                startActivity(WebPageActivity.getStartIntent(this, "停止维修设备", "https://www.aftersales.example/afterSales/stopRepair.html"));
                break;
            case R.id.add_product:
                AddProductActivity.start(this);
                break;
            case R.id.add_contacts:
                ContactsActivity.start(this, contactsBean);
                break;
            case R.id.submit:
                // A null result means validation has already shown a tip. Otherwise the loading
                // dialog stays up until onSubmitSuccess or onFailed dismisses it.
                SubmitAfterSaleBean bean = verifyInputContent();
                if (bean == null) return;
                loading.show();
                presenter.submit(bean);
                break;
            case R.id.scan:
                requestPermissions();
                break;
        }
    }

    /**
     * Checks products, contact, courier name and courier number in that order, showing a tip and
     * returning null at the first gap. The bean's products field is the same list object as
     * productList, and the address comes from contactsBean.getAddress().
     */
    private SubmitAfterSaleBean verifyInputContent() {
        if (productList == null || productList.size() == 0) {
            Alerter.createTip(this).setText("请添加产品信息").show();
            return null;
        }
        if (contactsBean == null) {
            Alerter.createTip(this).setText("请选择联系人信息").show();
            return null;
        }
        // The locals hide the EditText fields of the same name, so the fields are reached through
        // this.
        String expressName = getText(this.expressName);
        if (TextUtils.isEmpty(expressName)) {
            Alerter.createTip(this).setText("快递名称不能为空").show();
            return null;
        }
        String expressNumber = getText(this.expressNumber);
        if (TextUtils.isEmpty(expressNumber)) {
            Alerter.createTip(this).setText("快递单号不能为空").show();
            return null;
        }
        SubmitAfterSaleBean submitBean = new SubmitAfterSaleBean();
        submitBean.products = productList;
        submitBean.otherInfo = new SubmitAfterSaleBean.OtherInfo(contactsBean.name,
                contactsBean.phone, contactsBean.getAddress(), expressName, expressNumber);

        return submitBean;
    }


    private void showPhone() {
        //弹出对话框
        dialog = new MineDialog.Builder(AfterSaleActivity.this)
                .setMessage(getString(R.string.are_you_sure_to_call))
                .setEmail(TEL)
                .setFoce(true)
                .setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(getString(R.string.confirm), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        requestRuntimePermissions(new String[]{Manifest.permission.CALL_PHONE}, new PermissionListener() {
                            @Override
                            public void granted() {
                                callPhone(TEL);
                            }

                            @Override
                            public void denied(List<String> deniedPermission) {
                                Alerter.createTip(AfterSaleActivity.this)
                                        .setText(R.string.please_give_permission_first)
                                        .show();
                            }
                        });
                        dialog.dismiss();
                    }
                })
                .createTwoButtonDialog();
        dialog.show();
    }

    @SuppressLint("MissingPermission")
    private void callPhone(String phone) {
        Intent intent = new Intent(Intent.ACTION_CALL);  //请确保已开启权限
        intent.setData(Uri.parse("tel:" + phone));  // 注意：添加tel，否则不能直接跳出拨号界面
        startActivity(intent);
    }

    /**
     * Dismisses the loading dialog only if it is showing, so a failure outside a submit just shows
     * the error.
     */
    @Override
    public void onFailed(String message) {
        if (loading.isShowing()) {
            loading.dismiss();
        }
        Alerter.createError(this).setText(message).show();
    }

    @Override
    protected void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    /**
     * Keeps the return address for the copy actions, swaps loadingLayout for the content, and
     * fills in the recipient's address, name and phone.
     */
    @Override
    public void loadConfigSuccess(AfterSaleConfigResult.RecipientAddress offAddress) {
        this.offAddress = offAddress;
        loadingLayout.setVisibility(View.GONE);
        container.setVisibility(View.VISIBLE);
        expressAddress.setText(offAddress.address);
        off_name.setText(offAddress.name);
        off_phone.setText(offAddress.phone);
    }

    /**
     * The message is not shown; the dialog is dismissed and the screen closes.
     */
    @Override
    public void onSubmitSuccess(String message) {
        loading.dismiss();
        finish();
    }

    @Override
    public void onDeleteSuccess() {

    }

    @Override
    public void loadListSuccess(List<AfterSaleNewBean> list) {

    }
}
