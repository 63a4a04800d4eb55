/*
 * Covers the local-authentication plan list. plans() opens the list and waits for the seeded
 * monthly plan. length() reads the period shown on a plan's row, such as "1月" for one month. One
 * test adds a plan measured in days and feeds the details screen's result back by hand. The other
 * shows that deleting a plan an account uses is refused. Both finish by opening a fresh list so
 * the router's copy is checked.
 */
package com.obvadex.ecloud.view.network.route.local_authentication.set_meal_manage;

import static com.obvadex.ecloud.view.network.route.RouteDetailsActivityTest.HQ;
import static com.obvadex.ecloud.view.network.route.Screens.alert;
import static com.obvadex.ecloud.view.network.route.Screens.laidOut;
import static com.obvadex.ecloud.view.network.route.Screens.next;
import static com.obvadex.ecloud.view.network.route.Screens.popup;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.StandInRule;
import com.obvadex.ecloud.view.SignedIn;
import com.obvadex.ecloud.view.network.route.RouteDetailsActivityTest;
import com.obvadex.ecloud.view.network.route.Screens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** Local authentication plans: a plan added by the day is listed and kept by the router; one an account uses stays. */
@RunWith(RobolectricTestRunner.class)
public class SetMealManageActivityTest {
    @Rule
    public final StandInRule server = new StandInRule();

    private static SetMealManageActivity plans() {
        SetMealManageActivity plans = Screens.localAuth(R.id.package_management, SetMealManageActivity.class);
        // The seeded monthly plan is awaited so later lookups run against a loaded list.
        assertNotNull("plans never loaded", StandInRule.await(() -> length(plans, "包月50M"), 15));
        return plans;
    }

    /** The length shown on the row of the plan with this name, or null while it isn't listed. */
    private static String length(SetMealManageActivity plans, String name) {
        // The climb stops at the row holding the start_time view, which shows the period as a
        // count with its unit. It returns null when the name is not listed, so the await calls can
        // poll.
        View row = SignedIn.findText(laidOut(plans.findViewById(R.id.rlv)), name);
        while (row != null && row.findViewById(R.id.start_time) == null) row = (View) row.getParent();
        return row == null ? null : ((TextView) row.findViewById(R.id.start_time)).getText().toString();
    }

    @Test
    public void aPlanAddedByTheDayIsListedAndKeptByTheRouter() throws Exception {
        RouteDetailsActivityTest.signInAndPick(HQ);
        SetMealManageActivity plans = plans();
        assertEquals("1月", length(plans, "包月50M"));

        plans.findViewById(R.id.add).performClick();
        // The intent is kept because the details screen's result must later be delivered against
        // it.
        Intent open = Shadows.shadowOf(plans).getNextStartedActivity();
        SetMealDetailsActivity details = Robolectric.buildActivity(SetMealDetailsActivity.class, open).setup().get();
        ((EditText) details.findViewById(R.id.packname)).setText("包日5M");
        ((EditText) details.findViewById(R.id.packtime)).setText("1");
        details.findViewById(R.id.layout_cycle_type).performClick();
        // The cycle unit comes from a popup. "天" is the day unit, so a packtime of 1 should show
        // as "1天".
        assertTrue(SignedIn.clickText(popup(), "天"));
        ((EditText) details.findViewById(R.id.price)).setText("5");
        ((EditText) details.findViewById(R.id.up_speed)).setText("640");
        ((EditText) details.findViewById(R.id.down_speed)).setText("640");
        details.getRightView().performClick();
        assertNotNull(StandInRule.await(() -> details.isFinishing() ? details : null, 10));
        // Robolectric does not hand a finished activity's result back to the screen that started
        // it. receiveResult passes the details screen's result code to the list, so the list can
        // react as it would on a device.
        Shadows.shadowOf(plans).receiveResult(open, Shadows.shadowOf(details).getResultCode(), null);

        // The list that stayed open must show the new plan, and a freshly opened list must show it
        // again.
        assertEquals("1天", StandInRule.await(() -> length(plans, "包日5M"), 10));
        assertEquals("1天", length(plans(), "包日5M"));
    }

    @Test
    public void aPlanAnAccountUsesIsNotDeleted() throws Exception {
        RouteDetailsActivityTest.signInAndPick(HQ);
        SetMealManageActivity plans = plans();
        // Tapping a plan's name opens its details. A packtime of "1" matches the "1月" shown in the
        // list.
        assertTrue(SignedIn.clickText(laidOut(plans.findViewById(R.id.rlv)), "包月50M"));
        SetMealDetailsActivity details = next(plans, SetMealDetailsActivity.class);
        assertEquals("1", ((EditText) details.findViewById(R.id.packtime)).getText().toString());
        details.findViewById(R.id.delete).performClick();
        // The router refuses because an account uses the plan, and a fresh list still shows it
        // with its period.
        assertEquals("套餐正在被账号使用，不能删除", alert(details));

        assertEquals("1月", length(plans(), "包月50M"));
    }
}
