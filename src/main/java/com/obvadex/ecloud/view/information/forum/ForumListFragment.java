/*
 * Shows one forum section's posts as a paged, pull-to-refresh list and lets admins move, sink or
 * delete a post. Requests go through a ForumPresenter, which answers through the ForumView
 * callbacks: loadForumListSuccess fills the adapter and advances page, and both refresh paths
 * reset page to 0. A LoadMoreWrapper footer asks for the next page, and the isLoadMore flag stops
 * a second request from starting before the first has answered. Admin actions act on the
 * long-pressed post kept in currentBean, and a successful action reloads the list from page 0. An
 * EventBus subscription bumps a post's reply count when another screen reports a change.
 */
package com.obvadex.ecloud.view.information.forum;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.alert.Alerter;
import com.obvadex.ecloud.base.BaseFragment;
import com.obvadex.ecloud.event.EventBusConstant;
import com.obvadex.ecloud.event.EventBusMsgBean;
import com.obvadex.ecloud.model.ForumDetailsBean;
import com.obvadex.ecloud.model.ForumDetailsItemBean;
import com.obvadex.ecloud.model.ForumItemBean;
import com.obvadex.ecloud.model.ForumTypeBean;
import com.obvadex.ecloud.model.InformationBean;
import com.obvadex.ecloud.recyclerview.LoadMoreWrapper;
import com.obvadex.ecloud.repository.CachePreferences;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.view.information.forum.details.ForumDetailsActivity;
import com.obvadex.ecloud.view.main.MainActivity;
import com.obvadex.ecloud.weight.ClassicsHeader;
import com.obvadex.ecloud.weight.ForumAdminDeleteWindow;
import com.obvadex.ecloud.weight.ForumAdminMoveWindow;
import com.obvadex.ecloud.weight.ForumAdminWindow;
import com.obvadex.ecloud.weight.LoadingDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.List;

