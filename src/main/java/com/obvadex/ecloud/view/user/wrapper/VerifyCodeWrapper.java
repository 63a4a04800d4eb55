/*
 * Opens VerifyCodeActivity for a result under LoginWrapper.REQUEST_CODE. The extras carry the flow
 * type, which is one of the string constants below, plus the phone, the gwid and two flags set
 * through chained setters. SmsVerifyCodeActivity is one caller, and outside China builds it sends
 * an email in the phone slot.
 */
package com.obvadex.ecloud.view.user.wrapper;

import android.app.Activity;
import android.content.Intent;

import com.obvadex.ecloud.view.user.VerifyCodeActivity;

public class VerifyCodeWrapper {
    public static final String LOGIN = "login";      // 登录
    public static final String REVOKE = "revoke";    // 注销用户
    public static final String ACCOUNT_ADD = "account_add";  // 添加账号
    public static final String RESET_PASSWORD = "reset_password"; // 重置密码
    public static final String REMOTE_SETTINGS = "router_setting"; // 远程设置

    private final String type;
    /**
     * If phone or gwid is never set, it is still put as an extra, with a null value.
     */
    private String phone;
    private String gwid;
    /**
     * Both flags default to false, so callers set them only to switch a behaviour on.
     */
    private boolean isTrigger = false;
    private boolean isLoginSmsCode = false;

    public VerifyCodeWrapper(String type) {
        this.type = type;
    }

    public VerifyCodeWrapper setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    public VerifyCodeWrapper setGwid(String gwid) {
        this.gwid = gwid;
        return this;
    }

    public VerifyCodeWrapper setTrigger(boolean mTrigger) {
        this.isTrigger = mTrigger;
        return this;
    }

    public VerifyCodeWrapper setLoginSmsCode(boolean mLoginSmsCode) {
        this.isLoginSmsCode = mLoginSmsCode;
        return this;
    }

    public void start(Activity activity) {
        Intent intent = new Intent(activity, VerifyCodeActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("phone", phone);
        intent.putExtra("gwid", gwid);
        intent.putExtra("trigger", isTrigger);
        intent.putExtra("login_sms_code", isLoginSmsCode);
        // Because this shares LoginWrapper.REQUEST_CODE, a caller can handle login and verify
        // results with one check, as SmsVerifyCodeActivity does.
        activity.startActivityForResult(intent, LoginWrapper.REQUEST_CODE);
    }
}
