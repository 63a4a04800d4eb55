/*
 * Holds the footer row of the forum comment list: the constructor inflates
 * item_forum_comment_footer through the IKViewHolder base, and binding does nothing because the
 * row shows no item data.
 */
package com.obvadex.ecloud.view.forum.viewholder;

import android.view.ViewGroup;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.databinding.ItemForumCommentFooterBinding;
import com.obvadex.ecloud.entity.forum.ForumDetailsItemEntity;
import com.telrotec.ikui.widget.recyclerview.adapter.IKViewHolder;

public class CommentFooterViewHolder extends IKViewHolder<ForumDetailsItemEntity,
        ItemForumCommentFooterBinding> {

    public CommentFooterViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_forum_comment_footer);
    }

    @Override
    public void onBindViewHolder(ForumDetailsItemEntity item, int position) {

    }
}
