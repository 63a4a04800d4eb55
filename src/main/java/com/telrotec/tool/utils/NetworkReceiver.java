/*
 * Turns Wi-Fi state and connectivity broadcasts into EventBus events. Wi-Fi being enabled or
 * disabled posts its own code, a usable Wi-Fi or mobile connection reloads the public IP before
 * posting, and a connection that is lost or unusable posts another code. Each action is checked in
 * a separate if, so one intent is handled by whichever block matches its action.
 */
package com.telrotec.tool.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Parcelable;

import com.telrotec.common.IKBaseApplication;
import com.telrotec.common.entity.EventBusEntity;
import com.telrotec.tool.R;

import org.greenrobot.eventbus.EventBus;

public class NetworkReceiver extends BroadcastReceiver {

    /**
     * Any type other than mobile or Wi-Fi gives an empty string.
     */
    private String getConnectionType(int type) {
        String connType = "";
        if (type == ConnectivityManager.TYPE_MOBILE) {
            connType = IKBaseApplication.context.getString(R.string.string_3G网络数据);
        } else if (type == ConnectivityManager.TYPE_WIFI) {
            connType = IKBaseApplication.context.getString(R.string.string_WIFI网络);
        }
        return connType;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(intent.getAction())) {
            // The default 0 matches neither case below, so a missing extra posts nothing; states
            // other than enabled and disabled are ignored too.
            int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0);
            switch (wifiState) {
                case WifiManager.WIFI_STATE_DISABLED:
                    EventBus.getDefault().post(new EventBusEntity(2));
                    break;
                case WifiManager.WIFI_STATE_ENABLED:
                    EventBus.getDefault().post(new EventBusEntity(70));
                    break;
            }
        }

        if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(intent.getAction())) {

            Parcelable parcelableExtra = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
            if (null != parcelableExtra) {
                NetworkInfo networkInfo = (NetworkInfo) parcelableExtra;
                NetworkInfo.State state = networkInfo.getState();
                boolean isConnected = state == NetworkInfo.State.CONNECTED;
            }
        }
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            //获取联网状态的NetworkInfo对象
            NetworkInfo info = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
            if (info != null) {
                //如果当前的网络连接成功并且网络连接可用
                if (NetworkInfo.State.CONNECTED == info.getState() && info.isAvailable()) {
                    // The IP is reloaded before the event is posted; a connected network of any
                    // other type, such as Ethernet, posts nothing.
                    if (info.getType() == ConnectivityManager.TYPE_WIFI || info.getType() == ConnectivityManager.TYPE_MOBILE) {
                        IpUtil.getInstance().reLoad();
                        EventBus.getDefault().post(new EventBusEntity(1));
                    }
                } else {
                    // Posted whenever the network info is not both connected and available,
                    // whatever its type.
                    EventBus.getDefault().post(new EventBusEntity(71));
                }
            }
        }

    }
}
