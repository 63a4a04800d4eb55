/*
 * Checks that the online client screen, reached from the meeting-room AP's details, counts one
 * client and shows its IP, name and band in its rows. The total is polled until it reads exactly
 * the one-client text. The row list is then measured and laid out so that its rows exist for the
 * text lookups.
 */
package com.obvadex.ecloud.view.network.ap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.StandInRule;
import com.obvadex.ecloud.view.SignedIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** An AP's online clients, opened from the AP's details: the wireless terminals on it. */
@RunWith(RobolectricTestRunner.class)
public class ApOnlineClientActivityTest {
    @Rule
    public final StandInRule server = new StandInRule();

    @Test
    public void anApsDetailsListItsOnlineClients() throws Exception {
        ApDetails details = ApListActivityTest.openDetails(ApListActivityTest.openList(), "会议室AP");
        details.findViewById(R.id.online_terminal).performClick();
        ApOnlineClientActivity clients = Robolectric.buildActivity(ApOnlineClientActivity.class,
                Shadows.shadowOf(details).getNextStartedActivity()).setup().get();

        TextView total = clients.findViewById(R.id.total);
        String one = clients.getString(R.string.online_terminal) + ": 1";
        // The lambda compares against the whole localized label ending in ": 1", so any other
        // count keeps the wait going.
        assertEquals(one, StandInRule.await(() -> one.equals(total.getText().toString()) ? one : null, 15));
        View rows = clients.findViewById(R.id.rlv);
        // Rows are bound only after a measure and layout pass; without it the findText calls below
        // would find nothing.
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 800);
        assertNotNull(SignedIn.findText(rows, "192.0.2.102"));
        assertNotNull(SignedIn.findText(rows, "unknown"));
        assertNotNull(SignedIn.findText(rows, "5G"));
    }
}
