/*
 * Shows forum-post search results as a paged list whose adapter lives in the view model, and every
 * load (new search text, tab change, pull-to-refresh, load-more or an admin refresh) is routed
 * through onLoadForumListResponse. Tapping a post opens its details, and a long press on a post
 * opens an admin action dialog for admin accounts only. Tapping share opens a bottom sheet whose
 * choice becomes a share, a link copy or a favorite toggle. The post being shared is held in
 * mForumInfo from onForumShared onward, so the sheet callback and both favorite methods act on the
 * post most recently shared.
 */
package com.obvadex.ecloud.view.search.fragment.post;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.databinding.FragmentSearchPostBinding;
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
import com.obvadex.ecloud.view.search.fragment.post.model.SearchPostViewModel;
import com.obvadex.ecloud.widget.bottomsheet.SharedFragment;
import com.telrotec.common.IKBaseApplication;
import com.telrotec.common.entity.IKBaseEntity;
import com.telrotec.common.network.bean.ResultData;
import com.telrotec.common.utils.EnvironmentUtils;
import com.telrotec.common.utils.IKOnClickListener;
import com.telrotec.ikui.entity.SharedModel;
import com.telrotec.ikui.viewpic.PicturesWrapper;
import com.telrotec.ikui.widget.IKToast;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * @describe 搜索帖子界面
 **/
public class SearchPostFragment extends IKSearchFragment<SearchPostViewModel, FragmentSearchPostBinding> implements ForumListAdapter.OnForumClickListener, AdminAuthorityListDialog.OnSharedClickListener {

    @Override
    protected void initBundle(Bundle savedInstanceState) {
        // Passes the fragment arguments to the view model as they are, including null when none
        // were set.
        viewModel.initBundle(getArguments());
    }

    @Override
    public String emptyBtTitle() {
        // Label for the empty-state button, which appears because isShowEmptyBt returns true.
        return IKBaseApplication.context.getString(R.string.string_发帖问问);
    }

    @Override
    protected void onEmptyBtClick() {
        super.onEmptyBtClick();

        // The post editor opens only when the login check passes, and the "2" argument is passed
        // through unchanged.
        if (UserAuthenticationUtils.checkLogin(getActivity()))
            new ReleaseForumWrapper().start(getActivity(), "2");
    }

    @Override
    protected void initView() {
        // Refresh reloads from the first page with a loading indicator, and load-more requests the
        // next page with false. Both feed the same response handler, which later turns load-more
        // on or off from resultData.isLoadMore().
        bindingView.refreshLayout.setEnableRefresh(true);
        bindingView.refreshLayout.setEnableLoadMore(true);
        bindingView.refreshLayout.setOnRefreshListener(refreshLayout -> refreshData());
        bindingView.refreshLayout.setOnLoadMoreListener(refreshLayout -> viewModel.loadSearchForumList(false).observe(this, this::onLoadForumListResponse));
        bindingView.searchPostRv.setLayoutManager(new LinearLayoutManager(mContext));
        // The fragment registers itself on the view model's adapter, so the adapter's click,
        // long-press, like, share and image events arrive in the callbacks below.
        bindingView.searchPostRv.setAdapter(viewModel.getAdapter());
        viewModel.getAdapter().setOnForumClickListener(this);
        initTabLayout();
    }

    /**
     * 初始化tabLayout
     */
    private void initTabLayout() {
        // Two blank tabs are added and then labelled by index: tab 0 is hottest and is selected
        // first, tab 1 is newest.
        bindingView.searchPostTabs.addTab(bindingView.searchPostTabs.newTab());
        bindingView.searchPostTabs.addTab(bindingView.searchPostTabs.newTab());
        bindingView.searchPostTabs.getTabAt(0).setText(IKBaseApplication.context.getString(R.string.string_最热));
        bindingView.searchPostTabs.getTabAt(1).setText(IKBaseApplication.context.getString(R.string.string_最新));
        bindingView.searchPostTabs.selectTab(bindingView.searchPostTabs.getTabAt(0));
        // The listeners sit on the tab views instead of a tab-selected listener, so tapping the
        // tab that is already selected also reloads. The sort key is set before refreshData so the
        // reload uses it.
        bindingView.searchPostTabs.getTabAt(0).view.setOnClickListener(new IKOnClickListener() {
            @Override
            protected void onPerfectClick(View view) {
                viewModel.performSearchType("replies_desc");
                refreshData();
            }
        });
        bindingView.searchPostTabs.getTabAt(1).view.setOnClickListener(new IKOnClickListener() {
            @Override
            protected void onPerfectClick(View view) {
                viewModel.performSearchType("dateline_desc");
                refreshData();
            }
        });
    }

