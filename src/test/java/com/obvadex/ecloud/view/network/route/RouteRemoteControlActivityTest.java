/*
 * Opens the remote login setting from the router details and checks the URL the remote control
 * screen loads in its WebView: the path, the router's gateway id and the client id stored in
 * CachePreferences.
 */
package com.obvadex.ecloud.view.network.route;

import static com.obvadex.ecloud.view.network.route.RouteDetailsActivityTest.HQ;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.StandInRule;
import com.obvadex.ecloud.repository.CachePreferences;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** Remote login, opened from the router's settings: the cloud's remote page of this router, for the signed-in session. */
@RunWith(RobolectricTestRunner.class)
public class RouteRemoteControlActivityTest {
    @Rule
    public final StandInRule server = new StandInRule();

    @Test
    public void theRoutersRemotePageOpensForTheSession() throws Exception {
        // Signs in, picks HQ, opens its details and taps the remote login entry; the intent
        // returned is the one that tap started.
        Intent intent = RouteDetailsActivityTest.openSetting(RouteDetailsActivityTest.open(RouteDetailsActivityTest.signInAndPick(HQ)), R.string.remote_login);
        RouteRemoteControlActivity screen = Robolectric.buildActivity(RouteRemoteControlActivity.class, intent).setup().get();

        Uri page = Uri.parse(Shadows.shadowOf((WebView) screen.findViewById(R.id.webView)).getLastLoadedUrl());
        // Only the path is checked, not the host or scheme; the query must name this router and
        // the session's client id.
        assertEquals("/api/router_remote", page.getPath());
        assertEquals(HQ, page.getQueryParameter("gwid"));
        assertEquals(CachePreferences.getClientId(), page.getQueryParameter("clientId"));
    }
}
