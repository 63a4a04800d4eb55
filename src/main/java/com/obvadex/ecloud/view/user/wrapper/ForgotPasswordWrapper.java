/*
 * Opens the forgot password screen, passing the constructor's code as the "code" string extra; it
 * starts without a request code, so no result comes back.
 */
package com.obvadex.ecloud.view.user.wrapper;

import android.app.Activity;
import android.content.Intent;

import com.obvadex.ecloud.view.user.account.ForgotPasswordActivity;

public class ForgotPasswordWrapper {
    private final String mCode;

    public ForgotPasswordWrapper(String code) {
        this.mCode = code;
    }

    public void start(Activity activity) {
        Intent intent = new Intent(activity, ForgotPasswordActivity.class);
        intent.putExtra("code", mCode);
        activity.startActivity(intent);
    }
}
