/*
 * Collects one after-sale product entry (SN/MAC, product type/model, problem type, description and
 * repair method) and hands it back to the calling activity as a ProductBean result. The activity
 * is the view of AddProductPresenter. On start it loads the product model tree. It queries
 * warranty data whenever the SN/MAC field loses focus or a scan fills it, and it checks warranty
 * again on save before finishing. The flags isQuery and hideSave are shared by the query
 * callbacks, the loading indicators and the save-button check. A position extra switches the
 * screen into edit mode, which prefills the fields from the passed bean and adds a delete action.
 */
package com.obvadex.ecloud.view.user.after_sale;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.alert.Alerter;
import com.obvadex.ecloud.base.TitleActivity;
import com.obvadex.ecloud.model.CheckBean;
import com.obvadex.ecloud.model.ProductBean;
import com.obvadex.ecloud.model.result.GuarenteeResult;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.util.LogUtils;
import com.obvadex.ecloud.view.scan.ScanActivity;
import com.obvadex.ecloud.view.tool.debugging.DebuggingActivity;
import com.obvadex.ecloud.weight.CheckWindow;
import com.obvadex.ecloud.weight.LoadingDialog;
import com.obvadex.pickerview.builder.OptionsPickerBuilder;
import com.obvadex.pickerview.listener.OnOptionsSelectListener;
import com.obvadex.pickerview.view.OptionsPickerView;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 添加产品
 */
public class AddProductActivity extends TitleActivity implements AddProductView {
    @BindView(R.id.mac_address)
    EditText macAddress;
    @BindView(R.id.product_model)
    TextView productModel;
    @BindView(R.id.question_type)
    TextView questionType;
    @BindView(R.id.problem_description)
    EditText problemDescription;
    @BindView(R.id.maintenance_method)
    TextView maintenance_method;
    @BindView(R.id.save)
    TextView save;
    @BindView(R.id.scan)
    ImageView scan;
    @BindView(R.id.layout_product_model)
    View layoutProductModel;
    @BindView(R.id.layout_question_type)
    View layoutQuestionType;
    @BindView(R.id.layout_maintenance_method)
    View layout_maintenance_method;
    @BindView(R.id.model_loading)
    View modelLoading;
    @BindView(R.id.maintenance_method_loading)
    View maintenance_method_loading;
    @BindView(R.id.model_arrow)
    View modelArrow;
    @BindView(R.id.maintenance_method_arrow)
    View maintenance_method_arrow;

    @BindView(R.id.container)
    View container;
    @BindView(R.id.loading_layout)
    View loadingLayout;

    @BindView(R.id.err_hint)
    TextView err_hint;

    /**
     * Repair-method options, seeded with a single "维修" entry; onQuerySuccess replaces it when the
     * server returns a different number of methods, and onBack stores the index of the chosen text
     * as ProductBean.repair_method.
     */
    private List<CheckBean> maintenanceMethodList;

    /**
     * Picker for the repair method; initMethod rebuilds it every time maintenanceMethodList is
     * replaced, because setList is only called there.
     */
    private CheckWindow methodWindow;

    public static final int TYPE_ADD = 2;
    public static final int TYPE_EDIT = 1;
    /**
     * Picker for the problem type, backed by the presenter's question-type list itself, so
     * selections made here mark entries in that shared list.
     */
    private CheckWindow window;
    private AddProductPresenter presenter;
    private ProductBean productBean;
    /**
     * -1 means add mode; any other value is the index of the entry being edited and is echoed back
     * in the result intent.
     */
    private int position = -1;

    OptionsPickerView pvOptions;
    /**
     * True while a warranty query is outstanding; startQuery uses it to drop overlapping queries
     * and changeLoading uses it to swap arrows for spinners.
     */
    private boolean isQuery;
    private LoadingDialog loadingDialog;

    /**
     * Set when the warranty result reports isSupportRepair() as true; it makes checkSaveTv disable
     * the save button whatever the form holds.
     */
    private boolean hideSave;

    /**
     * Starts the form with request code 100; a null bean and position -1 leave those extras out,
     * so init reads them back as null and -1, which means add mode.
     */
    public static void start(Activity context, ProductBean productBean, int position) {
        Intent intent = new Intent(context, AddProductActivity.class);
        if (productBean != null) {
            intent.putExtra("bean", productBean);
        }
        if (position != -1) {
            intent.putExtra("position", position);
        }
        context.startActivityForResult(intent, 100);
    }


