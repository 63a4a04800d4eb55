/*
 * Launches the secret-free list screen or the secret-free login screen, passing the held gwid
 * value as the "gwid" extra.
 */
package com.obvadex.ecloud.view.secretfree.wrapper;

import android.app.Activity;
import android.content.Intent;

import com.obvadex.ecloud.view.secretfree.SecretFreeListActivity;
import com.obvadex.ecloud.view.secretfree.SecretFreeLoginActivity;

public class SecretFreeWrapper {

    /**
     * Both launches use this code (0x1001, which is 4097), so the caller's result handler cannot
     * tell from the code alone which screen returned.
     */
    public static final int REQUEST_CODE = 0x1001;

    private String mGwid;

    public SecretFreeWrapper(String gwid) {
        this.mGwid = gwid;
    }

    public void startList(Activity activity) {
        Intent intent = new Intent(activity, SecretFreeListActivity.class);
        intent.putExtra("gwid", mGwid);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    public void startLogin(Activity activity) {
        Intent intent = new Intent(activity, SecretFreeLoginActivity.class);
        intent.putExtra("gwid", mGwid);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }
}
