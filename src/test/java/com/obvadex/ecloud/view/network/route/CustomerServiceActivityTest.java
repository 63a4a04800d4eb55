/*
 * From the router details, fetches a service code and then opens customer service. It checks that
 * the chat's WebView URL carries the access id and a client id built from the signed-in phone
 * number and that code.
 */
package com.obvadex.ecloud.view.network.route;

import static com.obvadex.ecloud.view.network.route.RouteDetailsActivityTest.HQ;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.StandInRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** Customer service from the router's details: a service code is taken, then the chat opens for this account and code. */
@RunWith(RobolectricTestRunner.class)
public class CustomerServiceActivityTest {
    @Rule
    public final StandInRule server = new StandInRule();

    @Test
    public void theChatOpensForTheAccountAndTheRoutersServiceCode() throws Exception {
        RouteDetailsActivity details = RouteDetailsActivityTest.open(RouteDetailsActivityTest.signInAndPick(HQ));
        TextView code = details.findViewById(R.id.server_code);
        details.findViewById(R.id.server_code_check).performClick();
        // The code view is read only once it is visible, so its text is the code the click
        // fetched.
        String serviceCode = StandInRule.await(() -> code.getVisibility() == View.VISIBLE ? code.getText().toString() : null, 15);
        // Six digits are required; the code itself is the assert message, so a failure shows what
        // came back.
        assertTrue(serviceCode, serviceCode.matches("\\d{6}"));

        details.findViewById(R.id.customer_service).performClick();
        // The customer service screen is started after a delay, so awaitStarted waits on the
        // details screen for the next intent.
        Intent intent = StandInRule.awaitStarted(details, 15);
        assertEquals(CustomerServiceActivity.class.getName(), intent.getComponent().getClassName());
        CustomerServiceActivity chat = Robolectric.buildActivity(CustomerServiceActivity.class, intent).setup().get();
        String url = Shadows.shadowOf((WebView) chat.findViewById(R.id.webView)).getLastLoadedUrl();
        // The client id joins the account 13800138000 and the service code with an underscore,
        // e.g. 13800138000_123456.
        assertTrue(url, url.contains("accessId=standin-access-0001") && url.contains("clientId=13800138000_" + serviceCode));
    }
}
