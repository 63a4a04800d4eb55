/*
 * Turns connectivity broadcasts into EventBus messages. Each of the three action checks is a
 * separate if, but an intent carries one action, so only one branch acts. Wi-Fi state changes post
 * WIFI_CONNECT_OFF or WIFI_OPEN. A connectivity change posts WIFI_CONNECT_ON after reloading
 * IpUtil when Wi-Fi or mobile is connected and available, and posts WIFI_CLOSE otherwise. The
 * network-state branch only computes a local flag.
 */
package com.obvadex.ecloud.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Parcelable;
import android.util.Log;

import com.obvadex.ecloud.event.EventBusConstant;
import com.obvadex.ecloud.event.EventBusMsgBean;
import com.obvadex.ecloud.util.IpUtil;
import com.obvadex.ecloud.util.LogUtils;

import de.greenrobot.event.EventBus;

/**
 * 作用: 监听网络状态
 */

public class NetworkReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        /* wifi打开与关闭 */
        if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(intent.getAction())) {
            // The fallback 0 equals WIFI_STATE_DISABLING. Intermediate states and a missing extra
            // therefore match no case, and nothing is posted.
            int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0);
            switch (wifiState) {
                case WifiManager.WIFI_STATE_DISABLED:
                    LogUtils.i("wifi_connect_off");
                    EventBus.getDefault().post(new EventBusMsgBean(EventBusConstant.WIFI_CONNECT_OFF));
                    break;
                case WifiManager.WIFI_STATE_ENABLED:
                    LogUtils.i("wifi_open");
                    EventBus.getDefault().post(new EventBusMsgBean(EventBusConstant.WIFI_OPEN));
                    break;
            }
        }

        /* wifi连接上与断开 */
        if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(intent.getAction())) {
            Parcelable parcelableExtra = intent
                    .getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
            if (null != parcelableExtra) {
                // 获取联网状态的NetWorkInfo对象
                NetworkInfo networkInfo = (NetworkInfo) parcelableExtra;
                // 获取的State对象则代表着连接成功与否等状态
                NetworkInfo.State state = networkInfo.getState();
                // 判断网络是否已经连接
                boolean isConnected = state == NetworkInfo.State.CONNECTED;
            }
        }

        /* 网络切换 */
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            // This is the NetworkInfo carried by the CONNECTIVITY_ACTION broadcast.
            NetworkInfo networkInfo = intent
                    .getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
            if (networkInfo != null) {
                if (NetworkInfo.State.CONNECTED == networkInfo.getState()
                        && networkInfo.isAvailable()) {
                    // A connected network of any other type, such as ethernet, posts nothing.
                    if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI
                            || networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                        // IpUtil is reloaded before WIFI_CONNECT_ON is posted.
                        IpUtil.getInstance().reLoad();
                        EventBus.getDefault().post(new EventBusMsgBean(EventBusConstant.WIFI_CONNECT_ON));
                        Log.i("GUO", getConnectionType(networkInfo.getType()) + "连上");
                    }

                } else {
                    // WIFI_CLOSE is posted for any network that is not connected or not available,
                    // mobile included.
                    EventBus.getDefault().post(new EventBusMsgBean(EventBusConstant.WIFI_CLOSE));
                    Log.i("GUO", getConnectionType(networkInfo.getType()) + "断开");
                }
            } else {
                // A broadcast without network info is only logged.
                Log.i("GUO", "哈哈哈");
            }
        }
    }

    /*
        获取当前的联网类型
     */
    private String getConnectionType(int type) {
        // Types other than mobile and Wi-Fi yield "", so the log line shows only its suffix.
        String connType = "";
        if (type == ConnectivityManager.TYPE_MOBILE) {
            connType = "3G网络数据";
        } else if (type == ConnectivityManager.TYPE_WIFI) {
            connType = "WIFI网络";
        }
        return connType;
    }
}
