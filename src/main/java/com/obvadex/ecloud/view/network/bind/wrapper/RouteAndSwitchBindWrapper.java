/*
 * Holds one string and passes it under the extra key "data" to either the route binding screen or
 * the switch binding screen, which is started from the caller's activity.
 */
package com.obvadex.ecloud.view.network.bind.wrapper;

import android.app.Activity;
import android.content.Intent;

import com.obvadex.ecloud.view.network.bind.RouteBindActivity;
import com.obvadex.ecloud.view.network.bind.SwitchBindActivity;

/**
 * 用于进入路由与交换机绑定页面的逻辑
 *
 */
public class RouteAndSwitchBindWrapper {
    /**
     * Passed on as is to whichever screen is started, so a null value arrives there as a null
     * extra.
     */
    private String data;

    public RouteAndSwitchBindWrapper(String data) {
        this.data = data;
    }

    public void startRoute(Activity activity) {
        Intent intent = new Intent(activity, RouteBindActivity.class);
        intent.putExtra("data", data);
        activity.startActivity(intent);
    }

    public void startSwitch(Activity activity) {
        Intent intent = new Intent(activity, SwitchBindActivity.class);
        intent.putExtra("data", data);
        activity.startActivity(intent);
    }
}
