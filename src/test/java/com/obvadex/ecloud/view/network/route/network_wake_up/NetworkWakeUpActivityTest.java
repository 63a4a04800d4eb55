/*
 * Checks Wake-on-LAN, reached through the router details screen's settings entry labelled by
 * R.string.wake_on_lan. One MAC field and one wake button serve both cases. A malformed address
 * must raise an alert and add nothing to the history list, while a well-formed one must appear
 * there once.
 */
package com.obvadex.ecloud.view.network.route.network_wake_up;

import static com.obvadex.ecloud.view.network.route.RouteDetailsActivityTest.HQ;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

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

/** Wake-on-LAN, opened from the router's settings: a wrong MAC is refused, a woken MAC goes into the history. */
@RunWith(RobolectricTestRunner.class)
public class NetworkWakeUpActivityTest {
    @Rule
    public final StandInRule server = new StandInRule();

    @Test
    public void aWokenMacIsKeptInTheHistory() throws Exception {
        NetworkWakeUpActivity screen = Robolectric.buildActivity(NetworkWakeUpActivity.class, RouteDetailsActivityTest.openSetting(
                RouteDetailsActivityTest.open(RouteDetailsActivityTest.signInAndPick(HQ)), R.string.wake_on_lan)).setup().get();
        EditText mac = screen.findViewById(R.id.mac_address);
        RecyclerView history = screen.findViewById(R.id.recyclerView);

        // A MAC with only five groups is refused before anything is sent. The history stays at
        // zero items.
        mac.setText("02:00:5e:40:00");
        screen.findViewById(R.id.wake_up).performClick();
        Screens.alert(screen);
        assertEquals(0, history.getAdapter().getItemCount());

        mac.setText("02:00:5e:40:00:01");
        screen.findViewById(R.id.wake_up).performClick();
        // The history is updated after the wake request, so its item count is polled until it
        // reaches one.
        assertNotNull(StandInRule.await(() -> history.getAdapter().getItemCount() == 1 ? history : null, 10));
        // The list is measured and laid out at a fixed size so the RecyclerView creates its row
        // views. Without rows, findText could not see the address.
        history.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        history.layout(0, 0, 480, 800);
        assertNotNull(SignedIn.findText(history, "02:00:5e:40:00:01"));
    }
}
