/*
 * Runs the Wi-Fi health check against StandInRule and checks what it saves and shows. The first
 * test routes HTTPS through ToolRoutes' SSL context and points the website requests at a dead
 * proxy. It clears saved results, waits for the speed-test servers to load, and runs the check
 * until the details link appears. It then requires one saved result for "Office", opens the
 * details, and requires one history row. The second test stores a poor result for "Office",
 * switches the connection to an unchecked network, and posts the connection event. After that, the
 * three detail lines must be hidden.
 */
package com.telrotec.tool.inspect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvadex.ecloud.StandInRule;
import com.obvadex.standin.ToolRoutes;
import com.telrotec.common.IKBaseApplication;
import com.telrotec.common.daodata.WiFiTestResult;
import com.telrotec.common.daomanager.WiFiTestResultManager;
import com.telrotec.common.entity.EventBusEntity;
import com.telrotec.tool.R;
import com.telrotec.tool.WifiFixture;
import com.telrotec.tool.tachometer.SpeedTestServerManager;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.net.InetAddress;
import java.net.ServerSocket;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

/** Wi-Fi health check (signal, interference, speed against the stand-in, websites, security), its details and history. */
@RunWith(RobolectricTestRunner.class)
public class InspectActivityTest {
    @Rule
    public final StandInRule server = new StandInRule();

    @Test
    public void healthCheckIsScoredSavedAndListed() throws Exception {
        // Installs ToolRoutes' SSL context as the JVM default and as HttpsURLConnection's default
        // factory, so HTTPS made through either uses it.
        SSLContext tls = ToolRoutes.trustContext();
        SSLContext.setDefault(tls);
        HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());
        // Office at -45 dBm on 2437 MHz and Lab at -80 dBm on 2462 MHz give the interference step
        // a second network to weigh.
        WifiFixture.connect(-45, 2437, WifiFixture.ap("Lab", "02:00:5e:20:00:09", -80, 2462));
        // The websites are out of reach: their requests go to a loopback port nothing listens on.
        try (ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            for (String scheme : new String[]{"http", "https"}) {
                System.setProperty(scheme + ".proxyHost", InetAddress.getLoopbackAddress().getHostAddress());
                System.setProperty(scheme + ".proxyPort", String.valueOf(closed.getLocalPort()));
            }
        }
        // Clears earlier results so that the single saved result and the single history row both
        // come from this run.
        WiFiTestResultManager.getInstance().clearAllData();
        SpeedTestServerManager.getInstance().init();
        // Waits until the speed-test server list is non-null, so the check has addresses to test
        // against.
        StandInRule.await(() -> SpeedTestServerManager.getInstance().getAddressList(), 5);

        InspectActivity activity = Robolectric.buildActivity(InspectActivity.class, InspectActivity.getStartIntent(
                org.robolectric.RuntimeEnvironment.getApplication())).setup().get();
        // Starts the check. The details link turns visible only when the check has finished, hence
        // the wait of up to 120 seconds.
        activity.findViewById(R.id.inspect_tv_address).performClick();
        View details = activity.findViewById(R.id.inspect_tv_details);
        assertNotNull(StandInRule.await(() -> details.getVisibility() == View.VISIBLE ? details : null, 120));
        assertEquals(-45, WiFiTestResultManager.getInstance().findByName("Office").get(0).getSignalIntensity());
        // The saved signal matches the fixture's -45, and web page access is 0 because every
        // website request failed.
        assertEquals(0, WiFiTestResultManager.getInstance().findByName("Office").get(0).getWebPageAccess());

        details.performClick();
        // Clicking details must start InspectDetailActivity; the test then builds that activity
        // from the intent to show it opens.
        Intent open = StandInRule.awaitStarted(activity, 2);
        assertEquals(InspectDetailActivity.class.getName(), open.getComponent().getClassName());
        Robolectric.buildActivity(InspectDetailActivity.class, open).setup();

        InspectHistoryActivity history = Robolectric.buildActivity(InspectHistoryActivity.class,
                InspectHistoryActivity.Companion.getStartIntent(activity)).setup().get();
        RecyclerView rows = history.findViewById(R.id.history_rv);
        // History is built from the same saved results and must list exactly the one check run
        // above.
        assertEquals(1, (int) StandInRule.await(() -> rows.getAdapter().getItemCount() == 1 ? 1 : null, 2));
    }

    @Test
    public void networkWithNoResultHidesTheLastNetworksDetailLines() {
        // A weak signal of -80 dBm matches the stored result, which is for the same network name.
        WifiFixture.connect(-80, 2437);
        WiFiTestResultManager.getInstance().clearAllData();
        WiFiTestResult poor = new WiFiTestResult();
        poor.setWifiName("Office");
        poor.setResult("poor");
        poor.setScore("40");
        poor.setTime("2026-12-17 10:00:00");
        poor.setSignalIntensity(-80);
        poor.setBaiduAverageDelay(200);
        poor.setDNSAverageDelay(200);
        poor.setGatewayAverageDelay(200);
        poor.setWebPageAllTime(7000);
        // Saving a result for "Office" before the activity starts makes it show the three detail
        // lines for the connected network.
        WiFiTestResultManager.getInstance().insertOrUpdate(poor);
        InspectActivity activity = Robolectric.buildActivity(InspectActivity.class,
                InspectActivity.getStartIntent(RuntimeEnvironment.getApplication())).setup().get();
        int[] lines = {R.id.inspect_tv_signal_desc, R.id.inspect_tv_connectivity_desc, R.id.inspect_tv_web_experience_desc};
        for (int id : lines) assertEquals(View.VISIBLE, activity.findViewById(id).getVisibility());

        // The phone joins "Home", never checked; NetworkReceiver posts event 1 for the new connection.
        for (Context c : new Context[]{RuntimeEnvironment.getApplication(), IKBaseApplication.context}) {
            // Both contexts the app reads Wi-Fi through are updated; only the SSID of the existing
            // connection info changes.
            WifiManager wifi = (WifiManager) c.getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifi.getConnectionInfo();
            Shadows.shadowOf(info).setSSID("Home");
            Shadows.shadowOf(wifi).setConnectionInfo(info);
        }
        // The assertions below come right after posting, with no wait, so the event is expected to
        // be handled during the post call.
        EventBus.getDefault().post(new EventBusEntity(1));

        assertEquals("Home", ((TextView) activity.findViewById(R.id.inspect_tv_wifi_name)).getText().toString());
        for (int id : lines) assertEquals(View.GONE, activity.findViewById(id).getVisibility());
    }
}
