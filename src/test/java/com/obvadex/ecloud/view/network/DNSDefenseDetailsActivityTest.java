/*
 * Drives the DNS defense screens for the STORE gateway under Robolectric. A signed-in router
 * details screen opens the details screen, whose title bar opens the settings screen, whose config
 * row opens the filters screen. The static helpers details and settings each build the next
 * activity from the intent the previous one recorded, then block until its first server data is on
 * screen, so they can be chained. The first test checks the statistics, draws the chart, stops the
 * defense and reopens the details to find the tip. The second switches on one filter and rebuilds
 * the filters screen to see the switch kept.
 */
package com.obvadex.ecloud.view.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.ShSwitchView;
import com.obvadex.ecloud.StandInRule;
import com.obvadex.ecloud.view.SignedIn;
import com.obvadex.ecloud.view.network.route.RouteDetailsActivity;
import com.obvadex.ecloud.view.network.route.RouteDetailsActivityTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** DNS defense, opened from the router's services: its statistics and their trend chart, switched off in its settings, and its filters. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class DNSDefenseDetailsActivityTest {
    /**
     * Gateway id of the router under test; Ipv6DetailsActivityTest imports it as well.
     */
    public static final String STORE = "gw0a1b2c3d4e5f02";

    @Rule
    public final StandInRule server = new StandInRule();

    /** The details opened from the store router's services, once its statistics have loaded. */
    public static DNSDefenseDetailsActivity details(RouteDetailsActivity router) {
        RecyclerView services = router.findViewById(R.id.business_rlv);
        // The services list fills in asynchronously, so await retries the lookup for up to 15
        // seconds until the entry's text view is found.
        assertNotNull(StandInRule.await(() -> SignedIn.findText(services, "DNS防御"), 15));
        assertTrue(SignedIn.clickText(services, "DNS防御"));
        // Robolectric only records the intent a click starts; it is taken here and built through
        // setup(), which runs create, start and resume.
        Intent intent = Shadows.shadowOf(router).getNextStartedActivity();
        DNSDefenseDetailsActivity details = Robolectric.buildActivity(DNSDefenseDetailsActivity.class, intent).setup().get();
        TextView requests = details.findViewById(R.id.text_two);
        // The request count text stays empty until the statistics arrive, so a non-empty text
        // marks the load.
        assertNotNull("statistics never loaded", StandInRule.await(() -> requests.getText().length() > 0 ? requests : null, 15));
        return details;
    }

    /** Its settings screen (the title bar's "设置"), once the defense's state has loaded. */
    public static DNSDefenseSettingActivity settings(DNSDefenseDetailsActivity details) {
        // The title bar's right-hand view opens the settings screen.
        details.getRightView().performClick();
        DNSDefenseSettingActivity settings = Robolectric.buildActivity(DNSDefenseSettingActivity.class,
                Shadows.shadowOf(details).getNextStartedActivity()).setup().get();
        TextView status = settings.findViewById(R.id.change_status);
        // The status label is filled only once the defense's current state has come back.
        assertNotNull(StandInRule.await(() -> status.getText().length() > 0 ? status : null, 15));
        return settings;
    }

    @Test
    public void statisticsShowAndAStoppedDefenseShowsItsTip() throws Exception {
        RouteDetailsActivity router = RouteDetailsActivityTest.open(RouteDetailsActivityTest.signInAndPick(STORE));
        DNSDefenseDetailsActivity details = details(router);
        assertEquals("请求次数：625", ((TextView) details.findViewById(R.id.text_two)).getText().toString());
        assertEquals("拦截次数：20", ((TextView) details.findViewById(R.id.text_one)).getText().toString());
        assertNotNull(StandInRule.await(() -> SignedIn.findText(details.findViewById(R.id.rlv), "www.example.com"), 5));
        // While the defense is running, the stopped tip is hidden.
        assertEquals(View.GONE, details.findViewById(R.id.tips).getVisibility());
        View chart = details.findViewById(R.id.chart);
        // Robolectric does no layout pass, so the chart is measured and laid out at 480×300 by
        // hand. It is then drawn into a bitmap of the same size, and the test only needs drawing
        // not to throw.
        chart.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        chart.layout(0, 0, 480, 300);
        chart.draw(new Canvas(Bitmap.createBitmap(480, 300, Bitmap.Config.ARGB_8888)));

        TextView status = settings(details).findViewById(R.id.change_status);
        // "停用" on the status label means the defense is currently on; clicking it stops it, and
        // the label flips to "启用" once the server agrees.
        assertEquals("停用", status.getText().toString());
        status.performClick();
        assertNotNull(StandInRule.await(() -> "启用".contentEquals(status.getText()) ? status : null, 10));

        // Calling details again clicks the same service entry and builds a fresh details screen,
        // which loads the now stopped state and shows its tip.
        View tips = details(router).findViewById(R.id.tips);
        assertNotNull(StandInRule.await(() -> tips.getVisibility() == View.VISIBLE ? tips : null, 10));
    }

    @Test
    public void aFilterSwitchedOnIsSaved() throws Exception {
        RouteDetailsActivity router = RouteDetailsActivityTest.open(RouteDetailsActivityTest.signInAndPick(STORE));
        DNSDefenseSettingActivity settings = settings(details(router));
        settings.findViewById(R.id.layout_config).performClick();
        Intent intent = Shadows.shadowOf(settings).getNextStartedActivity();

        ShSwitchView ads = adsSwitch(intent);
        assertFalse(ads.isOn());
        ads.performClick();
        // This waits for the latest dialog to close after the switch is clicked. The wait's result
        // is not asserted, so the check below decides the test.
        StandInRule.await(() -> !ShadowDialog.getLatestDialog().isShowing() ? true : null, 10);

        // adsSwitch builds a new filters screen on each call, so this reads the state as reloaded,
        // not the switch clicked above.
        assertTrue(adsSwitch(intent).isOn());
    }

    private static ShSwitchView adsSwitch(Intent intent) {
        DNSDefenseConfigActivity config = Robolectric.buildActivity(DNSDefenseConfigActivity.class, intent).setup().get();
        // SignedIn.findText returns the matched text view, or null until the filter list has been
        // filled.
        View row = StandInRule.await(() -> SignedIn.findText(config.findViewById(R.id.rlv), "广告拦截"), 15);
        assertNotNull("filters never loaded", row);
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        return row.findViewById(R.id.box_switch);
    }
}
