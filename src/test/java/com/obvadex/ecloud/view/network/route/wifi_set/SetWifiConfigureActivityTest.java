/*
 * Tests the 2.4G radio screen reached from the store router's Wi-Fi settings, reusing STORE,
 * wifi() and text() from SetWifiPlanActivityTest. One test picks a channel from a popup, types a
 * client limit and saves, then opens a new settings screen to read both values back. The other
 * test types 1000, expects the range alert, and checks that a new screen still shows the old limit
 * of 32.
 */
package com.obvadex.ecloud.view.network.route.wifi_set;

import static com.obvadex.ecloud.view.network.route.Screens.alert;
import static com.obvadex.ecloud.view.network.route.Screens.next;
import static com.obvadex.ecloud.view.network.route.Screens.popup;
import static com.obvadex.ecloud.view.network.route.wifi_set.SetWifiPlanActivityTest.text;
import static com.obvadex.ecloud.view.network.route.wifi_set.SetWifiPlanActivityTest.wifi;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.StandInRule;
import com.obvadex.ecloud.view.SignedIn;
import com.obvadex.ecloud.view.network.route.RouteDetailsActivityTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The 2.4G radio of the store router, opened from its Wi-Fi settings: channel and client limit saved on the router. */
@RunWith(RobolectricTestRunner.class)
public class SetWifiConfigureActivityTest {
    @Rule
    public final StandInRule server = new StandInRule();

    /**
     * Clicks the 2.4 setting row on a loaded settings screen and hands the screen to Screens.next,
     * which returns the radio screen that the click started.
     */
    private static SetWifiConfigureActivity radio24(SetWiFiActivity wifi) {
        wifi.findViewById(R.id.setting_2_4).performClick();
        return next(wifi, SetWifiConfigureActivity.class);
    }

    @Test
    public void aChannelAndClientLimitAreSavedOnTheRouter() throws Exception {
        // Sign-in and the router pick come first, because wifi() builds the settings screen from a
        // link intent for that router.
        RouteDetailsActivityTest.signInAndPick(SetWifiPlanActivityTest.STORE);
        SetWifiConfigureActivity radio = radio24(wifi());
        assertEquals("6", text(radio, R.id.channel));
        assertEquals("32", text(radio, R.id.max_pc));
        assertEquals("20 MHz", text(radio, R.id.bandWidth));

        radio.findViewById(R.id.layout_channel).performClick();
        // The channel choices open as a popup, and clickText reports whether an entry with that
        // text was found and clicked.
        assertTrue(SignedIn.clickText(popup(), "3"));
        ((EditText) radio.findViewById(R.id.max_pc)).setText("64");
        radio.getRightView().performClick();
        assertEquals("保存成功", alert(radio));

        // A new settings screen is loaded so that the values come from the router, not from the
        // radio screen that was edited.
        SetWifiConfigureActivity again = radio24(wifi());
        assertEquals("3", text(again, R.id.channel));
        assertEquals("64", text(again, R.id.max_pc));
    }

    @Test
    public void aClientLimitOver999IsRefusedAndNotSaved() throws Exception {
        RouteDetailsActivityTest.signInAndPick(SetWifiPlanActivityTest.STORE);
        SetWifiConfigureActivity radio = radio24(wifi());
        ((EditText) radio.findViewById(R.id.max_pc)).setText("1000");
        radio.getRightView().performClick();
        assertEquals("最大带机量必须在0-999之间", alert(radio));

        // A new screen still reads 32, so the refused value was not saved.
        assertEquals("32", text(radio24(wifi()), R.id.max_pc));
    }
}
