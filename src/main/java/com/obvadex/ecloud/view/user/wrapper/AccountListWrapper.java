/*
 * Opens the account list for a result under request code 1000, which the caller must match in
 * onActivityResult.
 */
package com.obvadex.ecloud.view.user.wrapper;

import android.app.Activity;
import android.content.Intent;

import com.obvadex.ecloud.view.user.account.AccountListActivity;

public class AccountListWrapper {
    public void start(Activity activity) {
        activity.startActivityForResult(new Intent(activity, AccountListActivity.class), 1000);
    }
}
