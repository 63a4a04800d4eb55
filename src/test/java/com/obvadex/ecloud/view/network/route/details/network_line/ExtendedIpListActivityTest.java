/*
 * Deletes lan1's only extended IP in its list screen and checks that the deletion holds. The list
 * is built from the intent lan1 started, edited in selection mode, and then returns cancelled.
 * lan1's extended IP text must be empty, both right away and in a freshly opened lan1 after
 * saving. The list of that fresh lan1 must have no items.
 */
package com.obvadex.ecloud.view.network.route.details.network_line;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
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

/** A LAN line's extended IPs, opened from its details: one deleted in the list is gone once the line is saved. */
@RunWith(RobolectricTestRunner.class)
public class ExtendedIpListActivityTest {
    @Rule
    public final StandInRule server = new StandInRule();

    @Test
    public void aDeletedExtendedIpIsGoneOnceTheLineIsSaved() throws Exception {
        LanLineDetailsActivity lan1 = LanLineDetailsActivityTest.line(LanLineDetailsActivityTest.lanLines(), "lan1");
        lan1.findViewById(R.id.layout_extended_ip).performClick();
        Intent open = Shadows.shadowOf(lan1).getNextStartedActivity();
        ExtendedIpListActivity ips = Robolectric.buildActivity(ExtendedIpListActivity.class, open).setup().get();
        RecyclerView list = Screens.laidOut(ips.findViewById(R.id.rlv));
        assertNotNull(SignedIn.findText(list, "255.255.255.0(24)"));

        // The right icon enters selection mode, and the list is laid out again before the text
        // click looks for the row.
        ips.getRightIcon().performClick();
        Screens.laidOut(list);
        assertTrue(SignedIn.clickText(list, "10.10.1.1"));
        ips.findViewById(R.id.delete).performClick();
        // The empty view shows once the deleted entry is gone, which means the list held only that
        // one IP.
        assertEquals(View.VISIBLE, ips.findViewById(R.id.layout_no_message).getVisibility());
        Shadows.shadowOf(lan1).receiveResult(open, Activity.RESULT_CANCELED, null);
        // lan1 clears its extended IP field from the cancelled result alone, with no data passed
        // back.
        assertEquals("", ((TextView) lan1.findViewById(R.id.extended_ip)).getText().toString());

        lan1.getRightView().performClick();
        assertNotNull(StandInRule.await(() -> lan1.isFinishing() ? lan1 : null, 10));
        LanLineDetailsActivity again = LanLineDetailsActivityTest.line(LanLineDetailsActivityTest.lanLines(), "lan1");
        assertEquals("", ((TextView) again.findViewById(R.id.extended_ip)).getText().toString());
        again.findViewById(R.id.layout_extended_ip).performClick();
        // Zero items in the reopened list confirms that the deletion reached the stored line, not
        // just lan1's screen.
        assertEquals(0, ((RecyclerView) Screens.next(again, ExtendedIpListActivity.class).findViewById(R.id.rlv)).getAdapter().getItemCount());
    }
}
