/*
 * Collects a new password twice and submits it through the view model. Both fields are bound to
 * the view model's observable strings. The confirm button is enabled only while both fields have
 * at least 8 characters. On confirm the two must match exactly before changePwd runs, and a
 * successful response closes the screen.
 */
package com.obvadex.ecloud.view.user.account;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.databinding.ActivityForgotPasswordBinding;
import com.obvadex.ecloud.viewmodel.user.account.ForgotPasswordViewModel;
import com.telrotec.common.IKBaseApplication;
import com.telrotec.common.entity.IKBaseEntity;
import com.telrotec.ikui.activity.IKUIActivity;
import com.telrotec.ikui.theme.IKUIThemeOptions;
import com.telrotec.ikui.widget.IKToast;

public class ForgotPasswordActivity extends IKUIActivity<ForgotPasswordViewModel, ActivityForgotPasswordBinding> {

    @Override
    protected IKUIThemeOptions initTheme() {
        return new IKUIThemeOptions.Builder()
                .setTitleText(IKBaseApplication.context.getString(R.string.string_找回密码))
                .build();
    }


    @Override
    protected void initBundle(Bundle bundle) {
        // Passes the launch intent to the view model.
        viewModel.initBundle(getIntent());
    }

    @Override
    protected View[] dispatchTouchView() {
        return new View[]{
                bindingView.pwd,
                bindingView.rePwd,
                bindingView.clearPwd,
                bindingView.clearRePwd,
                bindingView.showPwd,
                bindingView.showRePwd,
        };
    }

    @Override
    protected void initView() {
        bindingView.setModel(viewModel);
        // Starts disabled; afterTextChanged enables it once both fields are long enough.
        bindingView.confirm.setEnabled(false);
        bindingView.pwd.setTextChangedListener(this::afterTextChanged);
        bindingView.rePwd.setTextChangedListener(this::afterTextChanged);

        bindingView.pwd.postDelayed(() -> openSoftKeyboard(bindingView.pwd), 200);
    }

    /**
     * Ignores the editable and reads both values from the view model, so typing in either field
     * checks both. For example, lengths 8 and 7 keep the button disabled, and 8 and 8 enable it.
     */
    public void afterTextChanged(Editable editable) {
        String pwd = viewModel.pwd.get();
        String rePwd = viewModel.rePwd.get();
        boolean isEnabled = pwd != null && rePwd != null && pwd.length() >= 8 && rePwd.length() >= 8;
        bindingView.confirm.setEnabled(isEnabled);
    }

    @Override
    public void onIKClick(View view) {
        if (view.getId() == R.id.clear_pwd) {
            viewModel.pwd.set("");
            openSoftKeyboard(bindingView.pwd);
        } else if (view.getId() == R.id.clear_re_pwd) {
            viewModel.rePwd.set("");
            openSoftKeyboard(bindingView.rePwd);
        } else if (view.getId() == R.id.confirm) {
            // TextUtils.equals is null-safe. Length is enforced by the button state, and equality
            // is only checked here.
            if (! TextUtils.equals(viewModel.pwd.get(), viewModel.rePwd.get())) {
                IKToast.create(this).show(IKBaseApplication.context.getString(R.string.string_两次密码输入不一致));
                return;
            }
            // The loading overlay shown here is hidden in onChangePwdResponse whatever the result.
            showLoading();
            viewModel.changePwd().observe(this, this::onChangePwdResponse);
        } else if (view.getId() == R.id.show_pwd) {
            viewModel.changeShowPwd(bindingView.pwd, viewModel.showPwd);
        } else if (view.getId() == R.id.show_re_pwd) {
            viewModel.changeShowPwd(bindingView.rePwd, viewModel.showRePwd);
        }
    }

    private void onChangePwdResponse(IKBaseEntity response) {
        dismissLoading();
        if (response.isSuccess()) {
            onBackPressed();
        } else {
            IKToast.create(this).show(response.getMessage());
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_forgot_password;
    }
}
