/*
 * Lets a signed-in app user register or log in to a forum account from a single screen, with the
 * mode chosen by the "type" extra. Register mode sends only the account name, while login mode
 * also requires a password. Both modes go through a LoginPresenter, whose success and failure
 * callbacks drive the loading dialog and alerts. Success is reported to the caller as result code
 * 200. When the register screen opens the login screen on top of itself (request 100), a login
 * success closes both screens in turn.
 */
package com.obvadex.ecloud.view.information.forum;

import android.app.Activity;
import android.content.Intent;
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

/**
 * Implements LoginView so the shared presenter can report both registration and login through
 * onLoginSuccess and onFailed.
 */
public class RegisterForumActivity extends TitleActivity implements LoginView {

    @BindView(R.id.cloud_account)
    TextView cloudAccount;
    @BindView(R.id.account)
    EditText account;
    @BindView(R.id.layout_pwd)
    View layoutPwd;
    @BindView(R.id.password)
    EditText password;
    @BindView(R.id.layout_email)
    View layoutEmail;
    @BindView(R.id.email)
    EditText email;
    @BindView(R.id.go_login)
    View goLogin;
    @BindView(R.id.submit)
    TextView submit;
    private LoginPresenter presenter;
    private LoadingDialog loading;

    public static final int TYPE_REGISTER = 1;
    public static final int TYPE_LOGIN = 2;

    public static void start(Activity context) {
        start(context, TYPE_REGISTER);
    }

    public static void start(Activity context, int type) {
        Intent intent = new Intent(context, RegisterForumActivity.class);
        intent.putExtra("type", type);
        // Request code 100 is the one onActivityResult matches when a nested login screen returns.
        context.startActivityForResult(intent, 100);
    }

    private int type;

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_register_forum;
    }

    @Override
    protected void init() {
        loading = new LoadingDialog(this);
        // The default of 1 equals TYPE_REGISTER, so an intent without the extra opens in register
        // mode.
        type = getIntent().getIntExtra("type", 1);
        presenter = new LoginPresenter();
        // The presenter is attached here and detached in onDestroy, so callbacks only reach this
        // screen while it is alive.
        presenter.attachView(this);
    }

    @Override
    protected void setUpData() {

    }

    @Override
    protected void setUpView() {
        // Register mode hides both the password and email fields and offers a link to the login
        // screen; login mode hides only the email field.
        if (type == 1) {
            getTitleView().setText("论坛账号注册");
            layoutPwd.setVisibility(View.GONE);
            layoutEmail.setVisibility(View.GONE);
            submit.setText("注册");
            goLogin.setVisibility(View.VISIBLE);
            goLogin.setOnClickListener(this);
        } else {
            getTitleView().setText("论坛账号登录");
            layoutEmail.setVisibility(View.GONE);
            submit.setText("登录");
            goLogin.setVisibility(View.GONE);
        }
        // Shows the account of the cached app user, so user data must already be cached when this
        // screen opens.
        cloudAccount.setText(CachePreferences.getUserData().getAccount());
        submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == goLogin) {
            // Opens a second instance of this screen in login mode; its 200 result is handled in
            // onActivityResult.
            start(this, TYPE_LOGIN);
        } else if (v == submit) {
            if (type == TYPE_LOGIN) {
                String account = getText(this.account);
                if (TextUtils.isEmpty(account)) {
                    Alerter.createError(this).setText("用户名不能为空").show();
                    return;
                }
                String password = getText(this.password);
                if (TextUtils.isEmpty(password)) {
                    Alerter.createError(this).setText("密码不能为空").show();
                    return;
                }
                loading.setContent("登录中...");
                loading.show();
                presenter.loginToForum(account, password);
            } else {
                String account = getText(this.account);
                if (TextUtils.isEmpty(account)) {
                    Alerter.createError(this).setText("用户名不能为空").show();
                    return;
                }
                // Names shorter than three characters are rejected: "ab" fails and "abc" passes.
                if (account.length() < 3) {
                    Alerter.createError(this).setText("用户名不能小于3位").show();
                    return;
                }
                loading.setContent("注册中...");
                loading.show();
                // Registration sends only the account name; no password is collected in this mode.
                presenter.registerForum(account);
            }
        }
    }

    @Override
    public void onRegister() {

    }

    @Override
    public void onSendSmsSuccess() {

    }

    @Override
    public void onLoginSuccess() {
        loading.dismiss();
        // The same callback serves both modes, so the message wording is picked by type.
        Alerter.createSuccess(this).setText(type == TYPE_LOGIN ? "登录成功" : "注册成功").show();
        // The 1000 ms delay lets the success alert show before the screen closes with result 200.
        submit.postDelayed(new Runnable() {
            @Override
            public void run() {
                setResult(200);
                onBackPressed();
            }
        }, 1000);
    }

    @Override
    public void onFailed(String msg) {
        loading.dismiss();
        Alerter.createError(this).setText(msg).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes a nested login success back up, so the register screen closes with 200 as well.
        if (requestCode == 100 && resultCode == 200) {
            setResult(200);
            onBackPressed();
        }
    }

    @Override
    public void onShowDialog() {

    }

    @Override
    protected void noNetWork() {

    }

    @Override
    protected void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }
}
