/*
 * Tests the local authentication account list and screens opened from it. Accounts are reached
 * either from a link naming HQ or through Screens.localAuth, after signing in and picking HQ. One
 * test turns off room101's enable switch and expects its row to show the terminated label. Another
 * expects a cancellation saved with an empty amount to be refused. A third expects a filter that
 * was dismissed without confirming to have no effect. The accounts helper waits for at least two
 * rows and lays the list out so that rows can be found by their text.
 */
package com.obvadex.ecloud.view.network.route.local_authentication.account_manager;

import static com.obvadex.ecloud.view.network.route.RouteDetailsActivityTest.HQ;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.ShSwitchView;
import com.obvadex.ecloud.StandInRule;
import com.obvadex.ecloud.view.SignedIn;
import com.obvadex.ecloud.view.network.route.RouteDetailsActivityTest;
import com.obvadex.ecloud.view.network.route.Screens;
import com.obvadex.ecloud.view.network.route.local_authentication.LocalAuthenticationActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

/** Local authentication accounts: the router's accounts, one of them disabled from its details and so listed. */
@RunWith(RobolectricTestRunner.class)
public class AccountManageActivityTest {
    @Rule
    public final StandInRule server = new StandInRule();

    /** The accounts list once loaded, laid out on a phone-sized frame. */
    private static RecyclerView accounts(AccountManageActivity screen) {
        RecyclerView list = screen.findViewById(R.id.rlv);
        // At least two rows counts as loaded, because the filter test needs room101 and one other
        // account.
        assertNotNull("accounts never loaded", StandInRule.await(() -> list.getAdapter().getItemCount() >= 2 ? list : null, 15));
        // The list is measured and laid out at 480 by 1600 pixels so its rows are created and
        // findText can reach them.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        return list;
    }

    @Test
    public void anAccountDisabledInItsDetailsIsListedAsTerminated() throws Exception {
        // The result of sign-in and pick is not used; the call is made only so that the link below
        // opens with HQ picked.
        RouteDetailsActivityTest.signInAndPick(HQ);
        LocalAuthenticationActivity auth = Robolectric.buildActivity(LocalAuthenticationActivity.class,
                RouteDetailsActivityTest.link("view.network.route.local_authentication.LocalAuthenticationActivity", HQ)).setup().get();
        auth.findViewById(R.id.account_manager).performClick();
        // The account list is built from the intent that the local authentication screen recorded
        // when its entry was tapped.
        Intent intent = Shadows.shadowOf(auth).getNextStartedActivity();
        AccountManageActivity screen = Robolectric.buildActivity(AccountManageActivity.class, intent).setup().get();

        assertTrue(SignedIn.clickText(accounts(screen), "room101"));
        AccountManageDetailsActivity details = Robolectric.buildActivity(AccountManageDetailsActivity.class,
                Shadows.shadowOf(screen).getNextStartedActivity()).setup().get();
        // room101's details show its user name.
        assertEquals("王一", ((TextView) details.findViewById(R.id.username)).getText().toString());
        ShSwitchView enable = details.findViewById(R.id.enable);
        assertTrue(enable.isOn());
        // A click on the switch turns the account off. The result of this wait is not asserted, so
        // the row text checked afterwards is the only check.
        enable.performClick();
        StandInRule.await(() -> details.isFinishing() ? details : null, 10);

        // A new list is built from the same intent, so the row shows the accounts as fetched
        // again, not the earlier rows.
        View row = SignedIn.findText(accounts(Robolectric.buildActivity(AccountManageActivity.class, intent).setup().get()), "room101");
        while (row.findViewById(R.id.passwd) == null) row = (View) row.getParent();
        // The expected text is the plan, a colon, then the terminated label.
        assertEquals("包月50M:" + screen.getString(R.string.terminated), ((TextView) row.findViewById(R.id.passwd)).getText().toString());
    }

    @Test
    public void aCancellationSavedWithTheAmountClearedAsksForANumber() throws Exception {
        RouteDetailsActivityTest.signInAndPick(HQ);
        AccountManageActivity screen = Screens.localAuth(R.id.account_manager, AccountManageActivity.class);
        assertTrue(SignedIn.clickText(accounts(screen), "room101"));
        AccountManageDetailsActivity details = Screens.next(screen, AccountManageDetailsActivity.class);
        details.findViewById(R.id.pay).performClick();
        AccountPaymentActivity payment = Screens.next(details, AccountPaymentActivity.class);
        payment.findViewById(R.id.layout_business_choice).performClick();
        // The popup choice is to unsubscribe from the plan.
        assertTrue(SignedIn.clickText(Screens.popup(), "退订套餐"));
        ((TextView) payment.findViewById(R.id.payment_amount)).setText("");
        payment.getRightView().performClick();
        // An empty amount is refused with a prompt for a number, and the payment screen stays
        // open.
        assertEquals("请输入数字", Screens.alert(payment));
        assertFalse(payment.isFinishing());
    }

    @Test
    public void aFilterLeftUnconfirmedIsNotAppliedByALaterConfirm() throws Exception {
        RouteDetailsActivityTest.signInAndPick(HQ);
        AccountManageActivity screen = Screens.localAuth(R.id.account_manager, AccountManageActivity.class);
        accounts(screen);
        // The filter is opened, disabled is ticked, and the popup is then dismissed without being
        // confirmed.
        screen.findViewById(R.id.screen).performClick();
        Screens.popup().findViewById(R.id.disable).performClick();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();

        screen.findViewById(R.id.screen).performClick();
        // Confirming the reopened filter must not apply the disabled choice that was left behind.
        Screens.popup().findViewById(R.id.confirm).performClick();
        // The latest dialog is polled until it stops showing, which is taken as the filtered load
        // being done.
        assertNotNull(StandInRule.await(() -> ShadowDialog.getLatestDialog().isShowing() ? null : true, 15));
        // The total is still 2 and room101 is still listed, so the list was not narrowed to
        // disabled accounts.
        assertEquals("账号数量：2", ((TextView) screen.findViewById(R.id.total)).getText().toString());
        assertNotNull(SignedIn.findText(accounts(screen), "room101"));
    }
}
