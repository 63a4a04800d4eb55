/*
 * Exercises the speed-test screen through its two tabs and its server chooser. The internet test
 * installs the TLS context from ToolRoutes, loads the server list, picks a server through
 * SelectServerActivity, runs the test and checks the single saved TestSpeedBeanManager record and
 * the history list. The custom test runs against a local iperf3 process on a free loopback port
 * and then opens the record's detail page. Another test turns Wi-Fi off during a test, and the
 * last checks that pull-to-refresh of an empty search finishes. page finds the view of a tab's
 * fragment once it exists.
 */
package com.telrotec.tool.tachometer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.wifi.WifiManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import androidx.recyclerview.widget.RecyclerView;

import com.obvadex.ecloud.StandInRule;
import com.obvadex.ecloud.Touch;
import com.obvadex.standin.ToolRoutes;
import com.telrotec.common.IKBaseApplication;
import com.telrotec.common.daomanager.TestSpeedBeanManager;
import com.telrotec.ikui.widget.refresh.SmartRefreshLayout;
import com.telrotec.tool.R;
import com.telrotec.tool.WifiFixture;
import com.telrotec.tool.utils.NetworkReceiver;
import com.telrotec.tool.tachometer.history.TachometerDetailsHistoryActivity;
import com.telrotec.tool.tachometer.history.TachometerHistoryActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

/** Internet speed test against the stand-in speed test server (server choice, test, history) and the custom iperf test against a loopback iperf3 server. */
@RunWith(RobolectricTestRunner.class)
public class TachometerActivityTest {
    @Rule
    public final StandInRule server = new StandInRule();

    @Test
    public void speedTestWithChosenServerIsSavedToHistory() throws Exception {
        // The TLS context is made the default for both SSLContext and HttpsURLConnection, so HTTPS
        // calls from either API use it.
        SSLContext tls = ToolRoutes.trustContext();
        SSLContext.setDefault(tls);
        HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());
        // -60 dBm at 2437 MHz, 2.4 GHz channel 6.
        WifiFixture.connect(-60, 2437);
        TestSpeedBeanManager.getInstance().clearAllData();
        SpeedTestServerManager.getInstance().init();
        // getAddressList is polled until it is non-null, so the server list is loaded before the
        // activity asks for a current server.
        StandInRule.await(() -> SpeedTestServerManager.getInstance().getAddressList(), 5);

        TachometerActivity activity = Robolectric.buildActivity(TachometerActivity.class,
                TachometerActivity.getStartIntent(IKBaseApplication.context)).setup().get();
        // The fragment's view is created after setup, so page is polled until it returns non-null.
        View internet = StandInRule.await(() -> page(activity, InternetTachometerFragment.class), 5);
        TextView serverName = internet.findViewById(R.id.tachometer_tv_speed);
        // The sponsor of the current server, which the server label should then show.
        String first = StandInRule.await(() -> SpeedTestServerManager.getInstance().getCurrentTestBean() == null ? null
                : SpeedTestServerManager.getInstance().getCurrentTestBean().getSponsor(), 10);
        StandInRule.await(() -> first.equals(serverName.getText().toString()) ? first : null, 2);

        serverName.performClick();
        Intent choose = StandInRule.awaitStarted(activity, 2);
        SelectServerActivity select = Robolectric.buildActivity(SelectServerActivity.class, choose).setup().get();
        RecyclerView list = select.findViewById(R.id.edit_rv);
        // More than one child means the list has been populated.
        StandInRule.await(() -> list.getChildCount() > 1 ? list : null, 5);
        // The search lists the recommended (current) server first, then the matches.
        String target = "北京联通".equals(first) ? "湖南电信" : "北京联通";
        ((EditText) select.findViewById(R.id.edit_et)).setText(target.substring(0, 2));
        select.findViewById(R.id.edit_tv_start).performClick();
        // Two rows are expected, the current server first and then the one match.
        assertNotNull(StandInRule.await(() -> list.getAdapter().getItemCount() == 2 ? list : null, 5));
        // Laid out by hand so that the rows exist as child views and can be clicked.
        list.measure(0, 0);
        list.layout(0, 0, 600, 800);
        // Row 1 is the search match, not the current server at row 0.
        list.getChildAt(1).performClick();
        // The chooser returns result code 1000.
        assertEquals(1000, shadowOf(select).getResultCode());
        // Robolectric does not pass the result back by itself, so the chooser's result intent is
        // delivered to the activity by hand.
        shadowOf(activity).receiveResult(choose, 1000, shadowOf(select).getResultIntent());
        String chosen = serverName.getText().toString();
        assertEquals(target, chosen);

