/*
 * Shows forum post search results in a refreshable list that supports pull-to-refresh and paging.
 * The first load runs on the view's first ON_RESUME and sets isLoaded; after that, performSearch
 * and admin actions can reload page one. List taps open post details. A long press opens admin
 * tools, but only for an admin forum account. Share, copy link and favorite go through the bottom
 * share sheet, which works on the post stored by onForumShared. All loads report back through
 * onLoadForumListResponse, which stops the refresh spinners and decides whether more pages exist.
 */
package com.obvadex.ecloud.view.search.fragment.post;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.databinding.FragmentSearchItemPostBinding;
import com.obvadex.ecloud.entity.ShareEntity;
import com.obvadex.ecloud.entity.forum.ForumAccountEntity;
import com.obvadex.ecloud.entity.forum.ForumItemEntity;
import com.obvadex.ecloud.entity.forum.ForumListResult;
import com.obvadex.ecloud.helper.share.ShareAPIFactory;
import com.obvadex.ecloud.manager.ForumAccountManager;
import com.obvadex.ecloud.network.ForumHttpClient;
import com.obvadex.ecloud.network.ForumObserver;
import com.obvadex.ecloud.utils.CopyUtils;
import com.obvadex.ecloud.utils.UserAuthenticationUtils;
import com.obvadex.ecloud.view.forum.adapter.ForumListAdapter;
import com.obvadex.ecloud.view.forum.admin.AdminAuthorityListDialog;
import com.obvadex.ecloud.view.forum.admin.AdminOperateDialog;
import com.obvadex.ecloud.view.forum.admin.bean.AdminOperateData;
import com.obvadex.ecloud.view.forum.admin.model.AdminOperateViewModel;
import com.obvadex.ecloud.view.forum.wrapper.ForumDetailsWrapper;
import com.obvadex.ecloud.view.forum.wrapper.ForumListWrapper;
import com.obvadex.ecloud.view.forum.wrapper.ReleaseForumWrapper;
import com.obvadex.ecloud.view.search.IKSearchFragment;
import com.obvadex.ecloud.view.search.bean.SearchResultListBean;
import com.obvadex.ecloud.view.search.fragment.post.model.SearchPostItemViewModel;
import com.obvadex.ecloud.widget.bottomsheet.SharedFragment;
import com.telrotec.common.IKBaseApplication;
import com.telrotec.common.entity.IKBaseEntity;
import com.telrotec.common.network.bean.ResultData;
import com.telrotec.common.utils.EnvironmentUtils;
import com.telrotec.ikui.entity.SharedModel;
import com.telrotec.ikui.viewpic.PicturesWrapper;
import com.telrotec.ikui.widget.IKToast;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Function: 社区分类搜索
 */

public class SearchItemPostFragment extends IKSearchFragment<SearchPostItemViewModel, FragmentSearchItemPostBinding> implements ForumListAdapter.OnForumClickListener, AdminAuthorityListDialog.OnSharedClickListener {

    /**
     * Holds the post whose share sheet is open. It is set in onForumShared and dereferenced
     * without a null check by the share and favorite code, so it must be set before those run.
     */
    private ForumItemEntity mForumInfo;
    /**
     * Stays false until the first ON_RESUME of the view lifecycle starts a load. performSearch and
     * refreshData skip reloading while it is false.
     */
    private boolean isLoaded = false;

    @Override
    protected void initBundle(Bundle bundle) {
        // Reads the fragment's own arguments rather than the bundle parameter.
        viewModel.initBundle(getArguments());
    }

    @Override
    public String emptyBtTitle() {
        return IKBaseApplication.context.getString(R.string.string_发帖问问);
    }

    @Override
    public boolean isShowEmptyBt() {
        return false;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_search_item_post;
    }

    @Override
    protected boolean showActionBar() {
        return false;
    }

    protected void refreshData() {

    }

    @Override
    public String getEmptyHintColor() {
        return "#333333";
    }

    @Override
    public int getEmptyImageRes() {
        return R.drawable.ic_search_icon;
    }

