/*
 * Lists the surrounding access points grouped by Wi-Fi name, then follows the connected access
 * point through its details page to the search for the router it is bound to, answered by
 * StandInRule. A second test opens that search for Lab directly and expects no router and the
 * not-found text. In both, the search result is read from isEmpty: true when a router was found,
 * false when none was. The helpers search the view tree for visible text and find the connected
 * access point by BSSID.
 */
package com.telrotec.tool.locationwifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.obvadex.ecloud.StandInRule;
import com.telrotec.tool.R;
import com.telrotec.tool.WifiFixture;
import com.telrotec.tool.data.ApLocationBean;
import com.telrotec.tool.data.Company;
import com.telrotec.tool.data.SearchBindAPBean;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Surrounding APs grouped by Wi-Fi name; an AP's details and the router it is bound to (cloud search by MAC), or the not-found page. */
@RunWith(RobolectricTestRunner.class)
public class WifiLocationActivityTest {
    @Rule
    public final StandInRule server = new StandInRule();

    @Test
    public void surroundingApsAndBoundApLocation() {
        // Three access points under two names: the connected Office, a second Office on 5180 MHz,
        // and Lab.
        WifiFixture.connect(-50, 2412,
                WifiFixture.ap("Office", "02:00:5e:20:00:02", -67, 5180),
                WifiFixture.ap("Lab", "02:00:5e:20:00:09", -70, 2437));
        WifiLocationActivity activity = Robolectric.buildActivity(WifiLocationActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.wifi_location_rv);
        assertEquals(2, (int) StandInRule.await(() -> list.getAdapter().getItemCount() == 2 ? 2 : null, 5));
        WifiLocationViewModel vm = new ViewModelProvider(activity).get(WifiLocationViewModel.class);
        // The sum covers both groups, so the check holds whichever order the groups come in.
        assertEquals(2, vm.getAdapter().getData().get(0).getList().size() + vm.getAdapter().getData().get(1).getList().size());

        // The details page is opened for the connected access point, picked out by the fixture's
        // BSSID.
        Intent details = WifiLocationDetailsActivity.getStartIntent(activity, officeAp(vm));
        WifiLocationDetailsActivity detailsActivity = Robolectric.buildActivity(WifiLocationDetailsActivity.class, details).setup().get();
        detailsActivity.findViewById(R.id.wifi_location_details_tv_binding_ap).performClick();
        Intent pingAp = StandInRule.awaitStarted(detailsActivity, 2);
        WifiLocationPingApListActivity bound = Robolectric.buildActivity(WifiLocationPingApListActivity.class, pingAp).setup().get();
        ActivityWifiLocationPingApViewModel apVm = new ViewModelProvider(bound).get(ActivityWifiLocationPingApViewModel.class);
        // Waits for isEmpty to hold a value and requires it to be true; in the not-found test the
        // same value is false.
        assertTrue(StandInRule.await(() -> apVm.isEmpty().getValue(), 5));
        SearchBindAPBean found = apVm.getAdapter().getData().get(0);
        // The found router's gwid and the access point's MAC come from StandInRule's search answer
        // for the connected BSSID.
        assertEquals("gw0a1b2c3d4e5f01", found.routerInfo.gwid);
        assertEquals(WifiFixture.BSSID, found.info.mac);
    }

    @Test
    public void apBoundToNoRouterShowsTheNotFoundPage() {
        WifiFixture.connect(-50, 2412, WifiFixture.ap("Lab", "02:00:5e:20:00:09", -70, 2437));
        // Only the name and MAC are set, which is all the search page is given for Lab.
        ApLocationBean lab = new ApLocationBean();
        lab.setWifiName("Lab");
        lab.setMac("02:00:5e:20:00:09");
        WifiLocationPingApListActivity page = Robolectric.buildActivity(WifiLocationPingApListActivity.class,
                WifiLocationPingApListActivity.getStartIntent(RuntimeEnvironment.getApplication(), lab)).setup().get();
        ActivityWifiLocationPingApViewModel vm = new ViewModelProvider(page).get(ActivityWifiLocationPingApViewModel.class);
        assertFalse(StandInRule.await(() -> vm.isEmpty().getValue(), 5));
        assertEquals(0, vm.getAdapter().getItemCount());
        String notFound = page.getString(R.string.string_绑定路由未连接此AP);
        // Waits up to 1 second for the not-found text to appear in a visible TextView anywhere in
        // the window.
        assertNotNull(StandInRule.await(() -> shown(page.getWindow().getDecorView(), notFound), 1));
    }

    /**
     * Depth-first search for a TextView whose text equals the given string. It skips any subtree
     * whose root is not VISIBLE, because a hidden parent hides its children, and returns the first
     * match or null.
     */
    private static View shown(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = shown(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Fails the test with a message, rather than returning null, when no group lists the connected
     * access point.
     */
    private static ApLocationBean officeAp(WifiLocationViewModel vm) {
        for (Company c : vm.getAdapter().getData()) {
            for (ApLocationBean b : c.getList()) {
                if (WifiFixture.BSSID.equals(b.getMac())) return b;
            }
        }
        throw new AssertionError("connected AP not listed");
    }
}
