/*
 * Shows the user's stored real-name authentication details and offers to authenticate again.
 * initData fetches the details from the API on an IO thread and delivers them on the main thread
 * through a fresh LiveData; onAuthenticationStatus keeps the bean and binds it to the layout. The
 * button starts the authentication flow using the stored bean's auth type. When a child returns
 * with request code 1000, the details are fetched again and result 2000 is set for this activity's
 * caller.
 */
package com.obvadex.ecloud.view.user.authentication;

import android.content.Intent;
import android.view.View;

import androidx.lifecycle.MutableLiveData;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.databinding.ActivityAuthenticationInformationLayoutBinding;
import com.obvadex.ecloud.entity.AuthenticationBean;
import com.obvadex.ecloud.network.HttpClient;
import com.obvadex.ecloud.view.user.authentication.wrapper.AuthenticationWrapper;
import com.telrotec.common.network.IKObserver;
import com.telrotec.common.network.bean.ResultData;
import com.telrotec.ikui.NullViewModel;
import com.telrotec.ikui.activity.IKUIActivity;
import com.telrotec.ikui.theme.IKUIThemeOptions;
import com.telrotec.ikui.widget.IKToast;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 已认证页面
 */
public class AuthenticationInformationActivity extends IKUIActivity<NullViewModel, ActivityAuthenticationInformationLayoutBinding> {

    /**
     * Null until a successful load; the button does nothing while it is null.
     */
    private AuthenticationBean mAuthenticationBean;

    @Override
    protected IKUIThemeOptions initTheme() {
        return new IKUIThemeOptions.Builder()
                .setTitleText(getResources().getString(R.string.string_实名认证))
                .showInitLoading(true)
                .build();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_authentication_information_layout;
    }

    @Override
    protected void initView() {
        bindingView.authenticationBt.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        getAuthenticationStatus()
                .observe(this, this::onAuthenticationStatus);
    }

    private void onAuthenticationStatus(AuthenticationBean authenticationBean) {
        this.mAuthenticationBean = authenticationBean;
        bindingView.setData(mAuthenticationBean);
    }

    public MutableLiveData<AuthenticationBean> getAuthenticationStatus() {
        // A new LiveData is created on each call, so each reload needs its own observe, as
        // initData and onActivityResult do.
        MutableLiveData<AuthenticationBean> liveData = new MutableLiveData<>();
        HttpClient.Builder.getApi()
                .loadAuthenticationDetail()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new IKObserver<ResultData<AuthenticationBean>>() {
                    @Override
                    protected void onSuccess(ResultData<AuthenticationBean> data) {
                        // The loading state ends on any response. The LiveData receives a value
                        // only when the call succeeded with non-null data, so a failed load leaves
                        // the previous bean in place.
                        AuthenticationInformationActivity.this.showContentView();
                        if (data.isSuccess() && data.getData() != null) {
                            liveData.setValue(data.getData());
                        }
                    }
                });
        return liveData;
    }

    @Override
    public void onIKClick(View v) {
        if (v == bindingView.authenticationBt) {
            if (mAuthenticationBean == null) {
                return;
            }
            // When canContinueRealNameAuth returns true, the toast is shown and no flow starts.
            if (mAuthenticationBean.canContinueRealNameAuth()) {
                IKToast.create(this).show("今日验证机会已用尽");
                return;
            }
            // Always marked overdue here, with the auth type taken from the current bean's real
            // record.
            new AuthenticationWrapper()
                    .setOverdue(true)
                    .setAuthType(mAuthenticationBean.real.auth_type)
                    .start(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1000 triggers the reload; the result code is not checked.
        if (requestCode == 1000) {
            getAuthenticationStatus()
                    .observe(this, this::onAuthenticationStatus);
            // Sets 2000 without finishing, so the caller receives it when this screen is later
            // closed.
            setResult(2000, new Intent());
        }
    }
}
