/*
 * Shows the user's contact on a security check screen and, on request, sends a verification code,
 * then opens the code entry screen. China builds show the value from getEncryptPhone, and other
 * builds show the email. The view model reads its type from the launching intent in initBundle,
 * and that type is passed on to VerifyCodeWrapper. The code entry screen starts for a result under
 * LoginWrapper.REQUEST_CODE, and a RESULT_OK on that code closes this screen as well.
 */
package com.obvadex.ecloud.view.user.sms;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.databinding.ActivitySmsCodeBinding;
import com.obvadex.ecloud.manager.UserDataManager;
import com.obvadex.ecloud.view.user.wrapper.LoginWrapper;
import com.obvadex.ecloud.view.user.wrapper.VerifyCodeWrapper;
import com.obvadex.ecloud.viewmodel.user.sms.SmsVerifyCodeViewModel;
import com.telrotec.common.IKBaseApplication;
import com.telrotec.common.entity.IKBaseEntity;
import com.telrotec.ikui.activity.IKUIActivity;
import com.telrotec.ikui.theme.IKUIThemeOptions;
import com.telrotec.ikui.widget.IKToast;

public class SmsVerifyCodeActivity extends IKUIActivity<SmsVerifyCodeViewModel, ActivitySmsCodeBinding> {
    @Override
    protected IKUIThemeOptions initTheme() {
        return new IKUIThemeOptions.Builder()
                .setTitleText(IKBaseApplication.context.getString(R.string.string_安全认证))
                .build();
    }

    @Override
    protected void initBundle(Bundle savedInstanceState) {
        viewModel.initBundle(getIntent());
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_sms_code;
    }

    @Override
    protected void initView() {
        if (IKBaseApplication.appConfigProvider.isChinaVersion()) {
            // The displayed value comes from getEncryptPhone, but the plain getPhone value is what
            // is later sent to the code entry screen.
            bindingView.phone.setText(UserDataManager.getInstance().getEncryptPhone());
        } else {
            bindingView.phone.setText(UserDataManager.getInstance().getEmail());
        }
    }

    @Override
    public void onIKClick(View view) {
        if (view.getId() == R.id.load_sms_code) {
            showLoading();
            // showLoading is paired with the dismissLoading at the top of onLoadSmsCodeResponse,
            // and the observer is tied to this activity's lifecycle.
            viewModel.loadSmsCode().observe(this, this::onLoadSmsCodeResponse);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // VerifyCodeWrapper starts its screen with this same request code, so a confirmed code
        // also finishes this screen instead of returning the user to it.
        if (requestCode == LoginWrapper.REQUEST_CODE && resultCode == RESULT_OK) {
            onBackPressed();
        }
    }

    private void onLoadSmsCodeResponse(IKBaseEntity entity) {
        dismissLoading();
        // On failure the server message is shown and the user stays here to retry; loading was
        // already dismissed above.
        if (!entity.isSuccess()) {
            IKToast.create(this)
                    .show(entity.getMessage());
            return;
        }

        // Outside China builds the email is sent in the phone slot, matching what initView
        // displayed.
        if (IKBaseApplication.appConfigProvider.isChinaVersion()) {
            new VerifyCodeWrapper(viewModel.getType())
                    .setPhone(UserDataManager.getInstance().getPhone())
                    .start(this);
        } else {
            new VerifyCodeWrapper(viewModel.getType())
                    .setPhone(UserDataManager.getInstance().getEmail())
                    .start(this);
        }
    }
}
