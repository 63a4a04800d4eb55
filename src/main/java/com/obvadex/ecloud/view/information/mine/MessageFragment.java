/*
 * Shows one paged list of forum messages, replies or likes, chosen by the "type" argument. It owns
 * a CollectionPresenter, asks it for a page through loadData, and gets the result back through the
 * MineView callbacks onLoadMineMessageSuccess and onFailed. Pull to refresh resets page to 0;
 * reaching the list end through LoadMoreWrapper requests the next page, and isLoadMore keeps
 * requests from overlapping. An UPDATE_MESSAGE event makes the presenter reload replies or likes.
 * EventBus and the presenter are attached in init and released in onDestroyView.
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
import com.obvadex.ecloud.alert.Alerter;
import com.obvadex.ecloud.base.BaseFragment;
import com.obvadex.ecloud.event.EventBusConstant;
import com.obvadex.ecloud.event.EventBusMsgBean;
import com.obvadex.ecloud.model.ForumMessageBean;
import com.obvadex.ecloud.model.InformationBean;
import com.obvadex.ecloud.recyclerview.LoadMoreWrapper;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.util.LogUtils;
import com.obvadex.ecloud.view.information.forum.details.ForumDetailsActivity;
import com.obvadex.ecloud.weight.ClassicsHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.List;

public class MessageFragment extends BaseFragment implements MineView, OnRefreshListener {

    public static final int REPLY = 1;  //收到的回复

    public static final int FABULOUS = 2; //收到的赞

    public static final int RELEASE = 3;

    /**
     * Set from the "type" argument; stays 0 when there are no arguments, and getType then sends
     * the hotreply request.
     */
    private int type;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.rlv)
    RecyclerView rlv;

    @BindView(R.id.layout_loading)
    LinearLayout layoutLoading;

    @BindView(R.id.layout_no_message)
    RelativeLayout layoutNoMessage;

    /**
     * Next page to request, counted from 0; it moves up by one only after a non-empty page.
     */
    private int page;

    private LoadMoreWrapper mLoadMoreWrapper;

    private MessageAdapter adapter;

    private CollectionPresenter presenter;

    //加载更多状态
    private boolean isLoadMore;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.fragment_forum_list;
    }

    @Override
    protected void init() {
        EventBus.getDefault().register(this);

        presenter = new CollectionPresenter();
        presenter.attachView(this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getInt("type");
        }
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
        // SmartRefreshLayout's own load-more is off; paging uses LoadMoreWrapper's footer instead.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(this);

        adapter = new MessageAdapter();
        adapter.setType(type);
        adapter.setListener(new MessageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ForumMessageBean messageBean, int position) {
                //查看
                ForumDetailsActivity.start(getActivity(),messageBean.getTidLong(), messageBean.getPidLong(), position);
            }
        });

        // Wraps the adapter to add a load-more footer; from here on the fragment notifies the
        // wrapper, not the adapter.
        mLoadMoreWrapper = new LoadMoreWrapper(getContext(), adapter);
        mLoadMoreWrapper.setOnLoadListener(onLoadListener);
        rlv.setLayoutManager(new LinearLayoutManager(getMContext()));
        rlv.setAdapter(mLoadMoreWrapper);
    }

    private final LoadMoreWrapper.OnLoadListener onLoadListener = new LoadMoreWrapper.OnLoadListener() {
        @Override
        public void onLoadMore() {
            // isLoadMore keeps a second request from starting while one is running.
            // onLoadMineMessageSuccess and onFailed clear it.
            if (!isLoadMore){
                isLoadMore = true;
                setUpData();
            }
        }

        @Override
        public void onRetry() {

        }
    };

    @Override
    protected void setUpData() {
        // Sends the action name and the current page; the answer arrives in
        // onLoadMineMessageSuccess or onFailed.
        presenter.loadData(getType(), page);
    }

    /**
     * REPLY maps to "get_user_notification"; FABULOUS and every other value, including 0, map to
     * "get_user_hotreply".
     */
    private String getType() {
        String type = "";
        switch (this.type) {
            case REPLY: type = "get_user_notification"; break;
            case FABULOUS: type = "get_user_hotreply"; break;
            default: type = "get_user_hotreply"; break;
        }
        return type;
    }

    @Override
    protected void noNetWork() {

    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(EventBusMsgBean msg) {
        switch (msg.id) {
            case EventBusConstant.UPDATE_MESSAGE:
                // Each page kind reloads through its own presenter call; neither path touches page
                // or isLoadMore.
                if (type == FABULOUS) {
                    //点赞
                    presenter.commentThumbsUp();
                } else {
                    presenter.loadReply();
                }
                break;
        }
    }

    @Override
    public void onLoadMineMessageSuccess(List<ForumMessageBean> list) {
        // Every success hides the loading view and closes any open refresh header or footer,
        // whichever page was loaded.
        layoutLoading.setVisibility(View.GONE);
        refreshLayout.closeHeaderOrFooter();
        refreshLayout.setEnableRefresh(true);
        if (isLoadMore){
            isLoadMore = false;
        }

        // An empty first page shows the no-message view, e.g. page 0 with an empty list hides the
        // RecyclerView.
        if (page == 0 && (list == null || list.isEmpty())) {   //没有消息
            layoutNoMessage.setVisibility(View.VISIBLE);
            rlv.setVisibility(View.GONE);
        } else {
            layoutNoMessage.setVisibility(View.GONE);
            rlv.setVisibility(View.VISIBLE);
            // An empty later page ends paging: the footer shows complete and the load listener is
            // removed, so no more requests start until onRefresh puts it back.
            if (list == null || list.isEmpty()) {
                mLoadMoreWrapper.showLoadComplete();
                mLoadMoreWrapper.setOnLoadListener(null);
                mLoadMoreWrapper.notifyDataSetChanged();
            } else {
                if (page == 0) {
                    adapter.setList(list);
                } else {
                    adapter.addList(list);
                }
                // A page shorter than 15 items counts as the last, e.g. 10 items are still added
                // and page still advances, but the footer shows complete.
                if (list.size() < 15) {
                    mLoadMoreWrapper.showLoadComplete();
                    mLoadMoreWrapper.setOnLoadListener(null);
                }
                mLoadMoreWrapper.notifyDataSetChanged();
                // page advances only after non-empty data, so an empty or failed request leaves
                // the same page to ask for next time.
                page++;
            }
        }
    }

    @Override
    public void onLoadCollectionSuccess(List<InformationBean> list) {
    }

    @Override
    public void onFailed(String msg) {
        refreshLayout.closeHeaderOrFooter();
        // Clearing the flag lets the next scroll to the end try again; page is left unchanged.
        isLoadMore = false;
        Alerter.createError(getActivity())
                .setText(msg)
                .show();
    }

    @Override
    public void onDestroyView() {
        // Mirrors init, so neither EventBus nor the presenter calls into this fragment after its
        // views are gone.
        EventBus.getDefault().unregister(this);
        presenter.detachView();
        super.onDestroyView();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Set to true so a footer load cannot start during the refresh; the success or failure
        // callback clears it.
        isLoadMore = true;
        mLoadMoreWrapper.showLoadComplete();
        // Puts back the load listener that an earlier end of list may have removed.
        mLoadMoreWrapper.setOnLoadListener(onLoadListener);
        mLoadMoreWrapper.notifyDataSetChanged();
        // Reset before the request, so the first page is fetched and the success path replaces the
        // list through setList instead of appending.
        page = 0;
        setUpData();
    }

}
