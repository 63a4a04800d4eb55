/*
 * Registers the test itself on the default EventBus, feeds NetworkReceiver five hand-built
 * broadcasts through direct onReceive calls, and compares the ids of the posted EventBusMsgBean
 * events, in order. No real broadcast or connectivity change is involved.
 */
package com.obvadex.ecloud.receiver;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

import com.obvadex.ecloud.event.EventBusMsgBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

/** The old network receiver turns Wi-Fi and connectivity broadcasts into the old screens' events. */
@RunWith(RobolectricTestRunner.class)
public class NetworkReceiverTest {
    /**
     * Event ids in the order onEvent receives them; each test instance gets its own list.
     */
    private final List<Integer> events = new ArrayList<>();

    @Subscribe
    public void onEvent(EventBusMsgBean bean) {
        events.add(bean.id);
    }

    private static Intent connectivity(NetworkInfo.State state, int type) {
        // Builds the NetworkInfo the receiver reads from EXTRA_NETWORK_INFO: CONNECTED maps to the
        // CONNECTED detailed state, anything else to DISCONNECTED, with subtype 0 and available
        // set.
        NetworkInfo info = ShadowNetworkInfo.newInstance(state == NetworkInfo.State.CONNECTED
                ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, state);
        return new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NETWORK_INFO, info);
    }

    @Test
    public void networkChangesPostTheirEvents() {
        EventBus.getDefault().register(this);
        try {
            NetworkReceiver receiver = new NetworkReceiver();
            receiver.onReceive(RuntimeEnvironment.getApplication(), new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION)
                    .putExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_DISABLED));
            receiver.onReceive(RuntimeEnvironment.getApplication(), new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION)
                    .putExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_ENABLED));
            receiver.onReceive(RuntimeEnvironment.getApplication(), connectivity(NetworkInfo.State.CONNECTED, ConnectivityManager.TYPE_WIFI));
            // A connected Ethernet network posts nothing, so five broadcasts yield four ids.
            receiver.onReceive(RuntimeEnvironment.getApplication(), connectivity(NetworkInfo.State.CONNECTED, ConnectivityManager.TYPE_ETHERNET));
            receiver.onReceive(RuntimeEnvironment.getApplication(), connectivity(NetworkInfo.State.DISCONNECTED, ConnectivityManager.TYPE_MOBILE));
        } finally {
            // Unregistering in finally keeps this object off the default EventBus even when
            // onReceive throws, so later tests can't feed its list.
            EventBus.getDefault().unregister(this);
        }
        // Wi-Fi off, Wi-Fi on, connected (Wi-Fi), nothing for a connected other type, disconnected.
        assertEquals(List.of(2, 70, 1, 103), events);
    }
}
