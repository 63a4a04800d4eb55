/*
 * Shows one topic's post list in a pull-to-refresh RecyclerView and routes each row action. The
 * arguments fix type_id, sort and fid. initData and each pull-down or load-more call
 * loadTopicForumList on the shared view model, and every result goes to onLoadForumListResponse,
 * which closes the spinners and decides whether more pages exist. Taps open the details screen and
 * likes and favorites go to the server. Sharing stores the chosen post in mForumInfo before the
 * share sheet calls back. Long presses by a forum admin open a dialog whose choice returns through
 * onSharedClick(String, AdminOperateData) to delete, move or sink the post.
 */
package com.obvadex.ecloud.view.forum.topic;

import android.os.Bundle;
import android.text.TextUtils;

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
import com.obvadex.ecloud.view.forum.wrapper.ReleaseForumWrapper;
import com.obvadex.ecloud.view.search.fragment.post.model.SearchPostItemViewModel;
import com.obvadex.ecloud.widget.bottomsheet.SharedFragment;
import com.telrotec.common.IKBaseApplication;
import com.telrotec.common.entity.EventBusEntity;
import com.telrotec.common.entity.IKBaseEntity;
import com.telrotec.common.utils.EnvironmentUtils;
import com.telrotec.ikui.entity.SharedModel;
import com.telrotec.ikui.fragment.IKUIFragment;
import com.telrotec.ikui.viewpic.PicturesWrapper;
import com.telrotec.ikui.widget.IKToast;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as both the adapter's click listener and the admin dialog's callback, so all row actions
 * arrive as methods of this class.
 */
