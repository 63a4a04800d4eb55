/*
 * Drives the local-authentication coupon screens against the StandInRule server. coupons() opens
 * the list for the router picked beforehand and waits for the WELCOME2024 row. state() reads a
 * row's status label, and add() fills and confirms the details form. Each test first signs in and
 * picks HQ, because the screens are opened for that router. Keeping is checked by calling
 * coupons() again: it builds a fresh list screen that must load the data from the router, so
 * nothing carries over from the screen already open.
 */
package com.obvadex.ecloud.view.network.route.local_authentication.coupon;

import static com.obvadex.ecloud.view.network.route.RouteDetailsActivityTest.HQ;
import static com.obvadex.ecloud.view.network.route.Screens.alert;
import static com.obvadex.ecloud.view.network.route.Screens.laidOut;
import static com.obvadex.ecloud.view.network.route.Screens.next;
import static com.obvadex.ecloud.view.network.route.Screens.popup;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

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
import org.robolectric.RobolectricTestRunner;

/** Local authentication coupons: the router's coupons with their state; a coupon, or a batch from the menu, added and kept there. */
@RunWith(RobolectricTestRunner.class)
public class CouponActivityTest {
    @Rule
    public final StandInRule server = new StandInRule();

    /**
     * WELCOME2024 is awaited because rows can only be read once the list has loaded. The assertion
     * fails with a message here instead of letting later lookups quietly return null.
     */
    private static CouponActivity coupons() {
        CouponActivity coupons = Screens.localAuth(R.id.coupon, CouponActivity.class);
        assertNotNull("coupons never loaded", StandInRule.await(() -> state(coupons, "WELCOME2024"), 15));
        return coupons;
    }

    /** The state label of the coupon row with this code, or null while it isn't listed. */
    private static String state(CouponActivity coupons, String code) {
        // findText can land on the code's own TextView, so the loop climbs parents until one holds
        // the passwd view, which is the row's state label. If it climbs past the top without
        // finding one, row becomes null and the method returns null, which the await callers treat
        // as not loaded yet.
        View row = SignedIn.findText(laidOut(coupons.findViewById(R.id.rlv)), code);
        while (row != null && row.findViewById(R.id.passwd) == null) row = (View) row.getParent();
        return row == null ? null : ((TextView) row.findViewById(R.id.passwd)).getText().toString();
    }

    /**
     * The details screen is returned without waiting on it, so each caller decides whether to
     * expect the screen to finish or an alert to appear.
     */
    private static CouponDetailsActivity add(CouponActivity coupons, String code) {
        coupons.findViewById(R.id.add).performClick();
        CouponDetailsActivity details = next(coupons, CouponDetailsActivity.class);
        // The code field must arrive already filled before it is overwritten; an empty field means
        // the form did not set itself up.
        assertFalse(((EditText) details.findViewById(R.id.coupon)).getText().toString().isEmpty());
        ((EditText) details.findViewById(R.id.coupon)).setText(code);
        ((EditText) details.findViewById(R.id.input_hour)).setText("1.5");
        // Confirming goes through the title bar's right view, not a button in the form.
        details.getRightView().performClick();
        return details;
    }

    @Test
    public void aCouponAddedIsListedUnusedAndKeptByTheRouter() throws Exception {
        RouteDetailsActivityTest.signInAndPick(HQ);
        CouponActivity coupons = coupons();
        // The three seeded codes cover the unused, expired and used labels, so a mix-up between
        // any two states fails here.
        assertEquals(coupons.getString(R.string.unused), state(coupons, "WELCOME2024"));
        assertEquals(coupons.getString(R.string.expired), state(coupons, "SPRING2023"));
        assertEquals(coupons.getString(R.string.used), state(coupons, "VIP88"));

        add(coupons, "SUMMER25");
        // Waits on the list that is still open to show the new code. The next line then reads a
        // freshly opened list, so the code must have been kept by the router and not only added on
        // screen.
        assertNotNull(StandInRule.await(() -> state(coupons, "SUMMER25"), 10));
        assertEquals(coupons.getString(R.string.unused), state(coupons(), "SUMMER25"));
    }

    @Test
    public void aBatchOfLetterCodesIsAddedFromTheMenu() throws Exception {
        RouteDetailsActivityTest.signInAndPick(HQ);
        CouponActivity coupons = coupons();
        // Batch adding is reached from the right icon's popup menu, not from the add button used
        // for a single coupon.
        coupons.getRightIcon().performClick();
        assertTrue(SignedIn.clickText(popup(), coupons.getString(R.string.title_batch_add)));
        BatchAddCouponActivity batch = next(coupons, BatchAddCouponActivity.class);
        batch.findViewById(R.id.layout_coupon_type).performClick();
        // Picks the letters-only code type, which is what lets the count below recognise the new
        // codes.
        assertTrue(SignedIn.clickText(popup(), batch.getString(R.string.pure_letter)));
        ((EditText) batch.findViewById(R.id.coupon_count)).setText("3");
        ((EditText) batch.findViewById(R.id.coupon_length)).setText("8");
        batch.getRightView().performClick();
        // The batch screen finishing is the only sign that the save was accepted.
        assertNotNull(StandInRule.await(() -> batch.isFinishing() ? batch : null, 10));

        // Counts the laid-out rows of a fresh list whose code is exactly eight lowercase letters.
        // With count 3 and length 8 this must give 3. The seeded codes have capitals or digits, so
        // they never match.
        RecyclerView list = coupons().findViewById(R.id.rlv);
        int letters = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView code = list.getChildAt(i).findViewById(R.id.username);
            if (code != null && code.getText().toString().matches("[a-z]{8}")) letters++;
        }
        assertEquals(3, letters);
    }

    @Test
    public void hoursTypedFromTheDecimalPointStayOnTheScreen() throws Exception {
        RouteDetailsActivityTest.signInAndPick(HQ);
        CouponActivity coupons = coupons();
        coupons.findViewById(R.id.add).performClick();
        CouponDetailsActivity details = next(coupons, CouponDetailsActivity.class);
        EditText hours = details.findViewById(R.id.input_hour);
        // Typing starts from a bare decimal point, and append stands in for the next key. The
        // field must keep ".5" rather than clearing or rewriting it, and the screen stays open.
        hours.setText(".");
        hours.append("5");
        assertEquals(".5", hours.getText().toString());
        assertFalse(details.isFinishing());
    }

    @Test
    public void aCodeTheRouterAlreadyHasIsRefused() throws Exception {
        RouteDetailsActivityTest.signInAndPick(HQ);
        CouponDetailsActivity details = add(coupons(), "VIP88");
        // VIP88 is already on the router. The refusal text names the duplicate code, and the
        // details screen stays open so the code can be changed.
        assertEquals("优惠码已存在: VIP88", alert(details));
        assertFalse(details.isFinishing());
    }
}
