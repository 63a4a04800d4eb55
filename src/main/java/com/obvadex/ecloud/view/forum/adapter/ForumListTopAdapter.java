/*
 * Lists pinned forum posts inside the top row of ForumListAdapter, with one layout per post. Taps
 * go to the OnForumClickListener passed in by the outer adapter and report isComment false.
 */
package com.obvadex.ecloud.view.forum.adapter;

import android.view.ViewGroup;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.databinding.ItemForumTopBinding;
import com.obvadex.ecloud.entity.forum.ForumItemEntity;
import com.telrotec.ikui.helper.ResHelper;
import com.telrotec.ikui.widget.recyclerview.adapter.IKAdapter;
import com.telrotec.ikui.widget.recyclerview.adapter.IKViewHolder;

public class ForumListTopAdapter extends IKAdapter<ForumItemEntity, ForumListTopAdapter.ForumListTopViewHolder> {
    /**
     * Used without a null check, so it must be non-null whenever a row can be tapped.
     */
    private ForumListAdapter.OnForumClickListener mForumClickListener;

    public ForumListTopAdapter(ForumListAdapter.OnForumClickListener forumClickListener) {
        mForumClickListener = forumClickListener;
    }

    @Override
    protected ForumListTopViewHolder onMQCreateViewHolder(ViewGroup parent, int viewType) {
        return new ForumListTopViewHolder(parent);
    }

    public class ForumListTopViewHolder extends IKViewHolder<ForumItemEntity, ItemForumTopBinding> {

        public ForumListTopViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_forum_top);
        }

        @Override
        public void onBindViewHolder(ForumItemEntity entity, int position) {
            // The first row's top separator is transparent and later rows use the divider colour,
            // so no line shows above the list.
            bindingView.item.updateTopSeparatorColor(ResHelper.getColor(bindingView.item.getContext(), position == 0 ? R.color.transparent : R.color.divider_color));
            bindingView.setForumInfo(entity);
            // Each bound entity is flagged as top or advert, which changes the shared data item
            // every time it is bound.
            entity.setTopOrAdvert(true);
            bindingView.item.setOnClickListener(view -> {
                mForumClickListener.onForumClick(entity, position, false);
            });
        }

    }
}
