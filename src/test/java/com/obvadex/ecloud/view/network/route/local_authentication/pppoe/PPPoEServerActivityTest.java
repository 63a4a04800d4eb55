/*
 * Checks the local-authentication totals and the PPPoE server settings opened from them. open()
 * builds the server screen from an intent and waits for the server name to fill. The test captures
 * the intent that local authentication starts, edits and saves the name, then calls open() with
 * that same intent so the second screen must load the saved name from the router.
 */
package com.obvadex.ecloud.view.network.route.local_authentication.pppoe;

import static com.obvadex.ecloud.view.network.route.RouteDetailsActivityTest.HQ;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.StandInRule;
import com.obvadex.ecloud.view.network.route.RouteDetailsActivityTest;
import com.obvadex.ecloud.view.network.route.Screens;
import com.obvadex.ecloud.view.network.route.local_authentication.LocalAuthenticationActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** Local authentication: its totals, and the PPPoE server settings opened from it and saved on the router. */
@RunWith(RobolectricTestRunner.class)
public class PPPoEServerActivityTest {
    @Rule
    public final StandInRule server = new StandInRule();

    private static PPPoEServerActivity open(Intent intent) {
        PPPoEServerActivity screen = Robolectric.buildActivity(PPPoEServerActivity.class, intent).setup().get();
        EditText name = screen.findViewById(R.id.server_name);
        // Unlike the other helpers, the wait is not asserted; the name checks in the test fail if
        // the screen never loaded.
        StandInRule.await(() -> name.getText().length() > 0 ? name : null, 15);
        return screen;
    }

    @Test
    public void theServerNameIsSavedOnTheRouter() throws Exception {
        RouteDetailsActivityTest.signInAndPick(HQ);
        LocalAuthenticationActivity auth = Robolectric.buildActivity(LocalAuthenticationActivity.class,
                RouteDetailsActivityTest.link("view.network.route.local_authentication.LocalAuthenticationActivity", HQ)).setup().get();
        TextView money = auth.findViewById(R.id.all_money);
        // The totals load after the screen opens, so the money total is awaited first. Once it
        // reads 1100 the user total is loaded too and is read without waiting.
        assertEquals("1100", StandInRule.await(() -> money.getText().toString().equals("1100") ? "1100" : null, 15));
        assertEquals("2", ((TextView) auth.findViewById(R.id.user_total)).getText().toString());

        auth.findViewById(R.id.pppoe_services).performClick();
        // This intent is kept for the reopen at the end, so both screens describe the same router.
        Intent intent = Shadows.shadowOf(auth).getNextStartedActivity();
        PPPoEServerActivity pppoe = open(intent);
        EditText name = pppoe.findViewById(R.id.server_name);
        assertEquals("hq-pppoe", name.getText().toString());
        assertEquals("192.0.2.1", ((EditText) pppoe.findViewById(R.id.server_address)).getText().toString());

        name.setText("hq-pppoe2");
        pppoe.getRightView().performClick();
        // The alert shown after saving is read but not checked; only the reopened value decides
        // the test.
        Screens.alert(pppoe);

        assertEquals("hq-pppoe2", ((EditText) open(intent).findViewById(R.id.server_name)).getText().toString());
    }
}
