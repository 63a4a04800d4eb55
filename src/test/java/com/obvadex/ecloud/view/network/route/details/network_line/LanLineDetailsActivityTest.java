/*
 * Drives the router's LAN line screens under Robolectric. Each test signs in, picks the head
 * office router, walks from its details into the LAN line list and then into one line's details,
 * and edits there. It saves, either with the title bar's right view or through a pick that saves
 * by itself, and then checks that the list reloads and that reopening the line shows what was
 * saved. lanLines and line are the shared path into these screens, and NetWorkLineActivityTest.row
 * finds a line's row by its name. The list must hold exactly two lines, lan1 and lan2, before any
 * test acts.
 */
package com.obvadex.ecloud.view.network.route.details.network_line;

import static com.obvadex.ecloud.view.network.route.RouteDetailsActivityTest.HQ;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvadex.ecloud.R;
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

/** The router's LAN lines, opened from its details: a line's address and remark saved, a free card bound to an unbound line. */
@RunWith(RobolectricTestRunner.class)
public class LanLineDetailsActivityTest {
    /**
     * JUnit makes a new test instance for every test method, so each test gets its own rule object
     * and repeats the whole path from sign-in.
     */
    @Rule
    public final StandInRule server = new StandInRule();

    /** The head office router's LAN lines, opened from its details once they have loaded. */
    static NetWorkLineActivity lanLines() throws Exception {
        // Chains three steps: sign in and pick HQ, open its details page, then open the router
        // info page once that has loaded.
        RouterMessageActivityNew info = EditNameActivityTest.routerInfo(RouteDetailsActivityTest.open(RouteDetailsActivityTest.signInAndPick(HQ)));
        info.findViewById(R.id.layout_lan).performClick();
        NetWorkLineActivity lines = Screens.next(info, NetWorkLineActivity.class);
        RecyclerView list = lines.findViewById(R.id.rlv);
        // The adapter must report exactly two rows before any row is looked up by name, because a
        // lookup made before the data arrives would find no row.
        assertNotNull("lines never loaded", StandInRule.await(() -> list.getAdapter().getItemCount() == 2 ? list : null, 15));
        return lines;
    }

    /** The details of this line, tapped in the list. */
    static LanLineDetailsActivity line(NetWorkLineActivity lines, String name) {
        // performClick returns true only when the row has a click listener, so this assert also
        // proves the row is tappable.
        assertTrue(NetWorkLineActivityTest.row(lines.findViewById(R.id.rlv), name).performClick());
        return Screens.next(lines, LanLineDetailsActivity.class);
    }

    /** The text the row of this line shows in this view. */
    private static String shown(NetWorkLineActivity lines, String name, int view) {
        // The view id is looked up inside the named row only, because every row inflates the same
        // ids.
        return ((TextView) NetWorkLineActivityTest.row(lines.findViewById(R.id.rlv), name).findViewById(view)).getText().toString();
    }

    @Test
    public void aNewAddressAndRemarkAreKeptAndAnAddressInAnotherLanIsRefused() throws Exception {
        NetWorkLineActivity lines = lanLines();
        LanLineDetailsActivity lan1 = line(lines, "lan1");
        TextView ip = lan1.findViewById(R.id.ip_address);
        // These are lan1's starting values: its IP, its extended address shown as address /
        // prefix, and its bound cards joined by commas.
        assertEquals("192.168.10.1", ip.getText().toString());
        assertEquals("10.10.1.1 / 24", ((TextView) lan1.findViewById(R.id.extended_ip)).getText().toString());
        assertEquals("eth0,eth3", ((TextView) lan1.findViewById(R.id.extended_network_card_bind)).getText().toString());

        // This address clashes with lan2, so the save is refused with an alert naming lan2 and the
        // screen stays open for a second try.
        ip.setText("192.168.20.9");
        lan1.getRightView().performClick();
        assertEquals("IP地址192.168.20.9与lan2冲突", Screens.alert(lan1));

        // The second save on the same screen comes after the refusal and uses an address with no
        // clash, plus a new remark.
        ip.setText("192.168.11.1");
        ((TextView) lan1.findViewById(R.id.remark)).setText("研发网");
        lan1.getRightView().performClick();
        // A successful save closes the details screen. The list showing the new address proves it
        // fetched its lines again rather than keeping the old rows.
        assertNotNull(StandInRule.await(() -> lan1.isFinishing() ? lan1 : null, 10));
        assertNotNull("the lines were not reloaded", StandInRule.await(() -> shown(lines, "lan1", R.id.ip_addr).equals("192.168.11.1") ? lines : null, 10));
        LanLineDetailsActivity again = line(lines, "lan1");
        assertEquals("研发网", ((TextView) again.findViewById(R.id.remark)).getText().toString());
        // The extended address must come back unchanged, because this edit never touched it.
        assertEquals("10.10.1.1 / 24", ((TextView) again.findViewById(R.id.extended_ip)).getText().toString());
    }

