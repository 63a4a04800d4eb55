/*
 * Tests the router's system backup tab inside the backup screen that is opened from the router
 * info page. backups() walks to that screen, and list() waits for a tab's list to hold an exact
 * count. One test makes backups one at a time, from 2 up to 10, then checks that the eleventh is
 * refused with an alert while the count stays at 10. The other test downloads a cloud backup and
 * finds it in the system tab, whose count goes from 2 to 3.
 */
package com.obvadex.ecloud.view.network.route.backup;

import static com.obvadex.ecloud.view.network.route.RouteDetailsActivityTest.HQ;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.StandInRule;
import com.obvadex.ecloud.base.BaseFragment;
import com.obvadex.ecloud.view.SignedIn;
import com.obvadex.ecloud.view.network.route.RouteDetailsActivityTest;
import com.obvadex.ecloud.view.network.route.Screens;
import com.obvadex.ecloud.view.network.route.details.RouterMessageActivityNew;
import com.obvadex.ecloud.view.network.route.edit_name.EditNameActivityTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The router's own (system) backups, from its details' backup page: a backup made or downloaded from the cloud is listed; the router keeps ten at most. */
@RunWith(RobolectricTestRunner.class)
public class SystemBackupFragmentTest {
    @Rule
    public final StandInRule server = new StandInRule();

    private static RouteBackupActivity backups() throws Exception {
        RouterMessageActivityNew info = EditNameActivityTest.routerInfo(RouteDetailsActivityTest.open(RouteDetailsActivityTest.signInAndPick(HQ)));
        info.findViewById(R.id.route_backup).performClick();
        return Screens.next(info, RouteBackupActivity.class);
    }

    /** The list of this tab once it holds this many backups. */
    private static RecyclerView list(BaseFragment tab, int count) {
        RecyclerView list = tab.getView().findViewById(R.id.rlv);
        // The count must match exactly. A list that overshoots never satisfies the lambda, so
        // await returns null and the assertion fails.
        assertNotNull("backups never loaded", StandInRule.await(() -> list.getAdapter().getItemCount() == count ? list : null, 15));
        return list;
    }

    @Test
    public void aBackupMadeIsListedUntilTheRouterHoldsTen() throws Exception {
        RouteBackupActivity backups = backups();
        // Fragments are attached asynchronously, so the fragment itself is awaited before its view
        // is used.
        SystemBackupFragment local = StandInRule.await(() -> SignedIn.fragment(backups.getSupportFragmentManager(), SystemBackupFragment.class), 10);
        RecyclerView list = list(local, 2);

        for (int count = 3; count <= 10; count++) {
            local.getView().findViewById(R.id.backup).performClick();
            // count changes on each pass, so a final copy is captured for the lambda.
            int expected = count;
            assertNotNull("backup " + count + " not listed", StandInRule.await(() -> list.getAdapter().getItemCount() == expected ? list : null, 10));
        }
        // RecyclerView has children only once it has been measured and laid out. The 4000 height
        // leaves room for all ten rows, so that getChildAt(2) exists.
        list.measure(0, 0);
        list.layout(0, 0, 480, 4000);
        // The row at index 2 must carry a name starting with backup_, and this text check depends
        // on the layout just done.
        assertTrue(((TextView) list.getChildAt(2).findViewById(R.id.name)).getText().toString().startsWith("backup_"));

        local.getView().findViewById(R.id.backup).performClick();
        assertEquals("系统备份已满10个，请先删除", Screens.alert(backups));
        // After the refusal the list still holds 10 items, so nothing was added past the limit.
        assertEquals(10, list.getAdapter().getItemCount());
    }

    @Test
    public void aCloudBackupDownloadedIsListedOnTheRouter() throws Exception {
        RouteBackupActivity backups = backups();
        SystemBackupFragment local = StandInRule.await(() -> SignedIn.fragment(backups.getSupportFragmentManager(), SystemBackupFragment.class), 10);
        // Waiting for two local backups first ensures the system tab has loaded before the cloud
        // tab is used. Its later count of 3 then proves the download.
        list(local, 2);
        CloudBackupFragment cloud = StandInRule.await(() -> SignedIn.fragment(backups.getSupportFragmentManager(), CloudBackupFragment.class), 10);
        assertTrue(SignedIn.clickText(Screens.laidOut(list(cloud, 2)), "gw0a1b2c3d4e5f01_20241202_0300.bak"));
        // The download button lives in the popup that opens when the file row is clicked.
        Screens.popup().findViewById(R.id.download).performClick();

        RecyclerView onRouter = list(local, 3);
        assertNotNull(SignedIn.findText(Screens.laidOut(onRouter), "gw0a1b2c3d4e5f01_20241202_0300.bak"));
    }
}
