/*
 * Paged list of exchange records, loaded through SignInPresenter and shown by an IntegralAdapter
 * of type 1. The adapter sits inside a LoadMoreWrapper, which asks for the next page when the user
 * reaches the end. page counts the pages already received, starting at 0, and is sent with every
 * request. It grows only after a non-empty successful page, so a failure or an empty reply asks
 * for the same page again. A reply of fewer than 15 items marks the end and removes the load
 * listener.
 */
package com.obvadex.ecloud.view.user.sign_in;

import android.content.Context;
import android.content.Intent;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.alert.Alerter;
import com.obvadex.ecloud.base.TitleActivity;
import com.obvadex.ecloud.model.IntegralBean;
import com.obvadex.ecloud.model.SignInBean;
import com.obvadex.ecloud.recyclerview.LoadMoreWrapper;
import com.obvadex.ecloud.util.BindView;

import java.util.List;

public class IntegralExchangeListActivity extends TitleActivity implements SignInView {

    @BindView(R.id.backView)
    ImageView backView;
    @BindView(R.id.layout_no_message)
    RelativeLayout layoutNoMessage;
    @BindView(R.id.loading_layout)
    RelativeLayout loadingLayout;
    @BindView(R.id.rlv)
    RecyclerView rlv;

    private IntegralAdapter adapter;
    private SignInPresenter presenter;
    private LoadMoreWrapper mLoadMoreWrapper;

    /**
     * Index of the next page to request; it starts at 0.
     */
    private int page;
    private boolean isLoadMore;

    public static Intent getStartIntent(Context context) {
        return new Intent(context, IntegralExchangeListActivity.class);
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_integral_exchange_list;
    }

    @Override
    protected void init() {
        presenter = new SignInPresenter();
        presenter.attachView(this);

        adapter = new IntegralAdapter();
        adapter.setType(1);
        mLoadMoreWrapper = new LoadMoreWrapper(this, adapter);
        mLoadMoreWrapper.setOnLoadListener(onLoadListener);
    }

    @Override
    protected void noNetWork() {

    }

    @Override
    protected void setUpView() {
        rlv.setLayoutManager(new LinearLayoutManager(this));
        rlv.setAdapter(mLoadMoreWrapper);

        backView.setOnClickListener(this);
    }

    @Override
    protected void setUpData() {
        // Initial request for page 0; this call does not set isLoadMore.
        presenter.loadIntegralExchange(page);
    }

    private LoadMoreWrapper.OnLoadListener onLoadListener = new LoadMoreWrapper.OnLoadListener() {
        @Override
        public void onLoadMore() {
            // isLoadMore blocks a second request while one is in flight. It is cleared in
            // loadIntegralExchangeSuccess and onFailed.
            if (!isLoadMore) {
                isLoadMore = true;
                presenter.loadIntegralExchange(page);
            }
        }

        @Override
        public void onRetry() {

        }
    };

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.backView) {
            finish();
        }
    }

    @Override
    public void onFailed(String msg) {
        // Clearing the flag lets the next scroll retry the same page, because page was not
        // advanced.
        isLoadMore = false;
        loadingLayout.setVisibility(View.GONE);
        Alerter.createError(this).setText(msg).show();
    }

    @Override
    public void loadIntegralExchangeSuccess(int maxpage, List<IntegralBean> list) {
        isLoadMore = false;
        loadingLayout.setVisibility(View.GONE);
        // An empty first page shows the empty layout instead of the list. An empty later page only
        // ends loading and keeps the rows already shown.
        if (page == 0 && (list == null || list.isEmpty())) {
            layoutNoMessage.setVisibility(View.VISIBLE);
            rlv.setVisibility(View.GONE);

        } else {
            layoutNoMessage.setVisibility(View.GONE);
            rlv.setVisibility(View.VISIBLE);
            if (list == null || list.isEmpty()) {
                mLoadMoreWrapper.setOnLoadListener(null);
                mLoadMoreWrapper.showLoadComplete();
                mLoadMoreWrapper.notifyDataSetChanged();
                return;
            }
            // Page 0 replaces the adapter's list, and later pages append to it.
            if (page == 0) {
                adapter.setList(list);
            } else {
                adapter.addList(list);
            }
            // Example: 15 items on page 0 keep load-more on, and page becomes 1. A following page
            // of 7 items is appended, removes the listener and shows load complete, since fewer
            // than 15 means there is no further page.
            if (list.size() < 15) {
                mLoadMoreWrapper.setOnLoadListener(null);
                mLoadMoreWrapper.showLoadComplete();
            } else {
                mLoadMoreWrapper.showLoadMore();
                mLoadMoreWrapper.setOnLoadListener(onLoadListener);
                mLoadMoreWrapper.initNoMoreMessage();
            }
            // The wrapper, not the adapter, is notified because the RecyclerView is bound to the
            // wrapper.
            mLoadMoreWrapper.notifyDataSetChanged();
            page++;
        }
    }

    @Override
    public void loadMyIntegralSuccess() {

    }

    @Override
    public void onExchangeSuccess() {

    }

    @Override
    public void onLoadSignDataSuccess(SignInBean bean) {

    }

    @Override
    protected void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    protected boolean showTitleBar() {
        return false;
    }

}
