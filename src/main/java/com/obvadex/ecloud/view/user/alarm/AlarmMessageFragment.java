/*
 * Shows a pull-to-refresh, paged list of alarm messages filtered by a keyword and, optionally, a
 * status. A refresh or a keyword change calls initData to request a fresh load, while scrolling to
 * the end requests more. The LiveData of every request is routed to
 * onLoadAlarmMessageListResponse, which updates the refresh layout. The list adapter lives in the
 * view model, so the fragment only reads it for item counts and for marking all items read.
 */
package com.obvadex.ecloud.view.user.alarm;

import android.graphics.Color;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.databinding.LayoutRefreshListBinding;
import com.obvadex.ecloud.entity.message.AlarmMessageEntity;
import com.obvadex.ecloud.entity.message.AlarmMessageListResult;
import com.obvadex.ecloud.viewmodel.user.alarm.AlarmMessageViewModel;
import com.telrotec.common.IKBaseApplication;
import com.telrotec.ikui.fragment.IKUIFragment;

public class AlarmMessageFragment extends IKUIFragment<AlarmMessageViewModel, LayoutRefreshListBinding> {
    /**
     * Keyword applied to every load; null until setKeyword is first called.
     */
    private String mKeyword;
    /**
     * False until initView has run, so setKeyword does not touch views that are not yet bound.
     */
    private boolean showContent;

    @Override
    protected int getLayoutResId() {
        return R.layout.layout_refresh_list;
    }

    @Override
    protected boolean showActionBar() {
        return false;
    }

    @Override
    protected void initView() {
        showContent = true;
        bindingView.refreshLayout.setEnableRefresh(true);
        bindingView.refreshLayout.setEnableLoadMore(true);
        bindingView.refreshLayout.setOnRefreshListener(refreshLayout -> {
            initData();
        });
        bindingView.refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Uses the overload without the leading true that initData passes, and keeps the
            // current keyword.
            viewModel.loadAlarmList(mKeyword).observe(this, this::onLoadAlarmMessageListResponse);
        });
        bindingView.rlv.setLayoutManager(new LinearLayoutManager(mContext));
        bindingView.rlv.setAdapter(viewModel.getAdapter());
    }

    public void setKeyword(String keyword) {
        if (TextUtils.equals(mKeyword, keyword)) return;
        mKeyword = keyword;
        // Before initView has run, the new keyword is only stored, and later loads pick it up.
        if (showContent) {
            reShowPageLoading();
            bindingView.rlv.smoothScrollToPosition(0);
            initData();
        }
    }

    public void setLoadAlarmList(String status) {
        // Works like initData but also passes a status filter; the keyword in effect is still
        // mKeyword.
        viewModel.loadAlarmList(true, mKeyword, status).observe(this, this::onLoadAlarmMessageListResponse);
    }

    @Override
    public void initData() {
        viewModel.loadAlarmList(true, mKeyword).observe(this, this::onLoadAlarmMessageListResponse);
    }

    private void onLoadAlarmMessageListResponse(AlarmMessageListResult result) {
        if (!result.isSuccess()) {
            loadFailed(result.getMessage(), bindingView.refreshLayout);
            return;
        }
        // The empty view is chosen from the adapter count after the load, not from the result
        // itself.
        if (viewModel.getAdapter().getItemCount() == 0) {
            showEmptyView(IKBaseApplication.context.getString(R.string.string_暂无数据));
        }
        // If loadFinish reports true, the header/footer and load-more state below are left
        // untouched.
        if (loadFinish(viewModel.getAdapter().getItemCount())) {
            return;
        }
        bindingView.refreshLayout.closeHeaderOrFooter();
        // Load-more stays enabled only while the result says more pages exist.
        bindingView.refreshLayout.setEnableLoadMore(result.isLoadMore());
    }

    /**
     * 全部标记已读
     *
     */
    public void readAll() {
        // Changes only the entities held by the adapter, setting each to "YES", then redraws the
        // whole list.
        AlarmMessageAdapter adapter = viewModel.getAdapter();
        if (adapter != null) {
            for (AlarmMessageEntity entity : adapter.getData()) {
                entity.setIs_read("YES");
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public int getBackgroundColor() {
        return Color.TRANSPARENT;
    }
}
