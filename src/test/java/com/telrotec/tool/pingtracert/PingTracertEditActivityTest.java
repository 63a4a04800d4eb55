/*
 * Drives the ping, traceroute and roaming tools end to end under Robolectric. The test type passed
 * to the edit page picks the screen: 1 for ping, 2 for traceroute and 3 for roaming, as the
 * asserted class names show. submit is the common entry point. It connects the Wi-Fi fixture,
 * types the loopback address into the edit page, taps start and returns the intent that the page
 * started; each test then builds that activity itself. Tests then read the activity's view model,
 * its views and the records that PingNetworkDataManager saves. Tests that count saved records
 * clear the manager first. Tests that leave pinging running end by calling stopPing.
 */
package com.telrotec.tool.pingtracert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.obvadex.ecloud.StandInRule;
import com.obvadex.ecloud.Touch;
import com.telrotec.common.IKBaseApplication;
import com.telrotec.common.daomanager.PingNetworkDataManager;
import com.telrotec.tool.R;
import com.telrotec.tool.WifiFixture;
import com.telrotec.tool.data.PingNetworkData;
import com.telrotec.tool.history.PingTracertHistoryActivity;
import com.telrotec.tool.ping.PingActivity;
import com.telrotec.tool.ping.PingViewModel;
import com.telrotec.tool.roaming.RoamingActivity;
import com.telrotec.tool.roaming.RoamingViewModel;
import com.telrotec.tool.tracert.TracertActivity;
import com.telrotec.tool.tracert.TracertViewModel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;

/** Ping, traceroute and roaming test of the loopback address from the edit page, with the search and result history. */
@RunWith(RobolectricTestRunner.class)
public class PingTracertEditActivityTest {
    @Rule
    public final StandInRule server = new StandInRule();
    private final String loopback = InetAddress.getLoopbackAddress().getHostAddress();

    /**
     * type picks the tool (1, 2 or 3) and title goes into the start intent. The returned intent is
     * only recorded; Robolectric does not launch it, so callers build the target activity from it.
     */
    private Intent submit(int type, String title) {
        // The first argument is the signal in dBm and the second the frequency in MHz: 2412 MHz is
        // 2.4 GHz channel 1.
        WifiFixture.connect(-50, 2412);
        PingTracertEditActivity edit = Robolectric.buildActivity(PingTracertEditActivity.class,
                PingTracertEditActivity.getStartIntent(IKBaseApplication.context, title, type)).setup().get();
        ((EditText) edit.findViewById(R.id.edit_et)).setText(loopback);
        // Start reads the address from the edit field set just above, so the text must be in place
        // before the click.
        edit.findViewById(R.id.edit_tv_start).performClick();
        return StandInRule.awaitStarted(edit, 2);
    }

    @Test
    public void pingOfLoopbackIsSavedToHistory() {
        // The manager keeps records across tests, so it is cleared first; otherwise findAll(1)
        // below could count records from earlier runs.
        PingNetworkDataManager.getInstance().clearAllData();
        Intent intent = submit(1, "Ping");
        assertEquals(PingActivity.class.getName(), intent.getComponent().getClassName());
        PingActivity ping = Robolectric.buildActivity(PingActivity.class, intent).setup().get();
        PingViewModel vm = new ViewModelProvider(ping).get(PingViewModel.class);
        // getReceiveCount is a string, hence parseInt. The lambda yields the data only after two
        // replies, so fields such as the loss are settled past the first packet.
        PingNetworkData data = StandInRule.await(() -> vm.getPingData().getValue() != null
                && Integer.parseInt(vm.getPingData().getValue().getReceiveCount()) >= 2 ? vm.getPingData().getValue() : null, 20);
        assertNotNull(data);
        assertEquals(loopback, data.getReceiveIp());
        // This is a string comparison, so it also pins the one-decimal loss format: zero loss must
        // read "0.0", not "0" or "0.00".
        assertEquals("0.0", data.getLossCount());

        // Tapping start on a running ping ends it; the next line shows this also saves exactly one
        // type-1 record.
        ping.findViewById(R.id.ping_tv_start).performClick();
        assertEquals(1, PingNetworkDataManager.getInstance().findAll(1).size());
        // The history page is opened for type 1, the same type used for saving, so it should list
        // just this ping.
        PingTracertHistoryActivity history = Robolectric.buildActivity(PingTracertHistoryActivity.class,
                PingTracertHistoryActivity.getStartIntent(ping, 1)).setup().get();
        RecyclerView rows = history.findViewById(R.id.history_rv);
        assertEquals(1, rows.getAdapter().getItemCount());
    }

