package com.obvadex.ecloud.view.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.obvadex.ecloud.R;
import com.obvadex.ecloud.StandInRule;
import com.obvadex.ecloud.view.MainActivity;
import com.obvadex.ecloud.view.SignedIn;
import com.obvadex.ecloud.view.forum.ForumFragmentTest;
import com.obvadex.ecloud.view.network.NetworkDetailsActivity;
import com.obvadex.ecloud.view.network.NetworkFragment;
import com.obvadex.ecloud.view.search.bean.SearchResultListBean;
import com.obvadex.ecloud.view.search.fragment.network.NetworkSearchFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Search (issue 8): the home tab's search, one result tab, opening a result. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    @Rule
    public final StandInRule server = new StandInRule();

    @Test
    public void theNetworkTabFindsANetworkThatOpensItsDetails() {
        MainActivity main = ForumFragmentTest.signedIn();
        NetworkFragment home = StandInRule.await(() -> SignedIn.fragment(main.getSupportFragmentManager(), NetworkFragment.class), 20);
        home.getView().findViewById(R.id.search_layout).performClick();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, StandInRule.awaitStarted(main, 10)).setup().get();
        TabLayout tabs = search.findViewById(R.id.search_tab);
        assertEquals(9, StandInRule.await(() -> tabs.getTabCount() > 0 ? tabs.getTabCount() : null, 20).intValue());

        tabs.getTabAt(1).select();
        assertNotNull(StandInRule.await(() -> SignedIn.fragment(search.getSupportFragmentManager(), NetworkSearchFragment.class), 10));
        ((TextView) search.findViewById(R.id.search_et)).setText("总部");
        search.findViewById(R.id.search_button).performClick();
        RecyclerView rv = StandInRule.await(() -> {
            NetworkSearchFragment f = SignedIn.fragment(search.getSupportFragmentManager(), NetworkSearchFragment.class);
            RecyclerView list = f == null || f.getView() == null ? null : f.getView().findViewById(R.id.search_all_rv);
            return list != null && !((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().isEmpty() ? list : null;
        }, 30);
        assertNotNull("the network tab found nothing", rv);
        @SuppressWarnings("unchecked")
        List<SearchResultListBean.ResultList> found = (List<SearchResultListBean.ResultList>) ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData();
        assertEquals(1, found.size());
        assertEquals("gw0a1b2c3d4e5f01", found.get(0).gwid);

        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_search_network_ll).performClick();
        Intent details = StandInRule.awaitStarted(search, 10);
        assertEquals(NetworkDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("gw0a1b2c3d4e5f01", details.getStringExtra("gwid"));
    }
}
