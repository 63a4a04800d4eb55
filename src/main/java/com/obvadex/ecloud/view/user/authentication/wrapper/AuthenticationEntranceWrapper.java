/*
 * Builder-style launcher for the authentication entrance screen. setOverdue can be chained before
 * start, which passes the flag under AuthenticationWrapper's IS_OVERDUE key and requests a result
 * with code 1000.
 */
package com.obvadex.ecloud.view.user.authentication.wrapper;

import android.app.Activity;
import android.content.Intent;

import com.obvadex.ecloud.view.user.authentication.AuthenticationEntranceActivity;

public class AuthenticationEntranceWrapper {
    private boolean isOverdue = false;

    public void start(Activity activity){
        Intent intent = new Intent(activity,AuthenticationEntranceActivity.class);
        intent.putExtra(AuthenticationWrapper.IS_OVERDUE,isOverdue);

        activity.startActivityForResult(intent,1000);
    }


    public AuthenticationEntranceWrapper setOverdue(boolean overdue) {
        isOverdue = overdue;
        return this;
    }
}
