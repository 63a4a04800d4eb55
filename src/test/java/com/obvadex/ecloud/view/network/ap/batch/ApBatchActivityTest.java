/*
 * Checks the AP batch screen opened by a link intent for the HQ router: which APs are listed,
 * picked APs deleted on the router, and deletion refused with no pick or for an online AP. rows()
 * waits for the meeting-room AP before laying the list out, so every lookup runs on bound rows.
 * delete() clicks the right view, picks a row by name and presses delete. A new screen built from
 * the same link is the check of what the router kept.
 */
package com.obvadex.ecloud.view.network.ap.batch;

import static com.obvadex.ecloud.view.network.route.RouteDetailsActivityTest.HQ;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.StandInRule;
import com.obvadex.ecloud.view.SignedIn;
import com.obvadex.ecloud.view.network.route.RouteDetailsActivityTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** AP batch operation, opened from a link: the router's ungrouped APs, picked and deleted together on the router. */
@RunWith(RobolectricTestRunner.class)
public class ApBatchActivityTest {
    @Rule
    public final StandInRule server = new StandInRule();

    /**
     * The list counts as loaded once the meeting-room AP's name shows, so that AP must be in every
     * list built here.
     */
    private static View rows(ApBatchActivity batch) {
        View rows = batch.findViewById(R.id.rlv);
        assertNotNull("APs never loaded", StandInRule.await(() -> SignedIn.findText(rows, "会议室AP") != null ? rows : null, 15));
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 1600);
        return rows;
    }

    /**
     * Picks one AP by its shown name and presses delete; the caller checks whatever the delete
     * leads to.
     */
    private static void delete(ApBatchActivity batch, String name) {
        batch.getRightView().performClick();
        View rows = rows(batch);
        assertTrue(SignedIn.clickText(rows, name));
        batch.findViewById(R.id.delete).performClick();
    }

    @Test
    public void pickedApsAreDeletedFromTheRouter() throws Exception {
        RouteDetailsActivityTest.signInAndPick(HQ);
        Intent link = RouteDetailsActivityTest.link("view.network.ap.batch.ApBatchActivity", HQ);
        ApBatchActivity batch = Robolectric.buildActivity(ApBatchActivity.class, link).setup().get();
        assertNotNull(SignedIn.findText(rows(batch), "仓储AP"));
        // The hall AP, which the ordinary AP list shows, must be absent from the batch list.
        assertNull(SignedIn.findText(rows(batch), "大厅AP"));

        delete(batch, "仓储AP");
        // Waits until the latest dialog is no longer showing before a new screen checks the
        // router.
        StandInRule.await(() -> !ShadowDialog.getLatestDialog().isShowing() ? true : null, 10);

        ApBatchActivity reopened = Robolectric.buildActivity(ApBatchActivity.class, link).setup().get();
        assertNull(SignedIn.findText(rows(reopened), "仓储AP"));
    }

    @Test
    public void nothingPickedOrAnOnlineApIsNotDeleted() throws Exception {
        RouteDetailsActivityTest.signInAndPick(HQ);
        Intent link = RouteDetailsActivityTest.link("view.network.ap.batch.ApBatchActivity", HQ);
        ApBatchActivity batch = Robolectric.buildActivity(ApBatchActivity.class, link).setup().get();
        rows(batch);
        batch.getRightView().performClick();
        // Delete with no row picked must only show the prompt to select an AP.
        batch.findViewById(R.id.delete).performClick();
        assertNotNull(SignedIn.findText(batch.getWindow().getDecorView(), batch.getString(R.string.please_select_ap)));

        batch.getRightView().performClick();
        delete(batch, "会议室AP");
        // Deleting the online meeting-room AP must end in this error text and not in a removal.
        assertNotNull(StandInRule.await(() -> SignedIn.findText(batch.getWindow().getDecorView(), "请检查网络连接是否断开!"), 15));
        // A fresh screen still lists the meeting-room AP, so the router removed nothing.
        assertNotNull(SignedIn.findText(rows(Robolectric.buildActivity(ApBatchActivity.class, link).setup().get()), "会议室AP"));
    }
}
