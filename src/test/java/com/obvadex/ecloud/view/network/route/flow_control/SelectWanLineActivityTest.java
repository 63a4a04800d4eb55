/*
 * Checks that a second WAN line picked for smart flow control is saved. The test opens flow
 * control from the HQ router's settings, builds the line selection screen from the intent that
 * flow control started, and picks wan2. It then passes the result back by hand through Robolectric
 * shadows, because Robolectric does not deliver activity results by itself. Finally it saves and
 * reopens flow control with the same intent to read the lines back.
 */
package com.obvadex.ecloud.view.network.route.flow_control;

import static com.obvadex.ecloud.view.network.route.RouteDetailsActivityTest.HQ;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.StandInRule;
import com.obvadex.ecloud.view.SignedIn;
import com.obvadex.ecloud.view.network.route.RouteDetailsActivityTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

/** Line selection, opened from smart flow control: a second line picked is saved with the flow control on the router. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class SelectWanLineActivityTest {
    @Rule
    public final StandInRule server = new StandInRule();

    @Test
    public void aSecondLinePickedIsSaved() throws Exception {
        Intent intent = RouteDetailsActivityTest.openSetting(RouteDetailsActivityTest.open(RouteDetailsActivityTest.signInAndPick(HQ)),
                R.string.intelligent_flow_control);
        SmartQoSIIActivity qos = SmartQoSIIActivityTest.open(intent);
        TextView line = qos.findViewById(R.id.line);
        assertEquals("wan1", line.getText().toString());

        qos.findViewById(R.id.select_line).performClick();
        // getNextStartedActivity removes the recorded intent; the same intent is passed to
        // receiveResult later so that it matches the original request.
        Intent pick = Shadows.shadowOf(qos).getNextStartedActivity();
        SelectWanLineActivity lines = Robolectric.buildActivity(SelectWanLineActivity.class, pick).setup().get();
        // wan1 stays selected, so tapping wan2 adds a second line rather than replacing the first.
        assertTrue(SignedIn.clickText(lines.findViewById(R.id.rlv), "wan2"));
        lines.getRightView().performClick();
        ShadowActivity shadow = Shadows.shadowOf(lines);
        Shadows.shadowOf(qos).receiveResult(pick, shadow.getResultCode(), shadow.getResultIntent());
        // The screen joins the names with a comma and a space here, while the value read back
        // after reopening joins them with a bare comma.
        assertEquals("wan1, wan2", line.getText().toString());
        qos.getRightView().performClick();
        // The flow control screen finishing is the sign that the save went through.
        assertNotNull("not saved", StandInRule.await(() -> qos.isFinishing() ? true : null, 10));

        assertEquals("wan1,wan2", ((TextView) SmartQoSIIActivityTest.open(intent).findViewById(R.id.line)).getText().toString());
    }
}
