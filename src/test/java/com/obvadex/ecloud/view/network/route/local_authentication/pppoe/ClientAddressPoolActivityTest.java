package com.obvadex.ecloud.view.network.route.local_authentication.pppoe;

import static com.obvadex.ecloud.view.network.route.RouteDetailsActivityTest.HQ;
import static com.obvadex.ecloud.view.network.route.Screens.alert;
import static com.obvadex.ecloud.view.network.route.Screens.laidOut;
import static com.obvadex.ecloud.view.network.route.Screens.next;
import static com.obvadex.ecloud.view.network.route.Screens.popup;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Parcel;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.StandInRule;
import com.obvadex.ecloud.view.SignedIn;
import com.obvadex.ecloud.view.network.route.RouteDetailsActivityTest;
import com.obvadex.ecloud.view.network.route.Screens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** PPPoE client address pools, opened from the PPPoE server's advanced settings: a pool added is kept by the router. */
@RunWith(RobolectricTestRunner.class)
public class ClientAddressPoolActivityTest {
    @Rule
    public final StandInRule server = new StandInRule();

    /** Local authentication -> PPPoE server (loaded) -> advanced settings -> client address pools. */
    private static ClientAddressPoolActivity pools() {
        PPPoEServerActivity pppoe = Screens.localAuth(R.id.pppoe_services, PPPoEServerActivity.class);
        EditText name = pppoe.findViewById(R.id.server_name);
        // The pool screens are opened only after both the server name and the LAN list held by the
        // PPPoEUtils singleton have arrived. Opening them earlier would leave nothing to pick in
        // the LAN popup.
        assertNotNull("PPPoE server never loaded", StandInRule.await(() -> name.getText().length() > 0 && PPPoEUtils.getInstance().getLanList() != null ? name : null, 15));
        pppoe.findViewById(R.id.advanced_setting).performClick();
        AdvancedSettingActivity advanced = next(pppoe, AdvancedSettingActivity.class);
        advanced.findViewById(R.id.client_address_pool).performClick();
        return next(advanced, ClientAddressPoolActivity.class);
    }

    /** Taps add, picks the LAN, types the range and confirms; the add screen gets the pool list as a copy, as on a device. */
    private static AddAddressPoolActivity add(ClientAddressPoolActivity pools, String lan, String start, String end) {
        pools.findViewById(R.id.add).performClick();
        // The started intent is written to a Parcel and read back, with setDataPosition(0)
        // rewinding before the read. Without this round trip, objects put into the intent would be
        // shared with the list screen, so an edit on the add screen could show up in the list
        // without ever reaching the router.
        Parcel parcel = Parcel.obtain();
        Shadows.shadowOf(pools).getNextStartedActivity().writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        AddAddressPoolActivity add = Robolectric.buildActivity(AddAddressPoolActivity.class, Intent.CREATOR.createFromParcel(parcel)).setup().get();
        // The Parcel is recycled only after the activity is built from the intent read out of it.
        parcel.recycle();
        add.findViewById(R.id.layout_lan).performClick();
        assertTrue(SignedIn.clickText(popup(), lan));
        ((EditText) add.findViewById(R.id.start_ip)).setText(start);
        ((EditText) add.findViewById(R.id.end_ip)).setText(end);
        add.findViewById(R.id.update).performClick();
        return add;
    }

    @Test
    public void aPoolAddedOnASecondLanIsKeptByTheRouter() throws Exception {
        RouteDetailsActivityTest.signInAndPick(HQ);
        ClientAddressPoolActivity pools = pools();
        // laidOut lays the list out so its row views exist for findText.
        assertNotNull(SignedIn.findText(laidOut(pools.findViewById(R.id.rlv)), "192.0.2.150-192.0.2.199"));

        AddAddressPoolActivity add = add(pools, "lan2", "192.0.2.200", "192.0.2.220");
        // The wait's result is not asserted; the item count on the next line is what fails if the
        // save never finished.
        StandInRule.await(() -> add.isFinishing() ? add : null, 10);
        // The count is read from the list that is still open, so that list must have refreshed
        // after the add.
        assertEquals(2, ((RecyclerView) pools.findViewById(R.id.rlv)).getAdapter().getItemCount());

        // A freshly opened list must show the new range. The climb reaches the row holding the lan
        // view, and the test fails with an exception if the range is missing.
        View row = SignedIn.findText(laidOut(pools().findViewById(R.id.rlv)), "192.0.2.200-192.0.2.220");
        while (row.findViewById(R.id.lan) == null) row = (View) row.getParent();
        assertEquals("lan2", ((TextView) row.findViewById(R.id.lan)).getText().toString());
    }

    @Test
    public void aRangeEndingBeforeItStartsIsRefusedByTheRouter() throws Exception {
        RouteDetailsActivityTest.signInAndPick(HQ);
        AddAddressPoolActivity add = add(pools(), "lan2", "192.0.2.220", "192.0.2.200");
        // The router's refusal text quotes the reversed range as typed.
        assertEquals("地址池格式错误: 192.0.2.220-192.0.2.200", alert(add));

        // A fresh list still holds only the seeded pool, so nothing was kept.
        assertEquals(1, ((RecyclerView) pools().findViewById(R.id.rlv)).getAdapter().getItemCount());
    }
}
