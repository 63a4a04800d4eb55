/*
 * Deletes a protocol control rule reached from the router's settings. open() builds the screen
 * from an intent and waits for a known rule's row. The test picks one rule, deletes it, waits for
 * it to leave the list, then opens the same intent again to confirm the router no longer returns
 * it. The h1600dp qualifier makes the screen tall enough for the rules used here to be laid out.
 */
package com.obvadex.ecloud.view.network.route.protocol;

import static com.obvadex.ecloud.view.network.route.RouteDetailsActivityTest.HQ;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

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

/** Protocol control rules, opened from the router's settings: one rule picked and deleted from the router. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class CustomProtocolControlActivityTest {
    @Rule
    public final StandInRule server = new StandInRule();

    private static CustomProtocolControlActivity open(Intent intent) {
        CustomProtocolControlActivity screen = Robolectric.buildActivity(CustomProtocolControlActivity.class, intent).setup().get();
        View rules = screen.findViewById(R.id.rlv);
        // Waits on a known rule name so the list has rows before any lookup or click.
        assertNotNull("rules never loaded", StandInRule.await(() -> SignedIn.findText(rules, "抖音"), 15));
        return screen;
    }

    @Test
    public void aPickedRuleIsDeleted() throws Exception {
        Intent intent = RouteDetailsActivityTest.openSetting(RouteDetailsActivityTest.open(RouteDetailsActivityTest.signInAndPick(HQ)),
                R.string.title_protocol_control);
        CustomProtocolControlActivity screen = open(intent);
        View rules = screen.findViewById(R.id.rlv);
        // A row's text joins its fields, here a port and a time window, as one string.
        assertNotNull(SignedIn.findText(rules, "12345, 09:00-18:00"));

        // The right icon is tapped before the row, so the row tap picks the rule for the delete
        // button rather than opening it.
        screen.getRightIcon().performClick();
        assertTrue(SignedIn.clickText(rules, "王者荣耀"));
        screen.findViewById(R.id.delete).performClick();
        // The picked rule must leave the open list, and then a freshly opened list must not show
        // it either.
        assertNotNull(StandInRule.await(() -> SignedIn.findText(rules, "王者荣耀") == null ? rules : null, 10));

        View reopened = open(intent).findViewById(R.id.rlv);
        assertNull(SignedIn.findText(reopened, "王者荣耀"));
    }
}
