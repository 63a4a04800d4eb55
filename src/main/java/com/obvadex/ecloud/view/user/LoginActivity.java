/*
 * Runs the app login screen in one of two modes, chosen by the "type" intent extra: types 1 and 3
 * use the phone/SMS controls and every other type uses the email/password controls. Text edits
 * enable the send-code or login button. Tapping either button first requires the agreement to be
 * accepted; if it is not, a dialog asks for it and, on confirm, sends the same request. View-model
 * results arrive through LiveData observers, which dismiss loading and then either show an error
 * toast or go on. A sent code opens code verification, and a completed login, or a RESULT_OK from
 * a LoginWrapper screen, finishes this screen with RESULT_OK.
 */
package com.obvadex.ecloud.view.user;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.databinding.ActivityLoginBinding;
import com.obvadex.ecloud.entity.user.LoginEntity;
import com.obvadex.ecloud.sdk.ali.AliPhoneNumberAuthManager;
import com.obvadex.ecloud.view.user.wrapper.LoginWrapper;
import com.obvadex.ecloud.view.user.wrapper.VerifyCodeWrapper;
import com.obvadex.ecloud.view.webview.wrapper.IKWebWrapper;
import com.obvadex.ecloud.viewmodel.user.LoginViewModel;
import com.telrotec.common.IKBaseApplication;
import com.telrotec.common.entity.IKBaseEntity;
import com.telrotec.common.repository.IKConstant;
import com.telrotec.ikui.activity.IKUIActivity;
import com.telrotec.ikui.theme.IKUIThemeOptions;
import com.telrotec.ikui.widget.IKToast;
import com.telrotec.ikui.widget.dialog.IKDialog;
import com.telrotec.ikui.widget.textview.listener.IKTextChangedListener;

