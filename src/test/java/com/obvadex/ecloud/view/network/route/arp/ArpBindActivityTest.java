/*
 * Checks the terminal-access screen opened by a link for the HQ router. The MAC-bind switch starts
 * off, is clicked on, and a freshly opened screen must show it on. open treats the DHCP switch
 * reading on as the sign that the router's settings have loaded.
 */
package com.obvadex.ecloud.view.network.route.arp;

import static com.obvadex.ecloud.view.network.route.RouteDetailsActivityTest.HQ;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.ShSwitchView;
import com.obvadex.ecloud.StandInRule;
import com.obvadex.ecloud.view.network.route.RouteDetailsActivityTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Terminal access (ARP): the router's MAC-bind and DHCP-bind switches, read and saved on the router. */
@RunWith(RobolectricTestRunner.class)
public class ArpBindActivityTest {
    @Rule
    public final StandInRule server = new StandInRule();

    private static ArpBindActivity open(Intent intent) {
        ArpBindActivity screen = Robolectric.buildActivity(ArpBindActivity.class, intent).setup().get();
        ShSwitchView dhcp = screen.findViewById(R.id.dhcp);
        // Loading is judged by the DHCP switch. The bind-MAC switch cannot serve this purpose,
        // because its expected loaded state is off.
        assertNotNull("switches never loaded", StandInRule.await(() -> dhcp.isOn() ? dhcp : null, 15));
        return screen;
    }

    @Test
    public void adLinkOpensItAndTheMacBindSwitchIsSaved() throws Exception {
        RouteDetailsActivityTest.signInAndPick(HQ);
        Intent intent = RouteDetailsActivityTest.link("view.network.route.arp.ArpBindActivity", HQ);
        assertEquals(ArpBindActivity.class.getName(), intent.getComponent().getClassName());

        ShSwitchView bindMac = open(intent).findViewById(R.id.bind_mac);
        assertFalse(bindMac.isOn());
        bindMac.performClick();
        // The await result is not asserted. It only waits up to 10 for the latest dialog to close
        // before the screen is reopened.
        StandInRule.await(() -> !ShadowDialog.getLatestDialog().isShowing() ? true : null, 10);

        ShSwitchView reopened = open(intent).findViewById(R.id.bind_mac);
        // The reopened state is polled rather than read at once, which allows the switch to update
        // after open returns.
        assertNotNull(StandInRule.await(() -> reopened.isOn() ? reopened : null, 5));
    }
}