    protected void refreshData(){
        showLoading();
        // Each call observes the new LiveData that the view model returns for this first-page
        // load.
        viewModel.loadSearchForumList(true).observe(this, this::onLoadForumListResponse);
    }
    /**
     * 点击帖子
     *
     * @param info 帖子信息
     */
    @Override
    public void onForumClick(ForumItemEntity info, int position, boolean redirectReply) {
        ForumDetailsWrapper forumDetailsWrapper = new ForumDetailsWrapper()
                .setTid(info.getTid());

        // Both branches set the pid and call toComment(true). In the else branch
        // toComment(redirectReply) then replaces that value, so redirectReply is honoured only
        // when the type is not REPLY. For example, a non-REPLY list with redirectReply false opens
        // the post without jumping to the comments.
        if(viewModel.getType() == ForumListWrapper.TYPE.REPLY){
            forumDetailsWrapper.setPid(info.getPidLong()).toComment(true);
        }else{
            forumDetailsWrapper.setPid(info.getPidLong()).toComment(true);
            forumDetailsWrapper.toComment(redirectReply);
        }
        forumDetailsWrapper.start(getActivity());
    }

    /**
     * 长按帖子
     *
     * @param forumInfo 帖子信息
     */
    @Override
    public void onForumLongClick(ForumItemEntity forumInfo, int position, boolean redirectReply) {
        ForumAccountEntity accountEntity = ForumAccountManager.getInstance().getForumInfo();
        // Long press does nothing unless a forum account exists and is an admin. The data carries
        // the tid as a string, the view model's fid, an empty string and the adapter position,
        // which removePost later uses.
        if (accountEntity != null && accountEntity.isAdmin()) {
            // 管理员组操作
            AdminOperateData data = new AdminOperateData(accountEntity.getUid(), forumInfo.getTid() + "", String.valueOf(viewModel.getFid()), forumInfo.getPid(), "", position);
            AdminAuthorityListDialog
                    .newInstance()
                    .setType(100)
                    .setData(data)
                    .setSharedClickListener(this)
                    .show(getFragmentManager(), "");
        }
    }

    /**
     * Post last passed to onForumShared; it stays null until the first share.
     */
    private ForumItemEntity mForumInfo;

    /**
     * 帖子点赞
     *
     * @param mForumInfo 帖子信息
     */
    @Override
    public void onForumLikeClick(ForumItemEntity mForumInfo) {
        // The like result is observed only so that failures can be shown as a toast.
        viewModel.onForumLike(mForumInfo).observe(this, this::onForumLikeResponse);
    }

    /**
     * 帖子分享
     *
     * @param mForumInfo 帖子信息
     */
    @Override
    public void onForumShared(ForumItemEntity mForumInfo) {
        // Stored before the sheet opens, because onSharedClick reads it when the user picks an
        // option.
        this.mForumInfo = mForumInfo;
        SharedFragment fragment = new SharedFragment();
        fragment.setOnSharedClickListener(this::onSharedClick);
        fragment.show(getChildFragmentManager(), "shared");
    }

