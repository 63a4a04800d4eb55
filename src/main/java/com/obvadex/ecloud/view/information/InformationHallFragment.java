/*
 * Shows one tab of information items in a pull-to-refresh list with load-more paging, asks
 * InformationPresenter for data and receives the results through the InformationView callbacks.
 * page starts at 0, is reset by pull-to-refresh and advances after each non-empty page, while
 * isLoadMore stops a second request from starting while one is pending. The tab titled "全部资讯" also
 * has a recommended-items header row and loads it alongside the list, so its loading state ends
 * only after both replies arrive. Edited items come back as EventBus events, which are written
 * into the remembered row when their tab position matches.
 */
package com.obvadex.ecloud.view.information;

import android.graphics.Color;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.alert.Alerter;
import com.obvadex.ecloud.base.BaseFragment;
import com.obvadex.ecloud.event.EventBusConstant;
import com.obvadex.ecloud.event.EventBusMsgBean;
import com.obvadex.ecloud.model.ArticleCommentBean;
import com.obvadex.ecloud.model.InformationBean;
import com.obvadex.ecloud.recyclerview.LoadMoreWrapper;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.util.LogUtils;
import com.obvadex.ecloud.weight.ClassicsHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.List;

/**
 * InformationHall Fragment .
 */

public class InformationHallFragment extends BaseFragment implements InformationView {
    @BindView(R.id.layout_loading)
    LinearLayout layoutLoading;
    @BindView(R.id.layout_no_message)
    RelativeLayout layoutNoMessage;
    @BindView(R.id.rlv)
    RecyclerView rlv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private String titleTag;
    private InformationPresenter presenter;

    /**
     * The next page to request; page 0 replaces the list instead of appending to it.
     */
    private int page;
    private InformationAdapter informationAdapter;
    private LoadMoreWrapper mLoadMoreWrapper;
    private int position;
    /**
     * True while a refresh or load-more request is pending, and cleared when a reply or a failure
     * arrives.
     */
    private boolean isLoadMore;
    /**
     * The list index, or the recommended-list index, of the row last opened; the edited item is
     * written back into that slot.
     */
    private int updatePosition;


    @Override
    protected int setLayoutResourceID() {
        return R.layout.fragment_information_hall;
    }