    @Test
    public void aChosenExtensionModeAndLoadModeAreKept() throws Exception {
        NetWorkLineActivity lines = lanLines();
        LanLineDetailsActivity lan1 = line(lines, "lan1");
        assertEquals("链路桥接", ((TextView) lan1.findViewById(R.id.lan_extension_mode)).getText().toString());

        // Each mode is chosen from a popup, and clickText returns false when the text is missing,
        // which fails the assert.
        lan1.findViewById(R.id.layout_lan_extension_mode).performClick();
        assertTrue(SignedIn.clickText(Screens.popup(), "链路聚合"));
        lan1.findViewById(R.id.layout_load_mode).performClick();
        assertTrue(SignedIn.clickText(Screens.popup(), "MAC + IP"));
        // The adapter's current list object is kept here because neither mode shows in a row, so
        // the reload can only be seen as getWanList returning a different object.
        NetworkLineAdapter rows = (NetworkLineAdapter) ((RecyclerView) lines.findViewById(R.id.rlv)).getAdapter();
        Object shownLines = rows.getWanList();
        lan1.getRightView().performClick();
        assertNotNull(StandInRule.await(() -> lan1.isFinishing() ? lan1 : null, 10));
        assertNotNull("the lines were not reloaded", StandInRule.await(() -> rows.getWanList() != shownLines ? rows : null, 10));

        LanLineDetailsActivity again = line(lines, "lan1");
        assertEquals("链路聚合", ((TextView) again.findViewById(R.id.lan_extension_mode)).getText().toString());
        assertEquals("MAC + IP", ((TextView) again.findViewById(R.id.load_mode)).getText().toString());
    }

    @Test
    public void aFreeCardBindsTheUnboundLineAndAWanCardIsRefused() throws Exception {
        NetWorkLineActivity lines = lanLines();
        // lan2 starts with no card, so its row shows the idle label.
        assertEquals(lines.getString(R.string.idle), shown(lines, "lan2", R.id.connection));
        LanLineDetailsActivity lan2 = line(lines, "lan2");

        lan2.findViewById(R.id.layout_bind_net_card).performClick();
        assertTrue(SignedIn.clickText(Screens.popup(), "eth1"));
        // eth1 is already bound to wan1, so the pick is refused at once with an alert naming the
        // line that uses it.
        assertEquals("网卡eth1已被wan1使用", Screens.alert(lan2));

        lan2.findViewById(R.id.layout_bind_net_card).performClick();
        // Picking the free card eth4 saves and closes the screen by itself; the right view is
        // never pressed in this test.
        assertTrue(SignedIn.clickText(Screens.popup(), "eth4"));
        assertNotNull(StandInRule.await(() -> lan2.isFinishing() ? lan2 : null, 10));
        // The row switching from idle to connected is the sign that the list reloaded after the
        // binding.
        assertNotNull("the lines were not reloaded", StandInRule.await(
                () -> shown(lines, "lan2", R.id.connection).equals(lines.getString(R.string.connected)) ? lines : null, 10));
        assertEquals("eth4", ((TextView) line(lines, "lan2").findViewById(R.id.bind_network_card)).getText().toString());
    }

    @Test
    public void anUnboundLineSavedWithoutACardIsRefusedAndCanBeDeleted() throws Exception {
        NetWorkLineActivity lines = lanLines();
        LanLineDetailsActivity lan2 = line(lines, "lan2");
        // Saving lan2 while it still has no card is refused with a prompt to choose one.
        lan2.getRightView().performClick();
        assertEquals("请选择网卡", Screens.alert(lan2));

        // Deleting closes the screen, and the list then drops from two rows to one.
        lan2.findViewById(R.id.delete).performClick();
        assertNotNull(StandInRule.await(() -> lan2.isFinishing() ? lan2 : null, 10));
        RecyclerView list = lines.findViewById(R.id.rlv);
        assertNotNull("the lines were not reloaded", StandInRule.await(() -> list.getAdapter().getItemCount() == 1 ? list : null, 10));
    }
}
