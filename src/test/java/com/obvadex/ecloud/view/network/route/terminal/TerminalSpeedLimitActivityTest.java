package com.obvadex.ecloud.view.network.route.terminal;

import static com.obvadex.ecloud.view.network.route.RouteDetailsActivityTest.HQ;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.StandInRule;
import com.obvadex.ecloud.model.SpeedLimitBean;
import com.obvadex.ecloud.net.ECloudClient;
import com.obvadex.ecloud.view.SignedIn;
import com.obvadex.ecloud.view.network.route.RouteDetailsActivity;
import com.obvadex.ecloud.view.network.route.RouteDetailsActivityTest;
import com.obvadex.ecloud.view.network.route.Screens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Terminal speed limits, from the router's settings: a rule disabled from the IP list, or given a new rate in its details, is so on the router. */
@RunWith(RobolectricTestRunner.class)
public class TerminalSpeedLimitActivityTest {
    @Rule
    public final StandInRule server = new StandInRule();

    /** This label of the rule showing this address, once the list shows it. */
    private static String label(RecyclerView list, String address, int label) {
        Screens.laidOut(list);
        View row = SignedIn.findText(list, address);
        if (row == null) return null;
        while (row.getParent() != list) row = (View) row.getParent();
        return ((TextView) row.findViewById(label)).getText().toString();
    }

    private static String state(RecyclerView list, String address) {
        return label(list, address, R.id.enable);
    }

    /**
     * openSetting returns the intent for the setting with this string, and the activity is built
     * from that intent.
     */
    private static TerminalSpeedLimitActivity limits() throws Exception {
        RouteDetailsActivity details = RouteDetailsActivityTest.open(RouteDetailsActivityTest.signInAndPick(HQ));
        return Robolectric.buildActivity(TerminalSpeedLimitActivity.class,
                RouteDetailsActivityTest.openSetting(details, R.string.terminal_speed_limit_text)).setup().get();
    }

    /** The IP rules once the rule for 192.0.2.101 is listed (with the lines and groups a rule may name). */
    private static RecyclerView ipRules(TerminalSpeedLimitActivity limits) {
        SpeedLimitFragment ip = StandInRule.await(() -> SignedIn.fragment(limits.getSupportFragmentManager(), SpeedLimitFragment.class), 10);
        RecyclerView list = ip.getView().findViewById(R.id.rlv);
        // All three conditions must hold before any test clicks a rule, because the rule details
        // may name lines and groups taken from these lists.
        assertEquals(limits.getString(R.string.enable), StandInRule.await(() -> ip.getWanList() != null && ip.getGroupList() != null ? state(list, "192.0.2.101") : null, 15));
        return list;
    }

    @Test
    public void aRuleDisabledFromTheListIsDisabledOnTheRouter() throws Exception {
        TerminalSpeedLimitActivity limits = limits();
        RecyclerView list = ipRules(limits);
        // The tab title carries the rule count in parentheses; HQ starts with 2 IP rules.
        assertEquals(limits.getString(R.string.ip_speed_limit) + "(2)", ((TextView) limits.findViewById(R.id.all_limit)).getText().toString());

        limits.getRightIcon().performClick();
        assertTrue(SignedIn.clickText(list, "192.0.2.101"));
        limits.findViewById(R.id.disable).performClick();
        assertEquals(limits.getString(R.string.disable), StandInRule.await(() ->
                limits.getString(R.string.disable).equals(state(list, "192.0.2.101")) ? limits.getString(R.string.disable) : null, 10));
        assertEquals(limits.getString(R.string.enable), state(list, "192.0.2.150-192.0.2.199"));
    }

    @Test
    public void aRateChangedInARulesDetailsIsListed() throws Exception {
        TerminalSpeedLimitActivity limits = limits();
        RecyclerView list = ipRules(limits);
        // The list and the details agree on 512 before the edit; the rate is changed to 1024 and
        // saved from the title bar.
        assertEquals("512", label(list, "192.0.2.101", R.id.upload));
        assertTrue(SignedIn.clickText(list, "192.0.2.101"));
        SpeedLimitDetailsActivity rule = Screens.next(limits, SpeedLimitDetailsActivity.class);
        EditText upload = rule.findViewById(R.id.upload_et);
        assertEquals("512", upload.getText().toString());
        upload.setText("1024");
        rule.getRightView().performClick();
        assertNotNull(StandInRule.await(() -> rule.isFinishing() ? rule : null, 10));
        // The list has to show 1024 without being reopened, so it reloads after the details screen
        // finishes.
        assertEquals("1024", StandInRule.await(() -> "1024".equals(label(list, "192.0.2.101", R.id.upload)) ? "1024" : null, 10));
    }

    @Test
    public void aLineAddedToARuleOnOneLineKeepsThatLine() throws Exception {
        TerminalSpeedLimitActivity limits = limits();
        // The range rule starts on wan1; picking wan2 from the popup gives wan1,wan2, so the pick
        // adds the line rather than replacing wan1.
        assertTrue(SignedIn.clickText(ipRules(limits), "192.0.2.150-192.0.2.199"));
        SpeedLimitDetailsActivity rule = Screens.next(limits, SpeedLimitDetailsActivity.class);
        rule.findViewById(R.id.layout_line).performClick();
        assertTrue(SignedIn.clickText(Screens.popup(), "wan2"));
        assertEquals("wan1,wan2", ((TextView) rule.findViewById(R.id.line)).getText().toString());
    }