public class TopicItemPostFragment extends IKUIFragment<SearchPostItemViewModel, FragmentSearchItemPostBinding>
        implements ForumListAdapter.OnForumClickListener, AdminAuthorityListDialog.OnSharedClickListener {
    /**
     * Defaults to replies_desc. initView replaces it with the sort argument and uses the same
     * default when that argument is absent.
     */
    private String sort = "replies_desc";
    /**
     * Holds the post last passed to onForumShared. onSharedClick and the favorite request read it,
     * so it must be set before the share sheet reports a choice.
     */
    private ForumItemEntity mForumInfo;
    private String fid;
    private String typeId;

    @Override
    protected boolean showActionBar() {
        return false;
    }

    @Override
    protected boolean isShowInitLoading() {
        return true;
    }

    @Override
    public boolean isShowEmptyBt() {
        return false;
    }

    @Override
    protected void initBundle(Bundle arguments) {
        viewModel.initBundle(getArguments());
    }

    @Override
    protected boolean registerEventBus() {
        return true;
    }

    @Override
    protected void onEmptyBtClick() {
        super.onEmptyBtClick();
        // The post editor opens for this fid only after the login check passes.
        if (UserAuthenticationUtils.checkLogin(getActivity())) {
            new ReleaseForumWrapper().start(getActivity(),fid);
        }
    }

    @Override
    protected void initView() {
        createEmptyView();
        setEmptyLayoutGravity(150);
        typeId=getArguments().getString("type_id","");
        sort=getArguments().getString("sort","replies_desc");
        fid=getArguments().getString("fid","");
        // fid must hold a numeric string, because Long.parseLong throws NumberFormatException on
        // the empty default or on any non-digit text.
        viewModel.setFid(Long.parseLong(fid));
        //下拉刷新，上拉加载
        bindingView.refreshLayout.setEnableRefresh(true);
        bindingView.refreshLayout.setEnableLoadMore(true);
        // Each gesture observes a new LiveData from loadTopicForumList, true for pull-down and
        // false for load-more, and both send their results to onLoadForumListResponse.
        bindingView.refreshLayout.setOnRefreshListener(refreshLayout -> viewModel.loadTopicForumList(true,typeId,sort).observe(this, this::onLoadForumListResponse));
        bindingView.refreshLayout.setOnLoadMoreListener(refreshLayout -> viewModel.loadTopicForumList(false,typeId,sort).observe(this, this::onLoadForumListResponse));

        //使用list展示
        bindingView.searchPostRv.setLayoutManager(new LinearLayoutManager(mContext));
        bindingView.searchPostRv.setAdapter(viewModel.getAdapter());
        // Registering the fragment makes taps, long presses, likes and shares reach the overrides
        // below.
        viewModel.getAdapter().setOnForumClickListener(this);
    }

    @Override
    public int getEmptyImageRes() {
        return R.drawable.ic_empty_grey;
    }

    @Override
    public String getEmptyHintColor() {
        return "#666666";
    }

    @Override
    public void onForumClick(ForumItemEntity entity, int position,boolean isComment) {

        ForumDetailsWrapper wrapper = new ForumDetailsWrapper().setTid(entity.getTid());
        if (viewModel.getType() == ForumListWrapper.TYPE.REPLY){
            wrapper.setPid(entity.getPidLong())
                    .toComment(true);
        }else {
            wrapper
                    .setPid(entity.getPidLong())
                    .toComment(true);
            wrapper.toComment(isComment);
        }
        wrapper.start(getActivity());
    }

    @Override
    public void onForumLongClick(ForumItemEntity entity, int position, boolean isAdmin) {
        ForumAccountEntity accountEntity = ForumAccountManager.getInstance().getForumInfo();
        if (accountEntity==null) return;
        if (accountEntity.isAdmin()) {

            //管理员权限
            AdminOperateData operateData=new AdminOperateData(accountEntity.getUid(),
                    entity.getTid()+"",viewModel.getFid()+"",entity.getPid(),"",position);
            // The list's fid is used, not one from the entity. A delete removes the row of the post's tid.
            AdminAuthorityListDialog.newInstance().setType(100).setData(operateData)
                    .setSharedClickListener(this)
                    .show(getFragmentManager(), "");

        }

    }

    @Override
    public void onForumLikeClick(ForumItemEntity entity) {
        // A failed like is reported by onForumLikeResponse; a success changes nothing in this
        // fragment.
        viewModel.onForumLike(entity).observe(this, this::onForumLikeResponse);
    }

    @Override
    public void onForumShared(ForumItemEntity entity) {
        mForumInfo = entity;
        SharedFragment fragment = new SharedFragment();
        // The sheet calls the private onSharedClick(SharedModel), not the admin overload of the
        // same name.
        fragment.setOnSharedClickListener(this::onSharedClick);
        fragment.show(getChildFragmentManager(), "shared");
    }

    private void onSharedClick(SharedModel sharedModel) {
        ShareEntity shareEntity = new ShareEntity();
        shareEntity.title = mForumInfo.getSubject();
        //分享内容
        if (!TextUtils.isEmpty(mForumInfo.getMessage())) {
            shareEntity.description = mForumInfo.getMessage().trim();
        }
        shareEntity.iconUrl = mForumInfo.getFirstImageUrl();
        shareEntity.sharedModel = sharedModel;
        // Example: tid 12 and pid 34 give the mini-site base followed by
        // #/bbs/share_v2?tid=12&pid=34.
        shareEntity.shareLink = EnvironmentUtils.getMiniHttp() +
                "#/bbs/share_v2?tid=" +
                mForumInfo.getTid() + "&pid=" + mForumInfo.getPid();
        // SharedModel values outside the listed cases match nothing and do nothing.
        switch (sharedModel) {
            case WX_FRIEND:
            case WX_FRIENDSHIP_CIRCLE:
            case QQ_FRIEND:
            case QQ_ZONE:
            case WE_COM:
            case DING_DING:
                // All six social targets take the same path; ShareAPIFactory picks the
                // implementation from shareEntity, which carries sharedModel.
                ShareAPIFactory.getShareAPI(shareEntity).shared(getActivity(), shareEntity);
                break;
            case COPY_LINK:
                CopyUtils.copyText(shareEntity.shareLink);
                IKToast.create(getActivity())
                        .show(IKBaseApplication.context.getString(R.string.string_已复制到粘贴板));
                break;
            case COLLECT://收藏
            case COLLECTED://已收藏
                // Both favorite entries go through onForumFavorite, which picks favorite or
                // unfavorite from the post's own flag rather than from the entry chosen. Without a
                // login, no request is sent.
                if (!UserAuthenticationUtils.checkLogin(getActivity())) return;
                onForumFavorite().observe(this, this::onForumFavoriteResponse);
                break;
        }
    }

    private void onForumFavoriteResponse(IKBaseEntity result) {
        // Login is checked again when the response arrives. setFavorite runs only after a
        // successful reply, so the message chosen in onForumFavorite reflects the state before the
        // request.
        if (!UserAuthenticationUtils.checkLogin(getActivity())) return;
        if (!result.isSuccess()) {
            IKToast.create(getActivity()).show(result.getMessage());
        } else {
            mForumInfo.setFavorite();
        }
    }

    /**
     * 帖子/评论 收藏
     */
    public MutableLiveData<IKBaseEntity> onForumFavorite() {
        MutableLiveData<IKBaseEntity> liveData = new MutableLiveData<>();
        String uid = ForumAccountManager.getInstance().getForumInfo() != null ? ForumAccountManager.getInstance().getForumInfo().getUid() : "";
        // The action is favorite when the post is not yet favorited and unfavorite otherwise. Only
        // the tid identifies the target, and a missing forum account sends an empty uid.
        ForumHttpClient.Builder.getApi().onForumFavorite(!mForumInfo.isFavorite() ? "favorite" : "unfavorite", mForumInfo.getTid(), uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ForumObserver<IKBaseEntity>() {
                    @Override
                    protected void onSuccess(IKBaseEntity result) {
                        // isFavorite still holds the pre-request state here, so a post that was
                        // not favorited gets the favorite-success text and a favorited one gets
                        // the cancel text.
                        result.setMessage(!mForumInfo.isFavorite() ?
                                IKBaseApplication.context.getString(R.string.string_收藏成功) :
                                IKBaseApplication.context.getString(R.string.string_取消收藏成功));
                        liveData.setValue(result);
                    }

                    @Override
                    protected void onFailed(String error) {
                        // The error is wrapped in a ForumListResult, which is an IKBaseEntity, so
                        // the single observer handles both outcomes.
                        liveData.setValue(new ForumListResult(error));
                    }
                });
        return liveData;
    }

    @Override
    protected void initData() {
        // The empty view is hidden and the page spinner shown before the first-page load, whose
        // result goes to the same handler as a refresh.
        hideEmptyView();
        showPageLoading();
        viewModel.loadTopicForumList(true,typeId,sort).observe(this, this::onLoadForumListResponse);
    }

    @Override
    public int getBackgroundColor() {
        return 0;
    }

    public void onLoadForumListResponse(ForumListResult result) {

        // Both spinners close first, so every exit path below leaves the layout idle, whichever
        // gesture started the load.
        bindingView.refreshLayout.finishRefresh();
        bindingView.refreshLayout.finishLoadMore();
        // A null result counts as a failure, with the empty-topic hint as its text.
        if (result == null) {
            loadFailed(IKBaseApplication.context.getString(R.string.string_新的话题需要你的声音_), bindingView.refreshLayout);
            return;
        }
        if (!result.isSuccess()) {
            loadFailed(result.getMessage(), bindingView.refreshLayout);
            return;
        }
        if (loadFinish(viewModel.getAdapter().getItemCount(), IKBaseApplication.context.getString(R.string.string_新的话题需要你的声音_)))
            return;

        //是否没有更多了
        if (result.getItemList() != null && result.getItemList().size() < 15) {
            bindingView.refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    private void onForumLikeResponse(IKBaseEntity entity) {
        // Only failures produce a toast.
        if (entity.isSuccess()) return;
        IKToast.create(getActivity()).show(entity.getMessage());
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_search_item_post;
    }

    @Override
    public void onSharedClick(String title, AdminOperateData operateData) {
        // The action is picked by comparing the title with localized string resources, so a title
        // from any other text matches no branch and nothing happens.
        if (IKBaseApplication.context.getString(R.string.string_删除).equals(title)){
            //刷新帖子列表
            AdminOperateDialog.newInstance()
                    .setData(operateData)
                    .setCallback(new AdminOperateDialog.OperationCallback() {
                        @Override
                        public void onSuccess(AdminOperateData data) {
                            // A successful delete removes the row locally through AdminOperateData
                            // instead of reloading the list.
                            data.removePost(viewModel.getAdapter());
                        }

                        @Override
                        public void onFailure(String message) {
                            IKToast.create(getActivity()).show(message);
                        }
                    }).show(getFragmentManager(), "");
        }else if (IKBaseApplication.context.getString(R.string.string_移动帖子).equals(title)){
            AdminOperateDialog.newInstance().setData(operateData)
                    .setType(100)
                    .setCallback(new AdminOperateDialog.OperationCallback() {
                        @Override
                        public void onSuccess(AdminOperateData data) {
                            //刷新帖子列表
                            refreshData("");
                        }

                        @Override
                        public void onFailure(String message) {
                        }
                    }).show(getFragmentManager(), "");
        }else if (IKBaseApplication.context.getString(R.string.string_沉贴).equals(title)){
            // This local viewModel hides the fragment's field for the rest of the branch. The sink
            // result, empty or an error message, goes to refreshData, which reloads the first page
            // in either case.
            AdminOperateViewModel viewModel=new AdminOperateViewModel();
            viewModel.downPost(operateData.getUid(),operateData.getTid(),operateData.getFid(),operateData.getPid())
                    .observe(this,this::refreshData);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity entity) {
        // A successful release elsewhere starts the same refresh path as a pull-down.
        if (entity.id == EventConstant.FORUM_RELEASE_SUCCESS) {
            bindingView.refreshLayout.autoRefresh();
        }
    }

    @Override
    public void OnImageClick(List<String> list, int i) {
        // Opens the image viewer on the row's image list, starting at index i.
        new PicturesWrapper().setList(list)
                .setPosition(i)
                .start(getActivity());
    }

    /**
     * Reloads the first page with the current typeId and sort. The unused message parameter lets
     * this method serve as the String observer for downPost.
     */
    private void refreshData(String message){
        viewModel.loadTopicForumList(true,typeId,sort).observe(this, this::onLoadForumListResponse);
    }

    /**
     * Lets the host switch pull-down refresh on or off after initView enabled it; bindingView must
     * already exist when this is called.
     */
    public void setEnableRefresh(boolean enableRefresh) {
        bindingView.refreshLayout.setEnableRefresh(enableRefresh);
    }
}