    /** Loopback replies take a fraction of a millisecond; the average shown lies between the lowest and the highest reply. */
    @Test
    public void pingOfLoopbackShowsTheAverageOfItsFractionalReplies() {
        PingActivity ping = Robolectric.buildActivity(PingActivity.class, submit(1, "Ping")).setup().get();
        PingViewModel vm = new ViewModelProvider(ping).get(PingViewModel.class);
        // Waits for three replies so that the minimum, average and maximum come from several
        // distinct delays.
        PingNetworkData data = StandInRule.await(() -> vm.getPingData().getValue() != null
                && Integer.parseInt(vm.getPingData().getValue().getReceiveCount()) >= 3 ? vm.getPingData().getValue() : null, 20);
        assertNotNull(data);
        // Stops the pinging so it does not keep running after the test.
        vm.stopPing();
        // The delays are strings holding fractions of a millisecond, such as "0.045", so they are
        // parsed as doubles rather than ints.
        double average = Double.parseDouble(data.getAverageDelayCount());
        assertTrue(data.getMinDelayCount() + " <= " + average, Double.parseDouble(data.getMinDelayCount()) <= average);
        assertTrue(average + " <= " + data.getMaxDelayCount(), average <= Double.parseDouble(data.getMaxDelayCount()));
        TextView shown = ping.findViewById(R.id.ping_tv_average_delay_count);
        // The view updates after the view model, so the label is polled until it equals the
        // average with an "ms" suffix, for example "0.051ms".
        assertEquals(data.getAverageDelayCount() + "ms", StandInRule.await(() -> shown.getText().toString().equals(data.getAverageDelayCount() + "ms") ? shown.getText().toString() : null, 5));
    }

    @Test
    public void restartedPingKeepsItsDotsGoingRoundAfterTheFirstPass() {
        PingNetworkDataManager.getInstance().clearAllData();
        PingActivity ping = Robolectric.buildActivity(PingActivity.class, submit(1, "Ping")).setup().get();
        // Looked up before the stop tap because the assertions below poll this same view's
        // visibility.
        View restart = ping.findViewById(R.id.ping_tv_restart);
        // This tap stops the running ping; the restart button then becomes visible.
        ping.findViewById(R.id.ping_tv_start).performClick();
        assertNotNull(StandInRule.await(() -> restart.getVisibility() == View.VISIBLE ? restart : null, 2));
        // the screen drops a tap that comes within 200 ms of the one before: tap until the restart is taken
        assertNotNull(StandInRule.await(() -> {
            // Taps only while the button is still shown, so a tap that was dropped is simply
            // repeated on the next poll.
            if (restart.getVisibility() == View.VISIBLE) Touch.tap(restart);
            return restart.getVisibility() != View.VISIBLE ? restart : null;
        }, 3));

        // A pass lights the 8 dots one after another in 8 s; the next pass dims them and starts again.
        View first = ((ViewGroup) ping.findViewById(R.id.ping_image_svg)).getChildAt(0);
        // Alpha 1 means the first dot is lit, which happens at the start of a pass after the
        // restart.
        assertNotNull(StandInRule.await(() -> first.getAlpha() == 1f ? first : null, 3));
        // Up to 10 seconds, since one pass lasts 8 s: if the dots stopped after the first pass,
        // this dot would stay at alpha 1 and the wait would fail.
        assertNotNull(StandInRule.await(() -> first.getAlpha() < 1f ? first : null, 10));
    }

