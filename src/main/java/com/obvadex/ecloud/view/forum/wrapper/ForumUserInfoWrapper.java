/*
 * Starts ForumUserInfoActivity from the given activity with a plain intent that carries no extras.
 */
package com.obvadex.ecloud.view.forum.wrapper;

import android.app.Activity;
import android.content.Intent;

import com.obvadex.ecloud.view.forum.ForumUserInfoActivity;

public class ForumUserInfoWrapper {

    public void start(Activity activity) {
        Intent intent = new Intent(activity, ForumUserInfoActivity.class);
        activity.startActivity(intent);
    }
}