    public static void start(Activity context) {
        start(context, null, -1);
    }

    /**
     * The presenter must exist and the extras must be read before initWindow, because initWindow
     * reads the presenter's question types and uses position and productBean to preselect the
     * stored problem type.
     */
    @Override
    protected void init() {
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setContent(getString(R.string.loading));
        presenter = new AddProductPresenter();
        presenter.attachView(this);
        productBean = getIntent().getParcelableExtra("bean");

        position = getIntent().getIntExtra("position", -1);

        initWindow();

    }


    /**
     * In edit mode this fills the fields from productBean and queries warranty at once for the
     * stored MAC; selectedProducts must hold at least two entries, type then model. Delete returns
     * RESULT_OK carrying only the position and no bean.
     */
    @Override
    protected void setUpView() {
        if (position != -1) {
            getTitleView().setText("修改产品信息");
            getRightView().setVisibility(View.VISIBLE);
            getRightView().setText("删除");
            getRightView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.putExtra("position", position);
                    setResult(RESULT_OK, intent);
                    AddProductActivity.this.onBackPressed();
                }
            });
            macAddress.setText(productBean.mac);
            productModel.setText(productBean.selectedProducts.get(0) + "/" + productBean.selectedProducts.get(1));
            problemDescription.setText(productBean.description);
            questionType.setText(productBean.trouble_type);
            maintenance_method.setText(productBean.repair_methodss);

            startQuery();
        } else {
            getTitleView().setText("添加产品信息");
        }

        checkSaveTv();
        initListener();
    }

    /**
     * Fetches the two-level product model tree; the form container becomes visible only when
     * loadProductModelSuccess is called.
     */
    @Override
    protected void setUpData() {
        presenter.loadModel();
    }

    /**
     * Creates a fresh picker over the current maintenanceMethodList; picking an item writes its
     * text to the method field and re-evaluates the save button.
     */
    private void initMethod() {
        methodWindow = new CheckWindow(this, new CheckWindow.OnItemClickListener() {
            @Override
            public void onItemClick(String text) {
                maintenance_method.setText(text);
                checkSaveTv();
            }
        });
        methodWindow.setList(maintenanceMethodList);
        methodWindow.setTitle("维修方式");
    }

    /**
     * Seeds the repair-method list with the default "维修" entry and shows it, so the form has a
     * method before any query answers.
     */
    private void initWindow() {
        maintenanceMethodList = new ArrayList<>();
        maintenanceMethodList.add(new CheckBean("维修", true));
        maintenanceMethodList.get(0).setSelect(true);
        maintenance_method.setText(maintenanceMethodList.get(0).getText());
        window = new CheckWindow(this, new CheckWindow.OnItemClickListener() {
            @Override
            public void onItemClick(String text) {
                questionType.setText(text);
                checkSaveTv();
            }
        });


        // In edit mode, selects the problem type whose text exactly equals the stored one and
        // stops at the first hit; nothing is selected when no text matches.
        if (position != -1) {
            for (int i = 0; i < presenter.getQuestionType().size(); i++) {
                CheckBean checkBean = presenter.getQuestionType().get(i);
                if (checkBean.getText().equals(productBean.trouble_type)) {
                    checkBean.setSelect(true);
                    break;
                }
            }
        }

        window.setList(presenter.getQuestionType());
        window.setTitle("问题类型");
        initMethod();
    }

    private void initListener() {
        problemDescription.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Caps the description at 512 characters: pasting 600 keeps the first 512, hides
                // the keyboard and shows a tip. The setText call fires this watcher again, but the
                // text is then 512 long, so the branch is not taken a second time.
                String trim = getText(problemDescription);
                if (trim.length() > 512) {
                    problemDescription.setText(trim.substring(0, 512));
                    problemDescription.clearFocus();
                    hideSoftInput(problemDescription.getWindowToken());
                    Alerter.createTip(AddProductActivity.this).setText("问题描述不能超过512字符").show();
                }
                checkSaveTv();
            }
        });

        // Querying when focus leaves, not on every keystroke, sends one request per edit of the
        // SN/MAC.
        macAddress.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                LogUtils.i("当前 ======== " + hasFocus + "");
                if (hasFocus) {
                    return;
                }
                startQuery();
            }
        });

        save.setOnClickListener(this);
        scan.setOnClickListener(this);
        layoutProductModel.setOnClickListener(this);
        layoutQuestionType.setOnClickListener(this);
        layout_maintenance_method.setOnClickListener(this);
    }

    /**
     * The flag is set before changeLoading so the rows switch to their loading state; only
     * onQuerySuccess or onQueryFailed clear it again.
     */
    private void startQuery() {
        if (isQuery) {
            return;
        }
        isQuery = true;
        changeLoading();
        presenter.queryModel(getText(macAddress));

    }

    /**
     * While a query runs, the model and method rows show spinners and lose their click listeners,
     * so their pickers cannot open mid-query; afterwards the activity is set as their listener
     * again, as in initListener.
     */
    public void changeLoading() {
        checkSaveTv();

        if (isQuery) {
            modelArrow.setVisibility(View.GONE);
            modelLoading.setVisibility(View.VISIBLE);
            maintenance_method_arrow.setVisibility(View.GONE);
            maintenance_method_loading.setVisibility(View.VISIBLE);
            layoutProductModel.setOnClickListener(null);
            layout_maintenance_method.setOnClickListener(null);
        } else {
            modelArrow.setVisibility(View.VISIBLE);
            modelLoading.setVisibility(View.GONE);
            maintenance_method_arrow.setVisibility(View.VISIBLE);
            maintenance_method_loading.setVisibility(View.GONE);
            layoutProductModel.setOnClickListener(this);
            layout_maintenance_method.setOnClickListener(this);
        }
    }


    /**
     * On API 23 and above, the storage permissions in DebuggingActivity.PERMISSIONS_STORAGE are
     * requested before scanning, and a denial only shows a tip; on older versions scanning starts
     * directly.
     */
    private void requestPermissions() {
        if (Build.VERSION.SDK_INT >= 23) {
            requestRuntimePermissions(DebuggingActivity.PERMISSIONS_STORAGE, new PermissionListener() {
                @Override
                public void granted() {
                    scan();
                }

                @Override
                public void denied(List<String> deniedList) {
                    Alerter.createTip(AddProductActivity.this).setText(R.string.please_give_permission_first).show();
                }
            });

        } else {
            scan();
        }

    }

    private void scan() {
        ScanActivity.start(this, ScanActivity.ScanType.MAC_OR_SN);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ScanActivity.REQUEST_CODE) {
            if (resultCode == RESULT_CANCELED && data != null) {
                String value = data.getStringExtra("value");
                macAddress.setText(value);
                startQuery();
            }
        }
    }


    @Override
    protected int getResLayoutId() {
        return R.layout.activity_add_product;
    }

    /**
     * Save validates the form, shows the loading dialog and re-checks warranty for the SN/MAC; the
     * reply arrives in addProductSuccess or onFailed, and both of them dismiss the dialog.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        switch (id) {
            case R.id.layout_maintenance_method:
                methodWindow.show();
                break;
            case R.id.save:
                if (!checkData()) return;
                loadingDialog.show();
                presenter.checkGuarentee(getText(macAddress));
                break;
            case R.id.scan:
                requestPermissions();
                break;
            case R.id.layout_product_model:
                showIndustryView();
                break;
            case R.id.layout_question_type:
                window.show();
                break;

        }
    }

    /**
     * Enables save only when hideSave is false and every field holds text other than the "请选择"
     * placeholder; the checks run in order and the first one that fails disables the button.
     */
    private void checkSaveTv() {
        if (hideSave) {
            save.setEnabled(false);
            return;
        }

        if (TextUtils.isEmpty(getText(macAddress))) {
            save.setEnabled(false);
            return;
        }

        String product = getText(productModel);
        if (TextUtils.isEmpty(product) || product.equals("请选择")) {
            save.setEnabled(false);
            return;
        }


        String s = getText(questionType);
        if (TextUtils.isEmpty(s) || s.equals("请选择")) {
            save.setEnabled(false);
            return;
        }

        if (TextUtils.isEmpty(getText(problemDescription))) {
            save.setEnabled(false);
            return;
        }

        String charSequence = getText(maintenance_method);
        if (TextUtils.isEmpty(charSequence) || charSequence.equals("请选择")) {
            save.setEnabled(false);
            return;
        }

        save.setEnabled(true);

    }

    /**
     * Runs on the save click and shows an error tip naming the first empty field among SN/MAC,
     * product model, problem type and description; it returns true only when all four pass.
     */
    private boolean checkData() {
        if (TextUtils.isEmpty(getText(macAddress))) {
            Alerter.createError(this).setText("请填写SN/MAC").show();
            return false;
        }

        String product = getText(productModel);
        if (TextUtils.isEmpty(product) || product.equals("未选择")) {
            Alerter.createError(this).setText("请选择产品型号").show();
            return false;
        }

        String s = getText(questionType);
        if (TextUtils.isEmpty(s) || s.equals("未选择")) {
            Alerter.createError(this).setText("请选择问题类型").show();
            return false;
        }

        if (TextUtils.isEmpty(getText(problemDescription))) {
            Alerter.createError(this).setText("请填写问题描述").show();
            return false;
        }

        return true;

    }


    /**
     * Builds a two-level picker over the presenter's type list and its per-type model lists;
     * picking writes "type/model" into the product field. options1 indexes both lists, so they
     * must stay index-aligned.
     */
    private void showIndustryView() {
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是1级，2级，3级的选项位置 View为自定义布局中的点击事件View
                productModel.setText(presenter.getIndustry1Items().get(options1) + "/" +       //这是1级
                        presenter.getIndustry2Items().get(options1).get(options2));             //这是2级

            }
        })
                .setTitleText("产品型号")
                .setDividerColor(Color.parseColor("#CCAEAEAE"))
                .setTextColorCenter(getResources().getColor(R.color.colorPrimary))//滑动显示文字颜色
                .setCancelColor(getResources().getColor(R.color.colorPrimary))
                .setSubmitColor(getResources().getColor(R.color.colorPrimary))
                .setTitleColor(Color.parseColor("#666666"))
                .setContentTextSize(20)//设置选项的文字大小
                .build();

        // Turns the picker into a full-width bottom sheet with a custom animation and 0.5 dimming;
        // when getDialog returns null, the picker keeps its default look.
        Dialog mDialog = pvOptions.getDialog();
        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvOptions.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.mypopwindow_anim_style);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.5f);
            }
        }

        pvOptions.setPicker(presenter.getIndustry1Items(), presenter.getIndustry2Items());


        // Restores the shown selection: for text "X/Y", split gives ["X","Y"], option1 becomes the
        // index of X in the first level and option2 the index of Y in that type's list; a part
        // that does not match stays at 0.
        int option1 = 0;
        int option2 = 0;


        if (!getText(productModel).equals("请选择")) {
            if (getText(productModel).contains("/")) {
                String[] split = getText(productModel).split("/");

                if (split != null && split.length == 2) {
                    for (int i = 0; i < presenter.getIndustry1Items().size(); i++) {
                        String s = presenter.getIndustry1Items().get(i);
                        if (split[0].equals(s)) {
                            option1 = i;
                            break;
                        }
                    }

                    // If the type was not found, option1 is still 0, so the model is looked up in
                    // the first type's list.
                    for (int i = 0; i < presenter.getIndustry2Items().get(option1).size(); i++) {
                        String s = presenter.getIndustry2Items().get(option1).get(i);
                        if (split[1].equals(s)) {
                            option2 = i;
                            break;
                        }
                    }

                    pvOptions.setSelectOptions(option1, option2);
                }
            }
        }

        pvOptions.show();
    }


    @Override
    public void loadProductModelSuccess() {
        loadingLayout.setVisibility(View.GONE);
        container.setVisibility(View.VISIBLE);

    }

    /**
     * Returns [type, model]. It takes them from the warranty extra when there is one; otherwise it
     * splits the shown "type/model" text at "/" and keeps the first two parts.
     */
    private ArrayList<String> getProducts(GuarenteeResult.Extra extra) {
        ArrayList<String> modelList = new ArrayList<>();
        if (extra == null) {
            String text = getText(productModel);
            String[] split = text.split("/");
            modelList.add(split[0]);
            modelList.add(split[1]);
        } else {
            modelList.add(extra.productType);
            modelList.add(extra.productModel);
        }
        return modelList;
    }


    /**
     * A null extra finishes at once, using the form's product text. If extra.isSupportRepair() is
     * true, saving is blocked through hideSave and an error is shown. Otherwise the form finishes,
     * with a 2000 ms delay when isWarranty is 0 so the out-of-warranty notice stays on screen.
     */
    @Override
    public void addProductSuccess(GuarenteeResult.Extra extra) {
        loadingDialog.dismiss();

        if (extra == null) {
            onBack(0, null);
            return;
        }

        if (extra.isSupportRepair()) {
            hideSave = true;
            checkSaveTv();
            Alerter.createError(this).setText("设备已停止维修服务，请勿寄回").show();
            return;
        }


        onBack(extra.isWarranty == 0 ? 2000 : 0, extra);

    }

    @Override
    public void onQuerySuccess(GuarenteeResult result) {
        // The server's type and model replace the shown product only when both are non-empty.
        if (result.extra != null && !TextUtils.isEmpty(result.extra.productType) && !TextUtils.isEmpty(result.extra.productModel)) {
            productModel.setText(MessageFormat.format("{0}/{1}", result.extra.productType, result.extra.productModel));
        }

        // The method list is rebuilt only when the returned count differs from the current one.
        // For example, with the list ["维修"] and a reply of three methods, it becomes three
        // entries; the one equal to the shown text is selected, and if none matches, the first is
        // selected and shown. A reply with the same count leaves the list as it is.
        if (result.repair_method != null && result.repair_method.size() != maintenanceMethodList.size()) {
            String charSequence = getText(maintenance_method);
            maintenanceMethodList = new ArrayList<>();
            boolean isDefalt = true;
            for (int i = 0; i < result.repair_method.size(); i++) {
                if (charSequence.equals(result.repair_method.get(i).label)) {
                    maintenanceMethodList.add(new CheckBean(result.repair_method.get(i).label, true));
                    isDefalt = false;
                } else {
                    maintenanceMethodList.add(new CheckBean(result.repair_method.get(i).label, false));
                }
            }
            if (isDefalt) {
                maintenanceMethodList.get(0).setSelect(true);
                maintenance_method.setText(maintenanceMethodList.get(0).getText());
            }
            initMethod();
        }


        // An out-of-service device blocks saving; otherwise isWarranty 0 shows the paid-repair
        // warning. With no extra at all, saving is allowed and the paid-repair warning is shown.
        if (result.extra != null) {

            if (result.extra.isSupportRepair()) {
                hideSave = true;
                err_hint.setVisibility(View.VISIBLE);
                err_hint.setText("设备已停止维修服务，请勿寄回");
            } else {
                hideSave = false;
                err_hint.setVisibility(View.GONE);
                err_hint.setText("");
            }

            if (!hideSave) {
                if (result.extra.isWarranty == 0) {
                    err_hint.setVisibility(View.VISIBLE);
                    err_hint.setText("已过保需付费维修");
                } else {
                    err_hint.setVisibility(View.GONE);
                    err_hint.setText("");
                }
            }

        } else {
            hideSave = false;
            err_hint.setVisibility(View.VISIBLE);
            err_hint.setText("已过保需付费维修");
        }

        // The flag is cleared last, so changeLoading restores the pickers and re-runs checkSaveTv
        // with the new hideSave value.
        isQuery = false;

        changeLoading();

    }

    /**
     * Reached when the server reports no success; it restores the indicators and leaves every
     * field as it was.
     */
    @Override
    public void onQueryFailed() {
        isQuery = false;

        changeLoading();

    }


    /**
     * Builds the result bean from the current field values. repair_method becomes the index of the
     * chosen text in maintenanceMethodList and keeps its default when no entry matches. Posting
     * through container with the given delay keeps the screen up for the alert, and a delay of 0
     * still runs after the current message.
     */
    private void onBack(long delay, GuarenteeResult.Extra extra) {

        if (delay != 0) {
            Alerter.createSuccess(this).setText("您的设备可能已过保，需付费维修").show();
        }

        ProductBean bean = new ProductBean();

        bean.selectedProducts = getProducts(extra);
        bean.trouble_type = getText(questionType);
        bean.description = getText(problemDescription);
        bean.mac = getText(macAddress);
        bean.repair_methodss = getText(maintenance_method);

        for (int i = 0; i < maintenanceMethodList.size(); i++) {
            CheckBean checkBean = maintenanceMethodList.get(i);
            if (checkBean.getText().equals(bean.repair_methodss)) {
                bean.repair_method = i;
                break;
            }
        }

        container.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent();
                intent.putExtra("bean", bean);
                if (position != -1) {
                    intent.putExtra("position", position);
                }
                setResult(RESULT_OK, intent);
                AddProductActivity.this.onBackPressed();
            }
        }, delay);

    }


    @Override
    protected void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    /**
     * The shared failure path for model loading, query transport errors and save; it dismisses the
     * dialog only if it is showing, since loading and querying never open it.
     */
    @Override
    public void onFailed(String message) {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        Alerter.createError(this).setText(message).show();
    }


    @Override
    protected void noNetWork() {

    }
}
