/*
 * Opens a terminal's details from the HQ router's terminal list and checks two things: blocking
 * its internet access holds after the periodic reload, and a terminal without traffic can switch
 * its flow view. terminal() is public and static, and the speed-limit and internet-control tests
 * use it as their entry point. It signs in, waits for the terminal list, taps the named row and
 * waits until the details have finished loading.
 */
package com.obvadex.ecloud.view.network.route.terminal;

import static com.obvadex.ecloud.view.network.route.RouteDetailsActivityTest.HQ;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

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
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Terminal details, opened from the router's terminal list: blocking the terminal's internet access is kept by the router. */
@RunWith(RobolectricTestRunner.class)
public class TerminalNewDetailsActivityTest {
    @Rule
    public final StandInRule server = new StandInRule();

    /** The details of the terminal with this name, opened from the router's terminal list once they have loaded. */
    public static TerminalNewDetailsActivity terminal(String name) throws Exception {
        RouteDetailsActivity details = RouteDetailsActivityTest.open(RouteDetailsActivityTest.signInAndPick(HQ));
        RecyclerView terminals = details.findViewById(R.id.rlv);
        assertNotNull(StandInRule.await(() -> terminals.getAdapter().getItemCount() >= 3 ? terminals : null, 15));
        assertTrue(SignedIn.clickText(Screens.laidOut(terminals), name));

        TerminalNewDetailsActivity terminal = Screens.next(details, TerminalNewDetailsActivity.class);
        // Waits until the loading layout is hidden, so the caller gets details that are filled in.
        assertNotNull(StandInRule.await(() -> terminal.findViewById(R.id.loading_layout).isShown() ? null : terminal, 15));
        return terminal;
    }

    @Test
    public void aTerminalBlockedFromItsDetailsStaysBlocked() throws Exception {
        TerminalNewDetailsActivity terminal = terminal("财务电脑");
        TextView black = terminal.findViewById(R.id.black);
        // The black label reads 禁止联网 while access is allowed; blocking the terminal changes it to
        // 允许联网.
        assertEquals("禁止联网", black.getText().toString());

        black.performClick();
        // The tap only opens a dialog; the twoButtonLayout in the latest dialog confirms the
        // block.
        ShadowDialog.getLatestDialog().findViewById(R.id.twoButtonLayout).performClick();
        assertEquals("允许联网", StandInRule.await(() -> black.getText().toString().equals("允许联网") ? "允许联网" : null, 10));
        // The details reload every two seconds from the router, which now reports the terminal blocked.
        TextView online = terminal.findViewById(R.id.online_time);
        // Clearing online_time and waiting for it to be filled again marks that at least one
        // reload has come in. The label checked next therefore reflects the router's reply, not
        // just the tap.
        online.setText("");
        StandInRule.await(() -> online.getText().length() > 0 ? true : null, 10);
        assertEquals("允许联网", black.getText().toString());
    }

    @Test
    public void aTerminalWithoutTrafficSwitchesToUploadTraffic() throws Exception {
        TerminalNewDetailsActivity terminal = terminal("打印机");
        // Waits for the shown TerminalDataFragment, then for loading_flow to be GONE, before
        // flow_change is tapped, so the tap acts on loaded data.
        View data = SignedIn.shownFragment(terminal.getSupportFragmentManager(), TerminalDataFragment.class, 10).getView();
        assertNotNull(StandInRule.await(() -> data.findViewById(R.id.loading_flow).getVisibility() == View.GONE ? data : null, 10));
        data.findViewById(R.id.flow_change).performClick();
        // For the printer, which has no traffic, the flow switch still changes the label to 上行流量.
        assertEquals("上行流量", ((TextView) data.findViewById(R.id.flow_change_text)).getText().toString());
    }
}
