/*
 * Shows one forum post and its comment list, and handles liking, favoriting, sharing, replying and
 * deleting comments. initData loads the post; only a successful load installs the share icon and
 * requests the first comment page, and further pages come from the list's load-more footer.
 * Comment replies go through a reusable keyboard dialog, and nested replies open a separate
 * dialog. A long-press stores the chosen comment and its level in fields, which the menu callback
 * and the delete callback read later. When a delete succeeds, the adapter row is marked hidden in
 * place rather than removed.
 */
package com.obvadex.ecloud.view.forum;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.databinding.ActivityForumDetailsBinding;
import com.obvadex.ecloud.entity.ShareEntity;
import com.obvadex.ecloud.entity.forum.ForumAccountEntity;
import com.obvadex.ecloud.entity.forum.ForumClassEntity;
import com.obvadex.ecloud.entity.forum.ForumCommentResult;
import com.obvadex.ecloud.entity.forum.ForumDetailsEntity;
import com.obvadex.ecloud.entity.forum.ForumDetailsItemEntity;
import com.obvadex.ecloud.entity.forum.ForumDetailsResult;
import com.obvadex.ecloud.helper.share.ShareAPIFactory;
import com.obvadex.ecloud.keyboard.CustomKeyboardDialog;
import com.obvadex.ecloud.manager.ForumAccountManager;
import com.obvadex.ecloud.utils.AndroidBug5497Workaround;
import com.obvadex.ecloud.utils.CopyUtils;
import com.obvadex.ecloud.utils.UserAuthenticationUtils;
import com.obvadex.ecloud.view.RecordManager;
import com.obvadex.ecloud.view.forum.adapter.ForumDetailsAdapter;
import com.obvadex.ecloud.view.forum.admin.AdminAuthorityListDialog;
import com.obvadex.ecloud.view.forum.admin.AdminOperateDialog;
import com.obvadex.ecloud.view.forum.admin.bean.AdminOperateData;
import com.obvadex.ecloud.view.forum.comment.bean.CommentLikeData;
import com.obvadex.ecloud.view.forum.dialog.ForumDetailsCommentFragmentDialog;
import com.obvadex.ecloud.viewmodel.forum.ForumDetailsViewModel;
import com.obvadex.ecloud.viewmodel.forum.ForumViewModel;
import com.obvadex.ecloud.widget.bottomsheet.SharedFragment;
import com.obvadex.ecloud.widget.comment.CommentLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telrotec.common.IKBaseApplication;
import com.telrotec.common.entity.IKBaseEntity;
import com.telrotec.common.utils.EnvironmentUtils;
import com.telrotec.common.utils.SharedPreferencesUtil;
import com.telrotec.ikui.activity.IKUIActivity;
import com.telrotec.ikui.entity.SharedModel;
import com.telrotec.ikui.theme.IKUIThemeOptions;
import com.telrotec.ikui.viewpic.PicturesWrapper;
import com.telrotec.ikui.widget.IKToast;
import com.telrotec.ikui.widget.dialog.IKDialog;

import java.util.Arrays;
import java.util.List;

/**
 * Description:帖子详情 Activity
 */
