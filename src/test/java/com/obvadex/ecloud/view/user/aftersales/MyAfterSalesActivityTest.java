/*
 * Drives MyAfterSalesActivity under Robolectric against the rule's server. Each test signs in the
 * demo user and saves drafts through AfterSalesDraftsManager before the activity is built, so the
 * first load already includes them. It then waits for the list fragments and reads the first
 * list's adapter. The second test deletes rows one at a time through the delete helper's
 * confirmation dialog, checking the saved drafts and then the server's own list after each delete.
 */
package com.obvadex.ecloud.view.user.aftersales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.StandInRule;
import com.obvadex.ecloud.network.HttpClient;
import com.obvadex.ecloud.view.SignedIn;
import com.obvadex.ecloud.view.user.SignIn;
import com.obvadex.ecloud.view.user.aftersales.adapter.AfterSalesRvAdapter;
import com.obvadex.ecloud.view.user.aftersales.fragment.AfterSalesListFragment;
import com.obvadex.ecloud.view.user.bean.AfterSalesData;

import com.telrotec.common.network.IKHttp;
import com.telrotec.ikui.widget.dialog.IKDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * After-sales: the "all" tab puts the saved draft ahead of the server's records; the draft tab holds the draft only. A
 * draft saved again under its time stamp replaces itself; deleting a draft stays on the phone, a record on the server.
 */
@RunWith(RobolectricTestRunner.class)
public class MyAfterSalesActivityTest {
    @Rule
    public final StandInRule server = new StandInRule();

    @Test
    public void listWithDrafts() {
        SignIn.demoUser();
        // The draft is stored before the activity exists; its one product's model later shows in
        // the row as "Q3000 ", with a trailing space.
        AfterSalesDraftsManager.add("{\"time_stamp\":\"1716200000\",\"products\":[{\"productModel\":\"Q3000\",\"questionType\":\"无法开机\"}]}");
        MyAfterSalesActivity activity = Robolectric.buildActivity(MyAfterSalesActivity.class).setup().get();
        // Waits until some AfterSalesListFragment has a view; the supplier yields true or null so
        // the wait ends on the first non-null value, and the value itself is ignored.
        StandInRule.await(() -> {
            AfterSalesListFragment page = SignedIn.fragment(activity.getSupportFragmentManager(), AfterSalesListFragment.class);
            return page != null && page.getView() != null ? true : null;
        }, 5);
        List<RecyclerView> lists = new ArrayList<>();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof AfterSalesListFragment) lists.add(f.requireView().findViewById(R.id.after_sales_rv));
        }
        assertTrue(lists.size() >= 2);
        RecyclerView all = lists.get(0);
        AfterSalesRvAdapter adapter = (AfterSalesRvAdapter) all.getAdapter();
        // Three rows: the one saved draft plus two server records, as the deletes in the other
        // test bear out.
        assertNotNull(StandInRule.await(() -> adapter.getData() != null && adapter.getData().size() == 3 ? true : null, 20));
        // The draft sits ahead of the server records, so it is row 0, marked by isEdit.
        AfterSalesData.AfterSalesList draft = adapter.getData().get(0);
        assertTrue(draft.isEdit);
        assertEquals("Q3000 ", draft.model);
        assertEquals(1, ((AfterSalesRvAdapter) lists.get(1).getAdapter()).getData().size());
    }

    /**
     * Taps a row's delete control and confirms the dialog that follows. Each poll taps again only
     * while no IKDialog is showing, since the row's holder may not be laid out yet; once the
     * dialog shows, the poll returns it and no further tap is made.
     */
    private static void delete(RecyclerView list, int row) {
        Dialog ask = StandInRule.await(() -> {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(row);
            if (holder != null) holder.itemView.findViewById(R.id.item_tv_delete).performClick(); // the app drops quick repeated taps
            Dialog d = ShadowDialog.getLatestDialog();
            return d instanceof IKDialog && d.isShowing() ? d : null;
        }, 5);
        assertNotNull("no confirmation", ask);
        ask.findViewById(R.id.confirm).performClick();
    }

    @Test
    public void draftReplacedByTimeStampAndDeletes() {
        SignIn.demoUser();
        AfterSalesDraftsManager.add("{\"time_stamp\":\"1716200000\",\"products\":[{\"productModel\":\"Q3000\"}]}");
        // Same time stamp as the draft above, so it replaces it: one draft plus two records still
        // make three rows, and row 0 names Q1800, not Q3000.
        AfterSalesDraftsManager.add("{\"time_stamp\":\"1716200000\",\"products\":[{\"productModel\":\"Q1800\"}]}");
        MyAfterSalesActivity activity = Robolectric.buildActivity(MyAfterSalesActivity.class).setup().get();
        StandInRule.await(() -> {
            AfterSalesListFragment page = SignedIn.fragment(activity.getSupportFragmentManager(), AfterSalesListFragment.class);
            return page != null && page.getView() != null ? true : null;
        }, 5);
        RecyclerView all = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof AfterSalesListFragment && all == null) all = f.requireView().findViewById(R.id.after_sales_rv);
        }
        // A copy the lambdas below can capture, since all is assigned inside the loop.
        RecyclerView list = all;
        AfterSalesRvAdapter adapter = (AfterSalesRvAdapter) list.getAdapter();
        assertNotNull(StandInRule.await(() -> adapter.getData() != null && adapter.getData().size() == 3 ? true : null, 20));
        assertEquals("Q1800 ", adapter.getData().get(0).model);

        delete(list, 0);
        // Deleting the draft leaves the two server records and empties the saved drafts.
        assertNotNull(StandInRule.await(() -> adapter.getData().size() == 2 ? true : null, 20));
        assertTrue(AfterSalesDraftsManager.getAfterSalesApplicationDrafts().isEmpty());

        // Row 0 is now a server record; its id is kept to check that this exact record left the
        // server.
        String record = adapter.getData().get(0).id;
        delete(list, 0);
        assertNotNull(StandInRule.await(() -> adapter.getData().size() == 1 ? true : null, 20));
        HashMap<String, Object> query = new HashMap<>();
        query.put("page", 1);
        // Asks the server for page 1 directly, apart from the adapter, and blocks for the first
        // response: one record remains and it is not the one deleted.
        List<AfterSalesData.AfterSalesList> left = HttpClient.Builder.getApi().getAfterSalesList(IKHttp.covert(query)).blockingFirst().getData().afterSales;
        assertEquals(1, left.size());
        assertNotEquals(record, left.get(0).id);
    }
}
