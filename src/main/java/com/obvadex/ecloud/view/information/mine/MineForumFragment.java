/*
 * Shows one of the user's forum lists (replies, favorites or threads, picked by the "type"
 * fragment argument) and pages through it with MineForumPresenter. Pull-to-refresh resets page to
 * 0 and reloads. The LoadMoreWrapper footer asks for the next page through onLoadListener. Each
 * reply reaches loadDataSuccess, which replaces or appends the adapter's list, shows the
 * empty-state layout for an empty first page, and shuts paging off once a short or empty page
 * arrives. isLoadMore, page and the footer listener are the shared state that keeps these paths in
 * step.
 */
package com.obvadex.ecloud.view.information.mine;

import android.graphics.Color;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.base.BaseFragment;
import com.obvadex.ecloud.model.MineForumBean;
import com.obvadex.ecloud.recyclerview.LoadMoreWrapper;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.util.LogUtils;
import com.obvadex.ecloud.view.information.forum.details.ForumDetailsActivity;
import com.obvadex.ecloud.weight.ClassicsHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 我的---论坛信息页 （我的帖子，我的回复和我的收藏）
 */

public class MineForumFragment extends BaseFragment implements MineForumView, OnRefreshListener {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rlv)
    RecyclerView rlv;
    private MineForumAdapter adapter;

    // 1 -> 我的回复, 2 -> 我的收藏,  3 -> 我的帖子
    private int type;
    /**
     * Zero-based page index sent with each request; it is reset to 0 on refresh and advanced only
     * after a non-empty page arrives.
     */
    private int page;
    private MineForumPresenter presenter;
    private LoadMoreWrapper mLoadMoreWrapper;
    //是否正在加载更多数据
    private boolean isLoadMore;
    @BindView(R.id.layout_loading)
    LinearLayout layoutLoading;
    @BindView(R.id.layout_no_message)
    RelativeLayout layoutNoMessage;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.fragment_forum_list;
    }

    @Override
    protected void init() {
        // Without a "type" argument, type stays 0, which getType maps to an empty request type.
        Bundle bundle = getArguments();
        if (bundle != null){
            type = bundle.getInt("type");
        }
        presenter = new MineForumPresenter();
        presenter.attachView(this);

    }

    @Override
    protected void setUpView() {
        LogUtils.i("-==--==== === =   " + refreshLayout);
        ClassicsHeader header = new ClassicsHeader(getMContext());
        header.setTextColor(Color.parseColor("#BABABA"));
        header.setImageColor(Color.parseColor("#BABABA"));
        refreshLayout.setRefreshHeader(header);
        refreshLayout.setHeaderHeight(60);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(this);

        adapter = new MineForumAdapter();
        adapter.setOnItemClickListener(new MineForumAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(MineForumBean data, int position) {
                ForumDetailsActivity.start(getActivity(), data.getTid(), data.getPidLong(), position);
            }
        });

        mLoadMoreWrapper = new LoadMoreWrapper(getContext(), adapter);
        mLoadMoreWrapper.setOnLoadListener(onLoadListener);
        rlv.setLayoutManager(new LinearLayoutManager(getMContext()));
        rlv.setAdapter(mLoadMoreWrapper);
    }

    /**
     * Maps type to the request type passed to the presenter: for example, type 2 sends
     * get_user_favorite, and any value outside 1 to 3, including the default 0, sends an empty
     * string.
     */
    private String getType() {
        switch (type) {
            case 1:
                return "get_user_replies";
            case 2:
                return "get_user_favorite";
            case 3:
                return "get_user_theard";
                default:
                    return "";

        }
    }

    @Override
    protected void setUpData() {
        // Requests the page currently held in page; the reply comes back later through
        // loadDataSuccess or onFailed.
        presenter.loadData(getType(), page);
    }

    @Override
    protected void noNetWork() {

    }

    @Override
    public void onDestroy() {
        // Pairs with attachView in init, before the fragment itself is torn down.
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        // Setting the flag before reloading makes onLoadMore ignore footer callbacks while the
        // refresh is in flight; loadDataSuccess or onFailed clears it again.
        isLoadMore = true;
        // Re-attaches the load listener, which loadDataSuccess removes after the last page, so
        // paging works again after a refresh.
        mLoadMoreWrapper.showLoadComplete();
        mLoadMoreWrapper.setOnLoadListener(onLoadListener);
        mLoadMoreWrapper.notifyDataSetChanged();
        // page must be 0 before setUpData, so the reply replaces the list and an empty result
        // shows the no-message layout.
        page = 0;
        setUpData();
    }

    /**
     * Footer callbacks from LoadMoreWrapper; onRetry does nothing.
     */
    private final LoadMoreWrapper.OnLoadListener onLoadListener = new LoadMoreWrapper.OnLoadListener() {
        @Override
        public void onLoadMore() {
            // Only one load-more request at a time; the flag is cleared when a page arrives or the
            // load fails.
            if (!isLoadMore) {
                isLoadMore = true;
                setUpData();
            }
        }

        @Override
        public void onRetry() {
        }
    };

    @Override
    public void loadDataSuccess(List<MineForumBean> dataList) {
            layoutLoading.setVisibility(View.GONE);
            refreshLayout.closeHeaderOrFooter();
            refreshLayout.setEnableRefresh(true);
            if (isLoadMore) {
                isLoadMore = false;
            }
            // An empty first page hides the list and shows the no-message layout; page stays 0.
            if (page == 0 && (dataList == null || dataList.isEmpty())) {
                layoutNoMessage.setVisibility(View.VISIBLE);
                rlv.setVisibility(View.GONE);
                return;
            }
            layoutNoMessage.setVisibility(View.GONE);
            rlv.setVisibility(View.VISIBLE);
            // An empty later page means there is no more data: the footer shows complete and its
            // listener is removed, so no further requests are made.
            if (dataList == null || dataList.isEmpty()) {
                mLoadMoreWrapper.showLoadComplete();
                mLoadMoreWrapper.setOnLoadListener(null);
                mLoadMoreWrapper.notifyDataSetChanged();
                return;
            }
            // Page 0 replaces the adapter's list; later pages are appended to it.
            if (page == 0) {
                adapter.setMineForumList(dataList);
            } else {
                adapter.addMineForumList(dataList);
            }
            // A batch shorter than 15 is treated as the last page: 15 items on page 0 keep paging
            // open and page becomes 1, while 7 items on page 1 close the footer and page becomes
            // 2.
            if (dataList.size() < 15) {
                mLoadMoreWrapper.showLoadComplete();
                mLoadMoreWrapper.setOnLoadListener(null);
            }
            mLoadMoreWrapper.notifyDataSetChanged();
            page++;
    }

    @Override
    public void onFailed(String failedMessage) {
        refreshLayout.closeHeaderOrFooter();
        // page is not advanced, so the next load-more or refresh asks again for the same page.
        isLoadMore = false;
    }
}
