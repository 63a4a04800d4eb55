/*
 * Starts WholeNetworkUpgradeActivity for one gateway, waits for its device list, confirms the
 * upgrade and waits for the toast that reports how many devices finished.
 */
package com.obvadex.ecloud.view.network.networkupgrade;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.StandInRule;
import com.obvadex.ecloud.view.SignedIn;
import com.obvadex.ecloud.view.network.wrapper.WholeNetworkUpgradeWrapper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Whole-network upgrade: every upgradable device is chosen, the online ones finish, the offline AP fails. */
@RunWith(RobolectricTestRunner.class)
public class WholeNetworkUpgradeActivityTest {
    @Rule
    public final StandInRule server = new StandInRule();

    @Test
    public void upgradingTheNetworkReportsTheDevicesThatFinished() {
        SignedIn.login();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        new WholeNetworkUpgradeWrapper("gw0a1b2c3d4e5f01").start(from);
        WholeNetworkUpgradeActivity upgrade = Robolectric.buildActivity(WholeNetworkUpgradeActivity.class,
                Shadows.shadowOf(from).getNextStartedActivity()).setup().get();
        RecyclerView rows = upgrade.findViewById(R.id.network_upgrade_rv);
        // The wait's result is not asserted; the button is clicked once rows exist or once the
        // wait runs out.
        StandInRule.await(() -> rows.getAdapter().getItemCount() > 0 ? rows : null, 15);

        upgrade.findViewById(R.id.network_upgrade_bt).performClick();
        // The upgrade needs the confirm dialog's button pressed before it begins.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();

        // The success string is formatted with "3", the online devices expected to finish; the
        // offline AP is not counted.
        String done = upgrade.getString(R.string.network_all_upgrade_success_count, "3");
        // The 40 allowed here covers the whole upgrade, and only an exact match with the latest
        // toast ends the wait.
        assertNotNull("the upgrade never finished", StandInRule.await(() -> done.equals(ShadowToast.getTextOfLatestToast()) ? done : null, 40));
    }
}
