/*
 * Shows the stored search keywords held by its view model and lets the user clear them or pick
 * one. Whenever history changes, through initial setup, clear or addSearchHistory, the visibility
 * of the history section is recomputed from hasHistory, so the section is hidden while history is
 * empty. A picked keyword is passed back to the host search activity, which runs the search.
 */
package com.obvadex.ecloud.view.user.alarm;

import android.graphics.Color;
import android.view.View;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.databinding.FragmentAlarmSearchHistoryBinding;
import com.obvadex.ecloud.viewmodel.user.alarm.AlarmHistoryLayoutAdapter;
import com.obvadex.ecloud.viewmodel.user.alarm.AlarmSearchHistoryViewModel;
import com.telrotec.ikui.fragment.IKUIFragment;

/**
 * 告警搜索历史页面
 */
public class AlarmSearchHistoryFragment extends IKUIFragment<AlarmSearchHistoryViewModel, FragmentAlarmSearchHistoryBinding> implements AlarmHistoryLayoutAdapter.OnItemClickListener{
    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_alarm_search_history;
    }

    @Override
    protected boolean isShowInitLoading() {
        return false;
    }

    @Override
    protected void initView() {
        // The adapter receives this fragment as its item-click listener.
        bindingView.history.setVisibility(viewModel.hasHistory() ? View.VISIBLE : View.GONE);
        bindingView.historyLayout.setAdapter(viewModel.getAdapter(this));

        bindingView.clearHistory.setOnClickListener(v -> {
            viewModel.clearHistory();
            bindingView.history.setVisibility(viewModel.hasHistory() ? View.VISIBLE : View.GONE);
        });
    }

    /**
     * 添加搜索记录
     *
     * @param keyword 搜索关键字
     */
    public void addSearchHistory(String keyword) {
        viewModel.addHistory(keyword);
        bindingView.history.setVisibility(viewModel.hasHistory() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onItemClick(String keyword) {
        // Outside AlarmSearchActivity a click is ignored.
        if (getActivity() instanceof AlarmSearchActivity) {
            ((AlarmSearchActivity) getActivity()).onSearch(keyword);
        }
    }

    @Override
    public int getBackgroundColor() {
        return Color.TRANSPARENT;
    }

    @Override
    protected boolean showActionBar() {
        return false;
    }
}
