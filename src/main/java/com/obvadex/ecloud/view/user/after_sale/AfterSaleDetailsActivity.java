/*
 * Shows one after-sale service order. The record is read from the launching intent, its fields
 * fill the text views, and a four-stage timeline (delivery, confirm, detection, done) is coloured
 * from the record's timestamps. Rows for optional fields are hidden when their value is empty.
 * Click handlers copy the order or express number through AfterSalePresenter, open a customer
 * service chat, or place a call once CALL_PHONE is granted and a confirm dialog is accepted. The
 * presenter is attached in init and detached in onDestroy, and the AfterSaleView load callbacks
 * are empty here.
 */
package com.obvadex.ecloud.view.user.after_sale;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.alert.Alerter;
import com.obvadex.ecloud.base.TitleActivity;
import com.obvadex.ecloud.model.AfterSaleBean;
import com.obvadex.ecloud.model.AfterSaleNewBean;
import com.obvadex.ecloud.model.result.AfterSaleConfigResult;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.util.CommentUtils;
import com.obvadex.ecloud.weight.MineDialog;
import com.obvadex.ecloud.weight.StretchyTextView;

import java.util.List;

public class AfterSaleDetailsActivity extends TitleActivity implements AfterSaleView {

    @BindView(R.id.product_model)
    TextView productModel;
    @BindView(R.id.trouble_type)
    TextView troubleType;
    @BindView(R.id.after_sale_number)
    TextView afterSaleNo;
    @BindView(R.id.mac)
    TextView mac;
    @BindView(R.id.sn)
    TextView sn;
    @BindView(R.id.buy_way)
    TextView buyWay;
    @BindView(R.id.buy_time)
    TextView buyTime;
    @BindView(R.id.contact)
    TextView contact;
    @BindView(R.id.mobile)
    TextView mobile;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.qq)
    TextView qq;
    @BindView(R.id.call_tel)
    TextView callTel;
    @BindView(R.id.after_sale_number)
    TextView afterSaleNumber;
    @BindView(R.id.copy_after_sale_number)
    TextView copyAfterSaleNumber;
    @BindView(R.id.express_number)
    TextView expressNumber;
    @BindView(R.id.copy_express_number)
    TextView copyExpressNumber;
    @BindView(R.id.description)
    StretchyTextView description;
    @BindView(R.id.delivery)
    TextView delivery;
    @BindView(R.id.delivery_date)
    TextView deliveryDate;
    @BindView(R.id.delivery_view)
    View deliveryView;
    @BindView(R.id.delivery_box)
    CheckBox deliveryBox;
    @BindView(R.id.confirm)
    TextView confirm;
    @BindView(R.id.confirm_date)
    TextView confirmDate;
    @BindView(R.id.confirm_view)
    View confirmView;
    @BindView(R.id.confirm_box)
    CheckBox confirmBox;
    @BindView(R.id.detection)
    TextView detection;
    @BindView(R.id.detection_date)
    TextView detectionDate;
    @BindView(R.id.detection_view)
    View detectionView;
    @BindView(R.id.detection_box)
    CheckBox detectionBox;
    @BindView(R.id.done)
    TextView done;
    @BindView(R.id.done_date)
    TextView doneDate;
    @BindView(R.id.done_view)
    View doneView;
    @BindView(R.id.done_box)
    CheckBox doneBox;
    @BindView(R.id.action)
    TextView action;
    @BindView(R.id.express_name)
    TextView expressName;
    @BindView(R.id.express_number)
    TextView expressNo;
    @BindView(R.id.user_express_name)
    TextView userExpressName;
    @BindView(R.id.user_express_no)
    TextView userExpressNo;
    @BindView(R.id.delivery_right_view)
    View deliveryRightView;
    @BindView(R.id.confirm_left_view)
    View confirmLeftView;
    @BindView(R.id.confirm_right_view)
    View confirmRightView;
    @BindView(R.id.detection_left_view)
    View detectionLeftView;
    @BindView(R.id.detection_right_view)
    View detectionRightView;
    @BindView(R.id.done_left_view)
    View doneLeftView;
    @BindView(R.id.layout_action)
    LinearLayout layoutAction;
    @BindView(R.id.layout_mac)
    LinearLayout layoutMac;
    @BindView(R.id.layout_sn)
    LinearLayout layoutSn;
    @BindView(R.id.layout_buy_way)
    LinearLayout layoutBuyWay;
    @BindView(R.id.layout_buy_date)
    LinearLayout layoutBuyDate;
    @BindView(R.id.layout_express_name)
    LinearLayout layoutExpressName;
    @BindView(R.id.layout_express_no)
    LinearLayout layoutExpressNo;

    /**
     * Account number appended to the chat URI that joinQQ builds.
     */
    public static final String CUSTOMER_SERVICE_QQ = "123456789";

    private AfterSalePresenter presenter;
    /**
     * Read from the intent extra in init; setUpData and initStatus dereference it without a null
     * check, so the activity must be started with that extra set.
     */
    private AfterSaleBean bean;
    /**
     * Kept as a field so the dialog's own button listeners, which are created inside the builder
     * chain before the dialog exists, can dismiss it.
     */
    private MineDialog dialog;

    /**
     * Stores the record under the key "bean", which init reads back with getSerializableExtra.
     */
    public static Intent getStartIntent(Context context, AfterSaleNewBean bean) {
        Intent intent = new Intent(context, AfterSaleDetailsActivity.class);
        intent.putExtra("bean", bean);
        return intent;
    }

    @Override
    protected void init() {
        // Attached here so the presenter is ready before any click handler calls copyContent;
        // onDestroy detaches it.
        presenter = new AfterSalePresenter();
        presenter.attachView(this);
        bean = (AfterSaleBean) getIntent().getSerializableExtra("bean");

    }

    @Override
    protected void setUpView() {
        getTitleView().setText("服务单详情");

        // All four listeners route to this activity's onClick, which switches on the view id.
        qq.setOnClickListener(this);
        callTel.setOnClickListener(this);
        copyExpressNumber.setOnClickListener(this);
        copyAfterSaleNumber.setOnClickListener(this);
    }

    @Override
    protected void setUpData() {
        // initStatus runs first and may return early, but the text fields below are set in every
        // case, including those in rows it has hidden.
        initStatus();

        productModel.setText(bean.getProduct_model());
        troubleType.setText(bean.getTrouble_type());
        afterSaleNo.setText(bean.getOrder_id());
        mac.setText(bean.getMac());
        sn.setText(bean.getSn());
        buyWay.setText(bean.getBuy_way());
        buyTime.setText(bean.getBuy_time());
        contact.setText(bean.getContact());
        mobile.setText(bean.getMobile());
        address.setText(bean.getAddress());

        userExpressName.setText(bean.getExpress_name());
        userExpressNo.setText(bean.getExpress_no());

        // StretchyTextView shows the description collapsed to at most three lines.
        description.setMaxLineCount(3);
        description.setContent(bean.getDescription());

        // Pairs with isShowLoading returning true; the loading view is closed only after every
        // field has been filled.
        closeLoadingView();
    }

    /**
     * Colours the timeline stage by stage. Each reached stage hides its placeholder view, shows
     * its checkbox, turns its label and date #00A7FF and colours the connector from the previous
     * stage. For example, a record with created_at and receive_time but no check_time marks
     * delivery and confirm and the line between them, and leaves detection and done unchanged. The
     * stages are checked independently, so a later timestamp is drawn even when an earlier one is
     * null.
     */
    private void initStatus() {
        if (bean.getCreated_at() != null) {
            deliveryView.setVisibility(View.GONE);
            deliveryBox.setVisibility(View.VISIBLE);
            delivery.setTextColor(Color.parseColor("#00A7FF"));
            deliveryDate.setTextColor(Color.parseColor("#00A7FF"));
            deliveryDate.setText(CommentUtils.convertDateToYMD(bean.getCreated_at()));
        }
        // A null or empty value hides the whole row, label included, through TextUtils.isEmpty.
        if (TextUtils.isEmpty(bean.getMac())) {
            layoutMac.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(bean.getSn())) {
            layoutSn.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(bean.getBuy_way())) {
            layoutBuyWay.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(bean.getBuy_time())) {
            layoutBuyDate.setVisibility(View.GONE);
        }

        // With no log, no later stage is reached, so the action and express rows are hidden.
        // Returning here also keeps the getLog() calls below from running on null.
        if (bean.getLog() == null) {
            layoutAction.setVisibility(View.GONE);
            layoutExpressName.setVisibility(View.GONE);
            layoutExpressNo.setVisibility(View.GONE);
            return;
        }
        // The receive time marks the confirm stage and colours both connector segments between
        // delivery and confirm.
        if (bean.getLog().getReceive_time() != null) {
            deliveryRightView.setBackgroundColor(Color.parseColor("#00A7FF"));
            confirmLeftView.setBackgroundColor(Color.parseColor("#00A7FF"));
            confirmView.setVisibility(View.GONE);
            confirmBox.setVisibility(View.VISIBLE);
            confirm.setTextColor(Color.parseColor("#00A7FF"));
            confirmDate.setTextColor(Color.parseColor("#00A7FF"));
            confirmDate.setText(CommentUtils.convertDateToYMD(bean.getLog().getReceive_time()));
        }

        if (bean.getLog().getCheck_time() != null) {
            confirmRightView.setBackgroundColor(Color.parseColor("#00A7FF"));
            detectionLeftView.setBackgroundColor(Color.parseColor("#00A7FF"));
            detectionView.setVisibility(View.GONE);
            detectionBox.setVisibility(View.VISIBLE);
            detection.setTextColor(Color.parseColor("#00A7FF"));
            detectionDate.setTextColor(Color.parseColor("#00A7FF"));
            detectionDate.setText(CommentUtils.convertDateToYMD(bean.getLog().getCheck_time()));
        }

        if (bean.getLog().getFinish_time() != null) {
            detectionRightView.setBackgroundColor(Color.parseColor("#00A7FF"));
            doneLeftView.setBackgroundColor(Color.parseColor("#00A7FF"));
            doneView.setVisibility(View.GONE);
            doneBox.setVisibility(View.VISIBLE);
            done.setTextColor(Color.parseColor("#00A7FF"));
            doneDate.setTextColor(Color.parseColor("#00A7FF"));
            doneDate.setText(CommentUtils.convertDateToYMD(bean.getLog().getFinish_time()));
        }

        // Each log text row is hidden when its value is empty and filled otherwise.
        if (TextUtils.isEmpty(bean.getLog().getAction())) {
            layoutAction.setVisibility(View.GONE);
        } else {
            action.setText(bean.getLog().getAction());
        }

        if (TextUtils.isEmpty(bean.getLog().getExpress_name())) {
            layoutExpressName.setVisibility(View.GONE);
        } else {
            expressName.setText(bean.getLog().getExpress_name());
        }

        if (TextUtils.isEmpty(bean.getLog().getExpress_no())) {
            layoutExpressNo.setVisibility(View.GONE);
        } else {
            expressNo.setText(bean.getLog().getExpress_no());
        }
    }


    @Override
    public void onClick(View view) {
        // Base-class click handling runs first, then this activity's own ids are handled.
        super.onClick(view);

        switch (view.getId()) {
            case R.id.qq:
                joinQQ();
                break;
            case R.id.call_tel:
                // Calling needs CALL_PHONE at runtime. Only a grant leads to showPhone; a denial
                // shows an error alert asking for the permission.
                requestRuntimePermissions(new String[]{Manifest.permission.CALL_PHONE}, new PermissionListener() {
                    @Override
                    public void granted() {
                        showPhone();
                    }

                    @Override
                    public void denied(List<String> deniedPermission) {
                        Alerter.createError(AfterSaleDetailsActivity.this)
                                .setText(getString(R.string.please_give_permission_first))
                                .show();
                    }
                });
                break;
            case R.id.copy_express_number:
                // Copies whatever text the view currently shows and then confirms with a success
                // alert; both copy cases work the same way.
                presenter.copyContent(getText(expressNumber));
                Alerter.createSuccess(this).setText("已添加到粘贴板").show();
                break;
            case R.id.copy_after_sale_number:
                presenter.copyContent(getText(afterSaleNumber));
                Alerter.createSuccess(this).setText("已添加到粘贴板").show();
                break;
        }
    }

    /**
     * Asks for confirmation in a two-button dialog before dialling the fixed service number.
     * Cancel only dismisses the dialog; confirm places the call and then dismisses it.
     */
    private void showPhone() {

        dialog = new MineDialog.Builder(this).setMessage(getString(R.string.are_you_sure_to_call))
                .setEmail("400-123-4567")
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
                        callPhone("400-123-4567");
                        dialog.dismiss();
                    }
                })
                .createTwoButtonDialog();
        dialog.show();
    }

    /**
     * The lint check is suppressed because callPhone is reached only through showPhone, which runs
     * after the permission grant in onClick.
     */
    @SuppressLint("MissingPermission")
    private void callPhone(String phone) {
        Intent intent = new Intent(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        startActivity(intent);
    }

    public void joinQQ() {
        try {
            // If no installed app handles the mqqwpa URI, startActivity throws
            // ActivityNotFoundException, and the catch turns it into an error alert.
            String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + CUSTOMER_SERVICE_QQ;
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            e.printStackTrace();
            Alerter.createError(this).setText("请检查是否安装QQ").show();
        }
    }

    /**
     * Presenter failures are shown to the user as an error alert carrying the message.
     */
    @Override
    public void onFailed(String message) {
        Alerter.createError(this).setText(message).show();
    }

    /**
     * This and the AfterSaleView callbacks below are required by the interface but do nothing on
     * this screen, which calls only copyContent on the presenter.
     */
    @Override
    public void loadModelSuccess() {

    }

    @Override
    public void loadConfigSuccess(AfterSaleConfigResult.RecipientAddress address) {

    }

    @Override
    public void loadListSuccess(List<AfterSaleNewBean> list) {

    }

    @Override
    public void onSubmitSuccess(String id) {

    }

    @Override
    public void onDeleteSuccess() {

    }

    @Override
    protected void onDestroy() {
        // Releases the view attached in init before the activity is torn down.
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_after_sale_details;
    }

    @Override
    protected boolean isShowLoading() {
        return true;
    }

    @Override
    protected void noNetWork() {

    }
}
