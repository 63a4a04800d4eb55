/*
 * Opens the alarm search screen without asking for a result, or builds a new search history
 * fragment with no arguments.
 */
package com.obvadex.ecloud.view.user.wrapper;

import android.app.Activity;
import android.content.Intent;

import com.obvadex.ecloud.view.user.alarm.AlarmSearchActivity;
import com.obvadex.ecloud.view.user.alarm.AlarmSearchHistoryFragment;

public class AlarmSearchWrapper {
    public void start(Activity activity) {
        activity.startActivity(new Intent(activity, AlarmSearchActivity.class));
    }

    public AlarmSearchHistoryFragment create() {
        return new AlarmSearchHistoryFragment();
    }
}
