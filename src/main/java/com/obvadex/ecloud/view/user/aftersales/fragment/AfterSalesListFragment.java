/*
 * Shows a searchable, paged list of after-sales records in a pull-to-refresh view backed by
 * AfterSalesListViewModel. initView passes the fragment arguments and the shared adapter to the
 * ViewModel before any load runs. Every load path (search, refresh, load-more, resume) observes
 * the LiveData from a loadData call and ends in onLoadReceivedMsgResponse. Deletion goes through a
 * confirm dialog, then deleteAfterSales, then onAfterSalesDeleted.
 */
package com.obvadex.ecloud.view.user.aftersales.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.databinding.FragmentAfterSalesBinding;
import com.obvadex.ecloud.view.search.IKSearchFragment;
import com.obvadex.ecloud.view.user.aftersales.adapter.AfterSalesRvAdapter;
import com.obvadex.ecloud.view.user.bean.AfterSalesData;
import com.obvadex.ecloud.view.webview.wrapper.IKInnerWebWrapper;
import com.telrotec.common.IKBaseApplication;
import com.telrotec.common.network.bean.ResultData;
import com.telrotec.ikui.widget.IKToast;
import com.telrotec.ikui.widget.dialog.DialogButtonOptions;
import com.telrotec.ikui.widget.dialog.IKDialog;
import com.telrotec.ikui.widget.dialog.OnIKDialogClickListener;
import com.telrotec.ikui.widget.recyclerview.adapter.OnItemClickListener;

public class AfterSalesListFragment extends IKSearchFragment<AfterSalesListViewModel, FragmentAfterSalesBinding> {
    /**
     * Starts false, so the first onResume skips its reload; every later onResume reloads from page
     * 1.
     */
    private boolean isResout = false;

    @Override
    public void performSearch(String query) {
        showPageLoading();
        viewModel.loadData(query).observe(this, this::onLoadReceivedMsgResponse);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_after_sales;
    }

    @Override
    protected void initView() {
        // Must run before any load: the ViewModel picks local drafts or a server status filter
        // from the "type" argument.
        viewModel.setIntent(getArguments());
        bindingView.afterSalesSrl.setEnableRefresh(true);
        bindingView.afterSalesSrl.setOnRefreshListener(refreshLayout -> refreshData());
        bindingView.afterSalesSrl.setEnableLoadMore(true);
        // Load-more passes false, so the ViewModel keeps its page counter and the last keyword.
        bindingView.afterSalesSrl.setOnLoadMoreListener(refreshLayout -> viewModel
                .loadData(false)
                .observe(this, this::onLoadReceivedMsgResponse));
        bindingView.afterSalesRv.setLayoutManager(new LinearLayoutManager(getContext()));
        bindingView.afterSalesRv.setAdapter(viewModel.getAdapter());
        viewModel.getAdapter().setOnItemClickListener(new OnItemClickListener<AfterSalesData.AfterSalesList>() {
            @Override
            public void onItemClick(AfterSalesData.AfterSalesList afterSalesList, int position) {
                // Drafts (isEdit) have no server detail page, so tapping one does nothing.
                if (afterSalesList.isEdit) return;
                IKInnerWebWrapper.openAfterSalesDetails(getActivity(), afterSalesList.id);
            }
        });
        viewModel.getAdapter().setOnItemDeleteListener(new AfterSalesRvAdapter.OnItemDeleteListener() {
            @Override
            public void onItemDeleted(int position, AfterSalesData.AfterSalesList entity) {
                showDialog(entity);
            }
        });
    }

    private void showDialog(AfterSalesData.AfterSalesList entity) {
        // Drafts and submitted records get different confirmation text; the ViewModel deletes them
        // differently as well.
        String content = entity.isEdit ? IKBaseApplication.context.getString(R.string.string_是否确认要删除草稿) :
                IKBaseApplication.context.getString(R.string.string_桌面路由_爱快售后申请);
        new IKDialog.Builder(getActivity())
                .setPromptText(IKBaseApplication.context.getString(R.string.string_确认删除))
                .setContentText(content)
                .setConfirmText(IKBaseApplication.context.getString(R.string.string_删除))
                .setOnConfirmListener(new OnIKDialogClickListener() {
                    @Override
                    public void onDialogBtnClick(View view, DialogButtonOptions options) {
                        showLoading();
                        // The activity is the lifecycle owner here, so the result still arrives
                        // while the activity is alive.
                        viewModel.deleteAfterSales(entity).observe(getActivity(), AfterSalesListFragment.this::onAfterSalesDeleted);
                    }
                })
                .show();
    }

    public void onAfterSalesDeleted(ResultData<Object> resultEntity) {
        if (resultEntity.isSuccess()) {
            IKToast.create(getContext()).show(IKBaseApplication.context.getString(R.string.string_删除成功_));
        } else {
            IKToast.create(getContext()).show(resultEntity.getMessage());
        }
        dismissLoading();
        // Re-evaluates the list state with the new item count after a removal.
        loadFinish(viewModel.getAdapter().getItemCount());
    }

    /**
     * The ViewModel has already pushed the rows into the adapter, so this only settles the loading
     * UI and the refresh and load-more controls.
     */
    private void onLoadReceivedMsgResponse(ResultData<AfterSalesData> data) {
        hidePageLoading();
        if (!data.isSuccess()) {
            loadFailed(data.getMessage(), bindingView.afterSalesSrl);
            return;
        }
        // When loadFinish reports true for the current item count, the header and footer are left
        // as they are.
        if (loadFinish(viewModel.getAdapter().getItemCount())) return;
        bindingView.afterSalesSrl.closeHeaderOrFooter();
        // Load-more stays enabled only as far as the result's loadMore flag allows.
        bindingView.afterSalesSrl.setEnableLoadMore(data.isLoadMore());
    }

    @Override
    public void onResume() {
        super.onResume();
        if (viewModel != null && isResout) {
            viewModel.loadData(true).observe(this, AfterSalesListFragment.this::onLoadReceivedMsgResponse);
        }
        isResout = true;
    }

    @Override
    protected boolean isShowInitLoading() {
        return false;
    }

    @Override
    protected void initData() {
        // The full-page loader appears only if the fragment is visible; isShowInitLoading returns
        // false, so this call is the only initial loader.
        if (isVisible()) {
            showPageLoading();
        }
        refreshData();
    }

    private void refreshData() {
        viewModel.loadData(true).observe(this, AfterSalesListFragment.this::onLoadReceivedMsgResponse);
    }

    @Override
    protected boolean showActionBar() {
        return false;
    }
}
