/*
 * Opens the peripheral list from the router details screen's peripheral counter and checks its
 * rows and its search. The screen's list is awaited until it holds more than one item. A search
 * with no match must show the empty layout. Narrowing to a term that matches must show the list
 * again and hide the empty layout.
 */
package com.obvadex.ecloud.view.network.route.peripheral;

import static com.obvadex.ecloud.view.network.route.RouteDetailsActivityTest.HQ;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.StandInRule;
import com.obvadex.ecloud.view.SignedIn;
import com.obvadex.ecloud.view.network.route.RouteDetailsActivity;
import com.obvadex.ecloud.view.network.route.RouteDetailsActivityTest;
import com.obvadex.ecloud.view.network.route.Screens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** Peripherals, opened from the router's peripheral counter: the router's devices with their kind, narrowed by a search. */
@RunWith(RobolectricTestRunner.class)
public class PeripheralActivityTest {
    @Rule
    public final StandInRule server = new StandInRule();

    @Test
    public void theRoutersPeripheralsAreListedAndSearched() throws Exception {
        RouteDetailsActivity details = RouteDetailsActivityTest.open(RouteDetailsActivityTest.signInAndPick(HQ));
        details.findViewById(R.id.layout_peripheral).performClick();
        PeripheralActivity screen = Robolectric.buildActivity(PeripheralActivity.class, Shadows.shadowOf(details).getNextStartedActivity()).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // More than one item is required, so a list holding a single row does not pass as loaded.
        assertNotNull("peripherals never loaded", StandInRule.await(() -> list.getAdapter().getItemCount() > 1 ? list : null, 15));
        // laidOut is called once here. The next lookups reuse the same laid-out rows to find the
        // device kind and IP address.
        assertNotNull(SignedIn.findText(Screens.laidOut(list), "门禁控制器"));
        assertNotNull(SignedIn.findText(list, "智能设备"));
        assertNotNull(SignedIn.findText(list, "192.0.2.51"));

        EditText search = screen.findViewById(R.id.et_search);
        // A term matching no peripheral must bring up the empty layout.
        search.setText("打印机");
        View empty = screen.findViewById(R.id.layout_no_message);
        assertNotNull(StandInRule.await(() -> empty.getVisibility() == View.VISIBLE ? empty : null, 10));
        // A term matching the access controller must bring the list back. The empty layout must
        // then be GONE, not merely hidden.
        search.setText("门禁");
        assertNotNull(StandInRule.await(() -> list.getVisibility() == View.VISIBLE ? list : null, 10));
        assertEquals(View.GONE, empty.getVisibility());
    }
}
