/*
 * Signs in with the old login, opens the business screen through a link intent, and checks the
 * totals once the loading overlay has gone. It then taps the star entry, follows on to the star
 * screen, and lays its window out so the fragments get views. Finally it looks for rows in the
 * device list and the income list. The row helper polls a laid-out RecyclerView for a text and
 * climbs from the match to the list's direct child, so a row's position and its child views can be
 * checked.
 */
package com.obvadex.ecloud.view.user.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.StandInRule;
import com.obvadex.ecloud.view.SignedIn;
import com.obvadex.ecloud.view.business.star.StarBusinessActivity;
import com.obvadex.ecloud.view.business.star.StarDeviceListFragment;
import com.obvadex.ecloud.view.business.star.StarRevenueListFragment;
import com.obvadex.ecloud.view.network.route.Screens;
import com.obvadex.ecloud.view.tool.AllToolActivityTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** My businesses (old version), opened from a link: the income of all businesses, then the star business's routers and their income. */
@RunWith(RobolectricTestRunner.class)
public class MyBusinessActivityTest {
    /**
     * JUnit only applies a rule that sits in a public field, so the field must stay public.
     */
    @Rule
    public final StandInRule server = new StandInRule();

    /**
     * Returns the RecyclerView's direct child that holds the text, or null once the wait runs out.
     * findText may return a nested TextView, and climbing parents until the parent is the list
     * itself lets callers use findViewById and indexOfChild on the row.
     */
    private static View row(RecyclerView rlv, String text) {
        return StandInRule.await(() -> {
            // The list is laid out again on each call of the supplier, so rows bound after the
            // data arrives can still be found on a later try.
            View found = SignedIn.findText(Screens.laidOut(rlv), text);
            while (found != null && found.getParent() != rlv) found = (View) found.getParent();
            return found;
        }, 15);
    }

    @Test
    public void theIncomeAndTheStarRoutersShow() {
        assertEquals("success", SignedIn.oldLogin("13800138000", "Ecloud2024"));
        MyBusinessActivity business = Robolectric.buildActivity(MyBusinessActivity.class,
                AllToolActivityTest.link("view.user.business.MyBusinessActivity")).setup().get();
        TextView total = business.findViewById(R.id.total_money);
        // The total is filled in after the screen is set up, so the test waits for non-empty text;
        // returning null keeps await waiting.
        assertEquals("9.35", StandInRule.await(() -> total.getText().length() > 0 ? total.getText().toString() : null, 15));
        // Read without its own wait, relying on the wait for the total just above.
        assertEquals("4.15", ((TextView) business.findViewById(R.id.yesterday_money)).getText().toString());
        View loading = business.findViewById(R.id.loading_layout);
        // The star entry is tapped only after the overlay reports GONE, so the click reaches a
        // fully loaded page.
        assertNotNull("the page never finished loading", StandInRule.await(() -> loading.getVisibility() == View.GONE ? loading : null, 15));

        business.findViewById(R.id.layout_star).performClick();
        StarBusinessActivity star = Screens.next(business, StarBusinessActivity.class);
        View page = star.getWindow().getDecorView();
        StarDeviceListFragment devicePage = StandInRule.await(() -> {
            // Measures and lays out the star window at a fixed 480 by 1600 on every try so the
            // fragments' views are attached and sized. The lookup returns null until the device
            // list fragment is present, which keeps await retrying.
            page.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
            page.layout(0, 0, 480, 1600);
            return SignedIn.fragment(star.getSupportFragmentManager(), StarDeviceListFragment.class);
        }, 10);
        assertNotNull("the device list page never showed", devicePage);
        RecyclerView devices = devicePage.getView().findViewById(R.id.rlv);
        assertNotNull("the router without the star business is not listed", row(devices, "门店一号"));

        // The revenue fragment is looked up without waiting, on the assumption that it is attached
        // together with the device list.
        RecyclerView income = SignedIn.fragment(star.getSupportFragmentManager(), StarRevenueListFragment.class).getView().findViewById(R.id.rlv);
        View hq = row(income, "总部办公室");
        assertNotNull(hq);
        assertEquals("+3.6", ((TextView) hq.findViewById(R.id.money)).getText().toString());
        // Index 0 means this row is the list's first child, which is the top entry of the income
        // list.
        assertEquals(0, income.indexOfChild(hq));
    }
}
