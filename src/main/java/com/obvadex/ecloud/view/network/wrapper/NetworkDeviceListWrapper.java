/*
 * Builds and launches the device list screen for one gateway. The caller constructs it with a
 * gateway id, chains setType and optionally setOsVersion, then calls start, which packs the three
 * values into intent extras.
 */
package com.obvadex.ecloud.view.network.wrapper;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.obvadex.ecloud.view.network.list.NetworkDeviceListActivity;

/**
 * 网关详情 设备列表挂件
 * 外围设备 / 终端列表
 */
public class NetworkDeviceListWrapper {

    private String mGwid;
    private ListType mType;
    private String osVersion;

    public NetworkDeviceListWrapper(String gwid) {
        mGwid = gwid;
    }

    /**
     * 设置 列表展示类型
     *
     * @param type 列表类型
     */
    public NetworkDeviceListWrapper setType(ListType type) {
        mType = type;
        return this;
    }

    public NetworkDeviceListWrapper setOsVersion(String osVersion) {
        this.osVersion = osVersion;
        return this;
    }

    /**
     * 开启activity
     */
    public void start(Activity activity) {
        // Launching silently does nothing when no type was set or the gateway id is null or empty;
        // osVersion may still be null and is passed on as is.
        if (mType == null || TextUtils.isEmpty(mGwid)) return;
        Intent intent = new Intent(activity, NetworkDeviceListActivity.class);
        // An enum goes through the Serializable overload, so the receiving screen must read it
        // back as a serializable extra under "type".
        intent.putExtra("type", mType);
        intent.putExtra("gwid", mGwid);
        intent.putExtra("os_version", osVersion);
        activity.startActivity(intent);
    }
}