public class ForumListFragment extends BaseFragment implements ForumView, OnRefreshListener {
    @BindView(R.id.rlv)
    RecyclerView rlv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.layout_loading)
    LinearLayout layoutLoading;
    @BindView(R.id.layout_no_message)
    RelativeLayout layoutNoMessage;
    private String titleTag;
    private ForumListAdapter adapter;
    private LoadMoreWrapper mLoadMoreWrapper;
    /**
     * True while a list request is in flight. It is set by onLoadMore and by both refresh paths,
     * and cleared only in loadForumListSuccess.
     */
    private boolean isLoadMore;
    /**
     * Zero-based index of the next page to request. It goes up by one after each non-empty batch
     * and goes back to 0 on refresh.
     */
    private int page;
    /**
     * Forum section id taken from the arguments. It stays 0 if no arguments were given, and it is
     * passed with every list request.
     */
    private int fid;
    private int position;
    private ForumPresenter presenter;
    private ForumAdminWindow window;
    private LoadingDialog loadingDialog;
    /**
     * Post last long-pressed by an admin. The reused admin windows read it only when a button is
     * clicked, so they always act on the latest long-pressed post.
     */
    private ForumItemBean currentBean;
    private ForumAdminMoveWindow moveWindow;
    private ForumAdminDeleteWindow deleteWindow;

    private LoadMoreWrapper.OnLoadListener onLoadListener = new LoadMoreWrapper.OnLoadListener() {
        @Override
        public void onLoadMore() {
            // Ignores footer triggers while a request is pending, so scrolling past the footer
            // twice sends only one request.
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
    protected void init() {
        // Registered here and unregistered in onDestroy, so onEvent receives events for the
        // fragment's whole life.
        EventBus.getDefault().register(this);
        Bundle b = getArguments();
        if (b != null) {
            titleTag = b.getString("tag");
            fid = b.getInt("fid");
            position = b.getInt("position");
        }
        presenter = new ForumPresenter();
        presenter.attachView(this);
        adapter = new ForumListAdapter();
        adapter.setOnItemClickListener(new ForumListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ForumItemBean item, int position) {
                // Adverts open an external link, and ordinary posts open the details screen.
                if (item.isAdvert()) {
                    if (TextUtils.isEmpty(item.getLink_app()) && TextUtils.isEmpty(item.getLink())) {
                        return;
                    }
                    // The app link comes first. If starting it throws, for example because no app
                    // handles the URI, the web link is tried instead, if there is one.
                    if (!TextUtils.isEmpty(item.getLink_app())) {
                        try {
                            Intent intent = new Intent();
                            intent.setAction("android.intent.action.VIEW");
                            Uri content_url = Uri.parse(item.getLink_app());
                            intent.setData(content_url);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        } catch (Exception e) {
                            if (TextUtils.isEmpty(item.getLink())) {
                                return;
                            }
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            Uri content_url = Uri.parse(item.getLink());
                            intent.setData(content_url);
                            startActivity(intent);
                        }
                    } else {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        Uri content_url = Uri.parse(item.getLink());
                        intent.setData(content_url);
                        startActivity(intent);
                    }

                } else {
                    // The adapter position is passed on so that an UPDATE_FORUM_LIST event can
                    // later find this item at the same index.
                    ForumDetailsActivity.start(getActivity(), item.getTid(), item.getPidLong(), position);
                }
            }

            @Override
            public void onItemLongClick(ForumItemBean item, int position) {
                // Long press does nothing unless the cached forum data marks the user as admin.
                if (CachePreferences.getForum() == null || !CachePreferences.getForum().isAdmin())
                    return;
                currentBean = item;
                showColWindow();
            }
        });
        loadingDialog = new LoadingDialog(getActivity());
    }

    private void showColWindow() {
        // Each window is built on first use and reused after that. Its callbacks read currentBean
        // at click time, not at creation time.
        if (window == null) {
            window = new ForumAdminWindow(getActivity(), new ForumAdminWindow.OnClickListener() {
                @Override
                public void onMove() {
                    window.dismiss();
                    showMoveWindow();
                }

                @Override
                public void onMoveDown() {
                    window.dismiss();
                    loadingDialog.setContent("下沉中...");
                    loadingDialog.show();
                    // Sink and delete show the loading dialog; onAdminSuccess or onFailed
                    // dismisses it.
                    presenter.adminMoveForumDown(currentBean.getTid(), "android");
                }

                @Override
                public void onDelete() {
                    window.dismiss();
                    showDeleteWindow();
                }
            });
        }
        window.show();
    }

    private void showMoveWindow() {
        if (moveWindow == null) {
            // The cast means the host activity must be a MainActivity. The section list is read
            // only when the window is first built.
            moveWindow = new ForumAdminMoveWindow(getActivity(), ((MainActivity) getActivity()).getForumTypeList(), new ForumAdminMoveWindow.OnMoveListener() {
                @Override
                public void onMove(long fid, String name) {
                    ForumListFragment.this.presenter.adminMoveForum(ForumListFragment.this.currentBean.getTid(), fid, name);
                }
            });
        }
        // Preselects this fragment's own section each time the window opens.
        moveWindow.setCurrentSel(fid);
        moveWindow.show();
    }

    private void showDeleteWindow() {
        if (deleteWindow == null) {
            deleteWindow = new ForumAdminDeleteWindow(getActivity(), new ForumAdminDeleteWindow.OnDeleteListener() {
                @Override
                public void onDelete(String reason) {
                    deleteWindow.cancel();
                    loadingDialog.setContent("删除中...");
                    loadingDialog.show();
                    presenter.adminDeleteForum(currentBean.getTid(), reason);
                }
            });
        }
        deleteWindow.show();
    }

    @Override
    protected void setUpView() {
        ClassicsHeader classicsHeader = new ClassicsHeader(getMContext());
        classicsHeader.setTextColor(Color.parseColor("#BABABA"));
        classicsHeader.setImageColor(Color.parseColor("#BABABA"));
        refreshLayout.setRefreshHeader(classicsHeader);
        refreshLayout.setHeaderHeight(60);
        refreshLayout.setEnableRefresh(true);//开启刷新功能
        // Paging is done by the LoadMoreWrapper footer, so the refresh layout's own load-more
        // stays off.
        refreshLayout.setEnableLoadMore(false);//关闭加载更多功能
        refreshLayout.setOnRefreshListener(this);
        mLoadMoreWrapper = new LoadMoreWrapper(getContext(), adapter);
        mLoadMoreWrapper.setOnLoadListener(onLoadListener);
        rlv.setLayoutManager(new LinearLayoutManager(getMContext()));
        rlv.setAdapter(mLoadMoreWrapper);
    }

    /**
     * Returns true while the list can still scroll upward, that is, while it is not at the top.
     */
    public boolean canScrollVerticallyTop() {
        return rlv.canScrollVertically(-1);
    }

    public void scrollToTop() {
        rlv.smoothScrollToPosition(0);
    }

    @Override
    protected void setUpData() {
        // Called by the base class for the first load, by onLoadMore and by both refresh paths. It
        // always requests the current page.
        presenter.onLoadForumList(page, fid);
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.fragment_forum_list;
    }

    @Override
    protected void noNetWork() {

    }

    public int getFid() {
        return fid;
    }

    @Override
    public void loadForumListSuccess(List<ForumItemBean> list) {
        layoutLoading.setVisibility(View.GONE);
        refreshLayout.closeHeaderOrFooter();
        refreshLayout.setEnableRefresh(true);//开启刷新功能
        if (isLoadMore) {
            isLoadMore = false;
        }
        // An empty first page shows the empty view and returns before the adapter is touched, so
        // the list's old rows stay behind the hidden view.
        if (page == 0 && (list == null || list.isEmpty())) {
            layoutNoMessage.setVisibility(View.VISIBLE);
            rlv.setVisibility(View.GONE);
            return;
        } else {
            layoutNoMessage.setVisibility(View.GONE);
            rlv.setVisibility(View.VISIBLE);
        }

        if (list != null && !list.isEmpty()) {
            if (page == 0) {
                adapter.setForumList(list);
            } else {
                adapter.addForumList(list);
            }

            // A batch shorter than 15 counts as the last page. For example, page 0 returns 15
            // items: they replace the list, page becomes 1 and the listener stays. Page 1 then
            // returns 7 items: they are appended, the footer shows complete, the listener is
            // removed and page becomes 2.
            if (list.size() < 15) {
                mLoadMoreWrapper.showLoadComplete();
                mLoadMoreWrapper.setOnLoadListener(null);
            }
            mLoadMoreWrapper.notifyDataSetChanged();
            page++;
        } else {
            mLoadMoreWrapper.showLoadComplete();
            mLoadMoreWrapper.setOnLoadListener(null);
            mLoadMoreWrapper.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(EventBusMsgBean bean) {
        switch (bean.id) {
            // comment count of an item changed
            case EventBusConstant.UPDATE_FORUM_LIST:
                // The event carries the item's index in the opening list and the post's tid. A list
                // without that post at that index, as in another tab, is left as it is. The same
                // index is used for the wrapper notification.
                int position = bean.position;
                List<ForumItemBean> list = adapter.getForumList();
                if (list == null || position >= list.size() || list.get(position).getTid() != (long) bean.body)
                    break;
                list.get(position).addReplies();
                mLoadMoreWrapper.notifyItemChanged(position);
                break;
            default:
                break;

        }
    }

    @Override
    public void loadForumDetailsSuccess(ForumDetailsBean item) {

    }

    @Override
    public void loadForumDetailsFailed(String message) {

    }

    @Override
    public void loadTabSuccess(List<ForumTypeBean> list) {

    }


    @Override
    public void loadCommentSuccess(List<ForumDetailsItemBean> list) {

    }

    @Override
    public void onFavoriteComplete(boolean favorite) {

    }

    @Override
    public void sendCommentSuccess() {

    }

    @Override
    public void sendCommentFailed(String message) {

    }

    @Override
    public void onAdminSuccess() {
        loadingDialog.dismiss();
        // Reloads from page 0 so that a moved, sunk or deleted post is shown in its new state.
        onRefresh();
    }

    @Override
    public void onFailed(String message) {
        // The check is needed because list-load failures also come here, and for those the dialog
        // may never have been shown.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        Alerter.createError(getActivity()).setText(message).show();
    }

    @Override
    public void onDestroy() {
        // Unregisters and detaches before the base class tears the view down, so that neither an
        // event nor a presenter callback reaches this fragment afterwards.
        EventBus.getDefault().unregister(this);
        presenter.detachView();
        super.onDestroy();
    }

    public void onRefresh() {
        // Scrolls to the top first. After a 200 ms delay it plays the header animation and reloads
        // page 0 directly through setUpData.
        rlv.smoothScrollToPosition(0);
        rlv.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Set before the reset so that a footer trigger fired during the reload is
                // ignored.
                isLoadMore = true;
                refreshLayout.autoRefreshAnimationOnly();
                mLoadMoreWrapper.showLoadComplete();
                // Re-attaches the listener, which a short last page may have removed, so that
                // paging works again after the reload.
                mLoadMoreWrapper.setOnLoadListener(onLoadListener);
                mLoadMoreWrapper.notifyDataSetChanged();
                page = 0;
                setUpData();
            }
        }, 200);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Pull-to-refresh follows the same reset steps as onRefresh(), but runs at once, without
        // the scroll and the delay.
        isLoadMore = true;
        mLoadMoreWrapper.showLoadComplete();
        mLoadMoreWrapper.setOnLoadListener(onLoadListener);
        mLoadMoreWrapper.notifyDataSetChanged();
        page = 0;
        setUpData();
    }

    public List<InformationBean> getList() {
        return null;
    }
}
