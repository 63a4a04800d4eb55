/*
 * Drives one screen that serves several email-account flows picked by the integer type extra:
 * login or add-account, register (5), find password (6) and change password (7). initBundle
 * normalises the type, and initView and initListener then branch on it. The view model holds the
 * shared form fields, the agreement flag and the countdown LiveData. Clicks in onIKClick launch
 * view-model requests whose LiveData results reach the on...Response handlers, which dismiss the
 * loading indicator, toast failures, and on success start a countdown, open the code screen or
 * close this screen. afterTextChanged keeps each flow's action button enabled only while its
 * required fields are filled.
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
import com.obvadex.ecloud.config.AppConfig;
import com.obvadex.ecloud.databinding.ActivityEmsLoginBinding;
import com.obvadex.ecloud.entity.user.LoginEntity;
import com.obvadex.ecloud.manager.UserDataManager;
import com.obvadex.ecloud.sdk.ali.AliPhoneNumberAuthManager;
import com.obvadex.ecloud.view.user.wrapper.LoginWrapper;
import com.obvadex.ecloud.view.user.wrapper.VerifyCodeWrapper;
import com.obvadex.ecloud.view.webview.wrapper.IKWebWrapper;
import com.obvadex.ecloud.viewmodel.user.LoginEmsViewModel;
import com.telrotec.common.IKBaseApplication;
import com.telrotec.common.entity.IKBaseEntity;
import com.telrotec.common.repository.IKConstant;
import com.telrotec.ikui.activity.IKUIActivity;
import com.telrotec.ikui.theme.IKUIThemeOptions;
import com.telrotec.ikui.widget.IKToast;
import com.telrotec.ikui.widget.dialog.IKDialog;
import com.telrotec.ikui.widget.textview.listener.IKTextChangedListener;

/**
 * @desc ikcloud登录界面
 */
