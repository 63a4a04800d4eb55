/*
 * Opens the quick set-up web screen through AdNavigator, as an internal_app link would, then calls
 * the page's JavaScript bridge directly instead of running the page. The router address from
 * CloudStandIn is set as the JVM HTTP proxy, so the app's request to the router goes there.
 * noProxy clears the proxy after each test. The test waits for the product models to load before
 * detecting, then parses the JavaScript callback that the screen evaluates.
 */
package com.obvadex.ecloud.view.set_router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.obvadex.ecloud.R;
import com.obvadex.ecloud.StandInRule;
import com.obvadex.ecloud.entity.ad.AdBean;
import com.obvadex.ecloud.repository.ProductModelManager;
import com.obvadex.ecloud.utils.AdNavigator;
import com.obvadex.standin.CloudStandIn;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowWebView;

/**
 * Quick router set-up (old web screen, from an ad or push link): the page's "detect router" call logs in to the
 * router's local web interface and answers with its model and MAC. The router's name reaches the router stand-in
 * through the JVM's HTTP proxy setting.
 */
@RunWith(RobolectricTestRunner.class)
public class FastSetRouterWebActivityTest {
    @Rule
    public final StandInRule server = new StandInRule();

    /**
     * Proxy properties are JVM-wide. Leaving them set would send every later test's plain HTTP
     * traffic to the router address.
     */
    @After
    public void noProxy() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    @Test
    public void thePageDetectsTheRouterItIsConnectedTo() throws Exception {
        // Only the host and port of this URL are used; they become the proxy settings.
        Uri router = Uri.parse(CloudStandIn.routerUrl());
        System.setProperty("http.proxyHost", router.getHost());
        System.setProperty("http.proxyPort", String.valueOf(router.getPort()));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The JSON has the shape of a push or ad payload. The link names the screen class without
        // the app package prefix, and params carry the page URL the screen should load.
        AdNavigator.INSTANCE.navigate(host, new Gson().fromJson("{\"link_type\":\"internal_app\",\"link\":\"view.set_router.FastSetRouterWebActivity\","
                + "\"params\":{\"url\":\"" + FastSetRouterWebActivity.WEB_FOLDER + "quick/detection.html\"}}", AdBean.class));
        Intent intent = Shadows.shadowOf(host).getNextStartedActivity();
        FastSetRouterWebActivity screen = Robolectric.buildActivity(FastSetRouterWebActivity.class, intent).setup().get();
        ShadowWebView web = Shadows.shadowOf((WebView) screen.findViewById(R.id.web_view));
        // The screen appends app_platform=android to the given page URL before loading it.
        assertEquals(FastSetRouterWebActivity.WEB_FOLDER + "quick/detection.html?app_platform=android", web.getLastLoadedUrl());
        // Waits until the model list has loaded, because the detection answer below is expected to
        // name Q3000.
        assertNotNull("models never loaded", StandInRule.await(() -> ProductModelManager.getInstance().getProductModel("Q3000"), 15));

        ((FastSetRouterWebInterface) web.getJavascriptInterface("android")).detectionRouter("{\"callback\":\"onDetected\"}");
        // The bridge answers asynchronously by evaluating callback(json) in the WebView, so the
        // last evaluated script is that call.
        String call = StandInRule.await(web::getLastEvaluatedJavascript, 15);
        assertNotNull("the page was never answered", call);
        // Strips the leading "onDetected(" and the trailing parenthesis, so onDetected({...})
        // becomes {...}. The tokener reads the argument whether it is a JSON object or a quoted
        // string holding one. toString turns it back into text for JSONObject.
        JSONObject answer = new JSONObject(new org.json.JSONTokener(call.substring("onDetected(".length(), call.length() - 1)).nextValue().toString());
        assertEquals(200, answer.getInt("code"));
        assertEquals("Q3000", answer.getJSONObject("data").getString("model"));
        assertEquals("02:00:5e:10:00:09", answer.getJSONObject("data").getString("mac"));
        assertEquals(1, answer.getJSONObject("data").getInt("connection"));
    }
}
