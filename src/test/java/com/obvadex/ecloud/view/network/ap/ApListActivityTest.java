/*
 * Drives the old AP list opened from the head office router's details: loading, paged search,
 * recovery after a page fails to load, and a failed pull to refresh. openList and openDetails are
 * the entry path that the other AP screen tests use, so what they wait for is the state those
 * tests start from. Failures come from pointing EnvironmentUtils' base URL at a loopback port that
 * cannot answer. The URL is then set back to CloudStandIn.baseUrl() before the next wait, or the
 * retries would keep failing.
 */
package com.obvadex.ecloud.view.network.ap;

import static com.obvadex.ecloud.view.network.route.RouteDetailsActivityTest.HQ;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.StandInRule;
import com.obvadex.ecloud.net.ECloudClient;
import com.obvadex.ecloud.view.SignedIn;
import com.obvadex.ecloud.view.network.route.RouteDetailsActivity;
import com.obvadex.ecloud.view.network.route.RouteDetailsActivityTest;
import com.obvadex.ecloud.view.network.route.Screens;
import com.obvadex.standin.CloudStandIn;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telrotec.common.utils.EnvironmentUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** AP list (old version): opened from the router details' AP count, lists the router's APs and opens one's details. */
@RunWith(RobolectricTestRunner.class)
public class ApListActivityTest {
    @Rule
    public final StandInRule server = new StandInRule();

