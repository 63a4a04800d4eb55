/*
 * Opens the tool screens through link, which hands an internal_app AdBean to AdNavigator on a
 * fresh host activity and returns the intent it starts. The named screen is then built from that
 * intent. WifiFixture sets up the connected network and the scanned access points before a screen
 * reads them, and WifiFixture.into applies them to a built screen. Tests that click list rows
 * first measure and lay out the RecyclerView at a fixed size so the rows exist. The ping history,
 * AP details and ping tests put their data in place directly, through the database, searchSuccess
 * or a start intent, instead of going through a network search.
 */
package com.obvadex.ecloud.view.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.obvadex.ecloud.R;
import com.obvadex.ecloud.StandInRule;
import com.obvadex.ecloud.db.DbManger;
import com.obvadex.ecloud.entity.ad.AdBean;
import com.obvadex.ecloud.model.ApLocationBean;
import com.obvadex.ecloud.model.PingBean;
import com.obvadex.ecloud.model.result.SearchApResult;
import com.obvadex.ecloud.util.ChannelUtil;
import com.obvadex.ecloud.utils.AdNavigator;
import com.obvadex.ecloud.view.SignedIn;
import com.obvadex.ecloud.view.tool.apLocation.ApLocationDetailsActivity;
import com.obvadex.ecloud.view.tool.channel.ChannelGraphActivity;
import com.obvadex.ecloud.view.tool.channel.HZ_5Fragment;
import com.obvadex.ecloud.view.tool.ping_tracert.ping.PingActivityCopy;
import com.obvadex.ecloud.view.tool.ping_tracert.search.HistoryActivity;
import com.obvadex.ecloud.view.tool.ping_tracert.search.PingHistoryFragment;
import com.obvadex.ecloud.view.tool.roam.RoamTestActivity;
import com.obvadex.ecloud.view.tool.roam.RoamingActivity;
import com.obvadex.ecloud.view.tool.test_speed.TestSpeedActivity;
import com.telrotec.tool.WifiFixture;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.net.InetAddress;

/** The other version's tools, opened from an ad or push link (utils.AdNavigator): the tool list, the channel graph, AP location, roaming. */
@RunWith(RobolectricTestRunner.class)
public class AllToolActivityTest {
    @Rule
    public final StandInRule server = new StandInRule();

    /** The screen a link names, as AdNavigator starts it. */
    public static Intent link(String screen) {
        // A new host for each call, so getNextStartedActivity sees only the intent for this link.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AdNavigator.INSTANCE.navigate(host, new Gson().fromJson("{\"link_type\":\"internal_app\",\"link\":\"" + screen + "\"}", AdBean.class));
        // Returns null if AdNavigator started nothing for the link.
        return Shadows.shadowOf(host).getNextStartedActivity();
    }