        TextView button = internet.findViewById(R.id.tachometer_tv_speed_test);
        // Starts the test against the chosen server.
        button.performClick();
        String again = activity.getString(R.string.string_重新测速);
        // The button shows the retest label only once the test is over, so its text marks
        // completion; the wait is long because a full test runs.
        assertNotNull(StandInRule.await(() -> again.equals(button.getText().toString()) ? again : null, 90));
        TextView down = internet.findViewById(R.id.tachometer_tv_speed_down);
        // "---" is the placeholder for download speed, so any other text means a value was
        // measured.
        assertNotEquals("---", down.getText().toString());

        assertEquals(1, TestSpeedBeanManager.getInstance().findAll().size());
        // The saved record's operator is the server name that was chosen.
        assertEquals(chosen, TestSpeedBeanManager.getInstance().findAll().get(0).getOperator());
        TachometerHistoryActivity history = Robolectric.buildActivity(TachometerHistoryActivity.class,
                TachometerHistoryActivity.getStartIntent(activity)).setup().get();
        RecyclerView rows = history.findViewById(R.id.history_rv);
        assertEquals(1, rows.getAdapter().getItemCount());
    }

    @Test
    public void customSpeedTestAgainstLoopbackIperfServerIsSavedWithItsDetails() throws Exception {
        String loopback = InetAddress.getLoopbackAddress().getHostAddress();
        int port;
        // Port 0 makes the system choose a free port. The socket is closed before iperf3 binds it,
        // so the port is only likely, not certain, to stay free.
        try (ServerSocket free = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            port = free.getLocalPort();
        }
        // Needs iperf3 on the PATH. It runs as a server bound to loopback on the chosen port, with
        // stderr merged into the output that is read below.
        Process iperf = new ProcessBuilder("iperf3", "-s", "--forceflush", "-B", loopback, "-p", String.valueOf(port)).redirectErrorStream(true).start();
        try {
            BufferedReader log = new BufferedReader(new InputStreamReader(iperf.getInputStream()));
            // The loop body is empty: it reads output until the listening line appears, so the
            // test starts only once the server can accept a connection. The loop also ends if the
            // process exits and readLine returns null.
            for (String line; (line = log.readLine()) != null && !line.contains("Server listening"); ) ;
            // Keeps reading the rest of the output so the pipe buffer never fills and blocks
            // iperf3; as a daemon thread it does not keep the JVM alive.
            Thread drain = new Thread(() -> log.lines().count());
            drain.setDaemon(true);
            drain.start();
            WifiFixture.connect(-60, 2437);
            TestSpeedBeanManager.getInstance().clearAllData();
            TachometerActivity activity = Robolectric.buildActivity(TachometerActivity.class,
                    TachometerActivity.getStartIntent(IKBaseApplication.context)).setup().get();
            // The tab layout's first child holds the tabs, and its child at index 1 is the second
            // tab, the custom test.
            ViewGroup tabs = activity.findViewById(R.id.tab_layout);
            ((ViewGroup) tabs.getChildAt(0)).getChildAt(1).performClick();
            View custom = StandInRule.await(() -> page(activity, CustomizeTachometerFragment.class), 5);
            ((EditText) custom.findViewById(R.id.tachometer_et_address)).setText(loopback);
            ((EditText) custom.findViewById(R.id.tachometer_et_port)).setText(String.valueOf(port));

            TextView button = custom.findViewById(R.id.tachometer_tv_speed_test);
            button.performClick();
            String again = activity.getString(R.string.string_重新测速);
            // Same completion signal as the internet test, with a shorter wait because the server
            // is local.
            assertNotNull(StandInRule.await(() -> again.equals(button.getText().toString()) ? again : null, 60));
            assertNotEquals("---", ((TextView) custom.findViewById(R.id.tachometer_tv_speed_down)).getText().toString());
            assertNotEquals("---", ((TextView) custom.findViewById(R.id.tachometer_tv_speed_up)).getText().toString());

            assertEquals(1, TestSpeedBeanManager.getInstance().findAll().size());
            // For a custom test, the record's operator field holds the port number as text.
            assertEquals(String.valueOf(port), TestSpeedBeanManager.getInstance().findAll().get(0).getOperator());
            TachometerHistoryActivity history = Robolectric.buildActivity(TachometerHistoryActivity.class,
                    TachometerHistoryActivity.getStartIntent(activity)).setup().get();
            RecyclerView rows = history.findViewById(R.id.history_rv);
            rows.measure(0, 0);
            rows.layout(0, 0, 600, 800);
            // Clicking the single history row opens its detail page.
            rows.getChildAt(0).performClick();
            Intent details = StandInRule.awaitStarted(history, 2);
            TachometerDetailsHistoryActivity shown = Robolectric.buildActivity(TachometerDetailsHistoryActivity.class, details).setup().get();
            TextView kind = shown.findViewById(R.id.tachometer_tv_iks);
            // The detail page labels the record as a custom speed test, with the literal text used
            // in the assertion.
            assertEquals("自定义测速", StandInRule.await(() -> "自定义测速".contentEquals(kind.getText()) ? kind.getText().toString() : null, 2));
            // The port field is shown for a custom record.
            assertEquals(View.VISIBLE, shown.findViewById(R.id.tachometer_tv_port).getVisibility());
        } finally {
            // Always stops the iperf3 process, even when an assertion fails.
            iperf.destroy();
        }
    }

    @Test
    public void wifiTurnedOffDuringTheInternetTestEndsItWithoutARecord() throws Exception {
        // Same TLS, Wi-Fi and server-list setup as the first internet test.
        SSLContext tls = ToolRoutes.trustContext();
        SSLContext.setDefault(tls);
        HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());
        WifiFixture.connect(-60, 2437);
        TestSpeedBeanManager.getInstance().clearAllData();
        SpeedTestServerManager.getInstance().init();
        StandInRule.await(() -> SpeedTestServerManager.getInstance().getAddressList(), 5);
        TachometerActivity activity = Robolectric.buildActivity(TachometerActivity.class,
                TachometerActivity.getStartIntent(IKBaseApplication.context)).setup().get();
        View internet = StandInRule.await(() -> page(activity, InternetTachometerFragment.class), 5);
        TextView serverName = internet.findViewById(R.id.tachometer_tv_speed);
        String first = StandInRule.await(() -> SpeedTestServerManager.getInstance().getCurrentTestBean() == null ? null
                : SpeedTestServerManager.getInstance().getCurrentTestBean().getSponsor(), 10);
        StandInRule.await(() -> first.equals(serverName.getText().toString()) ? first : null, 2);

        TextView button = internet.findViewById(R.id.tachometer_tv_speed_test);
        button.performClick();
        // The button is disabled while a test runs.
        assertFalse(button.isEnabled());
        // The receiver is called directly with a Wi-Fi-disabled state-change intent, so no system
        // broadcast is needed.
        new NetworkReceiver().onReceive(activity, new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION)
                .putExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_DISABLED));

        String again = activity.getString(R.string.string_重新测速);
        // Waits for the button to be enabled again with the retest label, meaning the interrupted
        // test has ended.
        assertNotNull(StandInRule.await(() -> button.isEnabled() && again.equals(button.getText().toString()) ? again : null, 10));
        // The interrupted test leaves no saved record.
        assertEquals(0, TestSpeedBeanManager.getInstance().findAll().size());
    }

    @Test
    public void pullToRefreshOfASearchWithoutMatchesEnds() {
        SpeedTestServerManager.getInstance().init();
        StandInRule.await(() -> SpeedTestServerManager.getInstance().getAddressList(), 5);
        SelectServerActivity select = Robolectric.buildActivity(SelectServerActivity.class,
                SelectServerActivity.getStartIntent(IKBaseApplication.context, null)).setup().get();
        RecyclerView list = select.findViewById(R.id.edit_rv);
        StandInRule.await(() -> list.getChildCount() > 1 ? list : null, 5);
        ((EditText) select.findViewById(R.id.edit_et)).setText("zzz");
        select.findViewById(R.id.edit_tv_start).performClick();
        View empty = select.findViewById(R.id.edit_ll_empty);
        assertNotNull(StandInRule.await(() -> empty.getVisibility() == View.VISIBLE ? empty : null, 5));

        // Lays out the whole window so the refresh layout has a size and can animate a pull.
        Touch.layout(select.getWindow().getDecorView());
        ((SmartRefreshLayout) select.findViewById(R.id.edit_srl)).autoRefresh();
        // While refreshing, the list is pushed down under the header, so translationY above zero
        // means the refresh began.
        assertNotNull(StandInRule.await(() -> list.getTranslationY() > 0 ? list : null, 5));
        // translationY back at zero means the refresh finished instead of staying open.
        assertNotNull(StandInRule.await(() -> list.getTranslationY() == 0 ? list : null, 10));
    }

    /**
     * Returns the view of the first fragment of the given type that already has one, or null,
     * which keeps the calling await polling.
     */
    private static View page(TachometerActivity activity, Class<? extends Fragment> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null) return f.getView();
        }
        return null;
    }
}
