/*
 * Tests the smart flow control screen, and provides open, which is also used by line selection. A
 * test reaches the screen through the HQ router's settings entry, builds it from that intent, and
 * waits until its loading layout is gone. It then switches the priority mode to video, saves, and
 * reopens from the same intent to read the mode back. A second router id, one without the feature,
 * gets an alert instead of the screen's data.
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
import com.obvadex.ecloud.ShSwitchView;
import com.obvadex.ecloud.StandInRule;
import com.obvadex.ecloud.view.SignedIn;
import com.obvadex.ecloud.view.network.route.RouteDetailsActivityTest;
import com.obvadex.ecloud.view.network.route.Screens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** Smart flow control, opened from the router's settings: its switch and priority mode, changed and saved on the router;
 * a router without it says so. */
@RunWith(RobolectricTestRunner.class)
public class SmartQoSIIActivityTest {
    @Rule
    public final StandInRule server = new StandInRule();

    /** Builds the screen from the settings entry's intent and waits for its data (also line selection's start). */
    static SmartQoSIIActivity open(Intent intent) {
        SmartQoSIIActivity screen = Robolectric.buildActivity(SmartQoSIIActivity.class, intent).setup().get();
        View loading = screen.findViewById(R.id.loading_layout);
        // The loading layout being GONE is the sign that the data has arrived; the wait allows up
        // to 15.
        assertNotNull(StandInRule.await(() -> loading.getVisibility() == View.GONE ? loading : null, 15));
        return screen;
    }

    @Test
    public void aNewPriorityModeIsSavedOnTheRouter() throws Exception {
        Intent intent = RouteDetailsActivityTest.openSetting(RouteDetailsActivityTest.open(RouteDetailsActivityTest.signInAndPick(HQ)),
                R.string.intelligent_flow_control);
        SmartQoSIIActivity screen = open(intent);
        // HQ starts with flow control switched on, in game-priority mode.
        assertTrue(((ShSwitchView) screen.findViewById(R.id.box)).isOn());
        TextView mode = screen.findViewById(R.id.flow_control_mode);
        assertEquals(screen.getString(R.string.game_priority), mode.getText().toString());

        screen.findViewById(R.id.flow_mode).performClick();
        // The mode choices appear in the latest popup window, which is reached through the
        // application's shadow.
        assertTrue(SignedIn.clickText(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(),
                screen.getString(R.string.video_priority)));
        screen.getRightView().performClick();
        // The result of this wait is not asserted, so a save that never closes the screen is
        // caught only by the check on the reopened screen.
        StandInRule.await(() -> screen.isFinishing() ? true : null, 10);

        assertEquals(screen.getString(R.string.video_priority), ((TextView) open(intent).findViewById(R.id.flow_control_mode)).getText().toString());
    }

    @Test
    public void aRouterWithoutFlowControlSaysSo() throws Exception {
        // This router id has no smart flow control.
        Intent intent = RouteDetailsActivityTest.openSetting(RouteDetailsActivityTest.open(RouteDetailsActivityTest.signInAndPick("gw0a1b2c3d4e5f02")),
                R.string.intelligent_flow_control);
        SmartQoSIIActivity screen = Robolectric.buildActivity(SmartQoSIIActivity.class, intent).setup().get();
        // The alert is read right after setup, with no wait for loading to end.
        assertEquals("该设备不支持智能流控", Screens.alert(screen));
    }
}
