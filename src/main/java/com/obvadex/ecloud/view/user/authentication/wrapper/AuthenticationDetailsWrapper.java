/*
 * Opens the authentication information screen for a result with request code 1000, which reaches
 * the caller's onActivityResult.
 */
package com.obvadex.ecloud.view.user.authentication.wrapper;

import android.app.Activity;
import android.content.Intent;

import com.obvadex.ecloud.view.user.authentication.AuthenticationInformationActivity;

public class AuthenticationDetailsWrapper {
    public void start(Activity activity){
        Intent intent = new Intent(activity,AuthenticationInformationActivity.class);
        activity.startActivityForResult(intent,1000);
    }
}