    @Test
    public void deletingEveryRuleEmptiesTheList() throws Exception {
        TerminalSpeedLimitActivity limits = limits();
        RecyclerView list = ipRules(limits);
        // Taps the right icon and the right view, then delete, and confirms in the dialog; the
        // count of (0) and an empty adapter show that the delete applied to both rules.
        limits.getRightIcon().performClick();
        limits.getRightView().performClick();
        limits.findViewById(R.id.delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.twoButtonLayout).performClick();
        TextView all = limits.findViewById(R.id.all_limit);
        String none = limits.getString(R.string.ip_speed_limit) + "(0)";
        assertEquals(none, StandInRule.await(() -> none.equals(all.getText().toString()) ? none : null, 10));
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void rulesPastTheFirstPageOfAReloadedListAreLoadedOnScroll() throws Exception {
        TerminalSpeedLimitActivity limits = limits();
        RecyclerView list = ipRules(limits);
        for (int i = 10; i < 20; i++) {
            SpeedLimitBean rule = new SpeedLimitBean();
            rule.setIp_addr("192.0.2." + i);
            rule.setUpload(128);
            rule.setDownload(512);
            rule.setComment("");
            rule.setInterfaces("all");
            rule.setProtocol("all");
            rule.setWeek("1234567");
            rule.setTime("00:00-23:59");
            assertTrue(ECloudClient.getInstance().clientOperaSpeed(HQ, SpeedLimitType.IP, SpeedLimitType.ADD, rule).execute().isSuccessful());
        }
        // Disabling a rule makes the list reload; the title then shows (10), one page of the 2 +
        // 10 = 12 rules now on the router.
        limits.getRightIcon().performClick();
        assertTrue(SignedIn.clickText(list, "192.0.2.101"));
        limits.findViewById(R.id.disable).performClick();
        TextView all = limits.findViewById(R.id.all_limit);
        String firstPage = limits.getString(R.string.ip_speed_limit) + "(10)";
        assertEquals(firstPage, StandInRule.await(() -> firstPage.equals(all.getText().toString()) ? firstPage : null, 10));

        String every = limits.getString(R.string.ip_speed_limit) + "(12)";
        // Each poll scrolls to the current last item and lays the list out to trigger loading the
        // next page, until the title reads (12).
        assertEquals(every, StandInRule.await(() -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            Screens.laidOut(list);
            return every.equals(all.getText().toString()) ? every : null;
        }, 15));
        assertNotNull(SignedIn.findText(list, "192.0.2.19"));
    }

    @Test
    public void aMacRowAddedAfterDeletingOneStartsEmpty() throws Exception {
        TerminalSpeedLimitActivity limits = limits();
        ipRules(limits);
        ((ViewPager) limits.findViewById(R.id.viewpager)).setCurrentItem(1);
        SpeedLimitFragment mac = StandInRule.await(() -> {
            for (Fragment f : limits.getSupportFragmentManager().getFragments()) {
                // Picks the SpeedLimitFragment whose type argument is 1 and whose view exists. It
                // reads getArguments without a null check, so every SpeedLimitFragment here must
                // carry arguments.
                if (f instanceof SpeedLimitFragment && f.getArguments().getInt("type") == 1 && f.getView() != null) return (SpeedLimitFragment) f;
            }
            return null;
        }, 10);
        RecyclerView list = mac.getView().findViewById(R.id.rlv);
        assertNotNull(StandInRule.await(() -> mac.getWanList() != null && mac.getGroupList() != null ? SignedIn.findText(Screens.laidOut(list), "02:00:5e:40:00:03") : null, 15));
        assertTrue(SignedIn.clickText(list, "02:00:5e:40:00:03"));
        SpeedLimitDetailsActivity rule = Screens.next(limits, SpeedLimitDetailsActivity.class);
        RecyclerView macs = rule.findViewById(R.id.rlv);
        // The details of this MAC rule show a single address row that contains 5e.
        assertNotNull(StandInRule.await(() -> macs.getChildCount() == 1 ? SignedIn.findText(macs, "5e") : null, 10));

        // Deletes that row and waits for the list to empty, then adds a fresh MAC row from the
        // popup.
        macs.getChildAt(0).findViewById(R.id.delete).performClick();
        assertNotNull(StandInRule.await(() -> macs.getChildCount() == 0 ? macs : null, 10));
        rule.findViewById(R.id.add_src_ip).performClick();
        assertTrue(SignedIn.clickText(Screens.popup(), "MAC"));
        assertNotNull(StandInRule.await(() -> macs.getChildCount() == 1 ? macs : null, 10));
        // The new row must not carry the deleted address's text forward.
        assertNull("the deleted MAC still shows in the new row", SignedIn.findText(macs, "5e"));
    }
}
