/*
 * Shows search results in a RecyclerView through SearchAgreementAdapter, switching between
 * loading, result and no-data views. The activity calls startSearch before the request and
 * showSearchResult when it returns. EventBus delete events clear selection flags here when items
 * are removed elsewhere, matching rows by text.
 */
package com.obvadex.ecloud.view.network.route.terminal.control;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.base.BaseFragment;
import com.obvadex.ecloud.event.EventBusConstant;
import com.obvadex.ecloud.event.EventBusMsgBean;
import com.obvadex.ecloud.model.CheckBean;
import com.obvadex.ecloud.util.BindView;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.List;

public class SearchAgreementFragment extends BaseFragment {

    /**
     * Created in setUpView. Its list stays null until the first non-empty result.
     */
    private SearchAgreementAdapter adapter;
    @BindView(R.id.loading_layout)
    View loadingLayout;
    @BindView(R.id.rlv)
    RecyclerView rlv;
    @BindView(R.id.container)
    View container;
    @BindView(R.id.search_no_data)
    View searchNoData;
    @BindView(R.id.search_none)
    View searchNone;

    public static SearchAgreementFragment newInstance(){
        return new SearchAgreementFragment();
    }

    @Override
    protected void setUpData() {

    }

    @Override
    protected void noNetWork() {

    }

    @Override
    protected void init() {
        EventBus.getDefault().register(this);
    }

    @Override
    protected void setUpView() {
        adapter = new SearchAgreementAdapter();
        rlv.setLayoutManager(new LinearLayoutManager(getContext()));
        rlv.setAdapter(adapter);
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(EventBusMsgBean eventBusMsgBean){
        // nothing searched yet, so no list to update
        if (adapter.getList() == null){
            return;
        }
        switch (eventBusMsgBean.id){
            // The body is a CheckBean. The first row with equal text is unchecked, then
            // checkAllSelect clears row 0. Removing b from [all✓, a✓, b✓] leaves [all✗, a✓, b✗].
            case EventBusConstant.DELETE_ARGREEMENT_NUM_BEAN:
                CheckBean checkBean = (CheckBean) eventBusMsgBean.body;
                int position  = -1;
                List<CheckBean> mList = adapter.getList();
                for (int i = 0; i < mList.size(); i++) {
                    if (mList.get(i).getText().equals(checkBean.getText())){
                        position = i;
                        break;
                    }
                }
                if (position != -1){
                    mList.get(position).setSelect(false);
                    adapter.notifyDataSetChanged();
                    adapter.checkAllSelect();
                }
                break;
            // Clears every row, row 0 included.
            case EventBusConstant.DELETE_ARGREEMENT_ALL:
                for (int i = 0; i < adapter.getList().size(); i++) {
                    adapter.getList().get(i).setSelect(false);
                }
                adapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.fragment_search_agreement;
    }


    /**
     * Shows the loading view until showSearchResult hides it.
     */
    public void startSearch() {
        loadingLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the loading view and the initial hint. A null or empty result shows no-data and leaves
     * the adapter's earlier list in place.
     */
    public void showSearchResult(List<CheckBean> checkBeans) {
        searchNone.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.GONE);
        if (checkBeans == null || checkBeans.size() == 0){
            container.setVisibility(View.GONE);
            searchNoData.setVisibility(View.VISIBLE);
        }else {
            searchNoData.setVisibility(View.GONE);
            container.setVisibility(View.VISIBLE);
            adapter.setList(checkBeans);
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in init.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
