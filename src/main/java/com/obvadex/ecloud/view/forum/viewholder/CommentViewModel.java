/*
 * Sends comment likes and new replies to the forum API with RxJava, running the request on the io
 * scheduler and delivering the result on the main thread, and reports back through
 * CommentLikeListener. The constructor that takes a binding wires the like button: after a login
 * check it sends the like, and on success it increments the entity's support count and refreshes
 * that row. The no-argument constructor gives access to commentLike and postComment without any
 * view. A like result carries the row position on success and -1 on failure. A posted comment
 * reports an entity on success and null on failure.
 */
package com.obvadex.ecloud.view.forum.viewholder;

import android.app.Activity;
import android.view.View;

import com.obvadex.ecloud.databinding.ItemGradeForumCommentBinding;
import com.obvadex.ecloud.entity.forum.ForumDetailsItemEntity;
import com.obvadex.ecloud.manager.ForumAccountManager;
import com.obvadex.ecloud.network.ForumHttpClient;
import com.obvadex.ecloud.network.ForumObserver;
import com.obvadex.ecloud.utils.UserAuthenticationUtils;
import com.obvadex.ecloud.view.forum.adapter.ForumDetailsAdapter;
import com.obvadex.ecloud.view.forum.comment.bean.CommentResultData;
import com.telrotec.common.entity.IKBaseEntity;
import com.telrotec.common.network.bean.ResultData;
import com.telrotec.common.utils.IKOnClickListener;
import com.telrotec.common.utils.MD5Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class CommentViewModel {
    /**
     * The binding and the adapter are set only by the view constructor. The like callback uses the
     * adapter to refresh the row.
     */
    private ItemGradeForumCommentBinding bindingView;
    private ForumDetailsAdapter forumDetailsAdapter;

    public CommentViewModel(ItemGradeForumCommentBinding bindingView, final ForumDetailsItemEntity entity, final int position, ForumDetailsAdapter forumDetailsAdapter, Activity context) {
        this.bindingView = bindingView;
        this.forumDetailsAdapter = forumDetailsAdapter;
        bindingView.likeLayout.setOnClickListener(new IKOnClickListener() {
            @Override
            protected void onPerfectClick(View v) {
                // If checkLogin returns false, the method returns and no request is sent.
                if (!UserAuthenticationUtils.checkLogin(context)) {
                    return;
                }
                like(entity, position);
            }
        });
    }

    public CommentViewModel() {
    }

    private void like(ForumDetailsItemEntity entity, int position) {
        commentLike(entity.getTid(), Long.valueOf(entity.getPid()), position, new CommentLikeListener() {
            @Override
            public void onCommentLikeResult(int position) {
                // -1 marks a failed request, so only a success increments the support count and
                // calls notifyItemChanged with the payload true for a partial refresh.
                if (position > -1) {
                    entity.addSupport();
                    forumDetailsAdapter.notifyItemChanged(position, true);
                }
            }
        });
    }

    /**
     * 评论点赞
     */
    public void commentLike(long tid, long pid, int position, CommentLikeListener commentLikeListener) {
        // uid stays empty when ForumAccountManager has no forum info.
        String uid = "";
        if (ForumAccountManager.getInstance().getForumInfo() != null) {
            uid = ForumAccountManager.getInstance().getForumInfo().getUid();
        }

        // Sends the "support_thread" action with the thread id and post id converted to strings.
        ForumHttpClient.Builder.getApi().onForumCommentLike("support_thread", uid, String.valueOf(tid), String.valueOf(pid))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ForumObserver<IKBaseEntity>() {

                    @Override
                    protected void onSuccess(IKBaseEntity baseEntity) {
                        // The listener may be null, in which case the result is dropped.
                        if (commentLikeListener != null) {
                            commentLikeListener.onCommentLikeResult(position);
                        }
                    }

                    @Override
                    protected void onFailed(String message) {
                        if (commentLikeListener != null) {
                            commentLikeListener.onCommentLikeResult(-1);
                        }
                    }
                });
    }

    /**
     * 发表评论
     *
     * @param tid                   帖子id
     * @param fid                   版块id
     * @param pid                   回帖id
     * @param message               评论内容
     */
    public void postComment(String tid,
                            String fid,
                            String pid,
                            String message,
                             CommentViewModel.CommentLikeListener commentLikeListener) {
        // Unix time in seconds. For example, 12,345 ms becomes 12.
        long time = System.currentTimeMillis() / 1000;
        String uid = "";
        if (ForumAccountManager.getInstance().getForumInfo() != null) {
            uid = ForumAccountManager.getInstance().getForumInfo().getUid();
        }
        // The signature uses this same time reading that is sent below. It is the MD5Utils.phpMd5
        // of time, uid, message and tid joined in that order; for example, time 100, uid "7",
        // message "hi" and tid "42" give the input "1007hi42".
        String sign = MD5Utils.phpMd5(time + uid + message + tid);

        ForumHttpClient.Builder.getApi().repliesPost("replies_thread",
                tid, fid, pid, message, uid, String.valueOf(time), sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ForumObserver<ResultData<CommentResultData>>() {

                    @Override
                    protected void onSuccess(ResultData<CommentResultData> resultData) {
                        if (commentLikeListener != null) {
                            // TODO:  这里需要返回评论对象
                            commentLikeListener.onComment(new ForumDetailsItemEntity());
                        }
                    }

                    @Override
                    protected void onFailed(String message) {
                        // null tells the listener that the post failed.
                        if (commentLikeListener != null) {
                            commentLikeListener.onComment(null);
                        }
                    }
                });
    }


    /**
     * onComment has an empty default body, so listeners that only handle likes, such as the one in
     * like, implement a single method.
     */
    public interface CommentLikeListener {
        void onCommentLikeResult(int position);
        default void onComment(ForumDetailsItemEntity forumDetailsItemEntity) {}
    }
}