public class ForumDetailsActivity extends IKUIActivity<ForumDetailsViewModel, ActivityForumDetailsBinding>
        implements ForumDetailsAdapter.OnDeleteListener,
        CommentLayout.OnCommentListener, AdminAuthorityListDialog.OnSharedClickListener {

    /**
     * Guards the automatic scroll to the comments so it happens at most once per activity, even
     * though onLoadCommentResponse runs for every page load and every re-sort.
     */
    private boolean isToComment = false;
    /**
     * Kept between showComment calls and reused while the reply target pid (rpid) stays the same;
     * a different target replaces it with a fresh instance.
     */
    private CustomKeyboardDialog mCommentDialogFragment;
    /**
     * Set by onCommentLongClick and read later by onSharedClick(String, AdminOperateData) and the
     * delete success callback, so they must be set before those menus report back.
     */
    private ForumDetailsItemEntity longClickData;
    private int longClickCommentLevel;


    @Override
    protected void initBundle(Bundle bundle) {
        // The view model parses the launching intent here, before initData asks it to load the
        // post.
        viewModel.initBundle(getIntent());
    }

    @Override
    protected IKUIThemeOptions initTheme() {
        return new IKUIThemeOptions.Builder()
                .setLoadingBgColor(R.color.app_bg)
                .showInitLoading(true)
                .setTitleText(getResources().getString(R.string.back))
                .build();
    }

    @Override
    protected boolean dispatchTouchCloseSoft() {
        return false;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_forum_details;
    }

    @Override
    protected void initView() {
        AndroidBug5497Workaround.assistActivity(getWrapLayout());
        // Every listener is this activity, so these clicks all arrive in onIKClick and are told
        // apart by view id.
        getIKActionBar().setOnClickListener(this);
        bindingView.commentLayout.setOnClickListener(this);
        bindingView.likeLayout.setOnClickListener(this);
        bindingView.favoriteLayout.setOnClickListener(this);
        bindingView.commentInputLayout.setOnClickListener(this);

        //评论加载更多
        bindingView.refreshLayout.setRefreshFooter(new CommentLoadMoreView(this));
        // Each footer pull calls the no-argument loadComments() and observes the LiveData it
        // returns; the result closes the footer and sets whether another page can be pulled.
        bindingView.refreshLayout.setOnLoadMoreListener(refreshLayout -> viewModel.loadComments().observe(this, forumCommentResult -> {
            onLoadCommentResponse(forumCommentResult);
        }));

        //内容与评论列表
        bindingView.rlv.setLayoutManager(viewModel.getLayoutManager(this));
        bindingView.rlv.setAdapter(viewModel.getAdapter());
        //类型0与4的条目不复用
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        // A maximum of 0 means holders of view types 0 and 4 are discarded when they scroll off
        // instead of pooled, so those rows are always freshly created; other types keep the
        // default pool size.
        viewPool.setMaxRecycledViews(0, 0);
        viewPool.setMaxRecycledViews(4, 0);
        bindingView.rlv.setRecycledViewPool(viewPool);
        viewModel.getAdapter().setOnDeleteListener(this);
    }


    @Override
    protected void initData() {
        // Entry point of the data flow: a successful detail load goes on to request the first
        // comment page.
        viewModel.loadForumDetails().observe(this, this::onLoadForumDetailsResponse);
    }

    // 分享
    private void onSharedClick(SharedModel sharedModel) {
        // The share payload comes from the loaded post, so this must only run after a successful
        // detail load. For example, tid 12 and pid 34 give a link ending in
        // "#/bbs/share_v2?tid=12&pid=34".
        ShareEntity shareEntity = new ShareEntity();
        shareEntity.title = viewModel.getForumInfo().getSubject();
        shareEntity.description = viewModel.getForumInfo().getAuthor() + IKBaseApplication.context.getString(R.string.string_发布的帖子);
        shareEntity.iconUrl = viewModel.getSharedImgUrl();
        shareEntity.sharedModel = sharedModel;
        shareEntity.shareLink = EnvironmentUtils.getMiniHttp() + "#/bbs/share_v2?tid=" + viewModel.getForumInfo().getTid() + "&pid=" + viewModel.getForumInfo().getPid();
        // The six social targets are handed to whatever share API the factory picks for the
        // entity. COPY_LINK puts the link on the clipboard. COLLECT and COLLECTED both send the
        // same favorite request after a login check, and any other model does nothing.
        switch (sharedModel) {
            case WX_FRIEND:
            case WX_FRIENDSHIP_CIRCLE:
            case QQ_FRIEND:
            case QQ_ZONE:
            case WE_COM:
            case DING_DING:
                ShareAPIFactory.getShareAPI(shareEntity).shared(this, shareEntity);
                break;
            case COPY_LINK:
                CopyUtils.copyText(shareEntity.shareLink);
                IKToast.create(this).show(IKBaseApplication.context.getString(R.string.string_已复制到粘贴板));
                break;
            case COLLECT:
            case COLLECTED:
                if (UserAuthenticationUtils.checkLogin(this))
                    viewModel.onForumFavorite().observe(this, this::onForumFavoriteResponse);
                break;
            default:
                break;
        }
    }

    @Override
    public void onIKClick(View v) {
        switch (v.getId()) {
            case R.id.comment_layout://滚动到评论位置
                // Jumps to whatever position the view model reports for the comments, the same
                // target used by the input bar and onCommentClick().
                bindingView.rlv.smoothScrollToPosition(viewModel.getScrollPosition());
                break;
            case R.id.comment_input_layout://发评论
                //评论位置不在可见范围内时先滚动过去
                int scrollPosition = viewModel.getScrollPosition();
                LinearLayoutManager layoutManager = (LinearLayoutManager) bindingView.rlv.getLayoutManager();
                boolean showMiddle = false;
                if (layoutManager != null) {
                    int firstPosition = layoutManager.findFirstVisibleItemPosition();
                    int lastPosition = layoutManager.findLastVisibleItemPosition();
                    showMiddle = scrollPosition >= firstPosition && scrollPosition <= lastPosition;
                }
                if (!showMiddle) {
                    bindingView.rlv.smoothScrollToPosition(scrollPosition);
                }
                //弹出输入框
                showComment(null, 1);
                break;
            case R.id.like_layout://点赞
                onLikeClick();
                break;
            case R.id.favorite_layout://收藏
                onFavoriteClick();
                break;
            default:
                break;
        }
    }

    /**
     * 请求帖子详情完成
     *
     * @param entity 帖子详情
     */
    private void onLoadForumDetailsResponse(ForumDetailsResult entity) {
        // The binding gets the forum info before the success check, so it is bound even on
        // failure.
        bindingView.setForumInfo(entity.getForumInfo());
        if (!entity.isSuccess()) {
            // Code 204 shows the empty view with the server message and a toast; any other failure
            // shows the failed state. Both return before the share icon and comment loading are
            // set up.
            if (entity.getCode() == 204) {
                showEmptyView(entity.getMessage());
                IKToast.create(ForumDetailsActivity.this).show(entity.getMessage());
            } else
                loadFailed();
            return;
        }
        // 帖子所属版块带有提示信息时关闭页面
        String forumJson = SharedPreferencesUtil.getString("forum");
        if (ForumViewModel.forumClass == null && !TextUtils.isEmpty(forumJson)) {
            ForumViewModel.forumClass = new Gson().fromJson(forumJson, new TypeToken<List<ForumClassEntity>>() {
            }.getType());
        }
        if (ForumViewModel.forumClass != null && ForumViewModel.forumClass.size() > 0) {
            // Picks the first section whose fid matches the post's. If that section carries a
            // non-empty message, the home screen is closed, result code 5000 is set and the
            // activity finishes.
            ForumClassEntity entity1 = ForumViewModel.forumClass.stream()
                    .filter(s -> s.getFid() == entity.getForumInfo().getFid())
                    .findFirst()
                    .orElse(null);
            if (entity1 != null && !TextUtils.isEmpty(entity1.getMessage())) {
                viewModel.closeHome();
                setResult(5000);
                finish();
            }
        }
        // Installed only after a successful load, so the share sheet can read getForumInfo safely.
        getIKActionBar().setMoreIcon(R.drawable.action_bar_shared);
        getIKActionBar().setOnMoreClickListener(view -> {
            // A new sheet is built on each tap with the current favorite state, so it reflects any
            // favorite toggled since the last tap.
            SharedFragment fragment = SharedFragment.create(viewModel.getForumInfo().isFavorite());
            fragment.setOnSharedClickListener(ForumDetailsActivity.this::onSharedClick);
            fragment.show(getSupportFragmentManager(), "shared");
        });
        showContentView();
        // The true argument asks for the first page, the same call onSortLoad uses after a sort
        // change.
        viewModel.loadComments(true).observe(ForumDetailsActivity.this, ForumDetailsActivity.this::onLoadCommentResponse);
    }

    //加载更多评论 是否需要跳转到回复
    private void onLoadCommentResponse(ForumCommentResult entity) {
        // Runs for both first-page and load-more results; the footer is closed either way, and
        // load-more stays enabled only while the result reports more pages.
        bindingView.refreshLayout.closeHeaderOrFooter();
        bindingView.refreshLayout.setEnableLoadMore(entity.isLoadMore());
        // The scroll is triggered by either view-model flag or by a Boolean true in the result's
        // obj. isIsToComment wins and targets getCommentPosition; isToComment targets
        // getScrollPosition. When only obj is true, the guard is set and no scroll happens. Any
        // scroll is posted to run 500 ms later.
        if ((viewModel.isToComment() || viewModel.isIsToComment() || (entity.getObj() instanceof Boolean && (boolean) entity.getObj())) && !isToComment) {
            isToComment = true;
            if (viewModel.isIsToComment()) {
                bindingView.rlv.postDelayed(() -> bindingView.rlv.smoothScrollToPosition(viewModel.getCommentPosition()), 500);
            } else if (viewModel.isToComment())
                bindingView.rlv.postDelayed(() -> bindingView.rlv.smoothScrollToPosition(viewModel.getScrollPosition()), 500);
        }
    }

    //点赞回调
    private void onForumLikeResponse(IKBaseEntity entity) {
        // Login is checked again when the answer arrives; if the user is not logged in, the result
        // is dropped silently. On success the like state flips: a liked post is restored,
        // otherwise it is marked liked.
        if (!UserAuthenticationUtils.checkLogin(this)) return;
        if (entity.isSuccess()) {
            if (viewModel.getForumInfo().isLike())
                viewModel.getForumInfo().restoreLike();
            else
                viewModel.getForumInfo().setLike();
            return;
        }
        IKToast.create(ForumDetailsActivity.this).show(entity.getMessage());
    }


    //收藏回调
    private void onForumFavoriteResponse(IKBaseEntity entity) {
        if (!UserAuthenticationUtils.checkLogin(this)) return;
        if (entity.isSuccess()) {
            // On success setFavorite is called on the forum entity with no state check here; on
            // failure the server message is shown.
            viewModel.getForumInfo().setFavorite();
            return;
        }
        IKToast.create(ForumDetailsActivity.this).show(entity.getMessage());
    }

    //评论排序
    @Override
    public void onSortLoad(boolean isAuthor, String lastPid) {
        // The new sort order is stored first, so the first-page reload that follows uses it.
        viewModel.setSort(isAuthor, lastPid);
        viewModel.loadComments(true).observe(ForumDetailsActivity.this, ForumDetailsActivity.this::onLoadCommentResponse);
    }


    @Override
    public void onCommentClick(ForumDetailsItemEntity entity, int level) {
        showComment(entity, level);
    }

    //输入评论
    private void showComment(ForumDetailsItemEntity entity, int commentLevel) {
        // Does nothing without a login. The data carries the post's tid and pid, the forum account
        // uid ("" when there is no account), and the target's author and pid when replying. For
        // example, 12345678 ms gives the timestamp "12345".
        if (!UserAuthenticationUtils.checkLogin(this)) //登录验证
            return;
        CommentLikeData datas = new CommentLikeData();
        ForumDetailsEntity forumInfo = viewModel.getForumInfo();
        datas.setTid(String.valueOf(forumInfo.getTid()));
        String uid = ForumAccountManager.getInstance().getForumInfo() != null ? ForumAccountManager.getInstance().getForumInfo().getUid() : "";
        datas.setPid(String.valueOf(forumInfo.getPid()));
        datas.setUid(uid);
        if (entity != null) {
            datas.setAuthor(entity.getAuthor());
            datas.setRpid(entity.getPid());
        }
        datas.setTimestamp(String.valueOf((System.currentTimeMillis() / 1000)));
        if (mCommentDialogFragment == null) {
            mCommentDialogFragment = CustomKeyboardDialog.Companion.newInstance();
            mCommentDialogFragment.setDatas(datas);
        } else {
            // TextUtils.equals treats two nulls as equal, so repeated top-level comments reuse the
            // same dialog and keep the data it was first given.
            if (!TextUtils.equals(mCommentDialogFragment.getData().getRpid(), datas.getRpid())) {
                mCommentDialogFragment = CustomKeyboardDialog.Companion.newInstance();
                mCommentDialogFragment.setDatas(datas);
            }
        }

        // The listener is replaced on every call so that its success branch uses this call's
        // entity and commentLevel. The new comment is added to the forum info first, then inserted
        // into the adapter.
        mCommentDialogFragment.setCommentResultListener(new CustomKeyboardDialog.CommentResultListener() {
            @Override
            public void onCommentSuccess(CommentLikeData data) {
                ForumDetailsItemEntity newCommentEntity = viewModel.getForumInfo().addComment(data, entity);
                viewModel.getAdapter().addNewComment(newCommentEntity, commentLevel, entity);
            }

            @Override
            public void onCommentFailed(String msg) {
                IKToast.create(ForumDetailsActivity.this).show(msg);
            }

        });
        mCommentDialogFragment.show(getSupportFragmentManager(), "");
    }

    @Override
    public void onCommentLongClick(ForumDetailsItemEntity entity, int position, int commentLevel) {
        // Does nothing without a login. The comment and level are stored for the menu callback.
        // The position goes into AdminOperateData and comes back as data.getIndex() in the delete
        // callback.
        if (!UserAuthenticationUtils.checkLogin(this)) {
            return;
        }

        ForumAccountEntity accountInfo = ForumAccountManager.getInstance().getForumInfo();
        this.longClickData = entity;
        this.longClickCommentLevel = commentLevel;

        // Admins get the type-101 list; everyone else gets type 102 with a custom list of three
        // entries, which are the reply, copy and cancel resource strings.
        if (accountInfo != null && accountInfo.isAdmin()) {
            AdminOperateData data = new AdminOperateData(accountInfo.getUid(), "", "", longClickData.getPid(), "", position);
            AdminAuthorityListDialog
                    .newInstance()
                    .setType(101)
                    .setData(data)
                    .setSharedClickListener(this)
                    .show(getSupportFragmentManager(), "");
        } else {
            AdminOperateData data = new AdminOperateData(accountInfo != null ? accountInfo.getUid() : "", "", "", entity.getPid(), "", position);
            AdminAuthorityListDialog.newInstance()
                    .setType(102)
                    .setData(data)
                    .setCustomizeList(Arrays.asList(
                            IKBaseApplication.context.getString(R.string.string_回复1),
                            IKBaseApplication.context.getString(R.string.string_复制评论),
                            IKBaseApplication.context.getString(R.string.string_取消)))
                    .setSharedClickListener(this)
                    .show(getSupportFragmentManager(), "");
        }
    }

    @Override
    public void onCommentClick() {
        bindingView.rlv.smoothScrollToPosition(viewModel.getScrollPosition());
    }

    @Override
    public void onLikeClick() {
        // Login is checked before the request and again in onForumLikeResponse.
        if (!UserAuthenticationUtils.checkLogin(this)) return;

        viewModel.onForumLike().observe(ForumDetailsActivity.this, ForumDetailsActivity.this::onForumLikeResponse);
    }

    @Override
    public void onFavoriteClick() {
        onSharedClick(SharedModel.COLLECT);
    }

    @Override
    public void onDetailsImageClick(List<String> list, int position) {
        // Opens the picture viewer on the given list, starting at the tapped index.
        new PicturesWrapper()
                .setList(list)
                .setPosition(position)
                .start(this);
    }

    @Override
    public void onOpenAlbum() {
    }

    @Override
    public void onPostComments(String uid) {
    }

    //查看更多回复
    @Override
    public void onViewMoreComments(ForumDetailsItemEntity data, ForumDetailsEntity forumInfo) {
        // A Gson round trip gives the dialog its own copy of the item, holding only the fields
        // Gson serializes, so its changes do not touch the adapter's object.
        String gsonStr = new Gson().toJson(data);
        ForumDetailsItemEntity dataCopy = new Gson().fromJson(gsonStr, ForumDetailsItemEntity.class);
        ForumDetailsCommentFragmentDialog dialog = new ForumDetailsCommentFragmentDialog(dataCopy, forumInfo,
                String.valueOf(viewModel.getForumInfo().getTid()), String.valueOf(viewModel.getForumInfo().getPid()),
                viewModel.pid, viewModel.getForumInfo().getAuthorid(), data.index);
        dialog.setCommentResultListener((comment, entity) -> {
            // New replies from the dialog are added to the adapter row at the original item's
            // index, not to the copy the dialog holds.
            ForumDetailsItemEntity temp = (ForumDetailsItemEntity) viewModel.getAdapter().getData().get(data.index);
            viewModel.getAdapter().addSecondComment(comment, temp, data.index);
        });
        dialog.show(getSupportFragmentManager(), "dialogA");
    }

    //管理员 与 回复复制 菜单点击
    @Override
    public void onSharedClick(String title, AdminOperateData data) {
        // Menu titles are matched against resource strings: delete asks for confirmation, with
        // different wording for a level-2 reply; reply opens the input for the stored comment;
        // copy takes message2 when reply_info is set, otherwise message. Any other title, such as
        // cancel, does nothing.
        if (IKBaseApplication.context.getString(R.string.string_删除).equals(title)) {
            String content = IKBaseApplication.context.getString(R.string.string_删除评论后);
            if (longClickCommentLevel == 2) {//删除二级回复
                content = IKBaseApplication.context.getString(R.string.string_确定要删除此条回复吗);
            }
            new IKDialog.Builder(this)
                    .setContentText(content)
                    .setConfirmText(IKBaseApplication.context.getString(R.string.string_确定))
                    .setOnConfirmListener((ikDialog, dialogButtonOptions) -> {
                        // Only a confirmed delete reaches the operation dialog, carrying the
                        // AdminOperateData built at long-press.
                        showDeleteDialog(data);
                    }).show();
        } else if (IKBaseApplication.context.getString(R.string.string_回复1).equals(title)) {
            showComment(longClickData, longClickCommentLevel);
        } else if (IKBaseApplication.context.getString(R.string.string_复制评论).equals(title)) {
            CopyUtils.copyText((longClickData.getReply_info() != null) ?
                    longClickData.getMessage2() : longClickData.getMessage());
            IKToast.create(this).show(IKBaseApplication.context.getString(R.string.string_已复制到粘贴板));
        }
    }

    private void showDeleteDialog(AdminOperateData data) {
        // The operation dialog performs the delete; on success the adapter is updated in place and
        // nothing is reloaded.
        AdminOperateDialog.newInstance()
                .setData(data)
                .setCallback(new AdminOperateDialog.OperationCallback() {
                    @Override
                    public void onSuccess(AdminOperateData data) {
                        //1、需要删除二级评论：在二级评论的集合中标致 隐藏
                        //2、需要删除一级评论：在一级评论集合中标致 隐藏
                        if (longClickCommentLevel == 2) {
                            int position = longClickData.index;
                            ForumDetailsItemEntity temp = (ForumDetailsItemEntity) viewModel.getAdapter().getData().get(position);
                            int replyCount = Integer.parseInt(temp.reply_group_count) - 1;
                            temp.reply_group_count = String.valueOf(replyCount);
                            temp.reply_group.get(data.getIndex()).invisible = -5;
                            viewModel.getAdapter().notifyItemChanged(position);
                        } else {
                            // For a top-level comment, data.getIndex() is the adapter position
                            // passed at long-press; invisible is set to -5 and the row is redrawn.
                            ForumDetailsItemEntity temp = (ForumDetailsItemEntity) viewModel.getAdapter().getData().get(data.getIndex());
                            temp.invisible = -5;
                            viewModel.getAdapter().notifyItemChanged(data.getIndex());
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        IKToast.create(ForumDetailsActivity.this).show(error);
                    }
                })
                .show(getSupportFragmentManager(), "");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs on every destroy of this activity, after the base class's own cleanup.
        RecordManager.deleteAll();
    }
}