    @Test
    public void theChannelRowOpensTheChannelGraph() {
        AllToolActivity tools = Robolectric.buildActivity(AllToolActivity.class, link("view.tool.AllToolActivity")).setup().get();
        RecyclerView rlv = tools.findViewById(R.id.recyclerView);
        // Measuring and laying out at a fixed 480 by 1600 makes the RecyclerView bind its visible
        // rows, so clickText can find the row text.
        rlv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        rlv.layout(0, 0, 480, 1600);
        assertTrue(SignedIn.clickText(rlv, tools.getString(R.string.tool_channel)));

        Intent next = Shadows.shadowOf(tools).getNextStartedActivity();
        assertEquals(ChannelGraphActivity.class.getName(), next.getComponent().getClassName());
        ChannelGraphActivity graph = Robolectric.buildActivity(ChannelGraphActivity.class, next).setup().get();
        assertNotNull(graph.findViewById(R.id.content));
        graph.findViewById(R.id.hz_5).performClick();
        // Commits the pending fragment switch immediately, so the hidden state checked below is
        // current.
        graph.getSupportFragmentManager().executePendingTransactions();
        // Passes only if some HZ_5Fragment is attached and not hidden.
        assertTrue(graph.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof HZ_5Fragment && !f.isHidden()));
    }

    @Test
    public void theSignalCountOfThe5gTabBeforeItsChartIsBuiltShowsNone() {
        ChannelGraphActivity graph = Robolectric.buildActivity(ChannelGraphActivity.class, link("view.tool.channel.ChannelGraphActivity")).setup().get();
        graph.findViewById(R.id.hz_5).performClick();
        // Tapping the count before the 5 GHz chart exists must show a count of zero rather than
        // fail.
        graph.findViewById(R.id.channel_number).performClick();
        assertEquals("信号数量：0", ((TextView) graph.findViewById(R.id.channel_number)).getText().toString());
    }

    @Test
    public void theSignalTabPicksANetworkFromItsList() {
        // Connects at -50 on 2437, with one scanned access point, Lab, at -45 on the same 2437
        // frequency.
        WifiFixture.connect(-50, 2437, WifiFixture.ap("Lab", "02:00:5e:20:00:09", -45, 2437));
        ChannelGraphActivity graph = Robolectric.buildActivity(ChannelGraphActivity.class, link("view.tool.channel.ChannelGraphActivity")).setup().get();
        WifiFixture.into(graph);
        graph.findViewById(R.id.signal_strength).performClick();
        graph.getSupportFragmentManager().executePendingTransactions();
        // Waits until the channel list holds more than one entry, so Lab is there to pick.
        assertNotNull(StandInRule.await(() -> ChannelUtil.getInstance(graph).getAllList().size() > 1 ? graph : null, 10));

        graph.findViewById(R.id.select_route).performClick();
        // The route picker is a PopupWindow; the shadow application keeps the most recent one
        // shown.
        PopupWindow list = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(list.isShowing());
        assertTrue(SignedIn.clickText(list.getContentView(), "Lab"));
        // Picking a row must copy its name into select_wifi.
        assertEquals("Lab", ((TextView) graph.findViewById(R.id.select_wifi)).getText().toString());
    }

    @Test
    public void anApOfTheScanOpensItsLocationDetails() {
        // The access point is built by hand and carried to the screen by getStartIntent, so no
        // scan is needed.
        ApLocationBean ap = new ApLocationBean();
        ap.setWifiName("Office");
        ap.setMac(WifiFixture.BSSID);
        ap.setCompany("Telrotec");
        ap.setChannel(6);
        ap.setFrequency(2437);
        ap.setSingal(-52);
        ApLocationDetailsActivity details = Robolectric.buildActivity(ApLocationDetailsActivity.class,
                ApLocationDetailsActivity.getStartIntent(RuntimeEnvironment.getApplication(), ap)).setup().get();
        assertEquals("Office", ((TextView) details.findViewById(R.id.wifi_name)).getText().toString());
        assertNotNull(details.findViewById(R.id.newDashboardView));
    }

    @Test
    public void anApFoundOfflineAndThenConnectedShowsOnline() {
        ApLocationBean ap = new ApLocationBean();
        ap.setWifiName("Office");
        ap.setMac(WifiFixture.BSSID);
        ApLocationDetailsActivity details = Robolectric.buildActivity(ApLocationDetailsActivity.class,
                ApLocationDetailsActivity.getStartIntent(RuntimeEnvironment.getApplication(), ap)).setup().get();
        // The same reply with the connected value filled in by %d. It is sent with 0 first and
        // then 1, so the status must change from the first answer to online, not merely start
        // online.
        String reply = "{\"code\":0,\"data\":{\"info\":{\"mac\":\"" + WifiFixture.BSSID + "\",\"comment\":\"Hall\",\"connected\":%d}},\"router_data\":{\"gwid\":\"gw1\"}}";
        // searchSuccess is called directly, as if the search request had returned this result.
        details.searchSuccess(new Gson().fromJson(String.format(reply, 0), SearchApResult.class));
        details.searchSuccess(new Gson().fromJson(String.format(reply, 1), SearchApResult.class));
        TextView status = details.findViewById(R.id.status);
        // Online is shown both by the selected state and by the online text.
        assertTrue(status.isSelected());
        assertEquals(details.getString(R.string.online), status.getText().toString());
    }

    @Test
    public void deletingTheWholePingHistoryLeavesSelectionMode() {
        PingBean saved = new PingBean();
        saved.setToAddress("127.0.0.1");
        saved.setTime("2024-01-02 10:00:00");
        // The saved ping must be in the database before the history screen queries it.
        DbManger.getInstance(RuntimeEnvironment.getApplication()).insertPing(saved);
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class, link("view.tool.ping_tracert.search.HistoryActivity")).setup().get();
        // Picks the ping tab among the history fragments by its FROM argument, and waits until
        // that tab's view exists.
        View page = StandInRule.await(() -> history.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof PingHistoryFragment && PingHistoryFragment.PING.equals(f.getArguments().getString(PingHistoryFragment.FROM)))
                .findFirst().map(androidx.fragment.app.Fragment::getView).orElse(null), 5);
        // The right icon turns on selection mode, which shows the all_select bar.
        history.getRightIcon().performClick();
        assertEquals(View.VISIBLE, page.findViewById(R.id.all_select).getVisibility());
        pageOwn(page, R.id.checkbox).performClick(); // select all
        pageOwn(page, R.id.delete).performClick();
        // Lets the deletion's posted work finish before the database and the bar are checked.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue(DbManger.getInstance(RuntimeEnvironment.getApplication()).queryPing().isEmpty());
        // Deleting every entry must also leave selection mode, hiding the bar again.
        assertEquals(View.GONE, page.findViewById(R.id.all_select).getVisibility());
    }

    /** The page's own view with this id, not a row's. */
    private static View pageOwn(View page, int id) {
        // Searches direct children only, so a list row with the same id is never returned. Returns
        // null when no child matches.
        for (int i = 0; i < ((android.view.ViewGroup) page).getChildCount(); i++) {
            if (((android.view.ViewGroup) page).getChildAt(i).getId() == id) return ((android.view.ViewGroup) page).getChildAt(i);
        }
        return null;
    }

    @Test
    public void aRoamingTestRunsUntilItIsStopped() {
        WifiFixture.connect(-50, 2437);
        RoamTestActivity roam = Robolectric.buildActivity(RoamTestActivity.class, link("view.tool.roam.RoamTestActivity")).setup().get();
        ((EditText) roam.findViewById(R.id.search)).setText("127.0.0.1");
        roam.findViewById(R.id.ping).performClick();

        Intent next = Shadows.shadowOf(roam).getNextStartedActivity();
        assertNotNull("the test never started", next);
        RoamingActivity test = Robolectric.buildActivity(RoamingActivity.class, next).setup().get();
        // The ping target typed on the first screen must reach the running test screen.
        assertEquals("Ping地址: 127.0.0.1", ((TextView) test.findViewById(R.id.address)).getText().toString());
        // The right view stops the test, which then reveals done.
        test.getRightView().performClick();
        assertEquals(View.VISIBLE, test.findViewById(R.id.done).getVisibility());
    }

    /** Loopback replies take a fraction of a millisecond; the average shown lies between the lowest and the highest reply. */
    @Test
    public void aPingOfLoopbackShowsTheAverageOfItsFractionalReplies() {
        // Targets the loopback address so replies need no outside network.
        PingActivityCopy ping = Robolectric.buildActivity(PingActivityCopy.class, PingActivityCopy.getStartIntent(RuntimeEnvironment.getApplication(),
                InetAddress.getLoopbackAddress().getHostAddress(), PingActivityCopy.TYPE_NORMAL)).setup().get();
        TextView received = ping.findViewById(R.id.receive_number);
        // Waits until at least three replies have been counted, so min, max and average are based
        // on several values.
        assertNotNull(StandInRule.await(() -> Integer.parseInt(received.getText().toString()) >= 3 ? received : null, 20));
        ping.getRightView().performClick();
        // For example, replies of 0.031, 0.045 and 0.038 give a min of 0.031, a max of 0.045 and
        // an average of 0.114 / 3 = 0.038, which lies between them.
        double average = Double.parseDouble(((TextView) ping.findViewById(R.id.average_delay)).getText().toString());
        String min = ((TextView) ping.findViewById(R.id.min_delay)).getText().toString();
        String max = ((TextView) ping.findViewById(R.id.max_delay)).getText().toString();
        // Each failure message shows both numbers being compared.
        assertTrue(min + " <= " + average, Double.parseDouble(min) <= average);
        assertTrue(average + " <= " + max, average <= Double.parseDouble(max));
    }

    @Test
    public void theOldSpeedTestFindsItsServerAndTests() {
        WifiFixture.connect(-50, 2437);
        AllToolActivity tools = Robolectric.buildActivity(AllToolActivity.class, link("view.tool.AllToolActivity")).setup().get();
        RecyclerView rlv = tools.findViewById(R.id.recyclerView);
        rlv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        rlv.layout(0, 0, 480, 1600);
        assertTrue(SignedIn.clickText(rlv, tools.getString(R.string.tool_speed_test)));
        TestSpeedActivity test = Robolectric.buildActivity(TestSpeedActivity.class, Shadows.shadowOf(tools).getNextStartedActivity()).setup().get();
        TextView operator = test.findViewById(R.id.operator);
        // The operator text stays empty until the test server is found, and the wait returns the
        // first non-empty value.
        assertEquals("China Telecom", StandInRule.await(() -> operator.getText().length() > 0 ? operator.getText().toString() : null, 15));

        // Retest starts a full run. The upload text reads 0.0 until the run finishes, hence the
        // longer limit of 60.
        test.findViewById(R.id.retest).performClick();
        TextView upload = test.findViewById(R.id.upload);
        assertNotNull("the test never finished", StandInRule.await(() -> upload.getText().toString().equals("0.0") ? null : true, 60));
        // The download result must also have moved off 0.0.
        assertNotEquals("0.0", ((TextView) test.findViewById(R.id.down_load)).getText().toString());
    }
}
