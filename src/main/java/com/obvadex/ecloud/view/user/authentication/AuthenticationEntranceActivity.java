/*
 * Entry screen offering personal or enterprise real-name authentication behind an agreement
 * checkbox. The agree flag is bound into the layout via setAuthActivity and is toggled by the
 * agreement text or the check button. Both entry buttons go through isOpen, which blocks them with
 * a toast while agree is false. The overdue flag received in the launch intent is passed on to the
 * authentication screen, and a 2000 result coming back from it is forwarded to this activity's
 * caller before it closes.
 */
package com.obvadex.ecloud.view.user.authentication;

import android.content.Intent;
import android.view.View;

import androidx.databinding.ObservableField;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.databinding.ActivityAuthenticationEntranceLayoutBinding;
import com.obvadex.ecloud.view.user.authentication.wrapper.AuthenticationWrapper;
import com.obvadex.ecloud.view.webview.wrapper.IKWebWrapper;
import com.telrotec.common.repository.IKConstant;
import com.telrotec.ikui.NullViewModel;
import com.telrotec.ikui.activity.IKUIActivity;
import com.telrotec.ikui.theme.IKUIThemeOptions;
import com.telrotec.ikui.widget.IKToast;

/**
 * 实名验证入口
 */
public class AuthenticationEntranceActivity extends IKUIActivity<NullViewModel, ActivityAuthenticationEntranceLayoutBinding> {

    /**
     * 是否同意协议：true为已同意，false为未同意
     */
    public ObservableField<Boolean> agree = new ObservableField<>(false);

    /**
     * Read from the launch intent in initView, defaulting to false, and forwarded unchanged to
     * both authentication flows.
     */
    private boolean isOverdue = false;

    @Override
    protected IKUIThemeOptions initTheme() {

        return new IKUIThemeOptions.Builder()
                .setTitleText(getResources().getString(R.string.string_实名认证))
                .build();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_authentication_entrance_layout;
    }

    @Override
    protected void initView() {
        isOverdue = getIntent().getBooleanExtra(AuthenticationWrapper.IS_OVERDUE, false);
        bindingView.entranceCl.setOnClickListener(this);
        bindingView.entranceQyCl.setOnClickListener(this);

        bindingView.agreeTv.setOnClickListener(this);
        bindingView.agreeTv2.setOnClickListener(this);
        bindingView.checkBtn.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Binds this activity into the layout so views can observe agree.
        bindingView.setAuthActivity(this);
    }


    @Override
    public void onIKClick(View v) {
        // 个人认证
        if (v.equals(bindingView.entranceCl)) {
            // 必须先同意协议
            if (isOpen()) return;
            new AuthenticationWrapper().setOverdue(isOverdue)
                    .start(this);
        } else if (v.equals(bindingView.entranceQyCl)) {
            // 企业认证
            if (isOpen()) return;
            // The enterprise flow differs from the personal one only by the "legal_person" auth
            // type.
            new AuthenticationWrapper().setOverdue(isOverdue)
                    .setAuthType("legal_person")
                    .start(this);
        } else if (v.equals(bindingView.agreeTv) || v.equals(bindingView.checkBtn)) {
            // Toggles the flag: false becomes true and true becomes false; a null value is not
            // equal to FALSE, so it becomes false.
            agree.set(Boolean.FALSE.equals(agree.get()));
        } else if (v.equals(bindingView.agreeTv2)) {
            new IKWebWrapper.Builder()
                    .showActionBar(false)
                    .ikUrl(true)
                    .url(IKConstant.IK_USER_REAL_NAME_AUTHENTICATION)
                    .build()
                    .start(this);
        }
    }

    /**
     * 是否同意隐私协议
     *
     * @return true:不允许跳转 ，false：允许跳转
     */
    private boolean isOpen() {
        // Returns true, which blocks the click, while agree is false; a null value returns false
        // and does not block.
        if (Boolean.FALSE.equals(agree.get())) {
            IKToast.create(this).show("请先阅读并同意协议");
            return true;
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is ignored; any child returning 2000 makes this screen return 2000 as
        // well and close.
        if (resultCode == 2000) {
            setResult(2000);
            finish();
        }
    }
}
