/*
 * Drives the store router's Wi-Fi settings screen under Robolectric, with the server rule
 * answering its requests. The test signs in and picks the router, builds the settings screen from
 * a link intent and waits for the band names to load. It then clicks the second SSID row and
 * builds the edit screen from the intent that click started. After renaming the SSID, switching on
 * its hide flag and saving, ssid2 rebuilds the settings screen from the same link intent to read
 * the new name. A further rebuild reopens the edit screen to check that the hide flag reads back
 * from the router.
 */
package com.obvadex.ecloud.view.network.route.wifi_set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.ShSwitchView;
import com.obvadex.ecloud.StandInRule;
import com.obvadex.ecloud.view.network.route.RouteDetailsActivityTest;
import com.obvadex.ecloud.view.network.route.Screens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** Wi-Fi settings of a Wi-Fi router: the SSID rows come from the router, an SSID edited on its own screen is saved there. */
@RunWith(RobolectricTestRunner.class)
public class SetWiFiActivityTest {
    /**
     * Gateway id used for both the sign-in pick and the link intent, so both calls name the same
     * router.
     */
    private static final String STORE = "gw0a1b2c3d4e5f02";

    @Rule
    public final StandInRule server = new StandInRule();

    /**
     * Builds a new settings screen from the given intent and returns the second SSID row's text.
     * The lambda yields null while the row is empty, so await only returns once the router's data
     * has filled it.
     */
    private static String ssid2(Intent intent) {
        SetWiFiActivity screen = Robolectric.buildActivity(SetWiFiActivity.class, intent).setup().get();
        TextView ssid2 = screen.findViewById(R.id.ssid2);
        return StandInRule.await(() -> ssid2.getText().length() > 0 ? ssid2.getText().toString() : null, 15);
    }

    @Test
    public void anSsidEditedOnItsScreenIsSavedOnTheRouter() throws Exception {
        RouteDetailsActivityTest.signInAndPick(STORE);
        Intent intent = RouteDetailsActivityTest.link("view.network.route.wifi_set.SetWiFiActivity", STORE);
        SetWiFiActivity wifi = Robolectric.buildActivity(SetWiFiActivity.class, intent).setup().get();
        TextView ssid1 = wifi.findViewById(R.id.ssid1);
        // The first band's name is awaited because the rows fill after setup; the 5G name is then
        // read without waiting.
        assertEquals("Store-2.4G", StandInRule.await(() -> ssid1.getText().length() > 0 ? ssid1.getText().toString() : null, 15));
        assertEquals("Store-5G", ((TextView) wifi.findViewById(R.id.ssid1_5)).getText().toString());

        // The click only records an intent. The edit screen is built from that intent by hand,
        // because Robolectric does not launch started activities.
        wifi.findViewById(R.id.layout_ssid2).performClick();
        Intent edit = Shadows.shadowOf(wifi).getNextStartedActivity();
        SetWifiSsidActivity ssid = Robolectric.buildActivity(SetWifiSsidActivity.class, edit).setup().get();
        EditText name = ssid.findViewById(R.id.ssid);
        assertEquals("Store-Guest", name.getText().toString());
        assertTrue("guest isolation is on for this SSID", ((ShSwitchView) ssid.findViewById(R.id.box_guest_mode)).isOn());
        name.setText("Store-Visitors");
        ShSwitchView hide = ssid.findViewById(R.id.box_hide_ssid);
        assertFalse(hide.isOn());
        hide.setOn(true);
        // The title bar's right view is the save action of the edit screen.
        ssid.getRightView().performClick();

        assertEquals("保存成功", Screens.alert(ssid));
        // The name is read from a newly built settings screen, so it has to come back from the
        // router rather than from the edit screen's state.
        assertEquals("Store-Visitors", ssid2(intent));
        SetWiFiActivity reopened = Robolectric.buildActivity(SetWiFiActivity.class, intent).setup().get();
        // Waits for the reopened screen's second row to fill before clicking it, so the edit
        // screen starts from loaded data.
        StandInRule.await(() -> ((TextView) reopened.findViewById(R.id.ssid2)).getText().length() > 0 ? true : null, 15);
        reopened.findViewById(R.id.layout_ssid2).performClick();
        SetWifiSsidActivity again = Robolectric.buildActivity(SetWifiSsidActivity.class, Shadows.shadowOf(reopened).getNextStartedActivity()).setup().get();
        assertTrue("the saved hide flag reads back", ((ShSwitchView) again.findViewById(R.id.box_hide_ssid)).isOn());
    }
}