    @Test
    public void pingEndedBeforeTheFirstReplyIsSaved() {
        PingNetworkDataManager.getInstance().clearAllData();
        Intent intent = submit(1, "Ping");
        // Only create() is run, not setup(), so the activity is never started or resumed before
        // the stop tap below.
        PingActivity ping = Robolectric.buildActivity(PingActivity.class, intent).create().get();
        ping.findViewById(R.id.ping_tv_start).performClick();
        // A stop tap with no replies yet still leaves one saved record.
        assertEquals(1, PingNetworkDataManager.getInstance().findAll(1).size());
    }

    @Test
    public void pingOfAHostThatNeverAnswersKeepsPingingAtFullLoss() {
        WifiFixture.connect(-50, 2412);
        // The .invalid top-level domain is reserved and never resolves, so every ping goes
        // unanswered.
        PingActivity ping = Robolectric.buildActivity(PingActivity.class,
                PingActivity.getStartIntent(IKBaseApplication.context, "nohost.invalid", false)).setup().get();
        TextView sent = ping.findViewById(R.id.ping_tv_sending_count);
        // The length check keeps parseInt away from the empty text the label shows before the
        // first send.
        assertNotNull(StandInRule.await(() -> sent.length() > 0 && Integer.parseInt(sent.getText().toString()) >= 3 ? sent : null, 20));
        // All sent packets are lost, so the label reads full loss with one decimal and a percent
        // sign.
        assertEquals("100.0%", ((TextView) ping.findViewById(R.id.ping_tv_loss_count)).getText().toString());
        new ViewModelProvider(ping).get(PingViewModel.class).stopPing();
    }

    @Test
    public void tracertOfLoopbackEndsAtOneHop() {
        PingNetworkDataManager.getInstance().clearAllData();
        Intent intent = submit(2, "Tracert");
        assertEquals(TracertActivity.class.getName(), intent.getComponent().getClassName());
        TracertActivity tracert = Robolectric.buildActivity(TracertActivity.class, intent).setup().get();
        TracertViewModel vm = new ViewModelProvider(tracert).get(TracertViewModel.class);
        // Boolean.TRUE.equals also returns false while the field is still null, so the poll does
        // not throw before the trace has begun.
        assertTrue(StandInRule.await(() -> Boolean.TRUE.equals(vm.isComplete().get()) ? Boolean.TRUE : null, 20));
        // On loopback the first hop is already the target, so the trace ends at the address that
        // was entered.
        assertEquals(loopback, vm.getEndIp().get());
        assertEquals(1, PingNetworkDataManager.getInstance().findAll(2).size());
    }

    @Test
    public void roamingBetweenTwoApsOfOneWifiIsCountedAndSaved() {
        PingNetworkDataManager.getInstance().clearAllData();
        Intent intent = submit(3, "Roam");
        assertEquals(RoamingActivity.class.getName(), intent.getComponent().getClassName());
        RoamingActivity roaming = Robolectric.buildActivity(RoamingActivity.class, intent).setup().get();
        RoamingViewModel vm = new ViewModelProvider(roaming).get(RoamingViewModel.class);
        // The lambda returns the packet-loss text, which is null until the first result, so this
        // only waits for a value; the test never checks the result.
        StandInRule.await(() -> vm.getPacketLoss().get(), 10); // the first ping is answered on the first AP
        // Connects to a second AP with a different BSSID, -45 dBm and 5180 MHz (5 GHz channel 36),
        // which counts as a roam.
        WifiFixture.connect("02:00:5e:20:00:02", -45, 5180);
        assertEquals(1, (int) StandInRule.await(() -> vm.getRoamCount().get() == 1 ? 1 : null, 10));
        // One row for the first AP and one for the AP that was roamed to.
        assertEquals(2, vm.getAdapter().getItemCount());
        RecyclerView rows = roaming.findViewById(R.id.roaming_rv);
        // The RecyclerView has no child views until it is measured and laid out, so getChildAt(1)
        // would be null without these two calls.
        rows.measure(0, 0);
        rows.layout(0, 0, 600, 800);
        // The second row shows the new AP: 5180 MHz becomes channel 36 and the signal is printed
        // with a "dBm" suffix.
        assertNotNull(find(rows.getChildAt(1), "CH: 36"));
        assertNotNull(find(rows.getChildAt(1), "-45dBm"));

        // Finds the stop control by its label anywhere in the window, since the test has no view
        // id for it.
        View stop = StandInRule.await(() -> find(roaming.getWindow().getDecorView(), roaming.getString(R.string.string_停止)), 1);
        stop.performClick();
        // After the stop, the single type-3 record holds "1" in its sending-count field, the same
        // as the one roam counted above.
        assertEquals("1", PingNetworkDataManager.getInstance().findAll(3).get(0).getSendingCount());
    }

