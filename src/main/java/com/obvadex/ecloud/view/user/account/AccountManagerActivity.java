/*
 * Account management screen. It shows the current user's info and a warning line with one phrase
 * highlighted, and it opens the account list, password reset, account deletion and verification
 * screens. getAuthenticationStatus loads the verification status on an IO thread and delivers it
 * on the main thread, both into a fresh LiveData and into mAuthenticationBean. The
 * forgot_authentication click reads that field, so a tap does nothing until the first successful
 * response. Coming back from a screen with request code 1000 reloads the status and sets result
 * 2000.
 */
package com.obvadex.ecloud.view.user.account;

import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.lifecycle.MutableLiveData;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.databinding.ActivityAccountManagerBinding;
import com.obvadex.ecloud.entity.AuthenticationBean;
import com.obvadex.ecloud.manager.UserDataManager;
import com.obvadex.ecloud.network.HttpClient;
import com.obvadex.ecloud.view.user.authentication.wrapper.AuthenticationDetailsWrapper;
import com.obvadex.ecloud.view.user.authentication.wrapper.AuthenticationEntranceWrapper;
import com.obvadex.ecloud.view.user.authentication.wrapper.AuthenticationWrapper;
import com.obvadex.ecloud.view.user.wrapper.AccountListWrapper;
import com.obvadex.ecloud.view.user.wrapper.LoginWrapper;
import com.obvadex.ecloud.view.user.wrapper.RevokeAccountWrapper;
import com.obvadex.ecloud.view.user.wrapper.SmsVerifyCodeWrapper;
import com.telrotec.common.IKBaseApplication;
import com.telrotec.common.network.IKObserver;
import com.telrotec.common.network.bean.ResultData;
import com.telrotec.ikui.NullViewModel;
import com.telrotec.ikui.activity.IKUIActivity;
import com.telrotec.ikui.theme.IKUIThemeOptions;
import com.telrotec.ikui.widget.IKToast;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class AccountManagerActivity extends IKUIActivity<NullViewModel, ActivityAccountManagerBinding> {

    private AuthenticationBean mAuthenticationBean;

    @Override
    protected IKUIThemeOptions initTheme() {
        return new IKUIThemeOptions.Builder()
                .setTitleText(getResources().getString(R.string.account_management))
                .build();
    }

    @Override
    protected void initView() {
        bindingView.setUserInfo(UserDataManager.getInstance().getUserInfo());

        String content = IKBaseApplication.context.getString(R.string.delete_warning_message);
        SpannableString spannableString = new SpannableString(content);
        // The whole text is first coloured grey; the span below then colours the
        // proceed_with_caution phrase red over it.
        ForegroundColorSpan totalColor = new ForegroundColorSpan(Color.parseColor("#666666"));
        spannableString.setSpan(totalColor, 0, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The range covers the phrase as found inside the warning text. For example, phrase "XYZ"
        // in "abcXYZ" gives start 3 and end 6.
        int start =  content.indexOf(IKBaseApplication.context.getString(R.string.proceed_with_caution));
        int end = start + IKBaseApplication.context.getString(R.string.proceed_with_caution).length();
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#E94F4C"));
        spannableString.setSpan(foregroundColorSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        bindingView.deleteTv.setText(spannableString);
        // Sends this view's clicks to onIKClick, the same dispatcher the other entries use.
        bindingView.forgotAuthentication.setOnClickListener(this::onIKClick);
    }

    @Override
    protected void initData() {
        getAuthenticationStatus().observe(this, this::onAuthenticationStatus);
    }

    /**
     * showAuthenticationEntrance controls whether the entry is shown. The colour string is passed
     * to Color.parseColor, which throws IllegalArgumentException on a string it cannot parse.
     */
    private void onAuthenticationStatus(AuthenticationBean authenticationBean) {
        if(authenticationBean.showAuthenticationEntrance()) {
            bindingView.forgotAuthentication.setVisibility(View.VISIBLE);
        } else {
            bindingView.forgotAuthentication.setVisibility(View.GONE);
        }
        bindingView.authenticationTv.setText(authenticationBean.getMessage());
        bindingView.authenticationTv.setTextColor(Color.parseColor(authenticationBean.getTextColor()));
    }

    @Override
    public void onIKClick(View view) {
        switch (view.getId()) {
            case R.id.account_list:
                new AccountListWrapper()
                        .start(this);
                break;
            case R.id.forgot_pwd:
                // The China version resets the password through SMS verification with
                // "reset_password"; other versions go through the login flow.
                if (IKBaseApplication.appConfigProvider.isChinaVersion()) {
                    new SmsVerifyCodeWrapper("reset_password")
                            .start(this);
                } else {
                    // 忘记密码
                    new LoginWrapper(6, true)
                            .noEntryFastLogin()
                            .start(this);
                }
                break;
            case R.id.revoke_account:
                new RevokeAccountWrapper()
                        .start(this);
                break;
            case R.id.forgot_authentication:
                // Stays null until getAuthenticationStatus gets a successful response with data.
                if(mAuthenticationBean == null) return;
                // The branches are checked in the order page, details, process; if none match, the
                // tap does nothing. On the page branch, a true from canContinueRealNameAuth shows
                // a toast instead of opening the entrance screen.
                if(mAuthenticationBean.isAuthenticationPage()){
                    if (mAuthenticationBean.canContinueRealNameAuth()) {
                        IKToast.create(this).show("今日验证机会已用尽");
                    } else {
                        new AuthenticationEntranceWrapper().start(this);
                    }
                } else if (mAuthenticationBean.isAuthenticationDetails()) {
                    new AuthenticationDetailsWrapper().start(this);
                } else if (mAuthenticationBean.isAuthenticationProcess()) {
                    new AuthenticationWrapper().setDetailsData(true).setAuthType("legal_person").start(this);
                }
                break;
        }
    }

    /**
     * Each call sends a new request and returns a new LiveData. Only a successful response with
     * non-null data sets a value, so on failure the observer is never called and the field keeps
     * its old value.
     */
    public MutableLiveData<AuthenticationBean> getAuthenticationStatus() {
        final MutableLiveData<AuthenticationBean> liveData = new MutableLiveData<>();

        HttpClient.Builder.getApi().loadAuthentication()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new IKObserver<ResultData<AuthenticationBean>>() {
                    @Override
                    protected void onSuccess(ResultData<AuthenticationBean> resultData) {
                        if(resultData.isSuccess() && resultData.getData() != null) {
                            liveData.setValue(resultData.getData());
                            mAuthenticationBean = resultData.getData();
                        }
                    }
                });

        return liveData;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads the status with a fresh LiveData and observer, then passes result 2000 back to
        // this screen's caller.
        if(requestCode == 1000){
            getAuthenticationStatus().observe(this, this::onAuthenticationStatus);
            setResult(2000);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_account_manager;
    }
}
