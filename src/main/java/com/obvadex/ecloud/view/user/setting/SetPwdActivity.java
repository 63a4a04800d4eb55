/*
 * Takes the SMS code that LoadCodeActivity passes in the "CODE" extra, asks for a new password
 * twice, and sends the password with that code through LoginPresenter. The presenter answers
 * through the LoginView callbacks. onSendSmsSuccess closes the screen and onFailed shows the
 * presenter's message, and both dismiss the loading dialog first.
 */
package com.obvadex.ecloud.view.user.setting;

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
import com.obvadex.ecloud.view.user.login.LoginPresenter;
import com.obvadex.ecloud.view.user.login.LoginView;
import com.obvadex.ecloud.weight.LoadingDialog;

public class SetPwdActivity extends TitleActivity implements LoginView {

    @BindView(R.id.et_pwd)
    EditText et_pwd;
    @BindView(R.id.et_pwd2)
    EditText et_pwd2;
    @BindView(R.id.next)
    TextView next;
    private LoadingDialog loading;
    private LoginPresenter presenter;
    private String code;

    /**
     * The code travels as the "CODE" extra, which init reads back; if the extra is missing,
     * getStringExtra returns null and code stays null.
     */
    public static void start(Activity activity,String code) {
        Intent intent = new Intent(activity,SetPwdActivity.class);
        intent.putExtra("CODE",code);
        activity.startActivity(intent);
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_set_pwd;
    }

    @Override
    protected void init() {
        presenter = new LoginPresenter();
        presenter.attachView(this);
        loading = new LoadingDialog(this);
        code = getIntent().getStringExtra("CODE");
        getTitleView().setText("修改密码");
    }

    @Override
    protected void setUpData() {

    }

    @Override
    protected void setUpView() {
       next.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.next:
                // Checks run in order and stop at the first failure: empty first field, empty
                // second field, then a mismatch; e.g. "abc1" and "abc2" pass the first two and
                // fail the last.
                if (TextUtils.isEmpty(getText(et_pwd))) {
                    Alerter.createError(this).setText("请输入密码").show();
                    return;
                }
                if (TextUtils.isEmpty(getText(et_pwd2))) {
                    Alerter.createError(this).setText("请输入密码").show();
                    return;
                }
                if (!getText(et_pwd).equals(getText(et_pwd2))) {
                    Alerter.createError(this).setText("两次密码输入不一致").show();
                    return;
                }
                loading.show();
                // Sends the first field; the equality check above makes it the same as the second.
                presenter.setPwd(getText(et_pwd),code);
                break;
        }
    }

    @Override
    public void onLoginSuccess() {

    }

    @Override
    public void onSendSmsSuccess() {
       loading.dismiss();
       finish();
    }

    @Override
    public void onRegister() {

    }

    @Override
    public void onFailed(String message) {
        loading.dismiss();
        Alerter.createError(this).setText(message).show();
    }

    @Override
    public void onShowDialog() {

    }

    @Override
    protected void noNetWork() {

    }

    @Override
    protected void onDestroy() {
        // Releases the view reference that attachView took in init.
        presenter.detachView();
        super.onDestroy();
    }
}