    /** Pings go out a second apart, so a roam between two answered pings takes at least a second. */
    @Test
    public void aRoamShowsTheTimeSinceTheLastAnsweredPing() {
        Intent intent = submit(3, "Roam");
        RoamingActivity roaming = Robolectric.buildActivity(RoamingActivity.class, intent).setup().get();
        RoamingViewModel vm = new ViewModelProvider(roaming).get(RoamingViewModel.class);
        StandInRule.await(() -> vm.getPacketLoss().get(), 10); // the first ping is answered on the first AP
        WifiFixture.connect("02:00:5e:20:00:02", -45, 5180);
        assertEquals(1, (int) StandInRule.await(() -> vm.getRoamCount().get() == 1 ? 1 : null, 10));
        // Stops the pinging before the adapter data is read, so the rows do not change during the
        // checks.
        vm.stopPing();
        // Removes the localized label prefix, leaving only the duration, such as "2s".
        String took = vm.getAdapter().getData().get(1).getDelayed().replace(roaming.getString(R.string.string_耗时_), "");
        // Accepts whole seconds ("3s"), minutes ("1m") or four or more digits of milliseconds
        // ("1020 ms"). A three-digit "850 ms" fails, which matches the one-second ping interval.
        assertTrue(took, took.matches("\\d+s|\\d+m|\\d{4,} ms"));
    }

    @Test
    public void roamingTestOfAHostThatNeverAnswersKeepsCharting() {
        WifiFixture.connect(-50, 2412);
        RoamingActivity roaming = Robolectric.buildActivity(RoamingActivity.class,
                RoamingActivity.getStartIntent(IKBaseApplication.context, "nohost.invalid", "Office", false)).setup().get();
        RoamingViewModel vm = new ViewModelProvider(roaming).get(RoamingViewModel.class);
        // The counter is kept in a one-element array because a lambda can only capture effectively
        // final locals; the array reference stays fixed while its element changes.
        int[] samples = {0};
        // observeForever needs no lifecycle owner; each value posted to the signal LiveData adds
        // one to the count.
        vm.getSignal().observeForever(s -> samples[0]++);
        assertNotNull(StandInRule.await(() -> samples[0] >= 3 ? samples : null, 20)); // two unanswered pings charted
        // The roaming screen formats loss with two decimals, unlike the ping screen's "100.0%".
        assertEquals("100.00%", vm.getPacketLoss().get());
        WifiFixture.connect("02:00:5e:20:00:02", -45, 5180);
        assertEquals(1, (int) StandInRule.await(() -> vm.getRoamCount().get() == 1 ? 1 : null, 10));
        assertEquals("100.00%", vm.getRoamPacketLoss().get()); // the roam began on a timeout
        // Stops the ongoing pings so they do not outlive the test.
        vm.stopPing();
    }

    /**
     * Depth-first, pre-order search from v. It returns the first TextView whose text equals text,
     * or null if none matches, which lets await keep polling.
     */
    private static View find(View v, String text) {
        // contentEquals compares the characters of any CharSequence, so styled text still matches
        // plain text.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
