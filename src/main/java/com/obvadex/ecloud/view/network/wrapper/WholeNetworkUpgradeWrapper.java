/*
 * Launches the one-click firmware upgrade screen for one gateway, passing the id under "gwid".
 */
package com.obvadex.ecloud.view.network.wrapper;

import android.app.Activity;
import android.content.Intent;

import com.obvadex.ecloud.view.network.networkupgrade.WholeNetworkUpgradeActivity;

/**
 * 设备固件一键升级
 */
public class WholeNetworkUpgradeWrapper {

    private String mGwid;

    public WholeNetworkUpgradeWrapper(String gwid) {
        mGwid = gwid;
    }

    public void start(Activity activity) {
        Intent intent = new Intent(activity, WholeNetworkUpgradeActivity.class);
        // Unlike the device list launcher, this always launches, even with a null or empty id.
        intent.putExtra("gwid", mGwid);
        activity.startActivity(intent);
    }

}