    @Override
    public int getBackgroundColor() {
        return Color.TRANSPARENT;
    }

    @Override
    protected boolean isShowInitLoading() {
        return true;
    }

    @Override
    protected void onEmptyBtClick() {
        super.onEmptyBtClick();
        // Opening the post editor requires a logged-in user; checkLogin decides from the activity
        // whether to continue.
        if (UserAuthenticationUtils.checkLogin(getActivity())) {
            new ReleaseForumWrapper().start(getActivity(), "2");
        }
    }

    @Override
    protected void initView() {
        bindingView.refreshLayout.setEnableRefresh(true);
        bindingView.refreshLayout.setEnableLoadMore(true);
        bindingView.refreshLayout.setOnRefreshListener(refreshLayout -> {
            // Refresh asks the view model for page one (true). Each pull creates a new LiveData
            // that this fragment observes.
            viewModel.loadSearchForumList(true).observe(this, this::onLoadForumListResponse);
        });
        bindingView.refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Load more passes false, so the view model continues from its current page instead of
            // restarting.
            viewModel.loadSearchForumList(false).observe(this, this::onLoadForumListResponse);
        });

        bindingView.searchPostRv.setLayoutManager(new LinearLayoutManager(mContext));
        bindingView.searchPostRv.setAdapter(viewModel.getAdapter());
        // The adapter comes from the view model, so rows and click routing survive as long as the
        // view model keeps that adapter.
        viewModel.getAdapter().setOnForumClickListener(this);
    }

    @Override
    public void onForumClick(ForumItemEntity entity, int position, boolean cmtShow) {
        // Reply-type lists always open at the comment. For other types the second toComment call
        // overrides the first, so the final value is cmtShow.
        ForumDetailsWrapper mWrapper = new ForumDetailsWrapper().setTid(entity.getTid());
        if (viewModel.getType() == ForumListWrapper.TYPE.REPLY) {
            mWrapper.setPid(entity.getPidLong()).toComment(true);
        } else {
            mWrapper.setPid(entity.getPidLong()).toComment(true);
            mWrapper.toComment(cmtShow);
        }
        mWrapper.start(getActivity());
    }

    @Override
    public void onForumLongClick(ForumItemEntity item, int index, boolean show) {

        ForumAccountEntity acount = ForumAccountManager.getInstance().getForumInfo();
        // Admin tools appear only when a forum account exists and reports isAdmin; for anyone else
        // a long press does nothing.
        if (acount != null && acount.isAdmin()) {
            AdminOperateData data = new AdminOperateData(acount.getUid(), String.valueOf(item.getTid()), String.valueOf(viewModel.getFid()),
                    item.getPid(), "", index);
            // The dialog reports the chosen action back through onSharedClick(String,
            // AdminOperateData) on this fragment.
            AdminAuthorityListDialog.newInstance().setType(100).setData(data).setSharedClickListener(this).show(getFragmentManager(), "");
        }
    }

    @Override
    public void onForumLikeClick(ForumItemEntity item) {
        // A successful like changes nothing here; only a failure is shown, as a toast.
        viewModel.onForumLike(item).observe(this, this::onForumLikeResponse);
    }

    @Override
    public void onForumShared(ForumItemEntity item) {
        // Stored so the share sheet callback can build the share from this post later.
        mForumInfo = item;
        SharedFragment sharedFragment = new SharedFragment();
        sharedFragment.setOnSharedClickListener(this::onSharedClick);
        sharedFragment.show(getChildFragmentManager(), "shared");
    }

    /**
     * 分享操作
     */
    private void onSharedClick(SharedModel sharedModel) {
        ShareEntity entity = new ShareEntity();
        entity.title = mForumInfo.getSubject();
        // The description is set only for a non-empty message and is trimmed. Otherwise it stays
        // unset.
        if (!TextUtils.isEmpty(mForumInfo.getMessage())) {
            entity.description = mForumInfo.getMessage().trim();
        }
        entity.iconUrl = mForumInfo.getFirstImageUrl();
        entity.sharedModel = sharedModel;
        // The link is the mini-program base plus a hash route. For example, tid 12 and pid 34 give
        // base + "#/bbs/share_v2?tid=12&pid=34".
        entity.shareLink = EnvironmentUtils.getMiniHttp() + "#/bbs/share_v2?tid=" + mForumInfo.getTid() + "&pid=" + mForumInfo.getPid();
        switch (sharedModel) {
            case WX_FRIEND:
            case WX_FRIENDSHIP_CIRCLE:
            case QQ_FRIEND:
            case QQ_ZONE:
            case WE_COM:
            case DING_DING:
                // All six social channels are handled by the API chosen by ShareAPIFactory for
                // this entity. The method returns right after the call.
                ShareAPIFactory.getShareAPI(entity).shared(getActivity(), entity);
                return;
            case COPY_LINK:
                CopyUtils.copyText(entity.shareLink);
                IKToast.create(getActivity()).show(IKBaseApplication.context.getString(R.string.string_已复制到粘贴板));
                break;
            case COLLECT:
            case COLLECTED://收藏
                // Collecting requires login. Without login the favorite request is never sent.
                if (!UserAuthenticationUtils.checkLogin(getActivity())) return;
                onForumFavorite().observe(this, this::onForumFavoriteResponse);
                break;
            default:
                break;
        }
    }

    private void onForumFavoriteResponse(IKBaseEntity baseEntity) {
        // Login is checked again when the result arrives; if the check fails, the result is
        // dropped.
        if (!UserAuthenticationUtils.checkLogin(getActivity())) return;
        if (!baseEntity.isSuccess()) {
            IKToast.create(getActivity()).show(baseEntity.getMessage());
        } else {
            // The cached post is updated only on success, so a failed request leaves its favorite
            // state unchanged.
            mForumInfo.setFavorite();
        }
    }

    public MutableLiveData<IKBaseEntity> onForumFavorite() {
        MutableLiveData<IKBaseEntity> data = new MutableLiveData<>();
        // The request type is picked from the post's current state: a post not yet favorited sends
        // "favorite", and a favorited one sends "unfavorite".
        String pramType = !mForumInfo.isFavorite() ? "favorite" : "unfavorite";
        // With no forum account the uid sent is an empty string.
        String uid = ForumAccountManager.getInstance().getForumInfo() != null ? ForumAccountManager.getInstance().getForumInfo().getUid() : "";
        // The request runs on the IO scheduler, and its result is delivered on the main thread,
        // where setValue is valid.
        ForumHttpClient.Builder.getApi().onForumFavorite(pramType, mForumInfo.getTid(), uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ForumObserver<IKBaseEntity>() {
                    @Override
                    protected void onSuccess(IKBaseEntity body) {
                        // The flag is still in its pre-request state here, because setFavorite
                        // runs later in onForumFavoriteResponse. Not favorited at this point
                        // therefore means the post was just collected.
                        body.setMessage(!mForumInfo.isFavorite() ? IKBaseApplication.context.getString(R.string.string_收藏成功) : IKBaseApplication.context.getString(R.string.string_取消收藏成功));
                        data.setValue(body);
                    }

                    @Override
                    protected void onFailed(String err) {
                        // The error text is wrapped in a ForumListResult so observers always
                        // receive an IKBaseEntity, and onForumFavoriteResponse then shows it as a
                        // toast.
                        data.setValue(new ForumListResult(err));
                    }
                });
        return data;
    }


    @Override
    protected void initData() {
        // Loads right away only if the fragment is visible at this point; otherwise the first load
        // waits for the ON_RESUME observer.
        if (isVisible()) {
            viewModel.loadSearchForumList(true).observe(this, this::onLoadForumListResponse);
        }
    }

    public void onLoadForumListResponse(ResultData<SearchResultListBean> mResultData) {
        bindingView.refreshLayout.finishRefresh();
        bindingView.refreshLayout.finishLoadMore();
        // Both spinners are stopped and the no-more-data flag is reset before each result is
        // checked, so the footer shows the state of this response.
        bindingView.refreshLayout.setNoMoreData(false);
        if (mResultData == null) {
            // A null result is treated as "no search results" rather than a network error.
            loadFailed(IKBaseApplication.context.getString(R.string.string_无搜索结果), bindingView.refreshLayout);
        } else if (!mResultData.isSuccess()) {
            loadFailed(mResultData.getMessage(), bindingView.refreshLayout);
        } else {
            // When loadFinish returns true nothing more happens here. Otherwise a page with fewer
            // than 20 items, such as 15, marks the end of paging.
            if (loadFinish(viewModel.getAdapter().getItemCount(), IKBaseApplication.context.getString(R.string.string_无搜索结果))) {

            } else if (mResultData.getData() != null && mResultData.getData().data != null && mResultData.getData().data.size() < 20) {
                bindingView.refreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
    }

    private void onForumLikeResponse(IKBaseEntity forumListResult) {
        if (forumListResult.isSuccess()) {

        } else {
            IKToast.create(getActivity()).show(forumListResult.getMessage());
        }
    }

    @Override
    public void onSharedClick(String byName, AdminOperateData operateData) {
        // Actions are matched against localized label strings, so these labels must equal the ones
        // the admin dialog passes back.
        if (IKBaseApplication.context.getString(R.string.string_删除).equals(byName)) {
            AdminOperateDialog.newInstance().setData(operateData).setCallback(new AdminOperateDialog.OperationCallback() {

                @Override
                public void onSuccess(AdminOperateData operateData) {
                    // A delete removes the post from the adapter locally without reloading the
                    // list.
                    operateData.removePost(viewModel.getAdapter());
                }

                @Override
                public void onFailure(String errMsg) {
                    IKToast.create(getActivity()).show(errMsg);
                }
            }).show(getFragmentManager(), "");
        } else if (IKBaseApplication.context.getString(R.string.string_移动帖子).equals(byName)) {
            AdminOperateDialog.newInstance().setData(operateData).setType(100).setCallback(new AdminOperateDialog.OperationCallback() {
                @Override
                public void onSuccess(AdminOperateData operateData) {
                    // A move reloads page one, so the moved post drops out of the current list.
                    refreshData("");
                }

                @Override
                public void onFailure(String errMsg) {

                }
            }).show(getFragmentManager(), "");
        } else if (IKBaseApplication.context.getString(R.string.string_沉贴).equals(byName)) {
            // The sink request's result is passed to refreshData(String), which reloads page one;
            // the message itself is ignored.
            new AdminOperateViewModel().downPost(operateData.getUid(), operateData.getTid(), operateData.getFid(), operateData.getPid()).observe(this, this::refreshData);
        }
    }

    @Override
    public void OnImageClick(List<String> converts, int position) {
        new PicturesWrapper().setList(converts).setPosition(position).start(getActivity());
    }


    private void refreshData(String message) {
        // Reloads only after the initial ON_RESUME load, so earlier calls do nothing.
        if (isLoaded) {
            viewModel.loadSearchForumList(true).observe(this, this::onLoadForumListResponse);
        }
    }

    @Override
    public void performSearch(String key) {
        // The key is always saved to history, even when the search itself waits for the first
        // load.
        viewModel.addHistory(key);
        if (isLoaded) {
            hideEmptyView();
            showPageLoading();
            // The loading page replaces the empty view until onLoadForumListResponse handles the
            // new result.
            viewModel.performSearch(key).observe(this, this::onLoadForumListResponse);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The observer is tied to the view lifecycle, so it is added again each time the view is
        // recreated.
        getViewLifecycleOwner().getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_RESUME && !isLoaded) {
                viewModel.loadSearchForumList(true).observe(getViewLifecycleOwner(), this::onLoadForumListResponse);
                // Set after starting the load, so later ON_RESUME events such as returning from
                // another screen do not load again.
                isLoaded = true;
            }
        });
    }
}
