/*
 * Checks the multi-line IPv6 service of the STORE router. Opening it from the router's services
 * shows its line count and expiry time, and its renew button starts VueWebActivity on the renewal
 * path for that gateway. The second test drives the page bridge without a server page. It calls
 * openPager through the JavaScript interface registered as "android" on one VueWebActivity, builds
 * the activity this starts, and calls getParams there. It then checks that the params string comes
 * back to the page unchanged, even with a quote inside it.
 */
package com.obvadex.ecloud.view.network;

import static com.obvadex.ecloud.view.network.DNSDefenseDetailsActivityTest.STORE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;
import com.obvadex.ecloud.R;
import com.obvadex.ecloud.StandInRule;
import com.obvadex.ecloud.view.SignedIn;
import com.obvadex.ecloud.view.network.route.RouteDetailsActivity;
import com.obvadex.ecloud.view.network.route.RouteDetailsActivityTest;
import com.obvadex.ecloud.view.webview.VueWebActivity;
import com.obvadex.ecloud.view.webview.VueWebInterface;

import org.json.JSONObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowWebView;

import java.text.SimpleDateFormat;
import java.util.Date;

/** Multi-line IPv6, opened from the router's services: its lines and expiry, and the renewal page. */
@RunWith(RobolectricTestRunner.class)
public class Ipv6DetailsActivityTest {
    @Rule
    public final StandInRule server = new StandInRule();

    @Test
    public void showsTheLinesAndExpiryAndOpensTheRenewal() throws Exception {
        RouteDetailsActivity router = RouteDetailsActivityTest.open(RouteDetailsActivityTest.signInAndPick(STORE));
        RecyclerView services = router.findViewById(R.id.business_rlv);
        // IPv6 is the second of exactly two services. The test waits for the adapter to hold both,
        // then scrolls to position 1 so that row is bound before its text is searched.
        assertNotNull(StandInRule.await(() -> services.getAdapter() != null && services.getAdapter().getItemCount() == 2 ? services : null, 15));
        services.scrollToPosition(1);
        assertNotNull(StandInRule.await(() -> SignedIn.findText(services, "多线IPv6"), 5));
        assertTrue(SignedIn.clickText(services, "多线IPv6"));
        Intent intent = Shadows.shadowOf(router).getNextStartedActivity();
        Ipv6DetailsActivity ipv6 = Robolectric.buildActivity(Ipv6DetailsActivity.class, intent).setup().get();
        // The result of this wait is not checked; the assertions below fail if the line count
        // never loads.
        StandInRule.await(() -> ((TextView) ipv6.findViewById(R.id.line)).getText().length() > 0 ? true : null, 5);

        assertEquals("2条", ((TextView) ipv6.findViewById(R.id.line)).getText().toString());
        // The expected text is built from epoch seconds times 1000, with the same pattern and the
        // default time zone the screen uses, so the check holds in any zone.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(1830297600L * 1000)),
                ((TextView) ipv6.findViewById(R.id.expired)).getText().toString());

        ipv6.findViewById(R.id.renew).performClick();
        Intent renew = Shadows.shadowOf(ipv6).getNextStartedActivity();
        assertEquals(VueWebActivity.class.getName(), renew.getComponent().getClassName());
        // Only the path end is fixed: the renewal route followed by the gateway id.
        assertTrue(renew.getStringExtra(VueWebActivity.VUE_WEB_URL).endsWith("/ipv6/renew/" + STORE));
    }

    @Test
    public void paramsWithAQuoteReachTheNextPageAsGiven() throws Exception {
        // A bare Activity serves as the launcher, and its recorded intent starts the first page.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        VueWebActivity.start(from, "多线IPv6续费", "https://mini.router-cloud.example/#/ipv6/renew/" + STORE, null);
        VueWebActivity renew = Robolectric.buildActivity(VueWebActivity.class, Shadows.shadowOf(from).getNextStartedActivity()).setup().get();
        // The apostrophe in the value tests that the params survive being placed inside a
        // JavaScript call.
        String params = "{\"remark\":\"Tom's shop\"}";
        ((VueWebInterface) page(renew).getJavascriptInterface("android")).openPager(new JSONObject().put("title", "多线IPv6扩容")
                .put("url", "https://mini.router-cloud.example/#/ipv6/expansion/" + STORE).put("params", params).toString());
        // The intent that openPager started from the first page is built into the second page.
        VueWebActivity next = Robolectric.buildActivity(VueWebActivity.class, StandInRule.awaitStarted(renew, 5)).setup().get();
        ShadowWebView page = page(next);
        ((VueWebInterface) page.getJavascriptInterface("android")).getParams();
        // The page may be handed its params through evaluateJavascript or through a "javascript:"
        // URL. Either form is accepted, with the prefix stripped, and the lambda returns null
        // until one is seen.
        String call = StandInRule.await(() -> page.getLastEvaluatedJavascript() != null ? page.getLastEvaluatedJavascript()
                : page.getLastLoadedUrl().startsWith("javascript:setParams(") ? page.getLastLoadedUrl().substring("javascript:".length()) : null, 5);
        assertNotNull("the page was not given its params", call);
        // The text between "setParams(" and the final ")" must be one JSON string literal. Parsing
        // it and taking getAsString undoes the escaping, so the result must equal params exactly.
        assertEquals(params, JsonParser.parseString(call.substring("setParams(".length(), call.length() - 1)).getAsString());
    }

    /**
     * Shadow of the activity's WebView, which records loaded URLs, evaluated scripts and
     * registered JavaScript interfaces.
     */
    private static ShadowWebView page(VueWebActivity web) {
        return Shadows.shadowOf((WebView) web.findViewById(R.id.webView));
    }
}
