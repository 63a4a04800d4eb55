/*
 * Tests the second Wi-Fi plan of the store router and provides helpers that the radio test
 * imports: STORE, wifi(), which builds the settings screen and waits for it to load, and text(),
 * which reads a TextView. The weekly test starts from an empty plan summary. It switches the plan
 * on, picks the weekly cycle, toggles two days in the day popup and saves, then reopens both
 * screens to check the summary and the day list. The other test checks that a plan with no date
 * opens with the once cycle and today's date.
 */
package com.obvadex.ecloud.view.network.route.wifi_set;

import static com.obvadex.ecloud.view.network.route.Screens.alert;
import static com.obvadex.ecloud.view.network.route.Screens.next;
import static com.obvadex.ecloud.view.network.route.Screens.popup;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.ShSwitchView;
import com.obvadex.ecloud.StandInRule;
import com.obvadex.ecloud.view.SignedIn;
import com.obvadex.ecloud.view.network.route.RouteDetailsActivityTest;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A Wi-Fi plan of the store router, opened from its Wi-Fi settings: a weekday plan switched on is kept by the router. */
@RunWith(RobolectricTestRunner.class)
public class SetWifiPlanActivityTest {
    /**
     * Package-private so that the radio test can pick the same router.
     */
    static final String STORE = "gw0a1b2c3d4e5f02";

    @Rule
    public final StandInRule server = new StandInRule();

    /** The store router's Wi-Fi settings (as an ad or push link opens them) once loaded from the router. */
    static SetWiFiActivity wifi() {
        SetWiFiActivity wifi = Robolectric.buildActivity(SetWiFiActivity.class,
                RouteDetailsActivityTest.link("view.network.route.wifi_set.SetWiFiActivity", STORE)).setup().get();
        TextView ssid1 = wifi.findViewById(R.id.ssid1);
        // The lambda returns the row only once its text is non-empty, and assertNotNull fails the
        // test if await gives up first.
        assertNotNull("Wi-Fi settings never loaded", StandInRule.await(() -> ssid1.getText().length() > 0 ? ssid1 : null, 15));
        return wifi;
    }

    /**
     * Casts the view to TextView, so the id must belong to a TextView.
     */
    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Clicks the second plan row and builds the plan screen from the intent that the click
     * started.
     */
    private static SetWifiPlanActivity planTwo(SetWiFiActivity wifi) {
        wifi.findViewById(R.id.layout_plan_two).performClick();
        return next(wifi, SetWifiPlanActivity.class);
    }

    @Test
    public void aWeekdayPlanSwitchedOnIsKeptByTheRouter() throws Exception {
        RouteDetailsActivityTest.signInAndPick(STORE);
        SetWiFiActivity wifi = wifi();
        // The empty summary is the starting state, and it changes to the enabled label after the
        // save.
        assertEquals("", text(wifi, R.id.plan_two));
        SetWifiPlanActivity plan = planTwo(wifi);
        ShSwitchView box = plan.findViewById(R.id.plan_box);
        assertFalse(box.isOn());
        box.performClick();
        plan.findViewById(R.id.layout_cycle).performClick();
        // Entries are matched through string resources, so the test follows the app's text for the
        // current locale.
        assertTrue(SignedIn.clickText(popup(), plan.getString(R.string.weekly)));
        plan.findViewById(R.id.layout_cycle_value).performClick();
        // Clicking Monday and Wednesday leaves exactly the five days asserted below, so the day
        // popup toggles days off a full week.
        assertTrue(SignedIn.clickText(popup(), plan.getString(R.string.monday)));
        assertTrue(SignedIn.clickText(popup(), plan.getString(R.string.wednesday)));
        // The expected value joins the remaining day names with commas, in week order starting
        // from Tuesday.
        String days = String.join(",", plan.getString(R.string.tuesday), plan.getString(R.string.thursday),
                plan.getString(R.string.friday), plan.getString(R.string.saturday), plan.getString(R.string.sunday));
        assertEquals(days, text(plan, R.id.cycle_value));
        plan.getRightView().performClick();
        assertEquals("保存成功", alert(plan));

        SetWiFiActivity again = wifi();
        // The summary shows the enabled label once the router keeps the switched-on plan.
        assertEquals("开启", text(again, R.id.plan_two));
        assertEquals(days, text(planTwo(again), R.id.cycle_value));
    }

    @Test
    public void aSingleRunPlanWithoutADateOpensOnToday() throws Exception {
        RouteDetailsActivityTest.signInAndPick(STORE);
        SetWifiPlanActivity plan = planTwo(wifi());
        assertEquals(plan.getString(R.string.once), text(plan, R.id.cycle));
        // The expected date is today, formatted as yyyy-MM-dd in the default locale and time zone.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), text(plan, R.id.cycle_value));
    }
}
