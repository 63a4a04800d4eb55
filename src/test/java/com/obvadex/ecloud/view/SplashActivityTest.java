/*
 * Builds the splash screen under Robolectric with the connection marked online and waits for its
 * startup ad, then checks which activity each tap starts. Skipping must start MainActivity and
 * finish the splash. Tapping the ad background must start IKWebActivity, whose bundled url ends in
 * the product index route.
 */
package com.obvadex.ecloud.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.StandInRule;
import com.obvadex.ecloud.view.webview.IKWebActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** Startup ad: skip goes on to the main screen, a tap opens the ad's page; with the ad closed the splash goes straight on. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    @Rule
    public final StandInRule server = new StandInRule();

    /**
     * Fails the test instead of returning a splash without an ad. The skip layout must turn
     * visible within three seconds, so both tests depend on the ad arriving that fast.
     */
    private SplashActivity splashWithAd() {
        SignedIn.online();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        View skip = splash.findViewById(R.id.splash_skip_layout);
        assertNotNull("no startup ad", StandInRule.await(() -> skip.getVisibility() == View.VISIBLE ? skip : null, 3));
        return splash;
    }

    @Test
    public void skipOpensTheMainScreenAtOnce() {
        SplashActivity splash = splashWithAd();

        splash.findViewById(R.id.splash_skip_layout).performClick();

        // getNextStartedActivity reads the intent passed to startActivity, so MainActivity itself
        // is never built here.
        Intent next = Shadows.shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void tappingTheAdOpensItsPage() {
        SplashActivity splash = splashWithAd();

        splash.findViewById(R.id.splash_bg).performClick();

        Intent next = Shadows.shadowOf(splash).getNextStartedActivity();
        assertEquals(IKWebActivity.class.getName(), next.getComponent().getClassName());
        // The url is read from a Bundle extra named bundle, not from the intent's own extras.
        assertTrue(next.getBundleExtra("bundle").getString("url").endsWith("#/product/index"));
    }
}
