/*
 * Opens SmsVerifyCodeActivity with the given type as the "type" string extra; that screen's view
 * model reads it in initBundle and later passes it to VerifyCodeWrapper.
 */
package com.obvadex.ecloud.view.user.wrapper;

import android.app.Activity;
import android.content.Intent;

import com.obvadex.ecloud.view.user.sms.SmsVerifyCodeActivity;

public class SmsVerifyCodeWrapper {
    private final String type;

    public SmsVerifyCodeWrapper(String type) {
        this.type = type;
    }

    public void start(Activity activity) {
        Intent intent = new Intent(activity, SmsVerifyCodeActivity.class);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }
}
