/*
 * Robolectric test for the DNS black list, reached through helpers of
 * DNSDefenseDetailsActivityTest and RouteDetailsActivityTest that sign in, pick a store and open
 * the defense settings. blackList builds the list screen from a saved intent and waits for an
 * entry it already holds, add drives the add dialog, and row waits until a domain's row is drawn.
 * The same intent is built again at the end to check what was kept. The tall h1600dp screen gives
 * the list room to lay out its rows.
 */
package com.obvadex.ecloud.view.network;

import static com.obvadex.ecloud.view.network.DNSDefenseDetailsActivityTest.STORE;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.StandInRule;
import com.obvadex.ecloud.view.SignedIn;
import com.obvadex.ecloud.view.network.route.RouteDetailsActivityTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The DNS black list, opened from the defense's settings: each domain added shows at once and is kept, a malformed one is refused. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class DNSBlackListFragmentTest {
    @Rule
    public final StandInRule server = new StandInRule();

    /**
     * The wait ends only when the fragment's view shows ads.example.org, an entry the list holds
     * before anything is added, so a returned view has finished loading.
     */
    private static View blackList(Intent intent) {
        BlackAndWhiteActivity lists = Robolectric.buildActivity(BlackAndWhiteActivity.class, intent).setup().get();
        View black = StandInRule.await(() -> {
            DNSBlackListFragment f = SignedIn.fragment(lists.getSupportFragmentManager(), DNSBlackListFragment.class);
            return f != null && f.getView() != null && SignedIn.findText(f.getView(), "ads.example.org") != null ? f.getView() : null;
        }, 15);
        assertNotNull("black list never loaded", black);
        return black;
    }

    /**
     * Submit opens the add dialog, the domain goes into its field, and the two-button layout
     * confirms it. The wait then needs the dialog closed and no layout pending, so the list has
     * redrawn before the caller looks for the row. Its result is ignored, so a timeout here does
     * not fail the test.
     */
    private static void add(View list, String domain) {
        list.findViewById(R.id.submit).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edittext)).setText(domain);
        dialog.findViewById(R.id.twoButtonLayout).performClick();
        StandInRule.await(() -> !ShadowDialog.getLatestDialog().isShowing() && !list.isLayoutRequested() ? true : null, 10);
    }

    /** The row showing this domain, once the list has drawn it. */
    private static View row(View list, String domain) {
        return StandInRule.await(() -> {
            View v = SignedIn.findText(list, domain);
            // A matching view that is hidden or zero high does not count as drawn.
            return v != null && v.isShown() && v.getHeight() > 0 ? v : null;
        }, 10);
    }

    @Test
    public void aDomainAddedIsKeptAndAMalformedOneRefused() throws Exception {
        DNSDefenseSettingActivity settings = DNSDefenseDetailsActivityTest.settings(DNSDefenseDetailsActivityTest.details(
                RouteDetailsActivityTest.open(RouteDetailsActivityTest.signInAndPick(STORE))));
        settings.findViewById(R.id.layout_black_and_white).performClick();
        Intent intent = Shadows.shadowOf(settings).getNextStartedActivity();
        View list = blackList(intent);

        // A second added domain must not replace the first, and a malformed domain must be gone
        // from the list while the earlier ones stay.
        add(list, "tracker.example.net");
        assertNotNull("first added domain not shown", row(list, "tracker.example.net"));
        add(list, "ads.two-example.org");
        assertNotNull("second added domain not shown", row(list, "ads.two-example.org"));
        assertNotNull(row(list, "tracker.example.net"));
        add(list, "not a domain");
        assertNotNull("refused domain still listed", StandInRule.await(() -> SignedIn.findText(list, "not a domain") == null ? list : null, 10));
        assertNotNull(SignedIn.findText(list, "tracker.example.net"));

        // Building the screen again from the same intent reloads the list, so it shows only what
        // was kept: the accepted domain, and not the refused one.
        View reopened = blackList(intent);
        assertNotNull(SignedIn.findText(reopened, "tracker.example.net"));
        assertNull(SignedIn.findText(reopened, "not a domain"));
    }
}
