/*
 * Lets the user either pay the repair fee for an after-sale order or decline the repair, then
 * reports the outcome to the calling screen. The order arrives as a serialized extra, and the
 * submit button sends either afterSalesPay with the order id or noRepair with the after-sale
 * number, depending on which checkbox is ticked. Payment data from the presenter is copied into a
 * WeChat PayReq and sent through IWXAPI. The payment result comes back later as an EventBus event,
 * and both a successful payment and a declined repair set RESULT_CODE and close the screen.
 */
package com.obvadex.ecloud.view.user.after_sale;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.alert.Alerter;
import com.obvadex.ecloud.base.TitleActivity;
import com.obvadex.ecloud.event.EventBusMsgBean;
import com.obvadex.ecloud.model.AfterSaleNewBean;
import com.obvadex.ecloud.model.result.AfterSalePayResylt;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.weight.LoadingDialog;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

public class AfterSalePayActivity extends TitleActivity implements AfterSalePayView {

    @BindView(R.id.money)
    TextView money;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.no_checkbox)
    CheckBox no_checkbox;
    @BindView(R.id.submit)
    TextView submit;
    @BindView(R.id.layout_pay)
    View layout_pay;
    @BindView(R.id.layout_no_pay)
    View layout_no_pay;

    private AfterSalePayPresenter presenter;
    private LoadingDialog loadingDialog;
    private AfterSaleNewBean bean;
    private IWXAPI iwxapi;

    /**
     * The caller starts this screen with REQUEST_CODE through start, and gets RESULT_CODE back
     * when the payment succeeds or the repair is declined.
     */
    public  static final int REQUEST_CODE = 144;
    public  static final int RESULT_CODE = 145;

    public static void start(Activity activity, AfterSaleNewBean bean) {
        Intent intent = new Intent(activity, AfterSalePayActivity.class);
        // Read back in init under the same "bean" key; setUpView then reads
        // bean.technicalDetection.money, so the extra must be present.
        intent.putExtra("bean", bean);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_after_sale_pay;
    }

    @Override
    protected void noNetWork() {

    }

    @Override
    protected void init() {
        EventBus.getDefault().register(this);
        loadingDialog = new LoadingDialog(this);

        // The third argument is the SDK's checkSignature flag, turned off here.
        iwxapi = WXAPIFactory.createWXAPI(AfterSalePayActivity.this, "YOUR_WECHAT_APP_ID", false);

        presenter = new AfterSalePayPresenter();
        presenter.attachView(this);

        bean = (AfterSaleNewBean) getIntent().getSerializableExtra("bean");
    }

    @Override
    protected void setUpData() {

    }

    @Override
    protected void setUpView() {
        getTitleView().setText("维修确认");
        money.setText("¥" + bean.technicalDetection.money);

        // Paying is the default choice; the two rows below switch the choice.
        checkbox.setChecked(true);

        submit.setOnClickListener(this);
        layout_pay.setOnClickListener(this);
        layout_no_pay.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.submit:
                // Both branches show the loading dialog, and it is closed in onLoadPaySuccess,
                // onNoRepairSuccess or onFailed.
                if (checkbox.isChecked()) {
                    loadingDialog.show();
                    presenter.afterSalesPay(bean.id);
                } else {
                    loadingDialog.show();
                    presenter.noRepair(bean.after_sale_number);
                }
                break;
            case R.id.layout_pay:
                // The two checkboxes behave like a radio pair: choosing a row ticks one box,
                // clears the other and changes the submit label to match.
                checkbox.setChecked(true);
                no_checkbox.setChecked(false);
                submit.setText("确认支付");
                break;
            case R.id.layout_no_pay:
                checkbox.setChecked(false);
                no_checkbox.setChecked(true);
                submit.setText("确认不维修");
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(EventBusMsgBean eventBusMsgBean) {
        switch (eventBusMsgBean.id) {
            case 144:
                // 维修金额支付成功
                setResult(RESULT_CODE);
                // Closing after setResult lets the caller read RESULT_CODE.
                onBackPressed();
                break;
            case 145:
                // 维修金额支付取消
                Alerter.createError(this).setText("支付已取消").show();
                break;
        }
    }

    @Override
    public void onLoadPaySuccess(AfterSalePayResylt resylt) {
        loadingDialog.dismiss();
        // With no payment data nothing is sent to WeChat, and the user stays on this screen.
        if (resylt == null) return;

        // Each field of the server reply is copied one to one into the WeChat payment request.
        PayReq payReq = new PayReq();
        payReq.appId = resylt.appid;
        payReq.partnerId = resylt.partnerid;
        payReq.prepayId = resylt.prepayid;
        payReq.packageValue = resylt.packageValue;
        payReq.nonceStr = resylt.noncestr;
        payReq.timeStamp = resylt.timestamp;
        payReq.sign = resylt.sign;
        iwxapi.sendReq(payReq);
    }

    @Override
    public void onNoRepairSuccess() {
        loadingDialog.dismiss();
        setResult(RESULT_CODE);
        onBackPressed();
    }

    @Override
    public void onFailed(String error) {
        loadingDialog.dismiss();
        Alerter.createError(this).setText(error).show();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        presenter.detachView();
        super.onDestroy();
    }
}
