/*
 * Checks the WAN line list and one line's details. The test walks from sign-in through the router
 * info page into the WAN list, makes wan2 the default route, sets its upload bandwidth to 300 and
 * saves. It then checks that the default-route badge has moved from wan1 to wan2 and that the
 * bandwidth comes back when the line is reopened. row is also used by LanLineDetailsActivityTest,
 * which reaches the same list through the LAN entry.
 */
package com.obvadex.ecloud.view.network.route.details.network_line;

import static com.obvadex.ecloud.view.network.route.RouteDetailsActivityTest.HQ;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.ShSwitchView;
import com.obvadex.ecloud.StandInRule;
import com.obvadex.ecloud.view.SignedIn;
import com.obvadex.ecloud.view.network.route.RouteDetailsActivityTest;
import com.obvadex.ecloud.view.network.route.Screens;
import com.obvadex.ecloud.view.network.route.details.RouterMessageActivityNew;
import com.obvadex.ecloud.view.network.route.edit_name.EditNameActivityTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The router's WAN lines, opened from its details: a line's settings saved are what the line shows next time. */
@RunWith(RobolectricTestRunner.class)
public class NetWorkLineActivityTest {
    @Rule
    public final StandInRule server = new StandInRule();

    /**
     * Unlike the LAN helper, this waits for the two rows itself, so it works both right after the
     * list opens and after a reload.
     */
    private static NetworkLineDetailsActivity line(NetWorkLineActivity lines, String name) {
        RecyclerView list = lines.findViewById(R.id.rlv);
        assertNotNull("lines never loaded", StandInRule.await(() -> list.getAdapter().getItemCount() == 2 ? list : null, 15));
        assertTrue(row(list, name).performClick());
        return Screens.next(lines, NetworkLineDetailsActivity.class);
    }

    @Test
    public void aSecondLineMadeTheDefaultRouteWithItsBandwidthIsKept() throws Exception {
        RouterMessageActivityNew info = EditNameActivityTest.routerInfo(RouteDetailsActivityTest.open(RouteDetailsActivityTest.signInAndPick(HQ)));
        info.findViewById(R.id.layout_wan).performClick();
        NetWorkLineActivity lines = Screens.next(info, NetWorkLineActivity.class);

        NetworkLineDetailsActivity wan2 = line(lines, "wan2");
        ShSwitchView defaultRoute = wan2.findViewById(R.id.gateway_box);
        // wan2 starts off the default route, with an upload of 25.
        assertFalse(defaultRoute.isOn());
        assertEquals("25", ((EditText) wan2.findViewById(R.id.upload)).getText().toString());
        // A click flips the switch on; the new state is only checked after the save, through the
        // list badges.
        defaultRoute.performClick();
        ((EditText) wan2.findViewById(R.id.upload)).setText("300");
        wan2.getRightView().performClick();
        assertNotNull(StandInRule.await(() -> wan2.isFinishing() ? wan2 : null, 10));

        RecyclerView list = lines.findViewById(R.id.rlv);
        // Both badges are checked because the test expects wan2 becoming the default to take the
        // badge away from wan1.
        assertNotNull("the lines were not reloaded", StandInRule.await(() -> defaultRoute(list, "wan2") && !defaultRoute(list, "wan1") ? list : null, 10));
        assertEquals("300", ((EditText) line(lines, "wan2").findViewById(R.id.upload)).getText().toString());
    }

    /**
     * Lays the list out so that its rows exist, finds the view holding the name, and returns the
     * list's direct child that contains it, which is the whole row.
     */
    static View row(RecyclerView list, String name) {
        Screens.laidOut(list);
        View row = SignedIn.findText(list, name);
        while (row.getParent() != list) row = (View) row.getParent();
        return row;
    }

    /** Whether the row of this line shows the default-route badge. */
    private static boolean defaultRoute(RecyclerView list, String name) {
        return row(list, name).findViewById(R.id.default_route).getVisibility() == View.VISIBLE;
    }
}
