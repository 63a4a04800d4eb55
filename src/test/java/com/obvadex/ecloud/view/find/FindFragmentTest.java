/*
 * Opens MainActivity with an index extra of "2", so it starts on the find tab. It then waits for
 * the web fragment nested inside FindFragment to load a page. The loaded url must point at the
 * local server and carry the product index route.
 */
package com.obvadex.ecloud.view.find;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.obvadex.ecloud.StandInRule;
import com.obvadex.ecloud.view.MainActivity;
import com.obvadex.ecloud.view.SignedIn;
import com.obvadex.ecloud.view.webview.IKWebFragment;
import com.telrotec.common.repository.IKConstant;
import com.telrotec.common.utils.SharedPreferencesUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** Find tab: the product catalogue page of the cloud, picked by a notification's tab index. */
@RunWith(RobolectricTestRunner.class)
public class FindFragmentTest {
    @Rule
    public final StandInRule server = new StandInRule();

    @Test
    public void findTabShowsTheProductCatalogue() {
        SignedIn.online();
        // Sets the agreement flag directly, because this test does not log in.
        SharedPreferencesUtil.saveBoolean(IKConstant.AGREEMENT, true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("index", "2")).setup().get();

        FindFragment find = SignedIn.fragment(main.getSupportFragmentManager(), FindFragment.class);
        assertTrue(!find.isHidden());
        // IKWebFragment lives in FindFragment's child manager and its WebView may not exist at
        // first. So the lookup is repeated until Robolectric records a loaded url, up to ten
        // seconds.
        String url = StandInRule.await(() -> {
            IKWebFragment page = SignedIn.fragment(find.getChildFragmentManager(), IKWebFragment.class);
            return page == null || page.getWebView() == null ? null : Shadows.shadowOf(page.getWebView()).getLastLoadedUrl();
        }, 10);
        assertNotNull("no page loaded", url);
        assertTrue(url, url.startsWith("http://127.0.0.1:") && url.contains("#/product/index"));
    }
}
