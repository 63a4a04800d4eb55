/*
 * Opens the tools tab of the main screen under three conditions: connected to Wi-Fi, without
 * Wi-Fi, and connected for the calculator entries. With a connection, the header fields must match
 * the fixture's access point, and the operations and maintenance items must arrive from
 * StandInRule. Clicking the first item must clear its red dot on screen, on the server and in a
 * freshly loaded view model. Without Wi-Fi, location permission is denied, and the grid must
 * refuse the tools that need a connection while still starting the others. Before each click whose
 * intent is checked, the tests drain the intents already started, so the first intent read is the
 * one the click caused.
 */
package com.telrotec.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.LiveData;

import androidx.recyclerview.widget.RecyclerView;

import com.obvadex.ecloud.StandInRule;
import com.obvadex.ecloud.view.MainActivity;
import com.telrotec.tool.data.ToolYwBean;
import com.telrotec.tool.http.ToolHttpClient;
import com.telrotec.common.repository.IKConstant;
import com.telrotec.common.utils.SharedPreferencesUtil;
import com.telrotec.tool.pingtracert.PingTracertEditActivity;
import com.telrotec.tool.remoteconnection.list.RemoteConnectionListActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/** Tools tab: Wi-Fi header, the tool grid (with the calculators' web pages) and the server's O&M items. */
@RunWith(RobolectricTestRunner.class)
public class ToolFragmentTest {
    @Rule
    public final StandInRule server = new StandInRule();

