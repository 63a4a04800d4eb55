/*
 * Changes the router's mode from the details screen through SelectModeActivity, then checks that
 * the details show the new mode and its shorter settings list. The mode is chosen by its text from
 * the popup and saved with the title bar's right button, while the details screen stays open and
 * updates.
 */
package com.obvadex.ecloud.view.network.route;

import static com.obvadex.ecloud.view.network.route.RouteDetailsActivityTest.HQ;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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

/** Router mode, chosen from the details: the office mode is saved on the router and the details show its settings. */
@RunWith(RobolectricTestRunner.class)
public class SelectModeActivityTest {
    @Rule
    public final StandInRule server = new StandInRule();

    @Test
    public void theChosenModeIsSavedAndShownInTheDetails() throws Exception {
        RouteDetailsActivity details = RouteDetailsActivityTest.open(RouteDetailsActivityTest.signInAndPick(HQ));
        TextView mode = details.findViewById(R.id.mode);
        // Before any change, the router is in the default mode.
        assertEquals(details.getString(R.string.mode_default), mode.getText().toString());

        details.findViewById(R.id.change_mode).performClick();
        SelectModeActivity select = Robolectric.buildActivity(SelectModeActivity.class, Shadows.shadowOf(details).getNextStartedActivity()).setup().get();
        select.findViewById(R.id.layout_mode).performClick();
        assertTrue(SignedIn.clickText(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "办公模式"));
        // The title bar's right view saves the choice; the screen finishing is the sign that the
        // save returned.
        select.getRightView().performClick();
        assertNotNull(StandInRule.await(() -> select.isFinishing() ? select : null, 10));

        // The details screen is not rebuilt, so the same mode view is polled until its text
        // changes.
        assertEquals("办公模式", StandInRule.await(() -> mode.getText().toString().equals("办公模式") ? "办公模式" : null, 10));
        RecyclerView modes = details.findViewById(R.id.select_mode_rlv);
        // The office mode lists seven setting entries, against ten in the default mode.
        assertEquals(7, modes.getAdapter().getItemCount());
    }
}
