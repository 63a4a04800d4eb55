/*
 * Picks a login screen and launches it. In China builds it uses one-tap phone login when that is
 * allowed and available, and otherwise opens LoginActivity; other builds open LoginEmsActivity.
 * The int type, one of the constants below, travels as the "type" extra. The two screens opened
 * directly here both use REQUEST_CODE.
 */
package com.obvadex.ecloud.view.user.wrapper;

import android.app.Activity;
import android.content.Intent;

import com.obvadex.ecloud.config.AppConfig;
import com.obvadex.ecloud.sdk.ali.AliPhoneNumberAuthManager;
import com.obvadex.ecloud.view.user.LoginActivity;
import com.obvadex.ecloud.view.user.LoginBbsActivity;
import com.obvadex.ecloud.view.user.LoginEmsActivity;

public class LoginWrapper {

    public static final int LOGIN_SMS = 1;
    public static final int LOGIN_ACCOUNT = 2;
    public static final int ADD_ACCOUNT_SMS = 3;
    public static final int ADD_ACCOUNT = 4;
    public static final int LOGIN_REGISTER = 5;
    public static final int LOGIN_FORGET = 6;
    public static final int LOGIN_MODIFY = 7;

    /**
     * VerifyCodeWrapper also uses REQUEST_CODE, so a caller gets results from both screens under
     * 4112.
     */
    public static final int REQUEST_CODE = 4112;
    public static final int REQUEST_BBS_CODE = 4114;
    public static final int REQUEST_BBS_LOGIN_CODE = 4115;
    public static final int REQUEST_BBS_REGISTER_CODE = 4116;

    private int type;
    /**
     * True by default; noEntryFastLogin clears it to force the full login screen even when one-tap
     * login is available.
     */
    private boolean mEntryFastLogin = true;
    /**
     * Only LoginEmsActivity receives this flag; the China path does not send it.
     */
    private boolean isCurrentAccount = false;

    public LoginWrapper(int type) {
        this.type = type;
    }

    public LoginWrapper(int type, boolean isCurrentAccount) {
        this.type = type;
        this.isCurrentAccount = isCurrentAccount;
    }

    public LoginWrapper noEntryFastLogin() {
        mEntryFastLogin = false;
        return this;
    }

    public void start(Activity activity) {
        if (AppConfig.INSTANCE.isChinaVersion()) {
            // The one-tap path hands off to AliPhoneNumberAuthManager, and no type or REQUEST_CODE
            // is passed from here on that path.
            if (mEntryFastLogin && AliPhoneNumberAuthManager.getInstance().isPhoneFastLogin()) {
                AliPhoneNumberAuthManager.getInstance().startPhoneLogin(activity);
            } else {
                Intent intent = new Intent(activity, LoginActivity.class);
                intent.putExtra("type", type);
                activity.startActivityForResult(intent, REQUEST_CODE);
            }
        } else {
            Intent intent = new Intent(activity, LoginEmsActivity.class);
            intent.putExtra("type", type);
            intent.putExtra("is_current_account", isCurrentAccount);
            activity.startActivityForResult(intent, REQUEST_CODE);
        }
    }


    /**
     * Opens LoginBbsActivity under REQUEST_BBS_CODE (4114), whatever the build or fast login
     * setting.
     */
    public void startBbs(Activity activity) {
        Intent intent = new Intent(activity, LoginBbsActivity.class);
        intent.putExtra("type", type);
        activity.startActivityForResult(intent, REQUEST_BBS_CODE);
    }
}
