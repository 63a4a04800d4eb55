/*
 * Shows the post's topic text in the details footer. Tapping it opens ForumTopicWrapper for the
 * entity's fid and typeid.
 */
package com.obvadex.ecloud.view.forum.viewholder;

import android.app.Activity;
import android.view.ViewGroup;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.databinding.ItemForumDetailsTopicBinding;
import com.obvadex.ecloud.entity.forum.ForumDetailsItemEntity;
import com.obvadex.ecloud.view.forum.wrapper.ForumTopicWrapper;
import com.telrotec.ikui.widget.recyclerview.adapter.IKViewHolder;

public class DetailsFooterTopicViewHolder extends IKViewHolder<ForumDetailsItemEntity, ItemForumDetailsTopicBinding> {

    public DetailsFooterTopicViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_forum_details_topic);
    }

    @Override
    public void onBindViewHolder(final ForumDetailsItemEntity entity, int position) {
        bindingView.itemForumDetailsTopicText.setText(entity.getTopic());
        // The view's context is cast to Activity; any other context type throws
        // ClassCastException.
        bindingView.itemForumDetailsTopicText.setOnClickListener(view -> {
            new ForumTopicWrapper().start((Activity) bindingView.itemForumDetailsTopicText.getContext(), entity.fid, entity.typeid);
        });
    }

}