    /**
     * 底部分享弹窗 点击事件回调
     */
    private void onSharedClick(SharedModel sharedModel) {
        ShareEntity entity = new ShareEntity();
        entity.title = mForumInfo.getSubject();
        if (!TextUtils.isEmpty(mForumInfo.getMessage())) {
            entity.description = mForumInfo.getMessage().trim();
        }
        entity.iconUrl = mForumInfo.getFirstImageUrl();
        entity.sharedModel = sharedModel;
        // The link combines the mini HTTP base with the post's tid and pid as query parameters.
        entity.shareLink = EnvironmentUtils.getMiniHttp() + "#/bbs/share_v2?tid=" + mForumInfo.getTid() + "&pid=" + mForumInfo.getPid();

        // The six social targets go through the share API chosen for the entity. COPY_LINK copies
        // the link and shows a toast. COLLECT and COLLECTED both send the favorite request, whose
        // direction onForumFavorite picks from isFavorite. Any other model does nothing.
        switch (sharedModel) {
            case WX_FRIEND:             // 微信好友
            case WX_FRIENDSHIP_CIRCLE:  // 微信朋友圈
            case QQ_FRIEND:             // QQ好友
            case QQ_ZONE:               // QQ空间
            case WE_COM:                // 企业微信
            case DING_DING:             // 钉钉
                ShareAPIFactory.getShareAPI(entity).shared(getActivity(), entity);
                break;
            case COPY_LINK:             // 复制链接
                CopyUtils.copyText(entity.shareLink);
                IKToast.create(getActivity()).show(IKBaseApplication.context.getString(R.string.string_已复制到粘贴板));
                break;
            case COLLECT:               // 收藏
            case COLLECTED:             // 已收藏
                if (UserAuthenticationUtils.checkLogin(getActivity()))
                    onForumFavorite().observe(this, this::onForumFavoriteResponse);
                break;
        }
    }

    /**
     * 收藏网络请求回调
     */
    private void onForumFavoriteResponse(IKBaseEntity response) {
        // Login is checked again when the response arrives, and the response is ignored if the
        // user is no longer logged in. On success the local post is updated, while failures show
        // the server message.
        if (!UserAuthenticationUtils.checkLogin(getActivity()))
            return;
        if (response.isSuccess()) {
            mForumInfo.setFavorite();
        } else {
            IKToast.create(getActivity()).show(response.getMessage());
        }
    }

    /**
     * 帖子收藏
     */
    public MutableLiveData<IKBaseEntity> onForumFavorite() {
        MutableLiveData<IKBaseEntity> liveData = new MutableLiveData<>();
        // The uid stays empty when no forum account info exists.
        String uid = "";
        if (ForumAccountManager.getInstance().getForumInfo() != null)
            uid = ForumAccountManager.getInstance().getForumInfo().getUid();

        // The action follows the post's current state: "favorite" when it is not favorited,
        // otherwise "unfavorite". The request runs on the io scheduler and results arrive on the
        // main thread, which LiveData.setValue requires.
        ForumHttpClient.Builder.getApi()
                .onForumFavorite(!mForumInfo.isFavorite() ? "favorite" : "unfavorite", mForumInfo.getTid(), uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ForumObserver<IKBaseEntity>() {
                    @Override
                    protected void onSuccess(IKBaseEntity entity) {
                        // The message is chosen from isFavorite before onForumFavoriteResponse
                        // calls setFavorite, so it still reflects the state that was toggled away
                        // from.
                        entity.setMessage(!mForumInfo.isFavorite() ?
                                IKBaseApplication.context.getString(R.string.string_收藏成功) :
                                IKBaseApplication.context.getString(R.string.string_取消收藏成功));
                        liveData.setValue(entity);
                    }

                    @Override
                    protected void onFailed(String errorMsg) {
                        // ForumListResult is stored in LiveData of IKBaseEntity, so the handler
                        // reads isSuccess and getMessage from it like any other response.
                        liveData.setValue(new ForumListResult(errorMsg));
                    }
                });

        return liveData;
    }

