/*
 * Opens the account revoke screen without asking for a result, carrying no extras.
 */
package com.obvadex.ecloud.view.user.wrapper;

import android.app.Activity;
import android.content.Intent;

import com.obvadex.ecloud.view.user.account.RevokeAccountActivity;

public class RevokeAccountWrapper {
    public void start(Activity activity) {
        activity.startActivity(new Intent(activity, RevokeAccountActivity.class));
    }
}