    /** The AP list of the head office router, opened from its details, once loaded. */
    public static ApListActivity openList() throws Exception {
        // Signs in, picks HQ and opens its details; the AP count is read there before the AP row
        // is clicked.
        RouteDetailsActivity details = RouteDetailsActivityTest.open(RouteDetailsActivityTest.signInAndPick(HQ));
        TextView apOnline = details.findViewById(R.id.ap_online_number);
        // An empty count text makes the lambda return null, so the wait goes on until the count is
        // filled; the count must then be 2.
        assertEquals("2", StandInRule.await(() -> apOnline.getText().length() > 0 ? apOnline.getText().toString() : null, 15));
        details.findViewById(R.id.layout_ap).performClick();
        ApListActivity list = Robolectric.buildActivity(ApListActivity.class, Shadows.shadowOf(details).getNextStartedActivity()).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // The list is returned only once the adapter holds at least three APs, the total the first
        // test checks as 2/3.
        assertNotNull(StandInRule.await(() -> rows.getAdapter().getItemCount() >= 3 ? rows : null, 15));
        // A RecyclerView creates no row views until it is measured and laid out, so this 480 by
        // 1600 frame is what lets findText and clickText reach the rows.
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 1600);
        return list;
    }

    /** The details of the AP with this name, opened from the list and loaded. */
    public static ApDetails openDetails(ApListActivity list, String name) {
        // clickText returns false when no row shows the name, so a missing AP fails here and not
        // at the intent lookup.
        assertTrue(SignedIn.clickText(list.findViewById(R.id.recyclerView), name));
        ApDetails details = Robolectric.buildActivity(ApDetails.class, Shadows.shadowOf(list).getNextStartedActivity()).setup().get();
        // The details count as loaded once the loading layout is GONE; that visibility is the only
        // signal waited on.
        assertNotNull("AP never loaded", StandInRule.await(() -> details.findViewById(R.id.loading_layout).getVisibility() == View.GONE ? details : null, 15));
        return details;
    }

    @Test
    public void routerDetailsOpenTheApListAndAnApsDetails() throws Exception {
        ApListActivity list = openList();
        TextView total = list.findViewById(R.id.ap_total);
        // Online count over total, after the localized prefix: 2 of the 3 APs are online.
        assertEquals(list.getString(R.string.ap_online) + " 2/3", total.getText().toString());

        ApDetails ap = openDetails(list, "会议室AP");
        assertEquals("02:00:5e:20:00:02", ((TextView) ap.findViewById(R.id.mac)).getText().toString());
        assertEquals("HQ-Meeting", ((TextView) ap.findViewById(R.id.ssid1)).getText().toString());
    }

    @Test
    public void theNextPageOfASearchHoldsOnlyMatchingAps() throws Exception {
        ApListActivity list = openList();
        // Fifteen APs numbered 10 to 24 give the search more than one page; the number is also the
        // MAC's last part, e.g. 10 gives 02:00:5e:30:00:10.
        for (int i = 10; i < 25; i++) {
            assertTrue(ECloudClient.getInstance().AddAP(HQ, "仓库AP" + i, "02:00:5e:30:00:" + i).execute().isSuccessful());
        }
        ((TextView) list.findViewById(R.id.et_search)).setText("仓库");
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        assertNotNull("the search's last page never came", StandInRule.await(() -> {
            // Each poll scrolls to the last row and lays the list out again, which is what can
            // make the list ask for its next page.
            rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
            rows.layout(0, 0, 480, 1600);
            // The wait ends only when the last added AP and the no-more-data row are both on
            // screen.
            return SignedIn.findText(rows, "仓库AP24") == null ? null : SignedIn.findText(rows, list.getString(R.string.no_more_data));
        }, 15));
        // An AP that does not match the search must not have been mixed into any page.
        assertNull(SignedIn.findText(rows, "大厅AP"));
    }

    @Test
    public void aNextPageThatFailedToLoadLoadsWhenScrolledToAgain() throws Exception {
        ApListActivity list = openList();
        for (int i = 10; i < 25; i++) {
            assertTrue(ECloudClient.getInstance().AddAP(HQ, "仓库AP" + i, "02:00:5e:30:00:" + i).execute().isSuccessful());
        }
        ((TextView) list.findViewById(R.id.et_search)).setText("仓库");
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // The first page counts as loaded once the adapter holds exactly 16 items.
        assertNotNull("the search's first page never came", StandInRule.await(() -> rows.getAdapter().getItemCount() == 16 ? rows : null, 15));

        EnvironmentUtils.setBaseUrl("http://127.0.0.1:1/"); // the connection is lost
        // Scrolling to row 15, the last of the 16, asks for the next page while the URL cannot
        // answer.
        scrollTo(rows, 15);
        assertNotNull("no error shown", Screens.alert(list));
        EnvironmentUtils.setBaseUrl(CloudStandIn.baseUrl()); // and comes back

        // Each poll scrolls to the top and back to the end, so a fresh scroll to the end can ask
        // again for the page that failed.
        assertNotNull("the next page was never asked for again", StandInRule.await(() -> {
            scrollTo(rows, 0);
            scrollTo(rows, rows.getAdapter().getItemCount() - 1);
            return SignedIn.findText(rows, list.getString(R.string.no_more_data));
        }, 15));
    }

    @Test
    public void aFailedPullToRefreshStopsShowingRefreshing() throws Exception {
        ApListActivity list = openList();
        SmartRefreshLayout refresh = list.findViewById(R.id.layout_refresh);
        EnvironmentUtils.setBaseUrl("http://127.0.0.1:1/"); // the connection is lost
        // autoRefresh returns true when it started a refresh; that refresh then fails against the
        // URL that cannot answer.
        assertTrue(refresh.autoRefresh());
        assertNotNull("no error shown", Screens.alert(list));
        EnvironmentUtils.setBaseUrl(CloudStandIn.baseUrl()); // and comes back

        assertNotNull("the header still shows it is refreshing", StandInRule.await(
                () -> SignedIn.findText(refresh, "正在刷新") == null ? refresh : null, 10));
    }

    /** The list scrolled to this row on a phone-sized frame. */
    private static void scrollTo(RecyclerView rows, int position) {
        // The list is measured and laid out again after each scroll so that the rows at the new
        // position are bound.
        rows.scrollToPosition(position);
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 800);
    }
}
