/*
 * Opens a terminal's internet control from its details and checks that switching its only time
 * rule off is still off after the screen is rebuilt. firstRule() builds a new
 * InternetControlActivity from the captured intent on each call, so the second call reads what the
 * server now reports. It waits for exactly one rule and lays the list out before returning the
 * first row.
 */
package com.obvadex.ecloud.view.network.route.terminal.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.ShSwitchView;
import com.obvadex.ecloud.StandInRule;
import com.obvadex.ecloud.view.network.route.Screens;
import com.obvadex.ecloud.view.network.route.terminal.TerminalNewDetailsActivity;
import com.obvadex.ecloud.view.network.route.terminal.TerminalNewDetailsActivityTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

/** A terminal's internet-time control, from its details: its time rule switched off stays off on the router. */
@RunWith(RobolectricTestRunner.class)
public class InternetControlActivityTest {
    @Rule
    public final StandInRule server = new StandInRule();

    /** The first rule's row once the terminal's rules have loaded. */
    private static View firstRule(Intent intent) {
        // Building from the intent, instead of reusing the open screen, makes the second call
        // start from a fresh load.
        InternetControlActivity control = Robolectric.buildActivity(InternetControlActivity.class, intent).setup().get();
        RecyclerView rules = control.findViewById(R.id.rlv);
        // Expects exactly one rule; any other count keeps the wait going until it fails.
        assertNotNull("rules never loaded", StandInRule.await(() -> rules.getAdapter().getItemCount() == 1 ? rules : null, 15));
        Screens.laidOut(rules);
        return rules.getChildAt(0);
    }

    @Test
    public void aTimeRuleSwitchedOffStaysOff() throws Exception {
        TerminalNewDetailsActivity terminal = TerminalNewDetailsActivityTest.terminal("财务电脑");
        terminal.findViewById(R.id.protocol_control).performClick();
        Intent intent = Shadows.shadowOf(terminal).getNextStartedActivity();
        View rule = firstRule(intent);
        // The rule covers weekdays 1 to 5, 09:00 to 18:00, allows internet access and starts
        // switched on.
        assertEquals("周12345，09:00-18:00", ((TextView) rule.findViewById(R.id.title)).getText().toString());
        assertEquals("允许上网", ((TextView) rule.findViewById(R.id.text)).getText().toString());
        ShSwitchView box = rule.findViewById(R.id.box);
        assertTrue(box.isOn());

        // The switch flips right away on tap, before the server has answered.
        box.performClick();
        assertFalse(box.isOn());
        // Waits until the latest dialog is no longer showing, taken as the sign that the change
        // has been sent, before rebuilding the screen.
        StandInRule.await(() -> !ShadowDialog.getLatestDialog().isShowing() ? true : null, 10);
        // The rebuilt screen's first rule must read off, which shows the change was stored.
        assertFalse(((ShSwitchView) firstRule(intent).findViewById(R.id.box)).isOn());
    }
}
