/*
 * Checks the About screen against the server that StandInRule provides, with online() run before
 * each test. One test waits for the new-version flag, checks the company name and phone, and taps
 * the version check to bring up the upgrade dialog. The other copies the service phone and follows
 * each link row. nextPage keeps tapping a row until a started activity appears and returns the url
 * from that intent's bundle extra.
 */
package com.obvadex.ecloud.view.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.StandInRule;
import com.obvadex.ecloud.view.user.SignIn;
import com.telrotec.common.repository.IKConstant;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * About: the server's newer version is flagged and offered by the version check, with the server's company details;
 * the service phone is copied and the other rows open their pages.
 */
@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {
    @Rule
    public final StandInRule server = new StandInRule();

    /**
     * Runs before each test, ahead of any screen being built.
     */
    @Before
    public void online() {
        SignIn.online();
    }

    @Test
    public void versionCheckOffersTheNewerVersion() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        View newFlag = about.findViewById(R.id.iv_new_msg);
        // The flag becomes visible only after the version request returns, hence the wait rather
        // than a direct check.
        assertNotNull(StandInRule.await(() -> newFlag.getVisibility() == View.VISIBLE ? true : null, 20));
        assertEquals("ECloud 演示公司", ((TextView) about.findViewById(R.id.company_name)).getText().toString());
        assertEquals("400-000-0000", ((TextView) about.findViewById(R.id.tel)).getText().toString());

        about.findViewById(R.id.check_version).performClick();
        // A fragment counts only once it has a view, meaning it has been created and not merely
        // added to the manager.
        Fragment dialog = StandInRule.await(() -> {
            List<Fragment> shown = about.getSupportFragmentManager().getFragments();
            return !shown.isEmpty() && shown.get(0).getView() != null ? shown.get(0) : null;
        }, 5);
        assertNotNull("no dialog", dialog);
        // Compared by simple name, so the dialog class itself need not be referenced here.
        assertEquals("VersionUpgradeDialog", dialog.getClass().getSimpleName());
    }

    /**
     * Returns the url string from the "bundle" extra of the next started intent. If no page opens
     * within the limit, await yields null and the getBundleExtra call throws NullPointerException.
     */
    private static String nextPage(AboutActivity about, int row) {
        // The click sits inside the polled supplier, so each attempt taps the row again until one
        // tap is accepted and a page starts.
        Intent page = StandInRule.await(() -> {
            about.findViewById(row).performClick(); // the app drops taps within 200 ms of the last one
            return Shadows.shadowOf(about).getNextStartedActivity();
        }, 5);
        return page.getBundleExtra("bundle").getString("url");
    }

    @Test
    public void servicePhoneIsCopiedAndRowsOpenTheirPages() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        about.findViewById(R.id.service_tel).performClick();
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("400-000-0000", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // The toast text is compared with the app's own string resource, so it stays correct in
        // any language.
        assertEquals(about.getString(R.string.string_已复制到粘贴板), ShadowToast.getTextOfLatestToast());

        assertTrue(nextPage(about, R.id.feedback).endsWith("#/after-sales/feedback"));
        assertTrue(nextPage(about, R.id.user_agreement).endsWith("user_agreement.html"));
        assertTrue(nextPage(about, R.id.privacy_policy).endsWith("privacy_policy.html"));
        // The website row must open IKConstant.OFFICIAL_WEBSITE exactly, while the other rows are
        // checked only by their URL endings.
        assertEquals(IKConstant.OFFICIAL_WEBSITE, nextPage(about, R.id.official_website));
    }
}
