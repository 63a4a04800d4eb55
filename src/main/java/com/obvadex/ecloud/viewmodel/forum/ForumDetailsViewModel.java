/*
 * Drives a forum thread screen. It reads the thread and post ids from the launching Intent, loads
 * the thread body, then pages through its replies, and feeds both into one ForumDetailsAdapter.
 * Network results arrive on an IO thread, where text is emoji-converted and images are filtered.
 * They are then posted to the main thread through the shared Handler before the adapter and
 * LiveData are touched. currentForumInfo, set by loadForumDetails, is read by setSort,
 * onForumLike, onForumFavorite and postComment, so the details must load before those are called.
 */
package com.obvadex.ecloud.viewmodel.forum;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.emoji.EmojiManager;
import com.obvadex.ecloud.entity.forum.ForumCommentResult;
import com.obvadex.ecloud.entity.forum.ForumDetailsEntity;
import com.obvadex.ecloud.entity.forum.ForumDetailsItemEntity;
import com.obvadex.ecloud.entity.forum.ForumDetailsResult;
import com.obvadex.ecloud.entity.forum.ForumListResult;
import com.obvadex.ecloud.manager.ForumAccountManager;
import com.obvadex.ecloud.network.ForumHttpClient;
import com.obvadex.ecloud.network.ForumObserver;
import com.obvadex.ecloud.view.forum.adapter.ForumDetailsAdapter;
import com.obvadex.ecloud.view.forum.viewholder.CommentViewModel;
import com.telrotec.common.IKBaseApplication;
import com.telrotec.common.entity.EventBusEntity;
import com.telrotec.common.entity.IKBaseEntity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ForumDetailsViewModel extends AndroidViewModel {

    /**
     * Thread loaded by loadForumDetails; null until a response with thread info arrives.
     */
    private ForumDetailsEntity currentForumInfo;
    /**
     * Body items handed to the adapter after image filtering.
     */
    private List<ForumDetailsItemEntity> detailsList;
    /**
     * When set, the reply whose pid matches pid is highlighted as reply pages load.
     */
    private boolean isToComment;
    private int scrollPosition;
    /**
     * Exposed through isToComment(); resetToComment clears it together with isToComment.
     */
    public boolean toComment;
    /**
     * Post id to jump to, 0 when the Intent gives none; sent with both requests and matched
     * against each reply's pid.
     */
    public long pid;
    private long tid;
    private boolean openInternalApp;//是否打开的内部应用

    private ForumDetailsAdapter mAdapter;
    /**
     * Empty to list all replies; setSort fills it with the thread author's id when checked is
     * true.
     */
    private String authorid = "";
    /**
     * Only one of sort and sortName carries the chosen order after setSort; the other is null.
     */
    private String sort = "";
    private String sortName = null;
    /**
     * Next reply page to request, starting at 0.
     */
    private int mPage;

    public ForumDetailsViewModel(Application application) {
        super(application);
        openInternalApp = false;
    }

    public void initBundle(Intent intent) {
        if (intent == null) {
            return;
        }
        // getLongExtra returns the default 0 when tid was stored under another type, so a string
        // and then an int extra are tried next. Example: an int extra of 42 gives 0 here, null as
        // a string, then 42 from getIntExtra.
        tid = intent.getLongExtra("tid", 0);
        pid = intent.getLongExtra("pid", 0);
        openInternalApp = intent.getBooleanExtra("openInternalApp",false);
        if (tid == 0) {
            String tidStr = intent.getStringExtra("tid");
            if (!TextUtils.isEmpty(tidStr)) {
                // The string must hold a decimal int, otherwise Integer.parseInt throws
                // NumberFormatException.
                tid = Integer.parseInt(tidStr);
            }else {
                tid = intent.getIntExtra("tid", 0);
            }
        }
        toComment = intent.getBooleanExtra("to_comment", false);
        isToComment = intent.getBooleanExtra("is_to_comment", false);

    }


    /**
     * 帖子详情相关接口
     */

    public void setSort(boolean checked, String groupName) {
        // currentForumInfo must already be loaded when checked is true, since its author id is
        // read here.
        authorid = checked ? currentForumInfo.getAuthorid() : "";
        // "hot" goes to sortName with sort null; any other value, including null or empty, goes to
        // sort with sortName null.
        if (!TextUtils.isEmpty(groupName) && groupName.equals("hot")) {
            sort = null;
            sortName = groupName;
        } else {
            sortName = null;
            sort = groupName;
        }
    }

    /**
     * 构建帖子详情LayoutManager
     *
     * @return LayoutManager
     */
    public RecyclerView.LayoutManager getLayoutManager(Context context) {
        // Returns a LinearLayoutManager whose smooth scroll moves the target row to the top of the
        // list at a faster speed.
        return new LinearLayoutManager(context) {

            @Override
            public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, final int position) {
                // super starts the default scroller; startSmoothScroll below stops it and runs
                // this custom one instead.
                super.smoothScrollToPosition(recyclerView, state, position);
                LinearSmoothScroller linearSmoothScroller =
                        new LinearSmoothScroller(context) {
                            @Override
                            protected float calculateSpeedPerPixel
                                    (DisplayMetrics displayMetrics) {
                                // Milliseconds per pixel. Because 5.8 is below
                                // LinearSmoothScroller's default of 25, the scroll runs faster.
                                return 5.8F / displayMetrics.densityDpi;
                            }

                            @Override
                            public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
                                // Aligns the row's start with the list's start whatever
                                // snapPreference is; for example, a row starting 300 px below the
                                // top gives -300.
                                return boxStart - viewStart;
                            }
                        };
                linearSmoothScroller.setTargetPosition(position);
                startSmoothScroll(linearSmoothScroller);
            }
        };
    }

    /**
     * 构建帖子详情Adapter
     *
     * @return ForumDetailsAdapter
     */
    public ForumDetailsAdapter getAdapter() {
        // Created once and reused, so every load in this model updates the same adapter.
        if (mAdapter == null) {
            mAdapter = new ForumDetailsAdapter();
        }
        return mAdapter;
    }

    /**
     * Main-looper handler. The details and reply requests observe on IO, and LiveData.setValue
     * must run on the main thread, so results are posted through it.
     */
    final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * 论坛详情
     */
    public MutableLiveData<ForumDetailsResult> loadForumDetails() {
        MutableLiveData<ForumDetailsResult> liveData = new MutableLiveData<>();
        String uid = ForumAccountManager.getInstance().getUid();

        // The callback also runs on IO so the emoji conversion and filtering below stay off the UI
        // thread.
        ForumHttpClient.Builder.getApi().loadForumDetails("get_thread", tid, uid,pid, 3)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new ForumObserver<ForumDetailsResult>() {
                    @Override
                    protected void onSuccess(ForumDetailsResult result) {

                        currentForumInfo = result.getForumInfo();
                        // A response without thread info is reported as a load-failure message
                        // rather than as data.
                        if (currentForumInfo == null) {
                            handler.post(() -> liveData.setValue(new ForumDetailsResult(IKBaseApplication.context.getString(R.string.string_加载失败))));
                            return;
                        }
                        detailsList = new ArrayList<>();
                        detailsList = currentForumInfo.getMessage();
                        // Emoji conversion runs before image filtering, and both finish before
                        // anything is posted to the main thread.
                        convertForumDetails(currentForumInfo.getMessage(), currentForumInfo);
                        convertImage();
                        handler.post(() -> {
                            // Uses mAdapter directly, so getAdapter must have been called before
                            // this response arrives.
                            mAdapter.initDetails(currentForumInfo, detailsList);
                            liveData.setValue(result);
                        });
                    }

                    @Override
                    protected void onSuccess(ForumDetailsResult result, int code) {
                        // Only code 204 is forwarded, unchanged; other codes on this path set no
                        // value.
                        if (code == 204) {
                            handler.post(() -> liveData.setValue(result));
                        }

                    }

                    @Override
                    protected void onFailed(String error) {
                        handler.post(() -> liveData.setValue(new ForumDetailsResult(error)));
                    }
                });

        return liveData;
    }
    /**
     * 转换图片路径
     */
    private void convertImage() {
        // Removes image items (type 1) whose non-empty URL does not start with "http"; empty URLs
        // are kept.
        for (int i = 0; i < detailsList.size(); i++) {
            ForumDetailsItemEntity model = detailsList.get(i);
            //文本类型不做处理
            if (model.getType() == 1) {
                if (!TextUtils.isEmpty(model.getImgUrl()) && (!model.getImgUrl().startsWith("http") && !model.getImgUrl().startsWith("https"))) {
                    detailsList.remove(i);
                    // Steps the index back so the item that shifted into slot i is checked too.
                    i--;
                }
            }
        }

    }

    /**
     * 转换文本内容中的emoji，并绑定MessageLink
     *
     * @param data    帖子信息
     * @param forumInfo 帖子展示数据
     */
    public void convertForumDetails(List<ForumDetailsItemEntity> data, ForumDetailsEntity forumInfo) {

        // Only text items (type 0) change: each gets emoji-converted text and the thread's message
        // links.
        for (ForumDetailsItemEntity model : data) {
            if (model.getType() == 0) {

                model.setText(EmojiManager.convertEmojiMsg(model.getText()));
                model.setMessage_links(forumInfo.getMessage_links());
            }
        }
    }

    /**
     * Strips leading "\r\n" pairs, then leading "\n", then trailing "\r\n" pairs; a lone trailing
     * "\n" stays. Example: "\r\n\nhi\r\n" becomes "\nhi\r\n", then "hi\r\n", then "hi".
     */
    private String removeEnter(String content) {

        while (content.startsWith("\r\n")) {
            content = content.substring(2);
        }
        while (content.startsWith("\n")) {
            content = content.substring(1);
        }
        while (content.endsWith("\r\n")) {
            content = content.substring(0, content.length() - 2);
        }
        return content;
    }

    /**
     * 拉取评论
     *
     * @return MutableLiveData查看{@link MutableLiveData}
     */
    public MutableLiveData<ForumCommentResult> loadComments() {
        // Loads the next reply page without resetting paging.
        return loadComments(false);
    }

    public MutableLiveData<ForumCommentResult> loadComments(boolean checked) {
        MutableLiveData<ForumCommentResult> liveData = new MutableLiveData<>();
        // checked restarts from the first page; setSortComment on the adapter follows on the main
        // thread.
        if (checked) {
            mPage = 0;
        }
        String uid = ForumAccountManager.getInstance().getForumInfo() == null ? "" : ForumAccountManager.getInstance().getForumInfo().getUid();
        // Requests 15 replies at mPage, filtered and ordered by the values setSort stored.
        ForumHttpClient.Builder.getApi().loadForumComments("get_thread_replies", tid, pid, uid, mPage, 15, authorid, sort, 3, sortName)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new ForumObserver<ForumCommentResult>() {
                    @Override
                    protected void onSuccess(ForumCommentResult result) {
                        List<ForumDetailsItemEntity> list = result.getData();
                        if (list != null && !list.isEmpty()) {
                            for (ForumDetailsItemEntity data : list) {
                                // Only on the first page, the reply matching pid marks the result
                                // through setObj(true), and it is highlighted when isToComment is
                                // set.
                                if (mPage == 0 && data.getPidLong() == pid) {
                                    if (isToComment) {
                                        data.setLight(true);
                                    }
                                    result.setObj(true);
                                }
                                if (data.reply_group != null && !data.reply_group.isEmpty()) {
                                    // Nested replies that match pid are highlighted on any page.
                                    for (ForumDetailsItemEntity ite : data.reply_group) {
                                        if (ite.getPidLong() == pid) {
                                            if (isToComment) {
                                                ite.setLight(true);
                                            }
                                        }

                                    }
                                }
                                // Each reply becomes type 4. Its message, quoted reply message and
                                // message2 have line breaks trimmed and are then emoji-converted.
                                data.setType(4);
                                if (!TextUtils.isEmpty(data.getMessage())) {
                                    data.setMessage(EmojiManager.convertEmojiMsg(removeEnter(data.getMessage())));
                                }
                                if (data.getReply_info() != null) {
                                    if (!TextUtils.isEmpty(data.getReply_info().getMessage())) {
                                        data.getReply_info().setMessage(EmojiManager.convertEmojiMsg(removeEnter(data.getReply_info().getMessage())));
                                    }
                                }
                                if (!TextUtils.isEmpty(data.getMessage2())) {
                                    data.setMessage2(EmojiManager.convertEmojiMsg(removeEnter(data.getMessage2())));
                                }
                            }
                        }

                        handler.post(() -> {
                            if (checked) {
                                getAdapter().setSortComment();
                            }

                            // mPage still holds the page just loaded; it advances only after the
                            // adapter and LiveData are updated.
                            getAdapter().addComment(list, mPage);
                            boolean loadMore;
                            // The first page counts as full at 14 or more replies, later pages at
                            // 15. Example: 14 replies give loadMore true on page 0 but false on
                            // page 1.
                            if (mPage == 0) {
                                loadMore = list != null && list.size() >= 14;
                            } else {
                                loadMore = list != null && list.size() >= 15;
                            }

                            // A footer is added when no more pages follow and there is something
                            // to end. A first page of 10 gets one, an empty first page does not,
                            // and an empty later page does.
                            if ((mPage != 0 || (list != null && !list.isEmpty())) && !loadMore) {
                                getAdapter().addCommentFooter();
                                getAdapter().notifyItemInserted(getAdapter().getItemCount() - 1);
                            }
                            // A first page refreshes the whole adapter.
                            if (mPage == 0) {
                                getAdapter().notifyDataSetChanged();
                            }
                            result.setLoadMore(loadMore);
                            // After this, getCommentPage returns the next page to request.
                            mPage++;
                            liveData.setValue(result);
                        });
                    }

                    @Override
                    protected void onFailed(String error) {
                        handler.post(() -> {
                            liveData.setValue(new ForumCommentResult(error));
                        });
                    }
                });
        return liveData;
    }

    /**
     * 帖子点赞，取消点赞相关
     */
    public MutableLiveData<IKBaseEntity> onForumLike() {
        MutableLiveData<IKBaseEntity> liveData = new MutableLiveData<>();
        String uid = ForumAccountManager.getInstance().getForumInfo() == null ? "" : ForumAccountManager.getInstance().getForumInfo().getUid();
        // Requires currentForumInfo; the like uses the thread's own tid and pid.
        ForumHttpClient.Builder.getApi().onForumLike("support_thread", currentForumInfo.getTid(), currentForumInfo.getPid(), uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ForumObserver<IKBaseEntity>() {
                    @Override
                    protected void onSuccess(IKBaseEntity result) {
                        liveData.setValue(result);
                    }


                    @Override
                    protected void onFailed(String error) {
                        // On failure the thread's like state is rolled back with restoreLike, and
                        // the error is sent as a ForumListResult.
                        currentForumInfo.restoreLike();
                        liveData.setValue(new ForumListResult(error));
                    }
                });

        return liveData;
    }


    /**
     * 收藏
     */
    public MutableLiveData<IKBaseEntity> onForumFavorite() {
        MutableLiveData<IKBaseEntity> liveData = new MutableLiveData<>();

        String uid = ForumAccountManager.getInstance().getForumInfo() == null ? "" : ForumAccountManager.getInstance().getForumInfo().getUid();
        // The action follows the current state: a thread not yet favorited sends "favorite",
        // otherwise "unfavorite".
        ForumHttpClient.Builder.getApi().onForumFavorite(!currentForumInfo.isFavorite() ? "favorite" : "unfavorite", currentForumInfo.getTid(), uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ForumObserver<IKBaseEntity>() {
                    @Override
                    protected void onSuccess(IKBaseEntity result) {
                        // The toast text is chosen from isFavorite as read when the response
                        // arrives.
                        result.setMessage(!currentForumInfo.isFavorite() ? IKBaseApplication.context.getString(R.string.string_收藏成功) : IKBaseApplication.context.getString(R.string.string_取消收藏成功));
                        liveData.setValue(result);
                    }


                    @Override
                    protected void onFailed(String error) {
                        liveData.setValue(new ForumListResult(error));
                    }
                });


        return liveData;
    }


    public int getCommentPage() {
        return mPage;
    }

    public ForumDetailsEntity getForumInfo() {
        return currentForumInfo;
    }

    public int getScrollPosition() {
        // Also stores the adapter's comment position in scrollPosition.
        return scrollPosition = getAdapter().getCommentPosition();
    }

    public int getCommentPosition() {
        // Adapter position of the comment whose pid equals pid, looked up by its string form.
        return getAdapter().getCommentPosition(String.valueOf(pid));
    }

    public boolean isToComment() {
        return toComment;
    }

    public void resetToComment() {
        // Clears both flags so later reply loads no longer highlight the target.
        this.toComment = false;
        this.isToComment = false;
    }

    public boolean isIsToComment() {
        return isToComment;
    }

    /**
     * 获取分享图片地址
     *
     * @return url
     */
    public String getSharedImgUrl() {
        // URL of the first image item (type 1) in the thread body, or null when nothing is loaded
        // or there is no image.
        String sharedUrl = null;
        if (currentForumInfo != null) {
            if (currentForumInfo.getMessage() != null && !currentForumInfo.getMessage().isEmpty()) {
                for (ForumDetailsItemEntity itemData : currentForumInfo.getMessage()) {
                    if (itemData.getType() == 1) {
                        sharedUrl = itemData.getImgUrl();
                        break;
                    }
                }
            }
        }

        return sharedUrl;
    }


    public void closeHome() {
        // The event is posted only when the screen was not opened from an internal app.
        if (!openInternalApp) EventBus.getDefault().post(new EventBusEntity(115));
    }

    /**
     * 发布评论
     */
    public void postComment(String content, ForumDetailsItemEntity currentData) {
        // Reply target is the given item's pid, or empty when no item is given.
        String pid = currentData != null ? currentData.getPid() : "";
        CommentViewModel model = new CommentViewModel();
        // Posts through a new CommentViewModel using the thread's tid and pid; the result code is
        // ignored.
        model.postComment(String.valueOf(currentForumInfo.getTid()), String.valueOf(currentForumInfo.getPid()), pid, content, new CommentViewModel.CommentLikeListener() {
            @Override
            public void onCommentLikeResult(int code) {

            }
        });

    }

}
