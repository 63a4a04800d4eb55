/*
 * Screen for asking to shut down the service of one gateway, whose id arrives in the launch
 * intent. Submitting checks three required fields (contact, phone and reason), shows a loading
 * dialog and passes the values with the gateway id to a JoinBandWidthPresenter. The result comes
 * back through onJoinSuccess or onFailed, and both dismiss the dialog. The presenter is attached
 * in setUpView and detached in onDestroy.
 */
package com.obvadex.ecloud.view.user.business;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.alert.Alerter;
import com.obvadex.ecloud.base.TitleActivity;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.weight.LoadingDialog;

public class CloseBandWidthActivity extends TitleActivity implements JoinBandWidth {
    @BindView(R.id.user)
    EditText user;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.close_message)
    EditText closeMessage;
    @BindView(R.id.submit)
    TextView submit;

    private String gwid;
    private LoadingDialog loading;
    private JoinBandWidthPresenter presenter;

    public static void start(Activity context,String gwid){
        Intent intent = new Intent(context,CloseBandWidthActivity.class);
        intent.putExtra("gwid",gwid);
        context.startActivity(intent);
    }

    @Override
    protected void noNetWork() {

    }

    @Override
    protected void setUpData() {
    }

    @Override
    protected void setUpView() {
        presenter = new JoinBandWidthPresenter();
        presenter.attachView(this);
        loading = new LoadingDialog(this);
        loading.setContent(getString(R.string.loading));

        getTitleView().setText("关闭恒星");
        // If the activity was opened without start, gwid is null here and still goes to the
        // presenter unchanged.
        gwid = getIntent().getStringExtra("gwid");

        submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if(v.getId() == R.id.submit){
            // The checks stop at the first empty field, so only one error shows at a time, and no
            // request is sent until all three fields have text.
            String u = getText(user);
            if(TextUtils.isEmpty(u)){
                Alerter.createError(this).setText("联系人不能为空！").show();
                return;
            }

            String p = getText(phone);
            if(TextUtils.isEmpty(p)){
                Alerter.createError(this).setText("手机号不能为空！").show();
                return;
            }

            String m = getText(closeMessage);
            if(TextUtils.isEmpty(m)){
                Alerter.createError(this).setText("关闭原因不能为空！").show();
                return;
            }
            // The dialog is shown before the request starts so that either callback can dismiss
            // it.
            loading.show();
            presenter.closeBandWidth(gwid,u,p,m);
        }
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_close_bandwidth;
    }

    @Override
    public void onLoadDIsk(int s) {

    }

    @Override
    public void onJoinSuccess() {
        loading.dismiss();
        Alerter.createSuccess(this).setText("申请关闭成功！").show();
        // Leaves the screen right after the success alert, so the user goes back to the previous
        // page.
        onBackPressed();
    }

    @Override
    public void onFailed(String s) {
        loading.dismiss();
        Alerter.createError(this).setText(s).show();
    }

    @Override
    protected void onDestroy() {
        // Detaching here pairs with attachView in setUpView, so the presenter stops holding this
        // activity once it is destroyed.
        presenter.detachView();
        super.onDestroy();
    }
}