public class LoginEmsActivity extends IKUIActivity<LoginEmsViewModel, ActivityEmsLoginBinding> implements
    IKTextChangedListener {

  /**
   * Flow selector from the intent's type extra. 5, 6 and 7 select the register, find-password and
   * change-password layouts and listeners; other values use the account-login layout.
   */
  private int mType;
  /**
   * When true in the find-password flow (6), initView fills in the signed-in user's email and goes
   * straight to the verification-code step.
   */
  private boolean isCurrentAccount = false;

  @Override
  protected IKUIThemeOptions initTheme() {
    // Title follows the flow: 5 register, 6 find password, 4 add account, 7 change password, and
    // the login title for anything else. It reads mType, so the title depends on initBundle having
    // set it first.
    String title = getString(R.string.login);
    if (mType == 5) {
      title = getString(R.string.register2);
    } else if (mType == 6) {
      title = getString(R.string.find_password);
    } else if (mType == 4) {
      title = getString(R.string.add_account);
    } else if (mType == 7) {
      title = getString(R.string.change_password);
    }
    return new IKUIThemeOptions.Builder()
        .setTitleText(title)
        .setWindowBg(R.color.white)
        .immersiveActionBar()
        .build();
  }

  @Override
  protected int getLayoutResId() {
    return R.layout.activity_ems_login;
  }

  @Override
  protected void initBundle(@Nullable Bundle savedInstanceState) {
    // A missing extra defaults to 4 (add account). Types 1 and 3 are folded into 2 and 4, so the
    // rest of the screen only handles the latter pair. viewModel.init receives the folded value.
    mType = getIntent().getIntExtra("type", 4);
    isCurrentAccount = getIntent().getBooleanExtra("is_current_account", false);
    if (mType == 1) {
      mType = 2;
    } else if (mType == 3) {
      mType = 4;
    }
    viewModel.init(mType);
  }

  @Override
  protected View[] dispatchTouchView() {
    return new View[]{
        bindingView.accountLogin.email, bindingView.accountLogin.clearEmail, bindingView.accountLogin.pwd,
        bindingView.accountLogin.clearPwd, bindingView.accountLogin.showPwd
    };
  }

  @Override
  protected void initView() {
    bindingView.setType(mType);
    bindingView.setAppConfig(AppConfig.INSTANCE);
    bindingView.setModel(viewModel);

    if (mType == 5) {
      bindingView.register.register.setEnabled(false);
      bindingView.register.loadEmailCode.setEnabled(false);
      // Countdown observer: time is whole seconds modulo 60, so 45000 ms gives 45 and shows "45s".
      // At 60000 ms or more, or when time is 0 or 1 (1500 ms gives 1), the idle label comes back
      // and the button is enabled only if an email has been typed.
      viewModel.getTimeLeftInMillis().observe(this, aLong -> {
        int time = (int) (aLong / 1000) % 60;
        if (aLong < 60000 && time != 0 && time != 1) {//小于60s
          bindingView.register.loadEmailCode.setText(time + "s");
        } else {
          bindingView.register.loadEmailCode.setEnabled(viewModel.getTextLength(viewModel.email) < 1 ? false : true);
          bindingView.register.loadEmailCode.setText(getString(R.string.get_verification_code));
        }
      });
    } else if (mType == 6||mType == 7) {
      bindingView.forget.confirm.setEnabled(false);
      // Same countdown rule as the register flow, applied to the confirm button of the
      // find/change-password layout.
      viewModel.getTimeLeftInMillis().observe(this, aLong -> {
        int time = (int) (aLong / 1000) % 60;
        if (aLong < 60000 && time != 0 && time != 1) {//小于60s
          bindingView.forget.confirm.setText(time + "s");
        } else {
          bindingView.forget.confirm.setEnabled(viewModel.getTextLength(viewModel.email) < 1 ? false : true);
          bindingView.forget.confirm.setText(getString(R.string.confirm));
        }
      });
    } else {
      // Login starts disabled until afterTextChanged sees both email and password filled.
      bindingView.accountLogin.login.setEnabled(false);
    }
    initListener();
    initUserAgreement();
    // The stored user's email is used and its input hidden, so only the verification-code part of
    // the form is shown.
    if (mType == 6&&isCurrentAccount) {
      viewModel.email.set(UserDataManager.getInstance().getUserInfo().getEmail());
      bindingView.forget.emailLayout.setVisibility(View.GONE);
      bindingView.forget.verifyCodeLayout.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Builds the agreement line. The whole text is grey, then two ranges become blue, non-underlined
   * clickable spans that open the agreement and privacy pages in the web wrapper.
   */
  private void initUserAgreement() {
    String agreeText = IKBaseApplication.context.getString(R.string.xml_我已阅读并同意);
    SpannableString spannableString = new SpannableString(agreeText);
    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#666666")),
        0, agreeText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

    ClickableSpan mUserClickableSpan = new ClickableSpan() {
      @Override
      public void onClick(View widget) {
        // 跳转爱快用户协议
        new IKWebWrapper.Builder()
            .ikUrl(true)
            .url(IKConstant.IK_USER_AGREEMENT)
            .build()
            .start(LoginEmsActivity.this);
      }

      @Override
      public void updateDrawState(@NonNull TextPaint ds) {
        super.updateDrawState(ds);
        ds.setColor(Color.parseColor("#48A0FD"));
        ds.setUnderlineText(false);
      }
    };
    // The span range is the first occurrence of the link text inside the sentence, so the sentence
    // resource must contain the link resource verbatim in every translation.
    int startPos = agreeText.indexOf(IKBaseApplication.context.getString(R.string.xml__用户协议_));
    spannableString.setSpan(mUserClickableSpan, startPos,
        startPos + IKBaseApplication.context.getString(R.string.xml__用户协议_).length(),
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

    ClickableSpan mPrivacyClickableSpan = new ClickableSpan() {
      @Override
      public void onClick(View widget) {
        // 爱快隐私政策
        new IKWebWrapper.Builder()
            .ikUrl(true)
            .url(IKConstant.IK_USER_PRIVACY)
            .build()
            .start(LoginEmsActivity.this);
      }

      @Override
      public void updateDrawState(@NonNull TextPaint ds) {
        super.updateDrawState(ds);
        ds.setColor(Color.parseColor("#48A0FD"));
        ds.setUnderlineText(false);
      }
    };
    int startPos2 = agreeText.indexOf(IKBaseApplication.context.getString(R.string.xml__隐私政策_));
    spannableString.setSpan(mPrivacyClickableSpan, startPos2,
        startPos2 + IKBaseApplication.context.getString(R.string.xml__隐私政策_).length(),
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

    // LinkMovementMethod is what makes the ClickableSpans respond to taps; highlight colour 0
    // removes the tap highlight.
    bindingView.agreeTv.setMovementMethod(LinkMovementMethod.getInstance());
    bindingView.agreeTv.setHighlightColor(0);
    bindingView.agreeTv.setText(spannableString);
  }

  /**
   * Registers this activity as the text listener, so afterTextChanged re-evaluates the buttons.
   * Register watches its four fields; the other flows watch the account-login inputs.
   */
  private void initListener() {
    if (mType == 5) {
      bindingView.register.emailCode.setTextChangedListener(this);
      bindingView.register.email.setTextChangedListener(this);
      bindingView.register.pwd.setTextChangedListener(this);
      bindingView.register.pwd2.setTextChangedListener(this);
    } else if (mType == 6||mType == 7) {
      bindingView.accountLogin.email.setTextChangedListener(this);
    } else {
      bindingView.accountLogin.email.setTextChangedListener(this);
      bindingView.accountLogin.pwd.setTextChangedListener(this);
    }
  }

  @Override
  public void onIKClick(View v) {
    switch (v.getId()) {
      case R.id.user_agreement:
        //爱快用户协议
        new IKWebWrapper.Builder()
            .ikUrl(true)
            .url(IKConstant.IK_USER_AGREEMENT)
            .build()
            .start(this);
        break;
      case R.id.load_sms_code:
        // Without agreement, the dialog asks first, and its confirm handler replays this same
        // request.
        if (!viewModel.isAgree(this)) {// 未同意使用协议
          showAgreementDialog(v.getId());
          return;
        }
        showLoading();
        viewModel.loadSmsCode().observe(this, this::onLoadSmsCodeResponse);
        break;

      case R.id.load_email_code:
        // The email code request is refused locally when the email is empty, before any loading
        // indicator is shown.
        if (viewModel.email.get().isEmpty()) {
          IKToast.create(LoginEmsActivity.this).show(getResources().getString(R.string.enter_email));
          return;
        }
        showLoading();
        viewModel.loadEmailCode().observe(this, this::onLoadEmailCodeResponse);
        break;

      case R.id.login:
        if (!viewModel.isAgree(this)) {// 未同意使用协议
          showAgreementDialog(v.getId());
          return;
        }
        showLoading();
        viewModel.accountLogin().observe(this, this::onLoginResponse);
        break;

      case R.id.register:
        showLoading();
        viewModel.register().observe(this, this::onRegisterResponse);
        break;
      case R.id.confirm:
        showLoading();
        viewModel.findPwd().observe(this, this::onfindResponse);
        break;
      case R.id.privacy_policy:
        //隐私政策
        new IKWebWrapper.Builder()
            .ikUrl(true)
            .url(IKConstant.IK_USER_PRIVACY)
            .build()
            .start(this);
        break;

      // The register flow toggles its own password field; every other flow toggles the
      // account-login one.
      case R.id.show_pwd://切换输入框的展示
        if (mType == 5) {
          viewModel.changeShowPwd(bindingView.register.pwd);
        } else {
          viewModel.changeShowPwd(bindingView.accountLogin.pwd);
        }
        break;

      case R.id.clear_email:
        viewModel.email.set("");
        openSoftKeyboard(bindingView.accountLogin.email);
        break;

      case R.id.clear_pwd:
        viewModel.pwd.set("");
        openSoftKeyboard(bindingView.accountLogin.pwd);
        break;

      case R.id.show_pwd2://切换输入框的展示
        // The second password field is toggled only in the register flow.
        if (mType == 5) {
          viewModel.changeShowPwd2(bindingView.register.pwd2);
        }
        break;

      case R.id.clear_pwd2:
        viewModel.pwd2.set("");
        openSoftKeyboard(bindingView.register.pwd2);
        break;

      case R.id.check_btn:
        viewModel.changeAgree();
        break;

      case R.id.register_btn://跳转注册界面
        // Opens another instance of this screen as flow 5, with noEntryFastLogin set.
        new LoginWrapper(5)
            .noEntryFastLogin()
            .start(this);
        break;

      case R.id.find_pwd://跳转找回密码界面
        new LoginWrapper(6)
            .noEntryFastLogin()
            .start(this);
        break;

      case R.id.sms_login_btn:
        // 关闭页面
        onBackPressed();
        break;

      case R.id.pwd_login_btn:
        // Password login reopens this screen as flow 2 when already in flow 2, and as flow 4
        // otherwise.
        new LoginWrapper(mType == 2 ? 2 : 4)
            .noEntryFastLogin()
            .start(this);
        break;

      case R.id.account_fast_login:
      case R.id.sms_fast_login:
        // Acts only when phone-number fast login is available: it starts flow 1 and closes this
        // screen.
        if (!AliPhoneNumberAuthManager.getInstance().isPhoneFastLogin()) return;
        new LoginWrapper(1).start(this);
        onBackPressed();
        break;
    }
  }

  /**
   * Success means the reset email went out. The countdown starts and confirm stays disabled until
   * the countdown observer restores its label.
   */
  private void onfindResponse(IKBaseEntity entity) {
    dismissLoading();
    if (!entity.isSuccess()) {
      IKToast.create(LoginEmsActivity.this).show(entity.getMessage());
      return;
    }
    IKToast.create(LoginEmsActivity.this).show(getString(R.string.password_reset_email_sent));
    viewModel.startCountdown();
    bindingView.forget.confirm.setEnabled(false);
  }

  /**
   * A successful registration just closes the screen without setting a result.
   */
  private void onRegisterResponse(LoginEntity entity) {
    dismissLoading();
    if (!entity.isSuccess()) {
      IKToast.create(LoginEmsActivity.this).show(entity.getMessage());
      return;
    }
    // 关闭页面
    onBackPressed();
  }

  /**
   * Same pattern as onfindResponse, for the register flow's email code button.
   */
  private void onLoadEmailCodeResponse(IKBaseEntity entity) {
    dismissLoading();
    if (!entity.isSuccess()) {
      IKToast.create(LoginEmsActivity.this).show(entity.getMessage());
      return;
    }
    IKToast.create(this).show(getString(R.string.verification_code_sent));
    viewModel.startCountdown();
    bindingView.register.loadEmailCode.setEnabled(false);
  }

  /**
   * viewId decides which request the confirm button replays: load_sms_code requests the SMS code,
   * and any other id runs account login. Confirming also sets the agreement flag before the
   * request starts.
   */
  private void showAgreementDialog(int viewId) {
    new IKDialog.Builder(this)
        .setPromptText(getString(R.string.string_用户协议及隐私保护))
        .setContentText(getAgreementContent())
        .setConfirmText(getString(R.string.string_同意))
        .setCancelText(getString(R.string.string_拒绝))
        .setOnConfirmListener(((view, options) -> {
          viewModel.agree.set(true);
          showLoading();
          if (viewId == R.id.load_sms_code) {
            viewModel.loadSmsCode().observe(LoginEmsActivity.this, LoginEmsActivity.this::onLoadSmsCodeResponse);
          } else {
            viewModel.accountLogin().observe(LoginEmsActivity.this, LoginEmsActivity.this::onLoginResponse);
          }
        }))
        .show();
  }

  /**
   * Same span construction as initUserAgreement, but over the dialog's longer message and its own
   * link substrings. The result becomes the dialog content.
   */
  private SpannableString getAgreementContent() {
    String agreeText = IKBaseApplication.context.getString(R.string.string_为了更好地保护您的合法权益_请您阅读并同意以下协议_爱快用户协议_隐私政策_);
    SpannableString spannableString = new SpannableString(agreeText);
    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#666666")), 0, agreeText.length(),
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

    ClickableSpan mUserClickableSpan = new ClickableSpan() {
      @Override
      public void onClick(View widget) {
        // 跳转爱快用户协议
        new IKWebWrapper.Builder()
            .ikUrl(true)
            .url(IKConstant.IK_USER_AGREEMENT)
            .build()
            .start(LoginEmsActivity.this);
      }

      @Override
      public void updateDrawState(@NonNull TextPaint ds) {
        super.updateDrawState(ds);
        ds.setColor(Color.parseColor("#48A0FD"));
        ds.setUnderlineText(false);
      }
    };
    int startPos = agreeText.indexOf(IKBaseApplication.context.getString(R.string.string__爱快用户协议_));
    spannableString.setSpan(mUserClickableSpan, startPos,
        startPos + IKBaseApplication.context.getString(R.string.string__爱快用户协议_).length(),
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

    ClickableSpan mPrivacyClickableSpan = new ClickableSpan() {
      @Override
      public void onClick(View widget) {
        // 爱快隐私政策
        new IKWebWrapper.Builder()
            .ikUrl(true)
            .url(IKConstant.IK_USER_PRIVACY)
            .build()
            .start(LoginEmsActivity.this);
      }

      @Override
      public void updateDrawState(@NonNull TextPaint ds) {
        super.updateDrawState(ds);
        ds.setColor(Color.parseColor("#48A0FD"));
        ds.setUnderlineText(false);
      }
    };
    int startPos2 = agreeText.indexOf(IKBaseApplication.context.getString(R.string.string__隐私政策_));
    spannableString.setSpan(mPrivacyClickableSpan, startPos2,
        startPos2 + IKBaseApplication.context.getString(R.string.string__隐私政策_).length(),
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

    return spannableString;
  }

  /**
   * Runs for every watched field. Register needs all four fields non-empty. The code and confirm
   * buttons are re-enabled only when their text equals the idle label, so typing during a
   * countdown (text like "45s") cannot re-enable them.
   */
  @Override
  public void afterTextChanged(Editable s) {
    if (mType == 5) {
      bindingView.register.register.setEnabled(viewModel.getTextLength(viewModel.email) >= 1
          && viewModel.getTextLength(viewModel.pwd) >= 1
          && viewModel.getTextLength(viewModel.pwd2) >= 1 && viewModel.getTextLength(viewModel.emailCode) > 0);
      if (bindingView.register.loadEmailCode.getText().toString().trim().equals(getString(R.string.get_verification_code))){
        bindingView.register.loadEmailCode.setEnabled(viewModel.getTextLength(viewModel.email) >= 1);
      }
    } else if (mType == 6||mType == 7) {
      if (bindingView.forget.confirm.getText().toString().trim().equals(getString(R.string.confirm))){
        bindingView.forget.confirm.setEnabled(viewModel.getTextLength(viewModel.email) >= 1);
      }
    } else {
      bindingView.accountLogin.login.setEnabled(viewModel.getTextLength(viewModel.email) >= 1 &&
          viewModel.getTextLength(viewModel.pwd) >= 1);
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // A child login screen that finishes with RESULT_OK is passed up to this screen's caller, and
    // this screen closes too.
    if (requestCode == LoginWrapper.REQUEST_CODE && resultCode == RESULT_OK) {
      setResult(RESULT_OK);
      onBackPressed();
    }
  }

  /**
   * Once the SMS code is sent, opens the code-entry screen as "login" for flow 2 and as
   * "account_add" otherwise, with the phone number held by the view model.
   */
  private void onLoadSmsCodeResponse(IKBaseEntity entity) {
    dismissLoading();
    if (!entity.isSuccess()) {
      IKToast.create(this).show(entity.getMessage());
      return;
    }
    new VerifyCodeWrapper(mType == 2 ? "login" : "account_add")
        .setPhone(viewModel.getCurrentPhone())
        .start(this);
  }

  /**
   * Login success reports RESULT_OK to the caller; a parent instance of this screen reacts to it
   * in onActivityResult by closing itself as well.
   */
  private void onLoginResponse(LoginEntity loginEntity) {
    dismissLoading();
    if (!loginEntity.isSuccess()) {
      IKToast.create(this).show(loginEntity.getMessage());
      return;
    }
    setResult(RESULT_OK);
    onBackPressed();
  }
}
