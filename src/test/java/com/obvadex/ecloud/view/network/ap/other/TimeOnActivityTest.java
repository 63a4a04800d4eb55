/*
 * Checks that switching on plan one of the meeting-room AP's timed on/off settings, with a cycle
 * picked from the popup, is saved. The plan must be found switched on when the screen is reopened.
 * planOne() walks the list, the details, the other settings and the plan screen, each built from
 * the intent the previous click started. It is called twice, so the second screen has to load its
 * switch state from the router.
 */
package com.obvadex.ecloud.view.network.ap.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.ShSwitchView;
import com.obvadex.ecloud.StandInRule;
import com.obvadex.ecloud.view.SignedIn;
import com.obvadex.ecloud.view.network.ap.ApDetails;
import com.obvadex.ecloud.view.network.ap.ApListActivityTest;
import com.obvadex.ecloud.view.network.route.Screens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** An AP's timed on/off plan, opened from the AP's other settings: a plan switched on is kept by the router. */
@RunWith(RobolectricTestRunner.class)
public class TimeOnActivityTest {
    @Rule
    public final StandInRule server = new StandInRule();

    /** Plan one of the meeting-room AP, opened from its details through the other settings. */
    private static TimeOnActivity planOne() throws Exception {
        ApDetails details = ApListActivityTest.openDetails(ApListActivityTest.openList(), "会议室AP");
        details.findViewById(R.id.ll_other_setting).performClick();
        OtherSettingActivity other = Robolectric.buildActivity(OtherSettingActivity.class, Shadows.shadowOf(details).getNextStartedActivity()).setup().get();
        other.findViewById(R.id.layout_plan_one).performClick();
        return Robolectric.buildActivity(TimeOnActivity.class, Shadows.shadowOf(other).getNextStartedActivity()).setup().get();
    }

    @Test
    public void aPlanSwitchedOnIsKeptForTheAp() throws Exception {
        TimeOnActivity plan = planOne();
        ShSwitchView box = plan.findViewById(R.id.plan_box);
        // The plan starts switched off, so a switch found on later can only come from this save.
        assertFalse(box.isOn());
        box.performClick();
        plan.findViewById(R.id.layout_cycle).performClick();
        // The weekly entry is picked from the popup the cycle row opened; after that the cycle
        // value must read every day.
        assertTrue(SignedIn.clickText(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(),
                plan.getString(R.string.weekly)));
        assertEquals(plan.getString(R.string.every_day), ((TextView) plan.findViewById(R.id.cycle_value)).getText().toString());
        plan.getRightView().performClick();
        // Its result is not checked; it runs after the save click and before planOne opens new
        // screens.
        Screens.alert(plan);

        // A newly loaded plan screen with the switch on shows that the router kept the plan.
        assertTrue(((ShSwitchView) planOne().findViewById(R.id.plan_box)).isOn());
    }
}
