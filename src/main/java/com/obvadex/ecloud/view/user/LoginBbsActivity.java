/*
 * Handles forum account registration and login with an email/password form. The "type" extra sets
 * the mode: 4116, also the default, sends the submit tap to the register call, and any other value
 * sends it to the login call. The submit button stays disabled until the email field holds 3 to 15
 * characters and the password at least 6. Success from either call, or RESULT_OK from a screen
 * started with LoginWrapper's forum request code, closes this screen with RESULT_OK.
 */
package com.obvadex.ecloud.view.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;

import androidx.annotation.Nullable;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.databinding.ActivityBbsLoginBinding;
import com.obvadex.ecloud.entity.forum.ForumAccountEntity;
import com.obvadex.ecloud.manager.UserDataManager;
import com.obvadex.ecloud.view.user.wrapper.LoginWrapper;
import com.obvadex.ecloud.viewmodel.user.LoginBbsViewModel;
import com.telrotec.common.network.bean.ResultData;
import com.telrotec.ikui.activity.IKUIActivity;
import com.telrotec.ikui.theme.IKUIThemeOptions;
import com.telrotec.ikui.widget.IKToast;
import com.telrotec.ikui.widget.textview.listener.IKTextChangedListener;

public class LoginBbsActivity extends IKUIActivity<LoginBbsViewModel, ActivityBbsLoginBinding> implements IKTextChangedListener {
    /**
     * Form mode from the "type" extra; 4116 means register and anything else means login.
     */
    private int mType;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_bbs_login;
    }

    @Override
    protected IKUIThemeOptions initTheme() {
        return new IKUIThemeOptions.Builder().setWindowBg(R.color.white)
                .immersiveActionBar()
                .build();
    }

    @Override
    protected void initBundle(Bundle savedInstanceState) {
        mType = getIntent().getIntExtra("type", 4116);
        viewModel.init(mType);
    }

    @Override
    protected View[] dispatchTouchView() {
        return new View[]{
                bindingView.accountLogin.email,
                bindingView.accountLogin.clearEmail,
                bindingView.accountLogin.pwd,
                bindingView.accountLogin.clearPwd,
                bindingView.accountLogin.showPwd
        };
    }

    @Override
    protected void initView() {
        // Starts disabled, because no edit has happened yet to run the length check in
        // afterTextChanged.
        bindingView.accountLogin.register.setEnabled(false);

        // The stored email from UserDataManager is given to the binding along with the mode and
        // view model.
        String email = UserDataManager.getInstance().getEmail();
        bindingView.setEmail(email);
        bindingView.setType(mType);
        bindingView.setModel(viewModel);
        initListener();
    }

    private void initListener() {
        bindingView.accountLogin.email.setTextChangedListener(this);
        bindingView.accountLogin.pwd.setTextChangedListener(this);
    }

    @Override
    public void onIKClick(View view) {
        switch (view.getId()) {
            case R.id.show_pwd:
                viewModel.changeShowPwd(bindingView.accountLogin.pwd);
                break;
            case R.id.clear_email:
                viewModel.email.set("");
                openSoftKeyboard(bindingView.accountLogin.email);
                break;
            case R.id.clear_pwd:
                viewModel.pwd.set("");
                openSoftKeyboard(bindingView.accountLogin.pwd);
                break;
            case R.id.check_btn:
                viewModel.changeAgree();
                break;
            case R.id.login_btn:
                // In register mode this button opens the forum login screen as type 4115 with fast
                // login turned off. In login mode it closes this screen.
                if (mType == 4116) {
                    new LoginWrapper(4115).noEntryFastLogin().startBbs(this);
                } else {
                    onBackPressed();
                }
                break;
            case R.id.register:
                showLoading();
                // The register button is the submit control in both modes; only the view-model
                // call and the response handler change.
                if (mType == 4116) {
                    viewModel.accountBbsRegister().observe(this, this::onRegisterResponse);
                } else {
                    viewModel.accountBbsLogin().observe(this, this::onLoginResponse);
                }
                break;
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Example: 2 or 16 email characters keep the button disabled. 3 to 15 characters with a
        // password of 6 or more enable it.
        bindingView.accountLogin.register.setEnabled(viewModel.getTextLength(viewModel.email) >= 3 &&
                viewModel.getTextLength(viewModel.email) < 16 && viewModel.getTextLength(viewModel.pwd) >= 6);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the forum request code counts here, not LoginWrapper.REQUEST_CODE used by the app
        // login screen.
        if (requestCode == LoginWrapper.REQUEST_BBS_CODE && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            onBackPressed();
        }
    }

    private void onLoginResponse(ResultData<ForumAccountEntity> dataObjectResultData) {
        dismissLoading();
        // isCode is the success check on the forum result; on failure the message is shown and
        // loading ends.
        if (!dataObjectResultData.isCode()) {
            IKToast.create(this).show(dataObjectResultData.getMessage());
            return;
        }
        setResult(RESULT_OK);
        onBackPressed();
    }

    private void onRegisterResponse(ResultData<ForumAccountEntity> dataObjectResultData) {
        // Unlike onLoginResponse, loading is dismissed here only on failure; success closes the
        // screen straight away with RESULT_OK.
        if (!dataObjectResultData.isCode()) {
            dismissLoading();
            IKToast.create(this).show(dataObjectResultData.getMessage());
            return;
        }
        setResult(RESULT_OK);
        onBackPressed();
    }

}
