/*
 * Inflates the details info footer layout and binds no data to it. onBindViewHolder ignores its
 * entity and position, so the layout alone decides what is shown.
 */
package com.obvadex.ecloud.view.forum.viewholder;

import android.view.ViewGroup;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.databinding.ItemForumDetailsInfoFooterBinding;
import com.obvadex.ecloud.entity.forum.ForumDetailsItemEntity;
import com.telrotec.ikui.widget.recyclerview.adapter.IKViewHolder;

public class DetailsFooterViewHolder extends IKViewHolder<ForumDetailsItemEntity, ItemForumDetailsInfoFooterBinding> {

    public DetailsFooterViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_forum_details_info_footer);
    }

    @Override
    public void onBindViewHolder(final ForumDetailsItemEntity entity, int position) {

    }

}