    @Override
    protected void init() {
        EventBus.getDefault().register(this);
        presenter = new InformationPresenter();
        // Attached here and detached in onDestroy; the presenter's results arrive through this
        // fragment as an InformationView.
        presenter.attachView(this);
        informationAdapter = new InformationAdapter();
        informationAdapter.setOnCommendListener(new RecommendAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(InformationBean bean, int position) {
                // This is an index within the recommended list, not an adapter position, and
                // UPDATE_COMMEND_LIST events write back into that slot.
                InformationHallFragment.this.updatePosition = position;
                //点击 推荐资讯列表 Item
                startActivity(InformationDetailsActivity.getStartIntent(getMContext(), bean,
                        InformationHallFragment.this.position, EventBusConstant.UPDATE_COMMEND_LIST));
            }
        });
    }

    @Override
    protected void setUpView() {
        // The arguments come from InformationHallActivity; without them, titleTag stays null and
        // position stays 0.
        Bundle bundle = getArguments();
        if (bundle != null) {
            titleTag = bundle.getString(InformationHallActivity.TITLE_TAG);
            position = bundle.getInt("position");
        }

        ClassicsHeader classicsHeader = new ClassicsHeader(getMContext());
        classicsHeader.setTextColor(Color.parseColor("#BABABA"));
        classicsHeader.setImageColor(Color.parseColor("#BABABA"));
        refreshLayout.setRefreshHeader(classicsHeader);
        refreshLayout.setHeaderHeight(60f);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(false);//没有加载
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout view) {
                //如果正在加载更多，直接设置隐藏
                isLoadMore = true;
                // isLoadMore is set first so that the load-more listener stays blocked during the
                // refresh; the footer is reset and the listener restored in case an earlier short
                // page had removed it.
                mLoadMoreWrapper.showLoadComplete();
                mLoadMoreWrapper.setOnLoadListener(onLoadListener);
                mLoadMoreWrapper.notifyDataSetChanged();
                // A refresh starts again at page 0, so loadListSuccess replaces the list instead
                // of appending to it.
                page = 0;
                setUpData();
            }
        });

        if (titleTag != null && titleTag.equals("全部资讯")) {
            // Decided once here for the all-items tab; it shifts every list index in this tab by
            // one row.
            informationAdapter.setHeaderType(InformationAdapter.HEADER);
        }
        rlv.setLayoutManager(new LinearLayoutManager(getMContext()));
        // The load-more footer wraps the adapter, and changes are notified through the wrapper so
        // that the footer row is counted too.
        mLoadMoreWrapper = new LoadMoreWrapper(getContext(), informationAdapter);
        mLoadMoreWrapper.setOnLoadListener(onLoadListener);
        rlv.setAdapter(mLoadMoreWrapper);

        informationAdapter.setListener(new InformationAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(InformationBean bean, int position) {
                // This position is already the list index adjusted for any header row.
                InformationHallFragment.this.updatePosition = position;
                //点击 资讯列表 Item
                startActivity(InformationDetailsActivity.getStartIntent(getMContext(), bean,
                        InformationHallFragment.this.position, EventBusConstant.UPDATE_INFORMATION_HALL));
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(EventBusMsgBean bean) {
        switch (bean.id) {
            case EventBusConstant.UPDATE_INFORMATION_HALL://刷新 当前列表 Item
                // Events carry the tab index of the fragment that opened the details, so other
                // tabs ignore them.
                if (position != bean.position) {
                    return;
                }
                InformationBean informationBean = (InformationBean) bean.body;
                if (titleTag != null && titleTag.equals("全部资讯")) {
                    informationAdapter.getList().set(updatePosition, informationBean);
                    // The header row shifts the adapter position by one: list index 4 is adapter
                    // row 5.
                    mLoadMoreWrapper.notifyItemChanged(updatePosition + 1);
                } else {
                    informationAdapter.getList().set(updatePosition, informationBean);
                    mLoadMoreWrapper.notifyItemChanged(updatePosition);
                }
                break;
            case EventBusConstant.UPDATE_COMMEND_LIST://刷新 推荐资讯
                if (position != bean.position) {
                    return;
                }
                InformationBean bean1 = (InformationBean) bean.body;
                informationAdapter.getCommendList().set(updatePosition, bean1);
                // All recommended items live in the single header row at adapter position 0.
                mLoadMoreWrapper.notifyItemChanged(0);
                break;
        }
    }


    @Override
    protected void setUpData() {
        // Used alike for the first load, for refresh and for load-more, so the all-items tab
        // fetches the recommended items again with every page, and onLoadFinish counts that second
        // reply.
        presenter.loadInformationList(page, titleTag);
        if (titleTag != null && titleTag.equals("全部资讯")) {
            presenter.loadCommend();
        }
    }

    public List<InformationBean> getList() {
        if (informationAdapter == null) return null;
        return informationAdapter.getList();
    }

    private LoadMoreWrapper.OnLoadListener onLoadListener = new LoadMoreWrapper.OnLoadListener() {
        @Override
        public void onLoadMore() {
            // Ignores further footer triggers until a reply or a failure clears isLoadMore.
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
    protected void noNetWork() {

    }

    @Override
    public void loadListSuccess(List<InformationBean> list) {
        LogUtils.i("-------" + page);
        // For the all-items tab this is one of the two replies counted by onLoadFinish; other tabs
        // end their loading state directly.
        if (titleTag != null && titleTag.equals("全部资讯")) {
            onLoadFinish();
        } else {
            layoutLoading.setVisibility(View.GONE);
            refreshLayout.closeHeaderOrFooter();
        }

        if (isLoadMore) {
            isLoadMore = false;
        }
        //如果第一页为空
        if (page == 0 && (list == null || list.isEmpty())) {
            layoutNoMessage.setVisibility(View.VISIBLE);
            rlv.setVisibility(View.GONE);
            return;
        }
        layoutNoMessage.setVisibility(View.GONE);
        rlv.setVisibility(View.VISIBLE);
        // An empty later page marks the end: the footer shows completion, and removing the load
        // listener stops further paging.
        if (list == null || list.isEmpty()) {
            mLoadMoreWrapper.showLoadComplete();
            mLoadMoreWrapper.setOnLoadListener(null);
            mLoadMoreWrapper.notifyDataSetChanged();
            return;
        }
        // Page 0 replaces the list on first load or refresh, and later pages append to it.
        if (page == 0) {
            informationAdapter.setList(list);
        } else {
            informationAdapter.addList(list);
        }
        // A page shorter than 10 items is taken as the last one: 7 items show completion and
        // remove the listener, while 10 items keep paging.
        if (list.size() < 10) {
            mLoadMoreWrapper.showLoadComplete();
            mLoadMoreWrapper.setOnLoadListener(null);
        }
        mLoadMoreWrapper.notifyDataSetChanged();
        // page advances only after a non-empty page, so an empty or failed request leaves the same
        // page to be requested again.
        page++;
    }


    @Override
    public void loadEInformationDataSuccess(List<String> titles, List<InformationBean> list, List<InformationBean> banners) {

    }

    @Override
    public void onLoadCommendSuccess(List<InformationBean> list) {
        // For the all-items tab this reply is one of the two counted before the loading state
        // ends.
        onLoadFinish();
        informationAdapter.setCommendList(list);
        mLoadMoreWrapper.notifyDataSetChanged();
    }

    @Override
    public void loadCommentSuccess(List<ArticleCommentBean> list) {

    }

    @Override
    public void articleCommentScuuess(ArticleCommentBean comment) {

    }

    @Override
    public void onFailed(String msg) {
        // Clearing isLoadMore lets the next scroll to the footer request the same page again.
        isLoadMore = false;
        if (titleTag != null && titleTag.equals("全部资讯")) {
            onLoadFinish();
        } else {
            layoutLoading.setVisibility(View.GONE);
            refreshLayout.closeHeaderOrFooter();
        }
        Alerter.createError(getActivity())
                .setText(msg)
                .show();
    }

    // 列表与推荐两个请求都完成后才结束加载状态
    private int finish;

    /**
     * Two calls, in either order, end the loading state, and the counter then resets for the next
     * round. For example, a list reply makes it 1 and a recommended reply makes it 2, which hides
     * the loading layout and closes the refresh header.
     */
    private void onLoadFinish() {
        finish++;
        if (finish >= 2) {
            finish = 0;
            if (layoutLoading.getVisibility() == View.VISIBLE) {
                layoutLoading.setVisibility(View.GONE);
            }
            refreshLayout.closeHeaderOrFooter();
        }
    }


    @Override
    public void onFabulousOrCollectionSuccess() {

    }

    @Override
    public void onDestroy() {
        // Mirrors the registration and attachment in init, so no events or presenter results reach
        // a destroyed fragment.
        EventBus.getDefault().unregister(this);
        presenter.detachView();
        super.onDestroy();
    }
}
