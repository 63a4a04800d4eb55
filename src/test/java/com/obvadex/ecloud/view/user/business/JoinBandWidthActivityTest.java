/*
 * Opens JoinBandWidthActivity with the gwid extra GW0001 and checks the total as the upload
 * bandwidth and the line count change, in either order. pickUpload taps the upload field and then
 * a row of the popup list returned by Screens.popup().
 */
package com.obvadex.ecloud.view.user.business;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.StandInRule;
import com.obvadex.ecloud.view.network.route.Screens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Joining the star business (old version): the total bandwidth is the upload bandwidth of one line times the line count. */
@RunWith(RobolectricTestRunner.class)
public class JoinBandWidthActivityTest {
    @Rule
    public final StandInRule server = new StandInRule();

    /**
     * Picks a row by its laid-out child index in the popup's list.
     */
    private static void pickUpload(JoinBandWidthActivity screen, int row) {
        screen.findViewById(R.id.layout_upload).performClick();
        ((RecyclerView) Screens.popup().findViewById(R.id.rlv)).getChildAt(row).performClick();
    }

    @Test
    public void anotherUploadBandwidthAfterTheLineCountChangesTheTotal() {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), JoinBandWidthActivity.class).putExtra("gwid", "GW0001");
        JoinBandWidthActivity screen = Robolectric.buildActivity(JoinBandWidthActivity.class, open).setup().get();
        TextView total = screen.findViewById(R.id.all);

        pickUpload(screen, 1);
        ((TextView) screen.findViewById(R.id.line_count)).setText("2");
        // Row 1 is 50 per line, so 2 lines make 100.
        assertEquals("100", total.getText().toString());

        pickUpload(screen, 2);
        assertEquals("60", ((TextView) screen.findViewById(R.id.upload)).getText().toString());
        // Row 2 is 60; the total follows the new pick with the count kept: 60 × 2 = 120.
        assertEquals("120", total.getText().toString());
    }

    @Test
    public void aLineCountEnteredFirstIsTimesTheUploadBandwidthShown() {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), JoinBandWidthActivity.class).putExtra("gwid", "GW0001");
        JoinBandWidthActivity screen = Robolectric.buildActivity(JoinBandWidthActivity.class, open).setup().get();

        ((TextView) screen.findViewById(R.id.line_count)).setText("3");
        // Entered before any pick, 3 lines give 120, so the upload shown at start is 40: 40 × 3 =
        // 120.
        assertEquals("120", ((TextView) screen.findViewById(R.id.all)).getText().toString());
    }
}
