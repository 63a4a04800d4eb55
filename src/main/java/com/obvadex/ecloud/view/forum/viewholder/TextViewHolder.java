/*
 * Binds a text block of a post's detail view. The message view is given the entity's link data and
 * then its text, and is made selectable. onViewRecycled clears the text and turns selectability
 * off again.
 */
package com.obvadex.ecloud.view.forum.viewholder;

import android.view.ViewGroup;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.databinding.ItemForumDetailsTextBinding;
import com.obvadex.ecloud.entity.forum.ForumDetailsItemEntity;
import com.telrotec.ikui.widget.recyclerview.adapter.IKViewHolder;

/**
 * 帖子文本
 */
public class TextViewHolder extends IKViewHolder<ForumDetailsItemEntity, ItemForumDetailsTextBinding> {
    public TextViewHolder(ViewGroup group) {
        super(group, R.layout.item_forum_details_text);
    }

    @Override
    public void onBindViewHolder(ForumDetailsItemEntity entity, int position) {
        bindingView.message.setMessage_links(entity.getMessage_links());
        bindingView.message.setEmojiText(entity.getText());
        bindingView.message.setTextIsSelectable(true);

    }

    /**
     * Clears the text and turns selection off so that a reused view starts blank and unselectable.
     */
    public void onViewRecycled() {
        bindingView.message.setText("");
        bindingView.message.setTextIsSelectable(false);
    }
}
