/*
 * Adds an extended IP to LAN line lan1 through its list screen and add screen, each built by hand
 * from the intent that the previous screen started. Results are passed back with receiveResult,
 * because Robolectric does not deliver them by itself. A short address is refused with an alert. A
 * full address closes the add screen and grows the list to two, and after lan1 is saved, a fresh
 * lan1 lists both the old and the new address.
 */
package com.obvadex.ecloud.view.network.route.details.network_line;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.StandInRule;
import com.obvadex.ecloud.view.SignedIn;
import com.obvadex.ecloud.view.network.route.Screens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** Adding an extended IP to a LAN line: a wrong address is refused, a right one is kept once the line is saved. */
@RunWith(RobolectricTestRunner.class)
public class ExtendedIpDetailsActivityTest {
    @Rule
    public final StandInRule server = new StandInRule();

    @Test
    public void anAddedExtendedIpIsKeptOnceTheLineIsSavedAndAWrongOneRefused() throws Exception {
        LanLineDetailsActivity lan1 = LanLineDetailsActivityTest.line(LanLineDetailsActivityTest.lanLines(), "lan1");
        lan1.findViewById(R.id.layout_extended_ip).performClick();
        Intent openList = Shadows.shadowOf(lan1).getNextStartedActivity();
        ExtendedIpListActivity ips = Robolectric.buildActivity(ExtendedIpListActivity.class, openList).setup().get();
        ips.findViewById(R.id.add).performClick();
        Intent openAdd = Shadows.shadowOf(ips).getNextStartedActivity();
        ExtendedIpDetailsActivity add = Robolectric.buildActivity(ExtendedIpDetailsActivity.class, openAdd).setup().get();
        // The add screen starts with the mask shown here.
        assertEquals("255.255.255.0(24)", ((TextView) add.findViewById(R.id.subnet_mask)).getText().toString());

        TextView ip = add.findViewById(R.id.ip_value);
        // With only three octets, the format check must refuse this address, and the screen stays
        // open.
        ip.setText("10.10.2");
        add.findViewById(R.id.add).performClick();
        assertEquals(add.getString(R.string.please_enter_the_correct_ip_address), Screens.alert(add));
        ip.setText("10.10.2.1");
        add.findViewById(R.id.add).performClick();
        assertTrue(add.isFinishing());
        // Passes the add screen's own result code, with null data, to the list; the list must then
        // show two entries.
        Shadows.shadowOf(ips).receiveResult(openAdd, Shadows.shadowOf(add).getResultCode(), null);
        assertEquals(2, ((RecyclerView) ips.findViewById(R.id.rlv)).getAdapter().getItemCount());
        // The list screen returns cancelled with no data, yet lan1 must keep the added IP, as the
        // reopened list shows after saving.
        Shadows.shadowOf(lan1).receiveResult(openList, Activity.RESULT_CANCELED, null);

        lan1.getRightView().performClick();
        // lan1 finishing is taken as the save having completed.
        assertNotNull(StandInRule.await(() -> lan1.isFinishing() ? lan1 : null, 10));
        LanLineDetailsActivity again = LanLineDetailsActivityTest.line(LanLineDetailsActivityTest.lanLines(), "lan1");
        again.findViewById(R.id.layout_extended_ip).performClick();
        RecyclerView kept = Screens.laidOut(Screens.next(again, ExtendedIpListActivity.class).findViewById(R.id.rlv));
        assertNotNull(SignedIn.findText(kept, "10.10.1.1"));
        assertNotNull(SignedIn.findText(kept, "10.10.2.1"));
    }
}
