/*
 * Turns the loss and return of the default network into EventBus events. Callers pair
 * registerNetworkCallback with unregisterNetworkCallback. The mLost flag keeps the first
 * onAvailable after registering silent.
 */
package com.telrotec.common.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;

import com.telrotec.common.constant.BaseConstant;
import com.telrotec.common.entity.EventBusEntity;

import org.greenrobot.eventbus.EventBus;

/**
 * Posts BaseConstant.NETWORK_DISCONNECT_STATE when the default network is lost and
 * BaseConstant.NETWORK_STATE when a network comes back after such a loss.
 */
public class NetworkMonitor {

    private final ConnectivityManager mConnectivityManager;
    /**
     * Starts false, so the onAvailable the system sends on registering, for a network that is
     * already connected, posts nothing.
     */
    private boolean mLost;

    private final ConnectivityManager.NetworkCallback mCallback = new ConnectivityManager.NetworkCallback() {
        @Override
        public void onAvailable(Network network) {
            if (mLost) {
                mLost = false;
                EventBus.getDefault().post(new EventBusEntity(BaseConstant.NETWORK_STATE));
            }
        }

        @Override
        public void onLost(Network network) {
            // Posts on every loss, so two losses in a row post the event twice.
            mLost = true;
            EventBus.getDefault().post(new EventBusEntity(BaseConstant.NETWORK_DISCONNECT_STATE));
        }
    };

    public NetworkMonitor(Context context) {
        mConnectivityManager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public void registerNetworkCallback() {
        // The callbacks run on a system connectivity thread rather than the main thread, so
        // subscribers that touch views need a main-thread mode.
        mConnectivityManager.registerDefaultNetworkCallback(mCallback);
    }

    public void unregisterNetworkCallback() {
        mConnectivityManager.unregisterNetworkCallback(mCallback);
    }
}
