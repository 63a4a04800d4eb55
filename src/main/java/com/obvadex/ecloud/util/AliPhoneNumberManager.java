package com.obvadex.ecloud.util;

import android.app.Activity;

import com.obvadex.ecloud.sdk.ali.AliPhoneNumberAuthManager;

/**
 * The older screens' door to one-key phone login; the work is done by the app's
 * AliPhoneNumberAuthManager. Callers check isLoadPhone() first and fall back to the other
 * logins when it is false.
 */
public class AliPhoneNumberManager {
    private static AliPhoneNumberManager instance;

    private Activity activity;
    private int loginType;

    public static synchronized AliPhoneNumberManager getInstance() {
        if (instance == null) {
            instance = new AliPhoneNumberManager();
        }
        return instance;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * What the login is for (set by the caller before getVerifyToken).
     */
    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    /**
     * Whether the one-key login page is ready.
     */
    public boolean isLoadPhone() {
        return AliPhoneNumberAuthManager.getInstance().isPhoneFastLogin();
    }

    /**
     * Opens the one-key login page over the activity given by setActivity.
     */
    public void getVerifyToken() {
        AliPhoneNumberAuthManager.getInstance().startPhoneLogin(activity);
    }
}
