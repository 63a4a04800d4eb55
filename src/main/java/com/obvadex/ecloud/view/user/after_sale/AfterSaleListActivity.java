/*
 * Shows the user's after-sale orders as a paged list with pull-to-refresh, load-more, keyword
 * search and delete, and passes every request to AfterSalePresenter, whose replies come back
 * through the AfterSaleView callbacks. The field page is the index of the next page to request:
 * refresh, search, the list-update event and a finished delete all reset it to 0, and
 * loadListSuccess replaces the list on page 0, appends on later pages and then increments it.
 * Deleting goes through a confirm dialog that records deletePosition before the request, so
 * onDeleteSuccess knows which row to drop. EventBus registration in init is paired with
 * unregistration in onDestroy.
 */
package com.obvadex.ecloud.view.user.after_sale;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.alert.Alerter;
import com.obvadex.ecloud.base.TitleActivity;
import com.obvadex.ecloud.event.EventBusConstant;
import com.obvadex.ecloud.event.EventBusMsgBean;
import com.obvadex.ecloud.model.AfterSaleNewBean;
import com.obvadex.ecloud.model.result.AfterSaleConfigResult;
import com.obvadex.ecloud.recyclerview.LoadMoreWrapper;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.util.MiscUtil;
import com.obvadex.ecloud.weight.ClassicsHeader;
import com.obvadex.ecloud.weight.LoadingDialog;
import com.obvadex.ecloud.weight.MineDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.List;

public class AfterSaleListActivity extends TitleActivity implements AfterSaleView {

