/*
 * Static screen with the cloud protection title and layout. It loads no data, and CameraFragment
 * opens it when an entry with passwd_flag 1 is tapped while isOpen is false.
 */
package com.obvadex.ecloud.view.network.route.camera;

import android.app.Activity;
import android.content.Intent;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.base.TitleActivity;

public class CloundProtectionActivity extends TitleActivity {

    public static void start(Activity activity){
        activity.startActivity(new Intent(activity,CloundProtectionActivity.class));
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_cloud_protection;
    }

    @Override
    protected void setUpView() {
        getTitleView().setText("云安防");
    }

    @Override
    protected void setUpData() {

    }

    @Override
    protected void noNetWork() {

    }
}
