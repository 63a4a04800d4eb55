/*
 * Drives the router's switch screens under Robolectric and checks that port settings and switch
 * names saved from the app come back when the screens are reopened. switches() signs in, opens the
 * HQ router's details and taps its switch entry. tap() then walks down one list level at a time:
 * it waits for a list to hold an exact row count, clicks a row by its text and returns the
 * activity that click started. Read-backs go through the same SwitchActivity again, so they show
 * what the server returned rather than the edited screen's own fields. The last two tests start
 * SwitchDetailsActivity directly from a bare host activity instead of going through the list.
 */
package com.obvadex.ecloud.view.network.route.route_switch;

import static com.obvadex.ecloud.view.network.route.RouteDetailsActivityTest.HQ;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.ShSwitchView;
import com.obvadex.ecloud.StandInRule;
import com.obvadex.ecloud.model.RouteBean;
import com.obvadex.ecloud.model.SwitchBean;
import com.obvadex.ecloud.view.SignedIn;
import com.obvadex.ecloud.view.network.route.RouteDetailsActivity;
import com.obvadex.ecloud.view.network.route.RouteDetailsActivityTest;
import com.obvadex.ecloud.view.network.route.Screens;
import com.obvadex.ecloud.view.network.route.edit_name.EditNameActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The router's switches, from its details: a port switched off and given a device name stays so; a renamed switch is listed by its new name. */
@RunWith(RobolectricTestRunner.class)
public class SwitchActivityTest {
    @Rule
    public final StandInRule server = new StandInRule();

    /** Taps the row showing this text once the list holds this many rows; returns the screen it starts. */
    private static Activity tap(Activity screen, int list, int rows, String text, Class<? extends Activity> next) {
        // list is a view id looked up on screen, so the same helper serves both the switch list
        // and the port list.
        RecyclerView rlv = screen.findViewById(list);
        // await returns whatever the lambda yields once it is non-null, so returning rlv only when
        // the count equals rows turns it into a wait for the load. A row more or fewer keeps it
        // waiting, and the assertion then fails instead of a wrong row being tapped.
        assertNotNull(StandInRule.await(() -> rlv.getAdapter().getItemCount() == rows ? rlv : null, 15));
        // Laying out first makes the rows exist as child views, which clickText needs to find the
        // text.
        Screens.laidOut(rlv);
        assertTrue(SignedIn.clickText(rlv, text));
        return Screens.next(screen, next);
    }

    /**
     * Signs in, picks HQ, opens its details and taps the switch layout, then returns the
     * SwitchActivity that this tap started.
     */
    private static SwitchActivity switches() throws Exception {
        RouteDetailsActivity details = RouteDetailsActivityTest.open(RouteDetailsActivityTest.signInAndPick(HQ));
        details.findViewById(R.id.layout_switch).performClick();
        return Screens.next(details, SwitchActivity.class);
    }

    @Test
    public void aPortSwitchedOffWithADeviceNameIsKept() throws Exception {
        SwitchActivity switches = switches();
        // HQ lists exactly one switch, and that switch's port list holds four ports; GE1 is one of
        // them.
        Activity core = tap(switches, R.id.recyclerView, 1, "核心交换机", SwitchDetailsActivity.class);
        Activity port = tap(core, R.id.port_rlv, 4, "GE1", SwitchPortActivity.class);
        ShSwitchView enabled = port.findViewById(R.id.port_box);
        TextView name = port.findViewById(R.id.name);
        // The starting state that the edits below change: GE1 is on, shows a connected terminal of
        // kind 电脑 and is named 财务电脑.
        assertTrue(enabled.isOn());
        assertEquals("电脑", ((TextView) port.findViewById(R.id.conn_terminal)).getText().toString());
        assertEquals("财务电脑", name.getText().toString());

        // Neither the toggle nor the typed name is sent on its own; both are saved by the title
        // bar's right view, and the alert text confirms the save.
        enabled.performClick();
        name.setText("财务二号机");
        ((SwitchPortActivity) port).getRightView().performClick();
        assertEquals("修改成功", Screens.alert(port));

        // Goes back through the same switches screen, the details and the port list, so the values
        // read come from a fresh load.
        Activity again = tap(tap(switches, R.id.recyclerView, 1, "核心交换机", SwitchDetailsActivity.class), R.id.port_rlv, 4, "GE1", SwitchPortActivity.class);
        assertFalse(((ShSwitchView) again.findViewById(R.id.port_box)).isOn());
        assertEquals("财务二号机", ((TextView) again.findViewById(R.id.name)).getText().toString());
    }

