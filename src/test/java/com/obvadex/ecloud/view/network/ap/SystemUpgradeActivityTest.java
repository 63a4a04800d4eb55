/*
 * Checks the AP firmware upgrade screen reached from the AP list's menu: which APs are offered, a
 * single upgrade, and a batch upgrade that needs at least one pick. The same intent builds a
 * second screen after each upgrade. rows() waits for the meeting-room AP's MAC, lays the list out
 * and counts the rows showing the during-upgrade text. That count on a fresh screen tells how many
 * upgrades the router has started.
 */
package com.obvadex.ecloud.view.network.ap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.StandInRule;
import com.obvadex.ecloud.view.SignedIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

/** AP system upgrade, opened from the AP list's menu: the APs with newer firmware, upgraded one by one or together. */
@RunWith(RobolectricTestRunner.class)
public class SystemUpgradeActivityTest {
    @Rule
    public final StandInRule server = new StandInRule();

    /**
     * MAC of the meeting-room AP; once it shows, the upgrade list counts as loaded.
     */
    private static final String MEETING = "02:00:5e:20:00:02";

    /**
     * upgrading is the exact number of rows that must show the during-upgrade label; it is
     * asserted before the rows are returned.
     */
    private static View rows(SystemUpgradeActivity screen, int upgrading) {
        View rows = screen.findViewById(R.id.rlv);
        String during = screen.getString(R.string.during_upgrade);
        assertNotNull("upgrades never loaded", StandInRule.await(() -> SignedIn.findText(rows, MEETING) != null ? rows : null, 15));
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 1600);
        // Counted only after layout, since unbound rows hold no text views to match.
        assertEquals(upgrading, count(rows, during));
        return rows;
    }

    /**
     * Recursively counts TextViews whose text equals the string; e.g. two rows showing it give 2.
     * A view that is neither a TextView nor a ViewGroup adds 0.
     */
    private static int count(View v, String text) {
        if (v instanceof TextView) return text.contentEquals(((TextView) v).getText()) ? 1 : 0;
        int n = 0;
        // The instanceof test in the loop condition ends the loop at once for a plain View, so the
        // cast is never reached for one.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) n += count(((ViewGroup) v).getChildAt(i), text);
        return n;
    }

    private static Intent openFromApList() throws Exception {
        ApListActivity list = ApListActivityTest.openList();
        // The right icon opens a menu popup, and its system-upgrade entry starts the screen under
        // test.
        list.getRightIcon().performClick();
        assertTrue(SignedIn.clickText(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(),
                list.getString(R.string.system_upgrade)));
        // Returned as an intent so that each test can build the screen more than once from it.
        return Shadows.shadowOf(list).getNextStartedActivity();
    }

    @Test
    public void anApIsUpgradedToTheNewerFirmware() throws Exception {
        Intent intent = openFromApList();
        SystemUpgradeActivity screen = Robolectric.buildActivity(SystemUpgradeActivity.class, intent).setup().get();
        View rows = rows(screen, 0);
        assertNotNull(SignedIn.findText(rows, "AP-W6 / 3.2.1"));
        // The AP with this MAC must not be offered for upgrade.
        assertNull(SignedIn.findText(rows, "02:00:5e:20:00:03"));

        assertTrue(SignedIn.clickText(rows, MEETING));
        ShadowDialog.getLatestDialog().findViewById(R.id.twoButtonLayout).performClick();
        // The wait for the dialog to close comes before a new screen is built and read.
        StandInRule.await(() -> !ShadowDialog.getLatestDialog().isShowing() ? true : null, 10);

        // A screen rebuilt from the router's data must now show exactly one row upgrading.
        rows(Robolectric.buildActivity(SystemUpgradeActivity.class, intent).setup().get(), 1);
    }

    @Test
    public void aBatchUpgradeNeedsAPickAndUpgradesAllPicked() throws Exception {
        Intent intent = openFromApList();
        SystemUpgradeActivity screen = Robolectric.buildActivity(SystemUpgradeActivity.class, intent).setup().get();
        rows(screen, 0);
        screen.getRightIcon().performClick();
        screen.findViewById(R.id.upgrade).performClick();
        // With nothing picked, the upgrade button must only show the prompt to pick an AP.
        assertNotNull(SignedIn.findText(screen.getWindow().getDecorView(), screen.getString(R.string.please_select_an_upgraded_ap)));

        screen.findViewById(R.id.checkbox).performClick();
        screen.findViewById(R.id.upgrade).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.twoButtonLayout).performClick();
        StandInRule.await(() -> !ShadowDialog.getLatestDialog().isShowing() ? true : null, 10);

        // Two rows upgrading on a fresh screen are what the batch upgrade of the checkbox's pick
        // is expected to leave.
        rows(Robolectric.buildActivity(SystemUpgradeActivity.class, intent).setup().get(), 2);
    }
}
