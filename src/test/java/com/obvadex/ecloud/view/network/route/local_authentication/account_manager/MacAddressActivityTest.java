/*
 * Tests the MAC addresses bound to the local account room101. editRoom101 walks from the account
 * list to room101's details and then its edit form, and macs opens the MAC list from that form.
 * add taps add, builds the details screen from the recorded intent, types a MAC and saves, and
 * hands the result back to the list only when the details screen closed. A valid MAC shows in the
 * list, is kept once the edit form is saved, and is found again on a fresh walk; a malformed one
 * is refused with an alert.
 */
package com.obvadex.ecloud.view.network.route.local_authentication.account_manager;

import static com.obvadex.ecloud.view.network.route.RouteDetailsActivityTest.HQ;
import static com.obvadex.ecloud.view.network.route.Screens.alert;
import static com.obvadex.ecloud.view.network.route.Screens.laidOut;
import static com.obvadex.ecloud.view.network.route.Screens.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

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

/** The MAC addresses bound to a local account, opened from the account's edit form: a MAC added there is kept by the router. */
@RunWith(RobolectricTestRunner.class)
public class MacAddressActivityTest {
    @Rule
    public final StandInRule server = new StandInRule();

    /** The edit form of room101: local authentication -> accounts -> room101 -> edit. */
    private static AccountDetailsActivity editRoom101() {
        AccountManageActivity accounts = Screens.localAuth(R.id.account_manager, AccountManageActivity.class);
        // findText is polled until room101 shows in the laid-out list, waiting for up to 15.
        View room101 = StandInRule.await(() -> SignedIn.findText(laidOut(accounts.findViewById(R.id.rlv)), "room101"), 15);
        assertTrue(SignedIn.clickText(room101, "room101"));
        // Screens.next picks up the account details screen opened by the tap.
        AccountManageDetailsActivity account = next(accounts, AccountManageDetailsActivity.class);
        account.findViewById(R.id.layout_edit).performClick();
        return next(account, AccountDetailsActivity.class);
    }

    private static MacAddressActivity macs(AccountDetailsActivity edit) {
        edit.findViewById(R.id.layout_mac_address).performClick();
        return next(edit, MacAddressActivity.class);
    }

    /** Taps add, types the MAC and saves; the list gets the result as from a device. */
    private static MacDetailsActivity add(MacAddressActivity macs, String mac) {
        macs.findViewById(R.id.add).performClick();
        Intent open = Shadows.shadowOf(macs).getNextStartedActivity();
        MacDetailsActivity details = Robolectric.buildActivity(MacDetailsActivity.class, open).setup().get();
        ((EditText) details.findViewById(R.id.mac)).setText(mac);
        details.getRightView().performClick();
        // A refused MAC leaves the details screen open, so no result is passed back. The details
        // screen is returned either way so the caller can read its alert.
        if (details.isFinishing()) {
            Shadows.shadowOf(macs).receiveResult(open, Shadows.shadowOf(details).getResultCode(), Shadows.shadowOf(details).getResultIntent());
        }
        return details;
    }

    @Test
    public void aMacAddedToAnAccountIsKeptByTheRouter() throws Exception {
        RouteDetailsActivityTest.signInAndPick(HQ);
        AccountDetailsActivity edit = editRoom101();
        MacAddressActivity macs = macs(edit);
        // room101 starts with no MAC bound.
        assertEquals(0, ((RecyclerView) macs.findViewById(R.id.rlv)).getAdapter().getItemCount());
        add(macs, "AA:BB:CC:DD:EE:01");
        // The MAC shows in the list before the account has been saved.
        assertNotNull(SignedIn.findText(laidOut(macs.findViewById(R.id.rlv)), "AA:BB:CC:DD:EE:01"));
        // Saving the edit form is the step that must keep the MAC, and the form closing means the
        // save was done.
        edit.getRightView().performClick();
        assertNotNull(StandInRule.await(() -> edit.isFinishing() ? edit : null, 10));

        // A new walk from the account list checks that the MAC came back from the router rather
        // than from the screens already open.
        assertNotNull(SignedIn.findText(laidOut(macs(editRoom101()).findViewById(R.id.rlv)), "AA:BB:CC:DD:EE:01"));
    }

    @Test
    public void aMalformedMacIsRefused() throws Exception {
        RouteDetailsActivityTest.signInAndPick(HQ);
        // AA:BB:CC has three groups where a full MAC has six.
        MacDetailsActivity details = add(macs(editRoom101()), "AA:BB:CC");
        assertEquals("mac地址输入错误", alert(details));
        // After the refusal the details screen is still open.
        assertFalse(details.isFinishing());
    }
}
