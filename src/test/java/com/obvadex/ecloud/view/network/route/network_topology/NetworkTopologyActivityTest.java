/*
 * Opens a router's topology page and checks that the router's device data is pushed into it, and
 * that the update control re-scans. NetworkTopologyActivity.start is called from a plain host
 * activity, and the intent it records builds the screen. The data push is checked by reading the
 * WebView's last loaded URL. The update label is watched as it changes to the in-progress text and
 * back.
 */
package com.obvadex.ecloud.view.network.route.network_topology;

import static com.obvadex.ecloud.view.network.route.RouteDetailsActivityTest.HQ;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.StandInRule;
import com.obvadex.ecloud.model.RouteBean;
import com.obvadex.ecloud.view.network.route.RouteDetailsActivityTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowWebView;

/** Network topology of a router: the router's devices go to the topology page; an update re-scans and reloads them. */
@RunWith(RobolectricTestRunner.class)
public class NetworkTopologyActivityTest {
    @Rule
    public final StandInRule server = new StandInRule();

    @Test
    public void anUpdateRescansTheNetworkAndReloadsTheTopology() throws Exception {
        RouteBean router = RouteDetailsActivityTest.signInAndPick(HQ);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        NetworkTopologyActivity.start(host, router);
        Intent intent = Shadows.shadowOf(host).getNextStartedActivity();
        NetworkTopologyActivity screen = Robolectric.buildActivity(NetworkTopologyActivity.class, intent).setup().get();
        WebView page = screen.findViewById(R.id.webview);
        ShadowWebView web = Shadows.shadowOf(page);
        // Robolectric's WebView never finishes loading a page by itself, so onPageFinished is
        // called by hand. That lets the screen's after-load step run and push its data.
        web.getWebViewClient().onPageFinished(page, web.getLastLoadedUrl());
        // Once the data arrives, the last loaded URL becomes a javascript:initData( call whose
        // argument carries the device names. It is polled until a known access point's name
        // appears.
        String data = StandInRule.await(() -> web.getLastLoadedUrl().contains("大厅AP") ? web.getLastLoadedUrl() : null, 15);
        assertTrue(data, data.startsWith("javascript:initData(") && data.contains("总部办公室"));

        TextView update = screen.findViewById(R.id.update);
        screen.findViewById(R.id.layout_update).performClick();
        // The label switches to the in-progress text as soon as the click happens. It then returns
        // to "更新" when the re-scan reply arrives.
        assertEquals("更新中...", update.getText().toString());
        assertEquals("更新", StandInRule.await(() -> update.getText().toString().equals("更新") ? "更新" : null, 15));
    }
}