    @Test
    public void aHiddenPoeWatchdogIsSavedAsThePortHasIt() throws Exception {
        SwitchActivity switches = switches();
        Activity port = tap(tap(switches, R.id.recyclerView, 1, "核心交换机", SwitchDetailsActivity.class), R.id.port_rlv, 4, "GE2", SwitchPortActivity.class);
        // GE2 starts with its PoE watchdog on; the test checks that this survives a save from a
        // screen that hides the option.
        assertTrue(((ShSwitchView) port.findViewById(R.id.poe_watchdog_box)).isOn());

        // The same port on a switch of the old API that has no PoE watchdog.
        Intent old = new Intent(port.getIntent()).putExtra("swid", "");
        // The switch bean travels as the SW_BEAN extra; POE_WATCHDOG is added to its unsupported
        // functions, and the bean is put back so the new intent carries the change.
        SwitchBean noWatchdog = (SwitchBean) old.getSerializableExtra("SW_BEAN");
        noWatchdog.getNoSupportFunc().add(SwitchBean.POE_WATCHDOG);
        old.putExtra("SW_BEAN", noWatchdog);
        // Builds the port screen directly from the altered intent rather than through the lists.
        SwitchPortActivity oldPort = Robolectric.buildActivity(SwitchPortActivity.class, old).setup().get();
        // With the function listed as unsupported, the watchdog row is hidden.
        assertEquals(View.GONE, oldPort.findViewById(R.id.layout_poe_watchdog).getVisibility());
        // Saves the port while its watchdog row is hidden.
        oldPort.getRightView().performClick();
        assertEquals("修改成功", Screens.alert(oldPort));

        Activity again = tap(tap(switches, R.id.recyclerView, 1, "核心交换机", SwitchDetailsActivity.class), R.id.port_rlv, 4, "GE2", SwitchPortActivity.class);
        // A normal reopen must still show the watchdog on, so the save from the hidden-row screen
        // did not send it as off.
        assertTrue("the port's PoE watchdog was turned off", ((ShSwitchView) again.findViewById(R.id.poe_watchdog_box)).isOn());
    }

    @Test
    public void aSwitchRenamedFromItsInfoIsListedByItsNewName() throws Exception {
        SwitchActivity switches = switches();
        Activity core = tap(switches, R.id.recyclerView, 1, "核心交换机", SwitchDetailsActivity.class);
        // Waits until the loading layout is no longer shown, so the switch's details have loaded
        // before route_details is tapped.
        assertNotNull(StandInRule.await(() -> core.findViewById(R.id.loading_layout).isShown() ? null : core, 15));
        core.findViewById(R.id.route_details).performClick();
        SwitchInfoActivity info = Screens.next(core, SwitchInfoActivity.class);
        info.getRightIcon().performClick();
        EditNameActivity name = Screens.next(info, EditNameActivity.class);
        ((TextView) name.findViewById(R.id.value)).setText("机房交换机");
        name.findViewById(R.id.submit).performClick();
        // EditNameActivity finishing means the submit succeeded; the info screen's title then
        // carries the new name.
        assertNotNull(StandInRule.await(() -> name.isFinishing() ? name : null, 10));
        assertEquals("机房交换机", info.getTitleView().getText().toString());

        // A fresh sign-in and switch list must find the switch under its new name, which shows the
        // rename reached the server.
        tap(switches(), R.id.recyclerView, 1, "机房交换机", SwitchDetailsActivity.class);
    }

    @Test
    public void aSwitchWithoutAnImageShowsItsPorts() throws Exception {
        RouteBean router = RouteDetailsActivityTest.signInAndPick(HQ);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Starts the details from a bare host with null as the fifth argument; the port list must
        // still fill to four rows.
        SwitchDetailsActivity.start(host, "核心交换机", router, "192.0.2.31", null, true, "sw0001");
        Activity core = Screens.next(host, SwitchDetailsActivity.class);
        RecyclerView ports = core.findViewById(R.id.port_rlv);
        assertNotNull(StandInRule.await(() -> ports.getAdapter().getItemCount() == 4 ? ports : null, 15));
    }

    @Test
    public void theLastPortOfAnOddCountShowsInThePortStrip() throws Exception {
        // Picks a second router by its id string; its switch sw0002 has a different port layout
        // from HQ's.
        RouteBean store = RouteDetailsActivityTest.signInAndPick("gw0a1b2c3d4e5f02");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SwitchDetailsActivity.start(host, "门店交换机", store, "192.0.2.32", null, true, "sw0002");
        Activity shop = Screens.next(host, SwitchDetailsActivity.class);
        RecyclerView strip = shop.findViewById(R.id.interface_rlv);
        // The strip for this switch fills to 5 items, one item more than HQ's port list.
        assertNotNull("the port strip never filled", StandInRule.await(() -> strip.getAdapter().getItemCount() == 5 ? strip : null, 15));
        // Scrolls to the last item, position 4, and lays out the list so its views exist before
        // the search for port 9.
        strip.scrollToPosition(4);
        Screens.laidOut(strip);
        assertNotNull("port 9 is missing from the strip", SignedIn.findText(strip, "9"));
    }
}