public class LoginActivity extends IKUIActivity<LoginViewModel, ActivityLoginBinding>
        implements IKTextChangedListener {
    /**
     * Login mode from the "type" extra. Values 1 and 3 take the SMS path. Type 1 also picks the
     * "login" verify scene and password-login type 2, while other values get "account_add" and
     * type 4.
     */
    private int mType;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_login;
    }

    @Override
    protected IKUIThemeOptions initTheme() {
        return new IKUIThemeOptions.Builder().setWindowBg(R.color.white)
                .immersiveActionBar()
                .build();
    }

    @Override
    protected void initBundle(Bundle savedInstanceState) {
        // Defaults to 1 when the extra is absent, and the view model gets the same mode so both
        // sides agree on which form is active.
        mType = getIntent().getIntExtra("type", 1);
        viewModel.init(mType);
    }

    @Override
    protected View[] dispatchTouchView() {
        // Both the SMS fields and the account fields are listed whatever the mode, so the base
        // activity handles them the same way.
        return new View[]{
                bindingView.smsLogin.phone, bindingView.smsLogin.clearPhone,
                bindingView.accountLogin.email, bindingView.accountLogin.clearEmail,
                bindingView.accountLogin.pwd, bindingView.accountLogin.clearPwd,
                bindingView.accountLogin.showPwd};
    }

    @Override
    protected void initView() {
        bindingView.setType(mType);
        bindingView.setModel(viewModel);
        // The relevant button starts disabled; afterTextChanged enables it once the input meets
        // the length rules.
        if (mType == 1 || mType == 3) {
            bindingView.smsLogin.loadSmsCode.setEnabled(false);
        } else {
            bindingView.accountLogin.login.setEnabled(false);
        }

        initUserAgreement();
        initListener();
    }

    /**
     * 初始化用户协议相关功能
     */
    private void initUserAgreement() {
        String agreementContent = IKBaseApplication.context.getString(R.string.xml_我已阅读并同意);
        // The whole sentence is first coloured grey, then two clickable blue, non-underlined spans
        // are laid over the agreement and privacy substrings.
        SpannableString spannableString = new SpannableString(agreementContent);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#666666")),
                0, agreementContent.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


        ClickableSpan agreement = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                new IKWebWrapper.Builder().ikUrl(true)
                        .url(IKConstant.IK_USER_AGREEMENT)
                        .build().start(LoginActivity.this);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#48A0FD"));
                ds.setUnderlineText(false);
            }
        };
        // The link's range comes from finding the localised link text inside the full sentence, so
        // every translation of the sentence must contain the link strings exactly.
        int move = agreementContent.indexOf(IKBaseApplication.context
                .getString(R.string.xml__用户协议_));
        spannableString.setSpan(agreement, move, move + IKBaseApplication.context
                .getString(R.string.xml__用户协议_).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ClickableSpan privacy = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                new IKWebWrapper.Builder().ikUrl(true)
                        .url(IKConstant.IK_USER_PRIVACY)
                        .build().start(LoginActivity.this);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#48A0FD"));
                ds.setUnderlineText(false);
            }
        };
        move = agreementContent.indexOf(IKBaseApplication.context
                .getString(R.string.xml__隐私政策_));
        spannableString.setSpan(privacy, move, move + IKBaseApplication.context
                .getString(R.string.xml__隐私政策_).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // LinkMovementMethod is what makes the ClickableSpans answer taps; the transparent
        // highlight hides the press colour on the link text.
        bindingView.agreeTv.setMovementMethod(LinkMovementMethod.getInstance());
        bindingView.agreeTv.setHighlightColor(Color.TRANSPARENT);
        bindingView.agreeTv.setText(spannableString);
    }

    private void initListener() {
        bindingView.smsLogin.phone.setTextChangedListener(this);
        bindingView.accountLogin.email.setTextChangedListener(this);
        bindingView.accountLogin.pwd.setTextChangedListener(this);
    }

    @Override
    public void onIKClick(View view) {
        switch (view.getId()) {
            case R.id.sms_fast_login:
            case R.id.account_fast_login:
                // Both fast-login buttons act only when the phone-number quick login reports it is
                // available. They then open the login screen in type 1 and close this one.
                if (!AliPhoneNumberAuthManager.getInstance().isPhoneFastLogin())
                    return;
                new LoginWrapper(1).start(this);
                onBackPressed();
                break;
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
            case R.id.clear_phone:
                viewModel.phone.set("");
                openSoftKeyboard(bindingView.smsLogin.phone);
                break;
            case R.id.pwd_login_btn:
                // Password login opens as type 2 when this screen is type 1 and as type 4
                // otherwise, for example type 3 leads to type 4, with the fast-login entry turned
                // off.
                new LoginWrapper(mType == 1 ? 2 : 4).noEntryFastLogin().start(this);
                break;
            case R.id.sms_login_btn:
                // Switching back to SMS login just closes this screen instead of starting a new
                // one.
                onBackPressed();
                break;
            case R.id.check_btn:
                viewModel.changeAgree();
                break;
            case R.id.privacy_policy:
                new IKWebWrapper.Builder().ikUrl(true)
                        .url(IKConstant.IK_USER_PRIVACY)
                        .build().start(LoginActivity.this);
                break;
            case R.id.user_agreement:
                new IKWebWrapper.Builder().ikUrl(true)
                        .url(IKConstant.IK_USER_AGREEMENT)
                        .build().start(LoginActivity.this);
                break;
            case R.id.load_sms_code:
                // A request only goes out once the agreement is accepted. Otherwise the clicked id
                // goes to the dialog so it can resume the same request.
                if (!viewModel.isAgree(this)) {
                    showAgreementDialog(view.getId());
                } else {
                    // showLoading is matched by dismissLoading at the top of each response
                    // handler.
                    showLoading();
                    viewModel.loadSmsCode().observe(this, this::onLoadSmsCodeResponse);
                }
                break;
            case R.id.login:
                if (!viewModel.isAgree(this)) {
                    showAgreementDialog(view.getId());
                } else {
                    showLoading();
                    viewModel.accountLogin().observe(this, this::onLoginResponse);
                }
                break;
        }
    }

    /**
     * Confirming sets agree to true in the view model before sending the request again. Any id
     * other than load_sms_code is treated as an account login. No cancel listener is set, so
     * refusing sends nothing.
     */
    private void showAgreementDialog(int viewID) {
        new IKDialog.Builder(this)
                .setPromptText(IKBaseApplication.context.getString(R.string.string_用户协议及隐私保护))
                .setContentText(getAgreementContent())
                .setConfirmText(IKBaseApplication.context.getString(R.string.string_同意))
                .setCancelText(IKBaseApplication.context.getString(R.string.string_拒绝))
                .setOnConfirmListener((v, o) -> {
                    viewModel.agree.set(true);
                    showLoading();
                    if (viewID == R.id.load_sms_code) {
                        viewModel.loadSmsCode().observe(LoginActivity.this,
                                LoginActivity.this::onLoadSmsCodeResponse);
                    } else {
                        viewModel.accountLogin().observe(LoginActivity.this,
                                LoginActivity.this::onLoginResponse);
                    }
                })
                .show();
    }

    /**
     * Builds the dialog body the same way initUserAgreement builds its text: grey text with two
     * blue link spans. It uses the dialog's own strings, and each link string must appear inside
     * the full sentence.
     */
    private SpannableString getAgreementContent() {
        String agreementContent = IKBaseApplication.context.getString(R.string.string_为了更好地保护您的合法权益_请您阅读并同意以下协议_爱快用户协议_隐私政策_);
        SpannableString spannableString = new SpannableString(agreementContent);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#666666")),
                0, agreementContent.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ClickableSpan agreement = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                new IKWebWrapper.Builder().ikUrl(true)
                        .url(IKConstant.IK_USER_AGREEMENT)
                        .build().start(LoginActivity.this);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#48A0FD"));
                ds.setUnderlineText(false);
            }
        };
        int move = agreementContent.indexOf(IKBaseApplication.context.getString(R.string.string__爱快用户协议_));
        spannableString.setSpan(agreement, move, move + IKBaseApplication.context.getString(R.string.string__爱快用户协议_).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ClickableSpan privacy = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                new IKWebWrapper.Builder().ikUrl(true)
                        .url(IKConstant.IK_USER_PRIVACY)
                        .build().start(LoginActivity.this);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#48A0FD"));
                ds.setUnderlineText(false);
            }
        };
        move = agreementContent.indexOf(IKBaseApplication.context.getString(R.string.string__隐私政策_));
        spannableString.setSpan(privacy, move, move + IKBaseApplication.context.getString(R.string.string__隐私政策_).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableString;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // SMS modes enable sending once the view model measures the phone text at 13 or more
        // characters, so 12 stays disabled. Account mode needs at least one character in both
        // email and password.
        if (mType == 1 || mType == 3)
            bindingView.smsLogin.loadSmsCode.setEnabled(viewModel.getTextLength(viewModel.phone) >= 13);
        else
            bindingView.accountLogin.login.setEnabled(viewModel.getTextLength(viewModel.email) >= 1 &&
                    viewModel.getTextLength(viewModel.pwd) >= 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A login finished in a screen started through LoginWrapper's request code is passed on to
        // this screen's caller as RESULT_OK.
        if (requestCode == LoginWrapper.REQUEST_CODE && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            onBackPressed();
        }
    }

    /**
     * On failure the server message is shown as a toast and the user stays on this screen to
     * retry.
     */
    private void onLoadSmsCodeResponse(IKBaseEntity entity) {
        dismissLoading();
        if (!entity.isSuccess()) {
            IKToast.create(this).show(entity.getMessage());
            return;
        }
        // Scene "login" is used for type 1 and "account_add" for every other SMS type. The phone
        // number comes from the view model, and this screen stays open behind the verify screen.
        new VerifyCodeWrapper(mType == 1 ? "login" : "account_add")
                .setPhone(viewModel.getCurrentPhone())
                .setLoginSmsCode(true)
                .start(this);
    }

    private void onLoginResponse(LoginEntity loginEntity) {
        dismissLoading();
        if (!loginEntity.isSuccess()) {
            IKToast.create(this).show(loginEntity.getMessage());
            return;
        }
        // Success hands RESULT_OK back to the caller and closes this screen.
        setResult(RESULT_OK);
        onBackPressed();
    }

}
