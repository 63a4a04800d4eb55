/*
 * Shows the cached user's phone number masked, requests an SMS code for it, and checks the code
 * the user types before opening SetPwdActivity. Both requests go through LoginPresenter with this
 * activity attached as its LoginView in init and detached in onDestroy. onSendSmsSuccess starts a
 * 60-second lockout on the resend button. onLoginSuccess passes the entered code to SetPwdActivity
 * and leaves this screen.
 */
package com.obvadex.ecloud.view.user.setting;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.alert.Alerter;
import com.obvadex.ecloud.base.TitleActivity;
import com.obvadex.ecloud.repository.CachePreferences;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.view.user.login.LoginPresenter;
import com.obvadex.ecloud.view.user.login.LoginView;
import com.obvadex.ecloud.weight.LoadingDialog;

public class LoadCodeActivity extends TitleActivity implements LoginView {



    @BindView(R.id.et_phone)
    TextView etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.load_code)
    TextView loadCode;
    @BindView(R.id.next)
    TextView next;

    private LoadingDialog loading;

    private LoginPresenter presenter;
    private String mobile;

    /**
     * Counts down 60 s in 1 s steps once a code is sent; while it runs, the resend button is
     * disabled and shows the whole seconds left, e.g. 42000 ms remaining displays "42 s".
     */
    private CountDownTimer timer = new CountDownTimer(60 * 1000, 1000) {

        @SuppressLint("SetTextI18n")
        @Override
        public void onTick(long millisUntilFinished) {
            loadCode.setEnabled(false);
            loadCode.setText(millisUntilFinished / 1000 + " s");
        }

        @Override
        public void onFinish() {
            // The button is enabled again only here, so another code cannot be requested before
            // the 60 s pass.
            loadCode.setText(getString(R.string.reload));
            loadCode.setEnabled(true);
        }
    };

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity,LoadCodeActivity.class));
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_load_code;
    }

    @Override
    protected void init() {
        presenter = new LoginPresenter();
        presenter.attachView(this);
        loading = new LoadingDialog(this);
    }

    @Override
    protected void setUpData() {

    }

    @Override
    protected void setUpView() {
        getTitleView().setText("获取验证");
        // The full number stays in mobile for the requests; only the displayed copy is masked.
        mobile = CachePreferences.getUserData().getMobile();
        String name = mobile;
        // Masks only 11-character numbers by keeping the first 3 and last 4 characters, e.g.
        // "12345678901" becomes "123****8901"; other lengths are shown unchanged.
        if (!TextUtils.isEmpty(name) && name.length() == 11) {
            name = name.substring(0, 3) + "****" + name.substring(7);
        }
        etPhone.setText(name);
        next.setOnClickListener(this);
        loadCode.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.next:
                if (!verifyPhoneCode()) return;
                hideSoftInput(etCode.getWindowToken());
                loading.show();
                // The three-argument fastLogin submits the typed code; onLoginSuccess dismisses
                // the loading dialog and moves on.
                presenter.fastLogin(mobile, getText(etCode), false);
                break;
            case R.id.load_code:
                // Without a cached number, no request is made and the loading dialog is never
                // shown.
                if (TextUtils.isEmpty(mobile)) {
                    Alerter.createError(this)
                            .setText("没有获取到手机号")
                            .show();
                    return;
                }
                loading.show();
                // The one-argument overload is the code request; onSendSmsSuccess dismisses the
                // dialog and starts the countdown.
                presenter.fastLogin(mobile);
                break;
        }
    }

    private boolean verifyPhoneCode() {
        // An "empty" error is shown when hasText returns false. After that, the code must be
        // exactly 4 characters.
        if (!hasText(getText(etCode))) {
            Alerter.createError(this)
                    .setText("验证码不能为空")
                    .show();
            return false;
        } else if (getText(etCode).length() != 4) {
            Alerter.createError(this)
                    .setText("验证码输入错误")
                    .show();
            return false;
        }
        return true;
    }


    @Override
    public void onLoginSuccess() {
        loading.dismiss();
        // Passes the verified code on so SetPwdActivity can send it along with the new password.
        SetPwdActivity.start(this, getText(etCode));
        onBackPressed();
    }

    @Override
    public void onSendSmsSuccess() {
        loading.dismiss();
        timer.start();
        Alerter.createSuccess(this)
                .setText("发送验证码成功")
                .show();
    }

    @Override
    public void onFailed(String message) {

    }

    @Override
    public void onRegister() {

    }

    @Override
    public void onShowDialog() {

    }

    @Override
    protected void noNetWork() {

    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks from writing to the button after the screen is gone.
        timer.cancel();
        super.onDestroy();
        presenter.detachView();
    }
}
