/*
 * Handles likes and replies for a second-level forum comment row. The constructor attaches a click
 * handler to the like area that checks login first and then sends a support request. On success it
 * bumps the item's support count and refreshes that row through the adapter. postComment signs a
 * reply with an MD5 over timestamp, user id, target id and message, then posts it. Both requests
 * run on the io scheduler and report back on the main thread through CommentLikeListener, using -1
 * or null to signal failure.
 */
package com.obvadex.ecloud.view.forum.viewholder;

import android.app.Activity;
import android.view.View;

import com.obvadex.ecloud.databinding.ItemGrade2ForumCommentBinding;
import com.obvadex.ecloud.entity.forum.ForumDetailsItemEntity;
import com.obvadex.ecloud.manager.ForumAccountManager;
import com.obvadex.ecloud.network.ForumHttpClient;
import com.obvadex.ecloud.network.ForumObserver;
import com.obvadex.ecloud.utils.UserAuthenticationUtils;
import com.obvadex.ecloud.view.forum.comment.bean.CommentResultData;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telrotec.common.entity.IKBaseEntity;
import com.telrotec.common.network.bean.ResultData;
import com.telrotec.common.utils.IKOnClickListener;
import com.telrotec.common.utils.MD5Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class CommentGrade2ViewModel {
    private ItemGrade2ForumCommentBinding bindingView;
    /**
     * Adapter whose row is refreshed after a like succeeds; the item's support flag is passed as
     * the change payload.
     */
    private BaseQuickAdapter mAdapter;

    public CommentGrade2ViewModel(ItemGrade2ForumCommentBinding bindingView,
                           ForumDetailsItemEntity item, int position, BaseQuickAdapter adapter,
                            Activity activity) {
        this.bindingView = bindingView;
        this.mAdapter = adapter;

        bindingView.likeLayout.setOnClickListener(new IKOnClickListener() {
            @Override
            protected void onPerfectClick(View v) {
                // A false result from checkLogin ends the click here, before pid is parsed or any
                // request is built.
                if (!UserAuthenticationUtils.checkLogin(activity)) {
                    return;
                }
                like(item, position);
            }
        });
    }

    private void like(ForumDetailsItemEntity item, int position) {
        // pid is held as text and parsed to long here; a non-numeric value makes Long.parseLong
        // throw NumberFormatException before any request is made.
        commentLike(item.getTid(), Long.parseLong(item.getPid()), position,
                new CommentLikeListener() {
                    @Override
                    public void onCommentLikeResult(int position) {
                        // Any non-negative position means the request succeeded, so only then is
                        // the count raised and the row redrawn.
                        if (position > -1) {
                            item.addSupport();
                            mAdapter.notifyItemChanged(position, item.isSupport());
                        }
                    }
                });
    }

    public void commentLike(long tid, long pid, int position, CommentLikeListener commentLikeListener) {
        // An empty uid is sent when no forum account info is loaded, so the request still goes
        // out.
        String uid = "";
        if (ForumAccountManager.getInstance().getForumInfo() != null)
            uid = ForumAccountManager.getInstance().getForumInfo().getUid();

        ForumHttpClient.Builder.getApi()
                .onForumCommentLike("support_thread", uid, String.valueOf(tid), String.valueOf(pid))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ForumObserver<IKBaseEntity>() {

                    @Override
                    protected void onSuccess(IKBaseEntity result) {
                        if (commentLikeListener != null) {
                            // Hands back the caller's own position unchanged, so the listener
                            // knows which row to refresh.
                            commentLikeListener.onCommentLikeResult(position);
                        }
                    }

                    @Override
                    protected void onFailed(String msg) {
                        if (commentLikeListener != null) {
                            commentLikeListener.onCommentLikeResult(-1);
                        }
                    }
                });
    }

    /**
     * onComment has an empty default, so listeners used only for likes need implement just
     * onCommentLikeResult.
     */
    public interface CommentLikeListener {
        void onCommentLikeResult(int position);
        default void onComment(ForumDetailsItemEntity commentResultData){}
    }

    /**
     * 提交评论
     *
     * @param message         回复的评论
     * @param fid             版块id
     * @param tid
     * @param targetCommentId 要回复的评论id
     * @param commentLikeListener
     */
    public void postComment(String message, String fid, String tid, String targetCommentId,
                            CommentLikeListener commentLikeListener) {
        // Seconds rather than milliseconds; the same value is sent as the timestamp field and fed
        // into the hash.
        long timestamp = System.currentTimeMillis() / 1000;
        String uid = "";
        if (ForumAccountManager.getInstance().getForumInfo() != null)
            uid = ForumAccountManager.getInstance().getForumInfo().getUid();
        // Concatenated without separators in this order; e.g. timestamp 100, uid "7", target "42"
        // and message "hi" give "100742hi", which phpMd5 then hashes.
        String md5 = timestamp + uid + targetCommentId + message;
        md5 = MD5Utils.phpMd5(md5);
        ForumHttpClient.Builder.getApi()
                .repliesPost("replies_thread", message, fid, tid, targetCommentId, uid,
                        String.valueOf(timestamp), md5)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ForumObserver<ResultData<CommentResultData>>() {

                    @Override
                    protected void onSuccess(ResultData<CommentResultData> result) {
                        if (commentLikeListener != null) {
                            // Success is reported with a new, empty entity rather than the
                            // returned data, so callers can only treat a non-null argument as
                            // success.
                            commentLikeListener.onComment(new ForumDetailsItemEntity());
                        }
                    }

                    @Override
                    protected void onFailed(String msg) {
                        if (commentLikeListener != null) {
                            commentLikeListener.onComment(null);
                        }
                    }
                });
    }
}
