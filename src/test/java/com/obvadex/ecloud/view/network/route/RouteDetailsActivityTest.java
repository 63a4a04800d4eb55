/*
 * Tests RouteDetailsActivity and holds static helpers that the other route tests share.
 * signInAndPick signs in through the old login and finds the router in the old route list. open
 * builds the details screen for that router and waits for its settings list, and openSetting taps
 * one settings entry. link opens a screen through AdNavigator the way an ad link would. Callers go
 * in that order: sign in and pick, open, then act.
 */
package com.obvadex.ecloud.view.network.route;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.obvadex.ecloud.R;
import com.obvadex.ecloud.StandInRule;
import com.obvadex.ecloud.entity.ad.AdBean;
import com.obvadex.ecloud.model.RouteBean;
import com.obvadex.ecloud.model.result.RouteResult;
import com.obvadex.ecloud.net.ECloudClient;
import com.obvadex.ecloud.utils.AdNavigator;
import com.obvadex.ecloud.view.network.NetworkFragment;
import com.obvadex.ecloud.view.network.route.arp.ArpBindActivity;
import com.obvadex.ecloud.view.SignedIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** Router details (old version): opened with the router's own data from the old route list. */
@RunWith(RobolectricTestRunner.class)
public class RouteDetailsActivityTest {
    /**
     * Gateway id of the router all the route tests use.
     */
    public static final String HQ = "gw0a1b2c3d4e5f01";

    @Rule
    public final StandInRule server = new StandInRule();

    /** Signs in through the old login and picks the router from the old route list. */
    public static RouteBean signInAndPick(String gwid) throws Exception {
        // The old login must return "success" first, because the route list request below relies
        // on that session.
        assertEquals("success", SignedIn.oldLogin("13800138000", "Ecloud2024"));
        // Requests page 0 of all routers, ordered by status descending, and reads the raw body,
        // which Gson then maps to RouteResult.
        String json = ECloudClient.getInstance().loadRouteList(0, RouteStatus.ALL, null,
                NetworkFragment.OrderField.STATUS, NetworkFragment.OrderType.DESC).execute().body().string();
        for (RouteBean bean : new Gson().fromJson(json, RouteResult.class).getData()) {
            // The gateway id must match exactly; if no router matches, the whole JSON goes into
            // the error to show what was listed.
            if (bean.getGwid().equals(gwid)) return bean;
        }
        throw new AssertionError("router " + gwid + " not in the route list: " + json);
    }

    /** The screen an ad or push link names (utils.AdNavigator), opened for this router. */
    public static Intent link(String screen, String gwid) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The link JSON is built by hand: an internal_app link naming the screen, with a gwid
        // parameter, parsed into AdBean as an ad would be.
        AdNavigator.INSTANCE.navigate(host, new Gson().fromJson("{\"link_type\":\"internal_app\",\"link\":\"" + screen
                + "\",\"params\":{\"gwid\":\"" + gwid + "\"}}", AdBean.class));
        // navigate leaves a started intent on the host's shadow, which is returned for the caller
        // to build.
        return Shadows.shadowOf(host).getNextStartedActivity();
    }

    /** The details of this router once its status and settings list have loaded. */
    public static RouteDetailsActivity open(RouteBean router) {
        RouteDetailsActivity details = Robolectric.buildActivity(RouteDetailsActivity.class,
                RouteDetailsActivity.getStartIntent(RuntimeEnvironment.getApplication(), router)).setup().get();
        RecyclerView modes = details.findViewById(R.id.select_mode_rlv);
        // More than two entries counts as loaded; fewer until the wait ends fails with the
        // message.
        assertNotNull("settings never loaded", StandInRule.await(() -> modes.getAdapter().getItemCount() > 2 ? modes : null, 15));
        return details;
    }

    /** Taps the settings entry with this text and returns the screen it starts. */
    public static Intent openSetting(RouteDetailsActivity details, int text) {
        RecyclerView modes = details.findViewById(R.id.select_mode_rlv);
        // A RecyclerView has no child rows until it is measured and laid out. Width 4000 exactly,
        // a height spec of 0 (unspecified) and a 200-high layout give it rows to search.
        modes.measure(View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY), 0);
        modes.layout(0, 0, 4000, 200);
        for (int i = 0; i < modes.getChildCount(); i++) {
            View item = modes.getChildAt(i);
            // Each attached row's item_text is compared with the string resource, so only rows
            // laid out within the 200 pixels can be found.
            if (details.getString(text).equals(((TextView) item.findViewById(R.id.item_text)).getText().toString())) {
                item.performClick();
                return Shadows.shadowOf(details).getNextStartedActivity();
            }
        }
        throw new AssertionError("no setting " + details.getString(text));
    }

    @Test
    public void opensWithTheRoutersStatusTerminalsAndSettings() throws Exception {
        RouteBean router = signInAndPick(HQ);
        RouteDetailsActivity details = open(router);

        assertEquals(router.getRemark(), ((TextView) details.findViewById(R.id.route_name)).getText().toString());
        TextView cpu = details.findViewById(R.id.cpu);
        // The CPU text fills in once the status loads, so it is awaited; the memory text is read
        // after that without waiting.
        assertEquals("12.5", StandInRule.await(() -> cpu.getText().length() > 0 ? cpu.getText().toString() : null, 15));
        assertEquals("43", ((TextView) details.findViewById(R.id.memory)).getText().toString());
        TextView total = details.findViewById(R.id.total);
        // The total reads as the online-terminal label, a colon and the count, here 3.
        assertEquals(details.getString(R.string.online_terminal) + ": 3",
                StandInRule.await(() -> total.getText().toString().contains(": ") ? total.getText().toString() : null, 15));
        // The router's default mode lists ten setting entries.
        assertEquals(10, ((RecyclerView) details.findViewById(R.id.select_mode_rlv)).getAdapter().getItemCount());

        Intent next = openSetting(details, R.string.terminal_access);
        assertEquals(ArpBindActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(router.getGwid(), next.getStringExtra("gwid"));
    }

    @Test
    public void opensForFirmwareWithATwoDigitVersionPart() throws Exception {
        RouteBean router = signInAndPick(HQ);
        // A version with a two-digit part, 10, must not stop the screen from opening; the name
        // check below shows that it opened.
        router.setSystem_version("3.10.2 x64 Build202401011200");
        RouteDetailsActivity details = open(router);

        assertEquals(router.getRemark(), ((TextView) details.findViewById(R.id.route_name)).getText().toString());
    }
}
