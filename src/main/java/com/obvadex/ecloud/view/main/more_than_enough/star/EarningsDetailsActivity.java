/*
 * Shows a paged list of earnings records: setUpData requests page 0 through
 * EarningsDetailsPresenter, and each onLoadSuccess either replaces the adapter's list or appends
 * to it, then advances page. The LoadMoreWrapper footer asks for later pages through onLoadMore,
 * which sends the current page value. Paging stops once a page comes back empty or with fewer than
 * 15 items, because the load listener is then removed.
 */
package com.obvadex.ecloud.view.main.more_than_enough.star;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.alert.Alerter;
import com.obvadex.ecloud.base.TitleActivity;
import com.obvadex.ecloud.model.EarningsDetailsBean;
import com.obvadex.ecloud.recyclerview.LoadMoreWrapper;
import com.obvadex.ecloud.util.BindView;

import java.util.List;

/**
 * 收益详情
 */
public class EarningsDetailsActivity extends TitleActivity implements EarningsDetailsView {

    @BindView(R.id.rlv)
    RecyclerView rlv;
    @BindView(R.id.layout_no_message)
    RelativeLayout layoutNoMessage;
    @BindView(R.id.loading_layout)
    RelativeLayout loadingLayout;
    private EarningsDetailsPresenter presenter;
    private EarningsDetailsAdapter adapter;
    /**
     * True while a load-more request is in flight, so repeated footer callbacks send only one
     * request. It is cleared on both success and failure.
     */
    private boolean isLoadMore;
    /**
     * Zero-based index of the next page to request. It only increases after a non-empty page has
     * been shown.
     */
    private int page;
    private LoadMoreWrapper mLoadMoreWrapper;

    @Override
    protected void init() {

        presenter = new EarningsDetailsPresenter();
        presenter.attachView(this);

        adapter = new EarningsDetailsAdapter();
        mLoadMoreWrapper = new LoadMoreWrapper(this, adapter, null);
        mLoadMoreWrapper.setOnLoadListener(onLoadListener);

    }

    @Override
    protected void setUpView() {

        getTitleView().setText(getString(R.string.title_revenue_details));
        rlv.setLayoutManager(new LinearLayoutManager(this));
        rlv.setAdapter(mLoadMoreWrapper);

    }

    @Override
    protected void setUpData() {
        page = 0;
        presenter.loadEarningsDetails(page);
    }

    @Override
    public void onLoadSuccess(List<EarningsDetailsBean> list) {
        if (isLoadMore) {
            isLoadMore = false;
        }
        loadingLayout.setVisibility(View.GONE);
        // An empty first page shows the no-message layout, and the list stays hidden.
        if (page == 0 && (list == null || list.size() == 0)) {
            layoutNoMessage.setVisibility(View.VISIBLE);
            return;
        }
        rlv.setVisibility(View.VISIBLE);
        // An empty later page means the previous page was the last one, so the footer switches to
        // its finished state.
        if (list == null || list.size() == 0) {
            mLoadMoreWrapper.showLoadComplete();
            mLoadMoreWrapper.setOnLoadListener(null);
            mLoadMoreWrapper.notifyDataSetChanged();
            return;
        }
        if (page == 0) {
            adapter.setList(list);
        } else {
            adapter.addList(list);
        }
        // Fewer than 15 items marks the last page. For example, pages of 15 and then 7 items give
        // setList and page 1, then addList, the listener removed, and page 2.
        if (list.size() < 15) {
            mLoadMoreWrapper.showLoadComplete();
            mLoadMoreWrapper.setOnLoadListener(null);
        }
        mLoadMoreWrapper.notifyDataSetChanged();
        page++;

    }

    @Override
    public void onFailed(String message) {
        // Clearing the flag lets the next footer callback retry the same page, because page was
        // not advanced.
        isLoadMore = false;
        Alerter.createError(this).setText(message).show();
    }

    @Override
    protected void onDestroy() {

        presenter.detachView();
        super.onDestroy();

    }

    @Override
    protected void noNetWork() {

    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_earnings_details;
    }

    private LoadMoreWrapper.OnLoadListener onLoadListener = new LoadMoreWrapper.OnLoadListener() {
        @Override
        public void onLoadMore() {
            if (!isLoadMore) {
                isLoadMore = true;
                //加载数据
                presenter.loadEarningsDetails(page);
            }
        }

        @Override
        public void onRetry() {

        }
    };

}
