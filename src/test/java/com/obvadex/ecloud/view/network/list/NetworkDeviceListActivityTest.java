/*
 * Opens NetworkDeviceListActivity for one network, in AP or terminal mode, and checks what its
 * list shows. open signs in, starts the screen through NetworkDeviceListWrapper with the gateway
 * id and list type, and builds it from the recorded intent. The AP test also taps a row and checks
 * the intent for the detail page; the terminal test reads the online flags straight from the
 * adapter's data.
 */
package com.obvadex.ecloud.view.network.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.StandInRule;
import com.obvadex.ecloud.entity.router.network.list.TerminalEntity;
import com.obvadex.ecloud.view.SignedIn;
import com.obvadex.ecloud.view.network.wrapper.ListType;
import com.obvadex.ecloud.view.network.wrapper.NetworkDeviceListWrapper;
import com.obvadex.ecloud.view.webview.IKWebActivity;
import com.telrotec.ikui.widget.recyclerview.adapter.IKFooterAdapter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

/** Device lists of one network: the APs of that network only, and a tap opens the AP's detail page. */
@RunWith(RobolectricTestRunner.class)
public class NetworkDeviceListActivityTest {
    @Rule
    public final StandInRule server = new StandInRule();

    private NetworkDeviceListActivity open(ListType type) {
        SignedIn.login();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // The list type picks which devices are listed, and the gateway id limits the list to that
        // network.
        new NetworkDeviceListWrapper("gw0a1b2c3d4e5f01").setType(type).start(from);
        return Robolectric.buildActivity(NetworkDeviceListActivity.class, Shadows.shadowOf(from).getNextStartedActivity()).setup().get();
    }

    @Test
    public void apListShowsThisNetworksApsAndOpensTheirDetails() {
        NetworkDeviceListActivity list = open(ListType.AP);
        View root = list.getWindow().getDecorView();
        // The first name is awaited because rows arrive only after a request; the second must be
        // absent because it belongs to another network.
        assertNotNull("no AP listed", StandInRule.await(() -> SignedIn.findText(root, "大厅AP"), 20));
        assertNull(SignedIn.findText(root, "门店AP"));

        assertTrue(SignedIn.clickText(root, "大厅AP"));

        // The tap opens a web page rather than a native screen; the AP is identified by its MAC in
        // the url held in the "bundle" extra.
        Intent details = Shadows.shadowOf(list).getNextStartedActivity();
        assertEquals(IKWebActivity.class.getName(), details.getComponent().getClassName());
        assertTrue(details.getBundleExtra("bundle").getString("url").contains("mac=02:00:5e:20:00:01"));
    }

    @Test
    public void terminalListShowsNamesOrHostnames() {
        NetworkDeviceListActivity list = open(ListType.TERMINAL);
        View root = list.getWindow().getDecorView();

        assertNotNull("no terminal listed", StandInRule.await(() -> SignedIn.findText(root, "财务电脑"), 20));
        // Only the first name is waited on; once it shows the list has loaded, so the absent
        // second name is a real result.
        assertNull(SignedIn.findText(root, "收银机"));
        List<Boolean> online = new ArrayList<>();
        // The adapter is cast to IKFooterAdapter to read its data list, and each item is cast to
        // TerminalEntity.
        for (Object t : ((IKFooterAdapter<?, ?>) ((RecyclerView) list.findViewById(R.id.rlv)).getAdapter()).getData()) {
            online.add(((TerminalEntity) t).isOnline());
        }
        // Three terminals in list order, the last one offline; the count and the order must both
        // match.
        assertEquals(List.of(true, true, false), online);
    }
}
