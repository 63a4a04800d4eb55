/*
 * Opens the alarm message screens or builds the alarm message fragment. The keyword from
 * setKeyword reaches only the fragment made by create, and start and startBatch ignore it.
 * startBatch launches for a result with request code 2000.
 */
package com.obvadex.ecloud.view.user.wrapper;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.obvadex.ecloud.view.user.alarm.AlarmMessageActivity;
import com.obvadex.ecloud.view.user.alarm.AlarmMessageBatchActivity;
import com.obvadex.ecloud.view.user.alarm.AlarmMessageFragment;

public class AlarmMessageWrapper {
    private String keyword;

    public AlarmMessageWrapper setKeyword(String keyword) {
        this.keyword = keyword;
        return this;
    }

    public void start(Activity activity) {
        activity.startActivity(new Intent(activity, AlarmMessageActivity.class));
    }

    public void startBatch(Activity activity) {
        activity.startActivityForResult(new Intent(activity, AlarmMessageBatchActivity.class), 2000);
    }

    public AlarmMessageFragment create() {
        AlarmMessageFragment fragment = new AlarmMessageFragment();
        // Without a keyword the fragment gets no arguments at all, so its getArguments returns
        // null rather than an empty bundle.
        if (keyword != null) {
            Bundle bundle = new Bundle();
            bundle.putString("keyword", keyword);
            fragment.setArguments(bundle);
        }
        return fragment;
    }
}