    @Test
    public void toolsTabShowsWifiHeaderGridAndServerItems() throws Exception {
        // Frequency 5180 MHz is 5 GHz channel (5180 − 5000) / 5 = 36, which is why the header
        // expects "5G" and "36". A signal of -55 dBm is expected to be labelled medium.
        WifiFixture.connect(-55, 5180, WifiFixture.ap("Lab", "02:00:5e:20:00:09", -70, 2437));
        // Marks the agreement as accepted before MainActivity is built.
        SharedPreferencesUtil.saveBoolean(IKConstant.AGREEMENT, true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Clicks the bottom navigation entry that brings up the tools tab; the tab's views are
        // inflated only after this.
        main.findViewById(com.obvadex.ecloud.R.id.nav_app).performClick();

        TextView name = StandInRule.await(() -> main.findViewById(R.id.tool_tv_wifi_name), 5);
        // The header fills in asynchronously, so the test waits until the name reads "Office", the
        // SSID that WifiFixture always sets.
        assertEquals("Office", StandInRule.await(() -> "Office".equals(name.getText().toString()) ? "Office" : null, 5));
        assertEquals("-55dBm", text(main, R.id.tool_tv_signal_value));
        assertEquals(main.getString(R.string.medium), text(main, R.id.tool_tv_signal));
        assertEquals("5G", text(main, R.id.tool_tv_band));
        assertEquals("36", text(main, R.id.tool_tv_channel));
        assertEquals(WifiFixture.BSSID, text(main, R.id.tool_tv_wifi_mac));

        RecyclerView yw = main.findViewById(R.id.tool_yw_rv);
        // The three items come from StandInRule asynchronously, so the test waits until the
        // adapter reports 3.
        assertEquals(3, StandInRule.await(() -> yw.getAdapter().getItemCount() == 3 ? 3 : null, 5).intValue());
        // Measures and lays out the list by hand so that getChildAt returns bound rows; without
        // this, the list has no children.
        yw.measure(0, 0);
        yw.layout(0, 0, 1000, 1000);
        assertEquals(View.VISIBLE, yw.getChildAt(0).findViewById(R.id.item_tool_red_dot).getVisibility());
        yw.getChildAt(0).performClick();
        // The condition also reads the list back from the server through the API's blockingFirst,
        // so the dot counts as cleared only when the screen, which must also have stopped
        // animating, and the server agree.
        assertNotNull("the dot was not cleared", StandInRule.await(() -> !yw.isAnimating() && yw.getChildAt(0).findViewById(R.id.item_tool_red_dot).getVisibility() == View.GONE
                && !ToolHttpClient.Builder.getApi().getRouterList().blockingFirst().getData().get(0).red_dot ? true : null, 5));
        // Lays the list out again so that the rebound first row is the one being read.
        yw.layout(0, 0, 1000, 1000);
        assertEquals(View.GONE, yw.getChildAt(0).findViewById(R.id.item_tool_red_dot).getVisibility());
        // A new ToolViewModel loads the list afresh, which shows that the cleared dot persists
        // beyond the fragment's own state.
        LiveData<List<ToolYwBean>> again = new ToolViewModel(main.getApplication()).getRouterList();
        assertFalse(StandInRule.await(again::getValue, 5).get(0).red_dot);

        while (Shadows.shadowOf(main).getNextStartedActivity() != null) ;
        RecyclerView grid = main.findViewById(R.id.tool_rv);
        // With Wi-Fi connected, the grid cell at index 2 is expected to open the ping and
        // traceroute editor.
        grid.getChildAt(2).performClick();
        Intent next = StandInRule.awaitStarted(main, 5);
        assertEquals(PingTracertEditActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(main.isFinishing());
    }

    @Test
    public void withoutWifiTheHeaderIsBlankAndOnlyOfflineToolsOpen() {
        // No WifiFixture.connect call is made here, so the device has no Wi-Fi and the tab asks
        // for permissions.
        SharedPreferencesUtil.saveBoolean(IKConstant.AGREEMENT, true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(com.obvadex.ecloud.R.id.nav_app).performClick();
        ShadowActivity.PermissionsRequest asked = StandInRule.await(() -> Shadows.shadowOf(main).getLastRequestedPermission(), 3);
        // The denial array matches the requested permissions one for one, as a real permission
        // result would.
        int[] denied = new int[asked.requestedPermissions.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        // Delivers the denial straight to the activity, in place of the system dialog.
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, denied);
        // Waits for both the "-dBm" placeholder in the header and a bound view at grid position 3,
        // so the clicks below act on laid-out cells.
        StandInRule.await(() -> "-dBm".equals(text(main, R.id.tool_tv_signal_value))
                && ((RecyclerView) main.findViewById(R.id.tool_rv)).findViewHolderForAdapterPosition(3) != null ? true : null, 5);
        assertEquals(main.getString(R.string.not_connected_to_wifi), text(main, R.id.tool_tv_wifi_name));
        assertEquals("-dBm", text(main, R.id.tool_tv_signal_value));
        while (Shadows.shadowOf(main).getNextStartedActivity() != null) ;

        RecyclerView grid = main.findViewById(R.id.tool_rv);
        // The cell at index 0 needs Wi-Fi: it shows the connect prompt as a toast and starts
        // nothing.
        grid.getChildAt(0).performClick();
        assertEquals(main.getString(R.string.please_connect_to_wifi), ShadowToast.getTextOfLatestToast());
        assertNull(Shadows.shadowOf(main).getNextStartedActivity());
        // Without Wi-Fi, the cell at index 3 still opens the ping and traceroute editor.
        grid.getChildAt(3).performClick();
        assertEquals(PingTracertEditActivity.class.getName(), Shadows.shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        grid.getChildAt(1).performClick();
        assertNotNull("测速 is one of the tools that open without Wi-Fi", Shadows.shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void calculatorItemsOpenTheirWebPagesAndRemoteConnectionItsList() {
        // 2412 MHz is 2.4 GHz channel 1; the fixture reports a loopback gateway, which fills the
        // gateway field.
        WifiFixture.connect(-55, 2412);
        SharedPreferencesUtil.saveBoolean(IKConstant.AGREEMENT, true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(com.obvadex.ecloud.R.id.nav_app).performClick();
        RecyclerView grid = StandInRule.await(() -> main.findViewById(R.id.tool_rv), 5);
        StandInRule.await(() -> text(main, R.id.tool_tv_gateway).isEmpty() ? null : true, 5); // the Wi-Fi check has run
        while (Shadows.shadowOf(main).getNextStartedActivity() != null) ;
        // An exact size of 1000 by 3000 gives the grid room to create views for positions 8 to 10,
        // which getChildAt needs.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1000, 3000);

        // The calculators open a web page whose address, carried in the "bundle" extra under
        // "url", ends with the calculator's route.
        grid.getChildAt(8).performClick();
        assertTrue(StandInRule.awaitStarted(main, 2).getBundleExtra("bundle").getString("url").endsWith("#/tools/subnet"));
        grid.getChildAt(9).performClick();
        assertTrue(StandInRule.awaitStarted(main, 2).getBundleExtra("bundle").getString("url").endsWith("#/tools/poe"));
        grid.getChildAt(10).performClick();
        assertEquals(RemoteConnectionListActivity.class.getName(), StandInRule.awaitStarted(main, 2).getComponent().getClassName());
    }

    /**
     * Reads a TextView's text by id; a ClassCastException is thrown if the view is not a TextView.
     */
    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }
}
