/*
 * Opens the settings screen by starting SettingActivity from the given activity, using an explicit
 * intent with no extras.
 */
package com.obvadex.ecloud.view.setting.wrapper;

import android.app.Activity;
import android.content.Intent;

import com.obvadex.ecloud.view.setting.SettingActivity;

public class SettingWrapper {

    public void start(Activity activity) {
        activity.startActivity(new Intent(activity, SettingActivity.class));
    }

}
