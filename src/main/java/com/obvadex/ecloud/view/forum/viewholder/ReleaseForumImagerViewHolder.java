/*
 * Binds an image item of the post editor. It loads the entity's image file centre-cropped with 6
 * dp rounded corners, sends image taps to an optional OnImageClickListener, and deletes the item
 * when its delete button is tapped. Deletion removes the entity from the adapter. If text items
 * then sit on both sides of the gap, the following text is merged into the preceding one so the
 * body stays a single text block between images.
 */
package com.obvadex.ecloud.view.forum.viewholder;

import android.view.View;
import android.view.ViewGroup;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.databinding.ItemReleaseForumImageAdapterBinding;
import com.obvadex.ecloud.entity.forum.ReleaseForumEntity;
import com.obvadex.ecloud.view.forum.adapter.ReleaseForumAdapter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.telrotec.common.utils.IKOnClickListener;
import com.telrotec.ikui.widget.recyclerview.adapter.IKViewHolder;
import com.telrotec.ikui.widget.refresh.util.DensityUtil;

public class ReleaseForumImagerViewHolder extends IKViewHolder<ReleaseForumEntity, ItemReleaseForumImageAdapterBinding> {
    private ReleaseForumAdapter mAdapter;
    private OnImageClickListener mOnImageClickListener;

    public ReleaseForumImagerViewHolder(ViewGroup group, ReleaseForumAdapter adapter, OnImageClickListener onImageClickListener) {
        super(group, R.layout.item_release_forum_image_adapter);
        this.mAdapter = adapter;
        this.mOnImageClickListener = onImageClickListener;
    }

    @Override
    public void onBindViewHolder(ReleaseForumEntity entity, final int position) {
        // Records on the entity itself the position this item was bound at.
        entity.setPosition(position);
        Glide.with(bindingView.itemImage.getContext())
                .load(entity.getImagerFile())
                .transform(
                        new CenterCrop(),
                        new RoundedCorners(DensityUtil.dp2px(6))
                ).into(bindingView.itemImage);
        bindingView.itemDelete.setOnClickListener(new IKOnClickListener() {
            @Override
            protected void onPerfectClick(View view) {
                handleItemRemoval(position, entity);
            }
        });
        bindingView.itemImage.setOnClickListener(new IKOnClickListener() {
            @Override
            protected void onPerfectClick(View view) {
                if (mOnImageClickListener != null) {
                    mOnImageClickListener.onImageClick(entity, position);
                }
            }
        });
    }

    private void handleItemRemoval(int position, ReleaseForumEntity entity) {
        // A bind-time position that falls outside the current data list causes nothing to happen.
        if (position >= 0 && position < mAdapter.getData().size()) {
            mAdapter.remove(entity);
            mAdapter.notifyItemRemoved(position);
            mergeAdjacentTextItems(position);
        }
    }

    /**
     * After removal, index position holds the item that followed the image and position - 1 the
     * one before it. For example, with [title, text, image, text], deleting the image at 2 leaves
     * [title, text, text]. Items 1 and 2 are both text, so item 2's Editable is appended to item 1
     * and item 2 is removed, giving [title, text].
     */
    private void mergeAdjacentTextItems(int position) {
        int prevPosition = position - 1;
        // There is nothing to merge when the removed item was first or last in the list.
        if (prevPosition >= 0 && position < mAdapter.getData().size()) {
            ReleaseForumEntity prevItem = mAdapter.getData().get(prevPosition);
            ReleaseForumEntity nextItem = mAdapter.getData().get(position);

            // 101: text content item
            if (prevItem.getType() == 101 &&
                    nextItem.getType() == 101) {
                prevItem.addEditable(nextItem.getEditable());
                mAdapter.remove(nextItem);
                mAdapter.notifyItemRemoved(position);
                mAdapter.notifyItemChanged(prevPosition);
            }
        }
        // The whole list is refreshed whether or not a merge happened.
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Callback for taps on the image, passing the entity and its bind-time position.
     */
    public interface OnImageClickListener {
        void onImageClick(ReleaseForumEntity entity, int position);
    }
}
