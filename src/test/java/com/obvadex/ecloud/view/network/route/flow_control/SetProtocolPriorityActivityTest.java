/*
 * Checks that a new protocol priority is saved with smart flow control. The test opens flow
 * control for HQ, waits for it to load, and opens the priority screen from the intent that flow
 * control started. It sets web browsing to the highest priority and hands the priority screen's
 * result back to flow control by hand through shadows. It then saves flow control and opens both
 * screens again to read the priority back.
 */
package com.obvadex.ecloud.view.network.route.flow_control;

import static com.obvadex.ecloud.view.network.route.RouteDetailsActivityTest.HQ;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

/** Protocol priority, opened from smart flow control: a protocol's new priority, saved with the flow control on the router. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class SetProtocolPriorityActivityTest {
    @Rule
    public final StandInRule server = new StandInRule();

    /**
     * The array acts as an out-parameter: the caller also needs the flow control screen, to feed
     * it the result and to save it, and a Java method returns only one value.
     */
    private static SetProtocolPriorityActivity openPriorities(Intent qosIntent, SmartQoSIIActivity[] qos) {
        qos[0] = Robolectric.buildActivity(SmartQoSIIActivity.class, qosIntent).setup().get();
        View loading = qos[0].findViewById(R.id.loading_layout);
        assertNotNull(StandInRule.await(() -> loading.getVisibility() == View.GONE ? loading : null, 15));
        qos[0].findViewById(R.id.protocol_priority).performClick();
        // peekNextStartedActivity leaves the intent recorded, so the test can still take it later
        // with getNextStartedActivity when it delivers the result.
        return Robolectric.buildActivity(SetProtocolPriorityActivity.class, Shadows.shadowOf(qos[0]).peekNextStartedActivity()).setup().get();
    }

    private static TextView priorityOf(SetProtocolPriorityActivity screen, String protocol) {
        View v = SignedIn.findText(screen.findViewById(R.id.rlv), protocol);
        // The value view is looked up in the label's own parent, so the result is the priority of
        // that one row.
        return ((View) v.getParent()).findViewById(R.id.value);
    }

    @Test
    public void aHighestPriorityIsSavedOnTheRouter() throws Exception {
        Intent qosIntent = RouteDetailsActivityTest.openSetting(RouteDetailsActivityTest.open(RouteDetailsActivityTest.signInAndPick(HQ)),
                R.string.intelligent_flow_control);
        SmartQoSIIActivity[] qos = new SmartQoSIIActivity[1];
        SetProtocolPriorityActivity screen = openPriorities(qosIntent, qos);
        // The protocol starts at priority 1.
        assertEquals("1", priorityOf(screen, "网页浏览").getText().toString());

        assertTrue(SignedIn.clickText(screen.findViewById(R.id.rlv), "网页浏览"));
        // The priority choices open in a popup window, which is reached through the application's
        // shadow; this picks the highest choice.
        assertTrue(SignedIn.clickText(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "0(最高)"));
        // The row label changes only after the popup's click has been handled, so it is polled for
        // up to 5 rather than read at once.
        assertNotNull(StandInRule.await(() -> "0".contentEquals(priorityOf(screen, "网页浏览").getText()) ? screen : null, 5));
        screen.getRightView().performClick();
        ShadowActivity shadow = Shadows.shadowOf(screen);
        // The intent is taken from the flow control screen so that receiveResult can match the
        // request, and the result is the one the priority screen set when it was confirmed.
        Shadows.shadowOf(qos[0]).receiveResult(Shadows.shadowOf(qos[0]).getNextStartedActivity(), shadow.getResultCode(), shadow.getResultIntent());
        qos[0].getRightView().performClick();
        assertNotNull("not saved", StandInRule.await(() -> qos[0].isFinishing() ? true : null, 10));

        // openPriorities puts a new flow control screen into qos[0], one that loads its data
        // again.
        assertEquals("0", priorityOf(openPriorities(qosIntent, qos), "网页浏览").getText().toString());
    }
}
