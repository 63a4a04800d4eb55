/*
 * Opens account management for a result under request code 1000, the same code AccountListWrapper
 * uses.
 */
package com.obvadex.ecloud.view.user.wrapper;

import android.app.Activity;
import android.content.Intent;

import com.obvadex.ecloud.view.user.account.AccountManagerActivity;

public class AccountManagerWrapper {
    public void start(Activity activity) {
        activity.startActivityForResult(new Intent(activity, AccountManagerActivity.class), 1000);
    }
}
