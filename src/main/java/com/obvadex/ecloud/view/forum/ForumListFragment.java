/*
 * Shows a pageable list of forum posts and turns taps on them into navigation, analytics events
 * and requests. The view model owns the adapter, the list type, the section name and the paged
 * loads, and every load returns a LiveData that feeds onLoadForumListResponse, which closes the
 * refresh header or footer and decides whether more pages can load. Sharing depends on call order:
 * onForumShared stores the post in forumInfo before opening the share sheet, and the sheet's
 * choice, the favorite request and its response all read that field. Admin long-press choices come
 * back through onSharedClick(String, AdminOperateData), which deletes a row, reloads, or sinks a
 * post and reloads.
 */
package com.obvadex.ecloud.view.forum;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.constant.TrackCommon;
import com.obvadex.ecloud.databinding.LayoutRefreshListBinding;
import com.obvadex.ecloud.entity.ShareEntity;
import com.obvadex.ecloud.entity.forum.ForumAccountEntity;
import com.obvadex.ecloud.entity.forum.ForumItemEntity;
import com.obvadex.ecloud.entity.forum.ForumListResult;
import com.obvadex.ecloud.helper.share.ShareAPIFactory;
import com.obvadex.ecloud.manager.ForumAccountManager;
import com.obvadex.ecloud.network.ForumHttpClient;
import com.obvadex.ecloud.network.ForumObserver;
import com.obvadex.ecloud.repository.EventConstant;
import com.obvadex.ecloud.utils.CopyUtils;
import com.obvadex.ecloud.utils.UserAuthenticationUtils;
import com.obvadex.ecloud.view.forum.adapter.ForumListAdapter;
import com.obvadex.ecloud.view.forum.admin.AdminAuthorityListDialog;
import com.obvadex.ecloud.view.forum.admin.AdminOperateDialog;
import com.obvadex.ecloud.view.forum.admin.bean.AdminOperateData;
import com.obvadex.ecloud.view.forum.admin.model.AdminOperateViewModel;
import com.obvadex.ecloud.view.forum.wrapper.ForumDetailsWrapper;
import com.obvadex.ecloud.view.forum.wrapper.ForumListWrapper;
import com.obvadex.ecloud.view.search.IKSearchFragment;
import com.obvadex.ecloud.viewmodel.forum.ForumListViewModel;
import com.obvadex.ecloud.widget.bottomsheet.SharedFragment;
import com.telrotec.common.IKBaseApplication;
import com.telrotec.common.entity.EventBusEntity;
import com.telrotec.common.entity.IKBaseEntity;
import com.telrotec.common.utils.EnvironmentUtils;
import com.telrotec.ikui.entity.SharedModel;
import com.telrotec.ikui.viewpic.PicturesWrapper;
import com.telrotec.ikui.widget.IKToast;
import com.telrotec.tracklib.TrackManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ForumListFragment extends IKSearchFragment<ForumListViewModel, LayoutRefreshListBinding>
        implements ForumListAdapter.OnForumClickListener, AdminAuthorityListDialog.OnSharedClickListener {

    /**
     * Post whose share sheet was opened last. It is set only in onForumShared and read by the
     * share, favorite and favorite-response code, so those paths rely on a share sheet having been
     * opened first.
     */
    private ForumItemEntity forumInfo;

    @Override
    protected void initBundle(Bundle bundle) {
        viewModel.initBundle(getArguments());
    }

    @Override
    protected void initView() {
        // Only the LIST type gets refresh enabled and a refresh listener here; load-more is set up
        // for every type.
        if (viewModel.getType() == ForumListWrapper.TYPE.LIST) {
            bindingView.refreshLayout.setEnableRefresh(true);
            bindingView.refreshLayout.setOnRefreshListener(refreshLayout -> initData());
        }
        bindingView.refreshLayout.setEnableLoadMore(true);
        bindingView.refreshLayout.setEnableNestedScroll(false);
        // Load-more calls the no-argument loadForumList, while initData and refreshData pass true.
        // Each call returns a fresh LiveData observed with this fragment as owner, and all of them
        // end in onLoadForumListResponse.
        bindingView.refreshLayout.setOnLoadMoreListener(refreshLayout -> viewModel.loadForumList().observe(this, this::onLoadForumListResponse));
        bindingView.rlv.setLayoutManager(new LinearLayoutManager(mContext));
        bindingView.rlv.setAdapter(viewModel.getAdapter());
        viewModel.getAdapter().setOnForumClickListener(this);
        // A maximum of 0 for view type 4 keeps views of that type out of the recycled pool, so
        // each one is created anew instead of being reused.
        bindingView.rlv.getRecycledViewPool().setMaxRecycledViews(4, 0);
    }

    @Override
    protected void initData() {
        viewModel.loadForumList(true).observe(this, this::onLoadForumListResponse);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.layout_refresh_list;
    }

    @Override
    public void onForumClick(ForumItemEntity itemEntity, int clickPosition, boolean comment) {
        // Advert rows never open the post screen. With no link at all nothing happens; otherwise a
        // click event is tracked and a link is opened, and the method returns either way.
        if (itemEntity.isAdvert()) {
            if (!TextUtils.isEmpty(itemEntity.getLink_app_android()) || !TextUtils.isEmpty(itemEntity.getLink())) {

                Map<String, Object> trackData = TrackCommon.getCommunityCommonData();
                trackData.put("postTitle", itemEntity.getSubject());
                // For adverts flagged as top, the position is reported one-based with topType "1",
                // e.g. the first row (position 0) is sent as topPosition 1; setTrackCommon uses
                // topType "0" for ordinary posts.
                if (itemEntity.isTopOrAdvert()) {
                    trackData.put("topType", "1");
                    trackData.put("topPosition", clickPosition + 1);
                    trackData.put("top", "1");
                }
                trackData.put("postID", itemEntity.getTid());
                trackData.put("sectionClassification", viewModel.getName());
                TrackManager.getInstance().trackEvent("click_Posts", trackData);

                // The in-app link is tried first, in a new task. If parsing or starting it throws,
                // for instance because no app handles the link, the web link is opened instead
                // when one exists.
                if (!TextUtils.isEmpty(itemEntity.getLink_app_android())) {
                    try {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(itemEntity.getLink_app_android()));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    } catch (Exception e) {
                        if (!TextUtils.isEmpty(itemEntity.getLink())) {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(itemEntity.getLink()));
                            startActivity(intent);
                        }
                    }
                } else {
                    // Reached only when the in-app link is empty, so the outer check guarantees
                    // that getLink() is non-empty here.
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(itemEntity.getLink()));
                    startActivity(intent);
                }
            }

            return;
        }
        ForumDetailsWrapper detailsWrapper = new ForumDetailsWrapper().setTid(itemEntity.getTid());
        // Reply lists open the post at the reply with both comment flags set and track nothing;
        // other lists track either a comment click or a post click, depending on comment.
        if (viewModel.getType() == ForumListWrapper.TYPE.REPLY) {
            detailsWrapper.setPid(itemEntity.getPidLong()).toComment(true)
                    .isToComment(true);
        } else {
            if (comment) {
                setTrackCommon(itemEntity, "click_comment", clickPosition);
            } else {
                setTrackCommon(itemEntity, "click_Posts", clickPosition);
            }

            detailsWrapper.setPid(itemEntity.getPidLong()).toComment(true);
            detailsWrapper.toComment(comment);
        }
        detailsWrapper.start(getActivity());
    }


    /**
     * Overload for post and comment clicks, where likeType reports the opposite of the post's
     * current attitude flag.
     */
    private void setTrackCommon(ForumItemEntity itemEntity, String eventName, int clickPosition) {
        setTrackCommon(itemEntity, eventName, clickPosition, false);
    }

    private void setTrackCommon(ForumItemEntity itemEntity, String eventName, int clickPosition, boolean reverse) {
        Map<String, Object> trackData = TrackCommon.getCommunityCommonData();
        if (itemEntity != null) {
            trackData.put("postTitle", itemEntity.getSubject());
            // content is 2 for text plus images, 0 for text only and 1 for images only, and it is
            // left out when the post has neither.
            boolean hasWord = !TextUtils.isEmpty(itemEntity.getMessage());
            boolean hasPic = itemEntity.getImages() != null && !itemEntity.getImages().isEmpty();
            if (hasWord && hasPic) {
                trackData.put("content", 2);
            } else if (hasWord) {
                trackData.put("content", 0);
            } else if (hasPic) {
                trackData.put("content", 1);
            }
            if (itemEntity.isTopOrAdvert()) {
                trackData.put("topType", "0");
                trackData.put("topPosition", clickPosition + 1);
                trackData.put("top", "1");
            } else {
                trackData.put("top", "0");
            }

            trackData.put("postID", itemEntity.getTid());
            trackData.put("sectionClassification", viewModel.getName());
            trackData.put("likeQuantity", itemEntity.getSupport());

            // likeType is "0" when result is true. A like click passes reverse = true, so a post
            // whose isAttitude() is true sends "0"; a plain click on the same post sends "1".
            boolean result;
            if (reverse)
                result = itemEntity.isAttitude();
            else
                result = !itemEntity.isAttitude();

            trackData.put("likeType", result ? "0" : "1");
            trackData.put("commentQuantity", itemEntity.getRepliesCount());
        }
        TrackManager.getInstance().trackEvent(eventName, trackData);
    }

    /**
     * Only forum admins get the long-press menu. A delete then removes the row of the post's tid.
     */
    @Override
    public void onForumLongClick(ForumItemEntity itemEntity, int clickPosition, boolean comment) {
        //帖子删除权限列表
        ForumAccountEntity accountEntity = ForumAccountManager.getInstance().getForumInfo();
        if (accountEntity == null) {
            return;
        }
        if (!accountEntity.isAdmin()) {
            return;
        }
        AdminOperateData data = new AdminOperateData(accountEntity.getUid(),
                String.valueOf(itemEntity.getTid()),
                String.valueOf(viewModel.getFid()),
                itemEntity.getPid(), "", clickPosition);
        // The title of the chosen entry comes back through onSharedClick(String, AdminOperateData)
        // together with this data, which also carries the clicked position.
        AdminAuthorityListDialog.newInstance()
                .setType(100)
                .setData(data)
                .setSharedClickListener(this)
                .show(getFragmentManager(), "");
    }

    @Override
    public void onForumLikeClick(ForumItemEntity itemEntity) {
        // Tracking runs before the like request, with reverse set, so likeType comes straight from
        // the attitude flag at click time. The position is always sent as 0.
        setTrackCommon(itemEntity, "click_like", 0, true);

        // Only a failed like shows anything, a toast from onForumLikeResponse; success is silent.
        viewModel.onForumLike(itemEntity).observe(this, this::onForumLikeResponse);
    }

    @Override
    public void onForumShared(ForumItemEntity itemEntity) {
        // Must be stored before the sheet opens, because onSharedClick(SharedModel) and the
        // favorite calls read forumInfo instead of being passed the post.
        this.forumInfo = itemEntity;

        Map<String, Object> trackData = TrackCommon.getCommunityCommonData();
        if (itemEntity != null) {
            trackData.put("postTitle", itemEntity.getSubject());
            trackData.put("postID", itemEntity.getTid());
        }
        TrackManager.getInstance().trackEvent("click_share", trackData);
        SharedFragment sharedFragment = SharedFragment.create(itemEntity.isFavorite());
        sharedFragment.setOnSharedClickListener(this::onSharedClick);
        sharedFragment.show(getChildFragmentManager(), "shared");
    }

    private void onSharedClick(SharedModel sharedModel) {
        ShareEntity shareEntity = new ShareEntity();
        shareEntity.title = forumInfo.getSubject();
        // description stays unset when the message is empty; otherwise it is trimmed.
        if (!TextUtils.isEmpty(forumInfo.getMessage())) {
            shareEntity.description = forumInfo.getMessage().trim();
        }
        shareEntity.iconUrl = forumInfo.getFirstImageUrl();
        shareEntity.sharedModel = sharedModel;
        // The link is the mini-page base from EnvironmentUtils with the post's tid and pid as
        // query parameters, e.g. tid 12 and pid 34 give ...#/bbs/share_v2?tid=12&pid=34.
        shareEntity.shareLink = EnvironmentUtils.getMiniHttp() + "#/bbs/share_v2?tid=" + forumInfo.getTid()
                + "&pid=" + forumInfo.getPid();
        // The six social targets go through the share API picked for the entity, copy link puts
        // the URL on the clipboard, and both collect states toggle the favorite after a login
        // check. Any other model does nothing.
        switch (sharedModel) {
            case WX_FRIEND:
            case WX_FRIENDSHIP_CIRCLE:
            case QQ_FRIEND:
            case QQ_ZONE:
            case WE_COM:
            case DING_DING:
                ShareAPIFactory.getShareAPI(shareEntity).shared(getActivity(), shareEntity);
                break;
            case COPY_LINK:
                CopyUtils.copyText(shareEntity.shareLink);
                IKToast.create(getActivity()).show(IKBaseApplication.context.getString(R.string.string_已复制到粘贴板));
                break;
            case COLLECT:
            case COLLECTED:
                // When checkLogin returns false the method stops here, so the toggle request is
                // sent only for a logged-in user.
                if (!UserAuthenticationUtils.checkLogin(getActivity())) return;
                onForumFavorite()
                        .observe(this, this::onForumFavoriteResponse);
                break;
        }
    }

    private String getSharedImgUrl() {
        String imgUrl = null;
        if (forumInfo.getImages() != null && !forumInfo.getImages().isEmpty()) {
            if (forumInfo.getImages().size() > 0) {
                imgUrl = forumInfo.getImages().get(0);
            }
        }
        return imgUrl;
    }

    private void onForumFavoriteResponse(IKBaseEntity entity) {
        // Login is checked again when the response arrives. If that check fails, nothing is shown
        // and the local favorite flag stays as it was.
        if (!UserAuthenticationUtils.checkLogin(getActivity())) return;
        IKToast.create(getActivity()).show(entity.getMessage());
        if (entity.isSuccess()) {
            // The local flag changes only after success, which is why onForumFavorite reads the
            // state from before the toggle for both the action and the message.
            forumInfo.setFavorite();
        }
    }

    public MutableLiveData<IKBaseEntity> onForumFavorite() {
        MutableLiveData<IKBaseEntity> liveData = new MutableLiveData<>();
        String uid = "";
        if (ForumAccountManager.getInstance().getForumInfo() != null) {
            uid = ForumAccountManager.getInstance().getForumInfo().getUid();
        }
        // The action is "favorite" when the post is not yet a favorite and "unfavorite" otherwise,
        // and the uid is empty when no forum account exists. The request runs on the IO scheduler
        // and its result arrives on the main thread, where setValue may be called.
        ForumHttpClient.Builder.getApi()
                .onForumFavorite(!forumInfo.isFavorite() ? "favorite" : "unfavorite", forumInfo.getTid(), uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ForumObserver<IKBaseEntity>() {
                    @Override
                    protected void onSuccess(IKBaseEntity data) {
                        // The message is chosen from the state before the toggle: a post not yet
                        // favorited gets the collected message, and one already favorited gets the
                        // cancel message.
                        data.setMessage(!forumInfo.isFavorite() ?
                                IKBaseApplication.context.getString(R.string.string_收藏成功)
                                : IKBaseApplication.context.getString(R.string.string_取消收藏成功));
                        liveData.setValue(data);
                    }

                    @Override
                    protected void onFailed(String message) {
                        // A failure is wrapped in a ForumListResult carrying the message, which
                        // the response handler then shows as a toast.
                        liveData.setValue(new ForumListResult(message));
                    }
                });
        return liveData;
    }

    public void onLoadForumListResponse(ForumListResult result) {
        // Code 201 is checked before isSuccess and shows the failure state with its own drawable;
        // any other unsuccessful result uses the default failure view.
        if (result.getCode() == 201) {
            loadFailed(result.getMessage(), bindingView.refreshLayout, R.drawable.ic_qx);
            return;
        }
        if (!result.isSuccess()) {
            loadFailed(result.getMessage(), bindingView.refreshLayout);
            return;
        }
        // When loadFinish returns true for the adapter's item count the method stops. Otherwise
        // the header or footer is closed, and load-more stays enabled only while the result says
        // more pages exist.
        if (loadFinish(viewModel.getAdapter().getItemCount())) return;
        bindingView.refreshLayout.closeHeaderOrFooter();
        bindingView.refreshLayout.setEnableLoadMore(result.isLoadMore());
    }

    private void onForumLikeResponse(IKBaseEntity entity) {
        if (entity.isSuccess()) {
            return;
        }
        IKToast.create(getActivity()).show(entity.getMessage());
    }

    @Override
    public void onSharedClick(String title, AdminOperateData data) {
        // The chosen entry is identified by comparing its title text with these localized strings;
        // a title that matches none of them does nothing.
        String deleteTitle = IKBaseApplication.context.getString(R.string.string_删除);
        String moveTitle = IKBaseApplication.context.getString(R.string.string_移动帖子);
        String sinkTitle = IKBaseApplication.context.getString(R.string.string_沉贴);
        if (deleteTitle.equals(title)) {
            AdminOperateDialog.newInstance()
                    .setData(data)
                    .setCallback(new AdminOperateDialog.OperationCallback() {
                        @Override
                        public void onSuccess(AdminOperateData operateData) {
                            // A successful delete changes only the adapter, through removePost,
                            // without reloading the list.
                            operateData.removePost(viewModel.getAdapter());
                        }

                        @Override
                        public void onFailure(String error) {
                            IKToast.create(getActivity()).show(error);
                        }
                    })
                    .show(getFragmentManager(), "");
        } else if (moveTitle.equals(title)) {
            // Moving a post uses the dialog with type 100. A successful move reloads the first
            // page, and a failed move shows nothing.
            AdminOperateDialog.newInstance()
                    .setData(data)
                    .setType(100)
                    .setCallback(new AdminOperateDialog.OperationCallback() {
                        @Override
                        public void onSuccess(AdminOperateData operateData) {
                            refreshData("");
                        }

                        @Override
                        public void onFailure(String error) {

                        }
                    })
                    .show(getFragmentManager(), "");
        } else if (sinkTitle.equals(title)) {
            // Sinking runs without a dialog, and any value the request's LiveData emits triggers a
            // reload.
            AdminOperateViewModel operateViewModel = new AdminOperateViewModel();
            operateViewModel.downPost(data.getUid(), data.getTid(), data.getFid(), data.getPid())
                    .observe(this, this::refreshData);
        }
    }

    /**
     * The String parameter is ignored; it lets this method observe the sink request and also be
     * called after a move. Like initData, it reloads from the first page.
     */
    private void refreshData(String result) {
        viewModel.loadForumList(true).observe(this, this::onLoadForumListResponse);
    }

    @Override
    public void performSearch(String text) {

    }

    @Override
    public void OnImageClick(List<String> imgList, int position) {
        new PicturesWrapper().setList(imgList).setPosition(position).start(getActivity());
    }

    /**
     * Returns early before the view is bound. If the first row is already visible, a refresh
     * starts instead of a scroll, so a second call after reaching the top refreshes the list.
     */
    public void scrollToTop() {
        if (bindingView == null || viewModel.getAdapter() == null)
            return;

        if (bindingView.rlv.getLayoutManager() != null) {
            int i = ((LinearLayoutManager) bindingView.rlv.getLayoutManager()).findFirstVisibleItemPosition();
            if (i == 0) {
                bindingView.refreshLayout.autoRefresh();
                return;
            }
        }
        smoothScrollToPositionWithCustomTime(bindingView.rlv, 0, getActivity());
    }

    /**
     * Scrolls to the top and starts a refresh at once, without the first-row check that
     * scrollToTop uses.
     */
    public void autoRefresh() {
        smoothScrollToPositionWithCustomTime(bindingView.rlv, 0, getActivity());
        bindingView.refreshLayout.autoRefresh();
    }

    /**
     * Assumes the RecyclerView already has a layout manager; the scroll speed comes from
     * CustomLinearSmoothScroller.
     */
    public void smoothScrollToPositionWithCustomTime(RecyclerView recyclerView, int position, Context context){
        RecyclerView.SmoothScroller smoothScroller = new CustomLinearSmoothScroller(context);
        smoothScroller.setTargetPosition(position);
        recyclerView.getLayoutManager().startSmoothScroll(smoothScroller);
    }

    public class CustomLinearSmoothScroller extends LinearSmoothScroller {

        public CustomLinearSmoothScroller(Context context) {
            super(context);
        }
        private static final float MILLISECONDS_PER_INCH = 10f;

        @Override
        protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            // Time per pixel is 10 ms per inch divided by the screen density. At 480 dpi that is
            // about 0.021 ms per pixel, so 2000 px take roughly 42 ms, against
            // LinearSmoothScroller's default of 25 ms per inch.
            return MILLISECONDS_PER_INCH / displayMetrics.densityDpi;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity event) {
        // An account change scrolls to the top and reloads through autoRefresh; other event ids
        // are ignored.
        if (event.id == EventConstant.CHANGED_ACCOUNT) {
            autoRefresh();
        }
    }

    @Override
    protected boolean registerEventBus() {
        return true;
    }

    @Override
    protected boolean showActionBar() {
        return false;
    }

    @Override
    public int getBackgroundColor() {
        return 0;
    }
}
