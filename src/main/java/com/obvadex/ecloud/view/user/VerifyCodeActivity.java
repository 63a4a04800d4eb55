/*
 * Shows the SMS code entry screen and routes a completed code by the type extra. router_setting
 * returns the code to the caller, revoke and reset_password call their view-model requests, and
 * anything else logs in. initBundle hands the intent extras to the view model, initData starts the
 * resend countdown on the reload view and can request a code at once, and onDestroy cancels that
 * countdown. Responses clear the loading indicator and toast failures.
 */
package com.obvadex.ecloud.view.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.databinding.ActivityVerifyCodeBinding;
import com.obvadex.ecloud.view.user.wrapper.ForgotPasswordWrapper;
import com.obvadex.ecloud.viewmodel.user.VerifyCodeViewModel;
import com.telrotec.common.IKBaseApplication;
import com.telrotec.common.entity.IKBaseEntity;
import com.telrotec.common.utils.CommonUtils;
import com.telrotec.ikui.activity.IKUIActivity;
import com.telrotec.ikui.theme.IKUIThemeOptions;
import com.telrotec.ikui.widget.IKToast;

/**
 * @desc 验证码或者忘记密码获取验证码界面
 */
public class VerifyCodeActivity extends IKUIActivity<VerifyCodeViewModel, ActivityVerifyCodeBinding> {

  private String mPhone;
  // 验证类型
  private String mType;
  private String mGwid;
  private boolean mIsTrigger;
  /**
   * Set from the login_sms_code extra; it or an overseas build switches the input to verifyEdit2.
   */
  private boolean mIsLoginSmsCode;

  @Override
  protected IKUIThemeOptions initTheme() {
    return new IKUIThemeOptions.Builder().setTitleText(IKBaseApplication.context.getString(R.string.string_短信验证码)).build();
  }

  @Override
  protected int getLayoutResId() {
    return R.layout.activity_verify_code;
  }

  @Override
  protected void initBundle(@Nullable Bundle savedInstanceState) {
    // Without an intent the fields stay null and viewModel.init is not called.
    if (getIntent() == null) return;
    mType = getIntent().getStringExtra("type");// 类型
    mPhone = getIntent().getStringExtra("phone");// 手机号
    mGwid = getIntent().getStringExtra("gwid");
    mIsTrigger = getIntent().getBooleanExtra("trigger", false);
    mIsLoginSmsCode = getIntent().getBooleanExtra("login_sms_code", false);
    viewModel.init(mType, mPhone, mGwid, mIsLoginSmsCode);
  }

  @Override
  protected void initView() {
    if (!TextUtils.isEmpty(mPhone)) bindingView.setPhone(CommonUtils.covertEncryptPhone(mPhone));

    bindingView.verifyEdit.addInputCompleteListener(this::onInputComplete);
    // Either condition swaps the input to verifyEdit2, and both widgets feed the same
    // onInputComplete.
    if (IKBaseApplication.appConfigProvider.isOverseasVersion() || mIsLoginSmsCode) { // 海外版或登录短信验证码
      bindingView.verifyEdit2.setVisibility(View.VISIBLE);
      bindingView.verifyEdit.setVisibility(View.GONE);
      bindingView.verifyEdit2.addInputCompleteListener(this::onInputComplete);
    }
  }

  @Override
  protected void initData() {
    // The countdown starts on open whether or not a code is requested. With the trigger extra, a
    // code request goes out immediately without a loading indicator.
    viewModel.startCountDownTimer(bindingView.reload);
    if (mIsTrigger)
      viewModel.loadSmsCode()
          .observe(this, this::onLoadSmsCodeResponse);
  }

  @Override
  public void onIKClick(View v) {
    if (v.getId() == R.id.reload) {
      // 重新发送验证码
      showLoading();
      viewModel.loadSmsCode()
          .observe(this, this::onLoadSmsCodeResponse);
    }
  }

  private void onInputComplete(String code) {
    Log.i("VerifyCodeActivity", IKBaseApplication.context.getString(R.string.string_输入完成_));
    showLoading();
    // router_setting finishes right after showLoading and passes the code back in the "code"
    // extra.
    switch (mType) {
      case "router_setting":
        Intent intent = new Intent();
        intent.putExtra("code", code);
        setResult(RESULT_OK, intent);
        finish();
        break;
      case "revoke":
        // 注销
        viewModel.revoke(code)
            .observe(this, this::onRevokeResponse);
        break;
      case "reset_password":
        // 忘记密码
        viewModel.verifySmsCode(code)
            .observe(this, this::onVerifySmsCodeResponse);
        break;
      default:
        // 登录
        viewModel.login(code)
            .observe(this, this::onLoginResponse);
        break;
    }
  }

  private void onLoadSmsCodeResponse(IKBaseEntity response) {
    dismissLoading();
    // The message is toasted for success and failure alike; the resend countdown restarts only on
    // success.
    IKToast.create(this).show(response.getMessage());
    if (!response.isSuccess()) return;
    viewModel.startCountDownTimer(bindingView.reload);
  }

  private void onVerifySmsCodeResponse(IKBaseEntity response) {
    dismissLoading();
    if (!response.isSuccess()) {
      IKToast.create(this).show(response.getMessage());
      return;
    }
    switch (mType) {
      case "reset_password":
        // reset_password success closes this screen with RESULT_OK and opens the new-password
        // screen, passing it the response message.
        setResult(RESULT_OK);
        onBackPressed();
        new ForgotPasswordWrapper(response.getMessage()).start(this);
        break;
    }
  }

  private void onLoginResponse(IKBaseEntity response) {
    dismissLoading();
    if (!response.isSuccess()) {
      IKToast.create(this).show(response.getMessage());
      return;
    }
    setResult(RESULT_OK);
    onBackPressed();
  }

  private void onRevokeResponse(IKBaseEntity responseEntity) {
    dismissLoading();
    // A successful revoke only clears the loading indicator; a failure toasts its message.
    if (responseEntity.isSuccess()) {
      // 注销成功
      return;
    }
    IKToast.create(this).show(responseEntity.getMessage());
  }

  @Override
  protected void onDestroy() {
    // The timer is cancelled before super.onDestroy so it no longer drives the reload view after
    // the screen is gone.
    viewModel.cancelCountDownTimer();
    super.onDestroy();
  }
}
