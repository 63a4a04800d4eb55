/*
 * Binds the header row above the comment list. It shows either a loading spinner or an
 * empty-comments notice, picks the empty message and comment-button visibility from the
 * only-author mode, and wires the tab, sort and comment buttons to an OnSortClickListener. The tab
 * and sort handlers change the item's state before calling back, so the listener receives the new
 * mode and sort.
 */
package com.obvadex.ecloud.view.forum.viewholder;

import android.view.View;
import android.view.ViewGroup;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.databinding.ItemForumCommentTitleBinding;
import com.obvadex.ecloud.entity.forum.ForumDetailsItemEntity;
import com.telrotec.common.IKBaseApplication;
import com.telrotec.common.utils.IKOnClickListener;
import com.telrotec.ikui.widget.recyclerview.adapter.IKViewHolder;

/**
 * @Describe: 评论标题
 */
public class CommentTitleViewHolder extends IKViewHolder<ForumDetailsItemEntity,
        ItemForumCommentTitleBinding> {

    private OnSortClickListener onSortClickListener;

    public CommentTitleViewHolder(ViewGroup parent, OnSortClickListener sortClickListener) {
        super(parent, R.layout.item_forum_comment_title);
        this.onSortClickListener = sortClickListener;
    }

    @Override
    public void onBindViewHolder(ForumDetailsItemEntity item, int position) {
        bindingView.setCommentTitleInfo(item);

        // 256: 评论加载中
        if (item.getCommentStatus() == 256) {
            // The spinner runs only while loading and is stopped otherwise, and the two layouts
            // are toggled so at most one of them shows.
            bindingView.commentLoading.start();
            bindingView.loadingLayout.setVisibility(View.VISIBLE);
            bindingView.noCommentLayout.setVisibility(View.GONE);
        } else {
            bindingView.commentLoading.stop();
            bindingView.loadingLayout.setVisibility(View.GONE);
            bindingView.noCommentLayout.setVisibility(item.isShowEmptyComment() ? View.VISIBLE
                    : View.GONE);
        }

        bindingView.noCommentTv.setText(item.isOnlyAuthor() ?
                IKBaseApplication.context.getString(R.string.string_楼主还没有评论)
                : IKBaseApplication.context.getString(R.string.string_还没有人回复_快来抢首评_));

        // The comment button is hidden in only-author mode.
        bindingView.commentBt.setVisibility(item.isOnlyAuthor() ? View.GONE : View.VISIBLE);

        // The listener is fixed at construction, so a holder built without one never gets tab,
        // sort or comment handlers.
        if (onSortClickListener == null) {
            return;
        }

        bindingView.tab.setOnClickListener(v -> {
            // Flips the item's mode first so the callback reports the updated value together with
            // the current sort.
            item.changeCheckComment();
            onSortClickListener.onSortClick(item.isOnlyAuthor(), item.getSort());
        });

        bindingView.sort.setOnClickListener(v -> {
            item.changeSort();
            onSortClickListener.onSortClick(item.isOnlyAuthor(), item.getSort());
        });

        bindingView.commentBt.setOnClickListener(new IKOnClickListener() {
            @Override
            protected void onPerfectClick(View v) {
                if (onSortClickListener != null) {
                    onSortClickListener.onCommentClick();
                }
            }
        });
    }

    public interface OnSortClickListener {
        void onSortClick(boolean isOnlyAuthor, String sort);
        void onCommentClick();
    }
}
