/*
 * Walks from the HQ router's details, through its services list, into cloud backup, and checks
 * that a manual backup adds one file. The service row is chosen by its text, so the services
 * adapter has to be filled first. The file count is then polled, from 2 before the add click to 3
 * after it.
 */
package com.obvadex.ecloud.view.network.route.backup;

import static com.obvadex.ecloud.view.network.route.RouteDetailsActivityTest.HQ;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.StandInRule;
import com.obvadex.ecloud.view.SignedIn;
import com.obvadex.ecloud.view.network.route.RouteDetailsActivity;
import com.obvadex.ecloud.view.network.route.RouteDetailsActivityTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** Cloud backup, opened from the router's services: the router's backup files, and a manual backup added to them. */
@RunWith(RobolectricTestRunner.class)
public class CloudBackupActivityTest {
    @Rule
    public final StandInRule server = new StandInRule();

    @Test
    public void aManualBackupIsAddedToTheRoutersFiles() throws Exception {
        RouteDetailsActivity details = RouteDetailsActivityTest.open(RouteDetailsActivityTest.signInAndPick(HQ));
        RecyclerView services = details.findViewById(R.id.business_rlv);
        // The adapter can be null before loading, so it is checked before its count is read.
        // Clicking by text on an empty list would simply fail.
        assertNotNull(StandInRule.await(() -> services.getAdapter() != null && services.getAdapter().getItemCount() > 0 ? services : null, 15));
        assertTrue(SignedIn.clickText(services, "云备份"));
        Intent intent = Shadows.shadowOf(details).getNextStartedActivity();
        assertEquals(CloudBackupActivity.class.getName(), intent.getComponent().getClassName());

        CloudBackupActivity backup = Robolectric.buildActivity(CloudBackupActivity.class, intent).setup().get();
        RecyclerView files = backup.findViewById(R.id.rlv);
        // The counts are exact: the router starts with two backup files, and after the add the
        // list must reach three, not merely grow.
        assertNotNull(StandInRule.await(() -> files.getAdapter().getItemCount() == 2 ? files : null, 15));

        backup.findViewById(R.id.add).performClick();
        assertNotNull(StandInRule.await(() -> files.getAdapter().getItemCount() == 3 ? files : null, 10));
    }
}
