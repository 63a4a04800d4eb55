/*
 * Static help screen for adding a device. It inflates activity_add_message, sets its title and
 * loads no data. start() launches it from any activity, as AddApActivity does from its switch-mode
 * title link.
 */
package com.obvadex.ecloud.view.network.route.addAp;

import android.app.Activity;
import android.content.Intent;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.base.TitleActivity;

public class AddMessageActivity extends TitleActivity {
    @Override
    protected int getResLayoutId() {
        return R.layout.activity_add_message;
    }

    @Override
    protected void setUpData() {

    }

    @Override
    protected void noNetWork() {

    }


    @Override
    protected void setUpView() {
        getTitleView().setText("添加说明");
    }


    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, AddMessageActivity.class));
    }
}
