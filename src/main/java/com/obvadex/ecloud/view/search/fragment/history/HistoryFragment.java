/*
 * Shows the search history list with a clear action, plus recommended searches when the search is
 * global. Tapping a history entry posts a CHANGE_SEARCH event on the default EventBus carrying the
 * entry text. performSearch only records the key in the view model and updates the empty hint; it
 * does not run a search. The view model owns both the history data and the adapters that this
 * fragment attaches to its layouts.
 */
package com.obvadex.ecloud.view.search.fragment.history;

import android.graphics.Color;
import android.view.View;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.databinding.FragmentSrarchLayoutBinding;
import com.obvadex.ecloud.repository.EventConstant;
import com.obvadex.ecloud.view.search.IKSearchFragment;
import com.obvadex.ecloud.view.search.bean.SearchConfigBean;
import com.obvadex.ecloud.view.search.fragment.history.adapter.HistoryLayoutAdapter;
import com.obvadex.ecloud.view.search.fragment.history.model.HistoryViewModel;
import com.telrotec.common.IKBaseApplication;
import com.telrotec.common.entity.EventBusEntity;
import com.telrotec.ikui.widget.IKToast;

import org.greenrobot.eventbus.EventBus;

/**
 * Function: 搜索历史
 */

public class HistoryFragment extends IKSearchFragment<HistoryViewModel, FragmentSrarchLayoutBinding> implements HistoryLayoutAdapter.OnItemClickListener {

    /**
     * Defaults to true. It is pushed into the view model in initView and read again in
     * initRecommend, so setGlobalSearch takes effect only for code that reads the field
     * afterwards.
     */
    private boolean isGlobalSearch = true;

    @Override
    protected void initView() {
        viewModel.setGlobalSearch(isGlobalSearch);
        // Sets the empty hint from the history already stored before the list adapter is attached.
        showEmpty();
        bindingView.historyLayout.setAdapter(viewModel.getAdapter(this));
        bindingView.clearHistory.setOnClickListener(v -> {
            viewModel.clearHistory();
            IKToast.create(getContext()).show(IKBaseApplication.context.getString(R.string.string_搜索历史已清空));
            // Re-evaluated after clearing, so the empty hint appears again once hasHistory turns
            // false.
            showEmpty();
        });
        // A no-op listener makes the history area clickable, so taps on it are consumed there
        // rather than passed to views underneath.
        bindingView.searchHistoryLl.setOnClickListener(v ->{});
    }

    @Override
    protected void initData() {
        // The recommend section is filled only when the config arrives, through initRecommend.
        viewModel.loadConfig().observe(this,this::initRecommend);
    }

    private void initRecommend(SearchConfigBean bean) {
        // A non-global search never shows recommendations, even when the config holds some.
        if(!isGlobalSearch)return;
        // With a null bean, a null list or an empty list, the recommend block keeps whatever
        // visibility the layout gives it.
        if(bean != null && bean.recommend != null && bean.recommend.size() > 0){
            bindingView.recommend.setVisibility(View.VISIBLE);
            bindingView.recommendLayout.setAdapter(viewModel.getRecommendAdapter(this));
        }
    }

    private void showEmpty(){
        bindingView.historyTvEmpty.setVisibility(viewModel.hasHistory() ? View.GONE : View.VISIBLE);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_srarch_layout;
    }

    @Override
    protected boolean showActionBar() {
        return false;
    }

    @Override
    public int getBackgroundColor() {
        return Color.TRANSPARENT;
    }

    @Override
    public void onItemClick(String obj) {
        // Other screens pick up the tapped text through the CHANGE_SEARCH event; this fragment
        // does not search it itself.
        EventBus.getDefault().post(new EventBusEntity(EventConstant.CHANGE_SEARCH,obj));
    }

    @Override
    protected boolean isShowInitLoading() {
        return false;
    }

    @Override
    public void performSearch(String key) {
        // Records the key, then refreshes the empty hint because the history may have gone from
        // empty to non-empty.
        viewModel.addHistory(key);
        showEmpty();
    }

    public void setGlobalSearch(boolean globalSearch) {
        isGlobalSearch = globalSearch;
    }
}
