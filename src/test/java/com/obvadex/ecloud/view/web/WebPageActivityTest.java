/*
 * Opens the web screen from a plain activity with a title, a page URL and mode 1, then takes the
 * JsOperation bridge registered as webViewObj. Through the bridge it asks for a file path on
 * CloudStandIn that the server does not serve. The test waits for the Alerter banner, found by its
 * tag, to show the failure text. It then checks that no further activity was started with the
 * failed response.
 */
package com.obvadex.ecloud.view.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.StandInRule;
import com.obvadex.ecloud.alert.Alerter;
import com.obvadex.standin.CloudStandIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** The design pages' web screen: a file the page asks to download. */
@RunWith(RobolectricTestRunner.class)
public class WebPageActivityTest {
    @Rule
    public final StandInRule server = new StandInRule();

    @Test
    public void aFileTheServerDoesNotHaveIsReportedAndNotShared() {
        // A plain activity serves only as the context that getStartIntent needs.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        WebPageActivity page = Robolectric.buildActivity(WebPageActivity.class, WebPageActivity.getStartIntent(from,
                "方案设计", "https://www.vendor.example/projectDesign/plan/design/index.html", 1)).setup().get();
        WebPageActivity.JsOperation bridge = (WebPageActivity.JsOperation) Shadows.shadowOf((WebView) page.findViewById(R.id.webView))
                .getJavascriptInterface("webViewObj");
        // Called directly, as the page's script would call it.
        bridge.startDownload(CloudStandIn.baseUrl() + "files/plan.pdf");

        // The banner is found by its tag, the Alerter class, and the test polls until it has been
        // added to the window.
        TextView banner = StandInRule.await(() -> page.getWindow().getDecorView().findViewWithTag(Alerter.class), 10);
        assertNotNull("the failed download was not reported", banner);
        assertEquals("下载失败，请稍后再试", banner.getText().toString());
        // Null means the screen started no activity, such as a share chooser, with the failed
        // response.
        assertNull(Shadows.shadowOf(page).getNextStartedActivity());
    }
}