    @BindView(R.id.layout_no_message)
    LinearLayout layout_no_message;
    @BindView(R.id.rlv)
    RecyclerView rlv;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.after_sale)
    TextView afterSale;

    private AfterSalePresenter presenter;
    /**
     * Shown for searches and closed in loadListSuccess or onFailed; loadingDialog below is the
     * separate dialog shown while a delete runs.
     */
    private LoadingDialog loading;
    private MineDialog messageDialog;

    /**
     * Starts at 0, so the first request made from setUpData asks for page 0.
     */
    private int page;
    private String keyword;
    private AfterSaleAdapter adapter;
    private LoadingDialog loadingDialog;
    private LoadMoreWrapper mLoadMoreWrapper;



    public static Intent getStartIntent(Context context) {
        Intent intent = new Intent(context, AfterSaleListActivity.class);
        return intent;
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_after_sale_list;
    }

    @Override
    protected boolean isShowLoading() {
        return true;
    }

    @Override
    protected boolean isShowSearch() {
        return true;
    }

    @Override
    protected void noNetWork() {

    }

    @Override
    protected void init() {
        // Needed so onEvent receives UPDATE_AFTER_SALE_LIST; onDestroy unregisters to balance this
        // call.
        EventBus.getDefault().register(this);

        loadingDialog = new LoadingDialog(this);
        loadingDialog.setContent("删除中...");
        presenter = new AfterSalePresenter();
        presenter.attachView(this);
        loading = new LoadingDialog(this);
        ClassicsHeader header = new ClassicsHeader(this);
        header.setTextColor(Color.parseColor("#BABABA"));
        header.setImageColor(Color.parseColor("#BABABA"));
        refreshLayout.setRefreshHeader(header);
        refreshLayout.setHeaderHeight(60f);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to 0 makes loadListSuccess replace the adapter's list instead of
                // appending to it.
                page = 0;
                presenter.loadList(page, keyword);
            }
        });

        adapter = new AfterSaleAdapter();
        adapter.setListener(new AfterSaleAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(AfterSaleNewBean bean) {
                // 进入详情
                AfterSaleDetailActivity.start(AfterSaleListActivity.this, (int) bean.id);
            }

            @Override
            public void onEditClick(AfterSaleNewBean bean) {

            }

            @Override
            public void onDeleteClick(AfterSaleNewBean bean, int position) {

                messageDialog = new MineDialog.Builder(AfterSaleListActivity.this)
                        .setTitle("提示")
                        .setMessage("确认删除此售后单吗?")
                        .setFoce(true)
                        .setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                messageDialog.dismiss();
                            }
                        })
                        .setPositiveButton(getString(R.string.confirm), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The row index is saved before the request because
                                // onDeleteSuccess only receives a success signal and must know
                                // which row to remove.
                                deletePosition = position;
                                messageDialog.dismiss();
                                loadingDialog.show();
                                presenter.deleteAfterSale(bean.getId());
                            }
                        }).createTwoButtonDialog();
                messageDialog.show();
            }
        });

        // The RecyclerView is given this wrapper, not the adapter, so list changes are announced
        // through mLoadMoreWrapper.notifyDataSetChanged and the load-more footer stays in step.
        mLoadMoreWrapper = new LoadMoreWrapper(AfterSaleListActivity.this, adapter);
        mLoadMoreWrapper.setOnLoadListener(onLoadListener);
    }


    @Override
    protected void setUpData() {

        // 获取工单可修改参数
        presenter.loadConfigList(page, keyword);
    }

    @Override
    protected void afterSearchChanged(String keyword) {
        // Each new keyword restarts paging from page 0 and keeps the keyword, so later load-more
        // and refresh requests use the same filter.
        loading.show();
        page = 0;
        this.keyword = keyword;
        presenter.loadList(page, this.keyword);
    }

    @Override
    protected void setUpView() {
        getTitleView().setText(getString(R.string.title_after_sale));
        rlv.setLayoutManager(new LinearLayoutManager(this));
        rlv.setAdapter(mLoadMoreWrapper);
        afterSale.setOnClickListener(this);
    }

    private boolean flag;
    private boolean isLoadMore;
    private int distance;
    private int deletePosition = -1;


    private boolean visible = true;
    /**
     * Slides the given view down by its height plus 20dp, and only while the list can still scroll
     * both up and down, so nothing moves at the top or bottom of the list; visible stops a second
     * hide from starting another animation.
     */
    public void hideFABAnimation(View fabButton) {
        if (!visible) {// hidden already, do nothing
            return;
        }

        if (rlv.canScrollVertically(1) && rlv.canScrollVertically(-1)) {
            float transitionY = 0 + fabButton.getHeight() + MiscUtil.dp2px(20);

            ObjectAnimator translationY = ObjectAnimator.ofFloat(fabButton, "translationY",
                    0, transitionY);
            translationY.setDuration(300);
            translationY.start();
            visible = false;
        }
    }

    public void showFABAnimation(final View fabButton) {
        if (visible) { // visible already, do nothing
            return;
        }
        // Uses the same offset as hideFABAnimation, so the view returns exactly to translationY 0.
        final float transitionY = 0 + fabButton.getHeight() + MiscUtil.dp2px(20);

        ObjectAnimator translationY = ObjectAnimator.ofFloat(fabButton, "translationY",
                transitionY, 0);
        translationY.setDuration(300);
        translationY.start();
        visible = true;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.after_sale:
                AfterSaleActivity.start(this);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(EventBusMsgBean eventBusMsgBean){
        switch (eventBusMsgBean.id){
            case EventBusConstant.UPDATE_AFTER_SALE_LIST:
                // 重新获取售后工单列表
                page = 0;
                presenter.loadList(page, keyword);
                break;
        }
    }

    @Override
    public void onDeleteSuccess() {
        loadingDialog.dismiss();
        Alerter.createSuccess(this).setText("删除成功").show();



        // Relies on deletePosition having been set in the confirm dialog; the list is then fetched
        // again from page 0.
        adapter.getList().remove(deletePosition);
        mLoadMoreWrapper.notifyDataSetChanged();
        deletePosition = -1;
        // Reloads from the first page so that later pages line up with the server's offsets.
        page = 0;
        presenter.loadList(page, keyword);
        // Checks the count straight after the local removal, so deleting the last row shows the
        // empty view before the reload answers.
        if (adapter.getItemCount() == 0) {
            layout_no_message.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void loadListSuccess(List<AfterSaleNewBean> list) {
        // Clearing this flag lets the next onLoadMore send a request again.
        if (isLoadMore) isLoadMore = false;
        if (loading.isShowing()) loading.dismiss();
        closeLoadingView();
        // An empty first page means there are no orders at all; an empty later page only means the
        // end has been reached.
        if (page == 0 && (list == null || list.isEmpty())) {
            layout_no_message.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
        } else {
            layout_no_message.setVisibility(View.GONE);
            refreshLayout.closeHeaderOrFooter();
            refreshLayout.setVisibility(View.VISIBLE);
            // A later page came back empty: the footer shows load-complete and the listener is
            // removed, so scrolling requests nothing more.
            if (list == null || list.isEmpty()) {
                mLoadMoreWrapper.showLoadComplete();
                mLoadMoreWrapper.setOnLoadListener(null);
                mLoadMoreWrapper.notifyDataSetChanged();
                return;
            }
            // A first page replaces the rows and refreshes the categories held by the presenter;
            // later pages are appended.
            if (page == 0) {
                adapter.setCategories(presenter.getCategories());
                adapter.setList(list);
            } else {
                adapter.addList(list);
            }
            // A page shorter than 15 rows is treated as the last one; for example 15 rows keeps
            // load-more active, while 7 rows ends paging until the next refresh.
            if (list.size() < 15) {
                //判断列表是否加载完成
                mLoadMoreWrapper.showLoadComplete();
                mLoadMoreWrapper.setOnLoadListener(null);
            } else {
                mLoadMoreWrapper.showLoadMore();
                mLoadMoreWrapper.setOnLoadListener(onLoadListener);
            }
            mLoadMoreWrapper.notifyDataSetChanged();
            // For example, after a refresh returns page 0 with 15 rows, page becomes 1, and the
            // next scroll to the footer requests page 1.
            page++;
        }
    }

    @Override
    public void loadModelSuccess() {
    }

    @Override
    public void loadConfigSuccess(AfterSaleConfigResult.RecipientAddress recipientAddress) {
    }

    @Override
    public void onSubmitSuccess(String content) {

    }

    @Override
    public void onFailed(String error) {
        // Dismisses both dialogs because the failure may come from a delete or from a list
        // request, and it resets isLoadMore so the footer can ask again.
        loadingDialog.dismiss();
        if (loading.isShowing()) loading.dismiss();
        isLoadMore = false;
        Alerter.createError(this).setText(error).show();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        presenter.detachView();
        super.onDestroy();
    }


    /**
     * isLoadMore keeps only one load-more request running at a time; it is cleared in
     * loadListSuccess and onFailed.
     */
    private LoadMoreWrapper.OnLoadListener onLoadListener = new LoadMoreWrapper.OnLoadListener() {
        @Override
        public void onRetry() {

        }

        @Override
        public void onLoadMore() {
            if (!isLoadMore) {
                isLoadMore = true;
                presenter.loadList(page, keyword);
            }
        }
    };
}