    /**
     * 加载帖子列表回调
     */
    public void onLoadForumListResponse(ResultData<List<ForumItemEntity>> resultData) {
        // The loaders are hidden before the result is checked, so they close on both success and
        // failure.
        showContentView();
        dismissLoading();
        if (!resultData.isSuccess()) {
            loadFailed(resultData.getMessage(), bindingView.refreshLayout);
            return;
        }
        // If loadFinish returns true for the adapter's item count and the no-results text,
        // handling stops here. Otherwise the header or footer closes and load-more is enabled only
        // when the server reports more pages.
        if(loadFinish(viewModel.getAdapter().getItemCount(),IKBaseApplication.context.getString(R.string.string_没有找到相关结果)))
            return;
        bindingView.refreshLayout.closeHeaderOrFooter();
        bindingView.refreshLayout.setEnableLoadMore(resultData.isLoadMore());
    }

    /**
     * 帖子点赞
     */
    private void onForumLikeResponse(IKBaseEntity response) {
        // A successful like is silent; only failures show a toast.
        if (response.isSuccess()) return;
        IKToast.create(getActivity()).show(response.getMessage());
    }

    /**
     * 管理员功能点击
     *
     * @param action   操作方式
     * @param forumObj 帖子信息
     */
    @Override
    public void onSharedClick(String action, AdminOperateData forumObj) {
        // The action is matched against localized string resources, so the dialog must send
        // exactly these strings. Delete removes the post from the adapter on success and shows a
        // toast on failure. Move reloads the first page on success and ignores failure. Sink
        // observes downPost and then calls refreshData(String).
        if (IKBaseApplication.context.getString(R.string.string_删除).equals(action)) {
            AdminOperateDialog
                    .newInstance()
                    .setData(forumObj)
                    .setCallback(new AdminOperateDialog.OperationCallback() {
                        @Override
                        public void onSuccess(AdminOperateData adminOperateData) {
                            adminOperateData.removePost(viewModel.getAdapter());
                        }

                        @Override
                        public void onFailure(String msg) {
                            IKToast.create(getActivity()).show(msg);
                        }
                    })
                    .show(getFragmentManager(), "");
        } else if (IKBaseApplication.context.getString(R.string.string_移动帖子).equals(action)) {
            AdminOperateDialog
                    .newInstance()
                    .setData(forumObj)
                    .setType(100)
                    .setCallback(new AdminOperateDialog.OperationCallback() {
                        @Override
                        public void onSuccess(AdminOperateData adminOperateData) {
                            // Calls the String overload, which reloads without showing the loading
                            // indicator.
                            refreshData("");
                        }

                        @Override
                        public void onFailure(String msg) {
                        }
                    })
                    .show(getFragmentManager(), "");
        } else if (IKBaseApplication.context.getString(R.string.string_沉贴).equals(action)) {
            new AdminOperateViewModel().downPost(forumObj.getUid(), forumObj.getTid(), forumObj.getFid(), forumObj.getPid()).observe(this, this::refreshData);
        }
    }

    /**
     * 图片点击
     *
     * @param list  图片列表
     * @param index 图片角标
     */
    @Override
    public void OnImageClick(List<String> list, int index) {
        // Opens the picture viewer at the tapped index of the post's image list.
        PicturesWrapper pw = new PicturesWrapper()
                .setList(list)
                .setPosition(index);
        pw.start(getActivity());
    }

    /**
     * 管理员刷新列表
     */
    private void refreshData(String msg) {
        // The message is ignored; the first page is reloaded without showLoading, unlike the
        // no-argument version.
        viewModel.loadSearchForumList(true).observe(this, this::onLoadForumListResponse);
    }

    @Override
    public void performSearch(String content) {
        // A new search shows the page-level loader, and its result goes through the same list
        // handler as paging.
        showPageLoading();
        viewModel.performSearch(content).observe(this, this::onLoadForumListResponse);
    }

    @Override
    public int getBackgroundColor() {
        // Returns 0 as the background color value.
        return 0;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_search_post;
    }

    @Override
    public boolean isShowEmptyBt() {
        return true;
    }

    @Override
    protected boolean isShowInitLoading() {
        return true;
    }

    @Override
    protected boolean showActionBar() {
        return false;
    }
}
