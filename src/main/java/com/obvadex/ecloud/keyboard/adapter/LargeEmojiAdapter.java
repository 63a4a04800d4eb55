/*
 * Binds large emoji items to cells with an optional caption and an image loaded by Glide from the
 * item URL. Unlike the custom emoji adapter, it has no add-button case: every URL, null included,
 * is passed straight to Glide.
 */
package com.obvadex.ecloud.keyboard.adapter;

import android.widget.ImageView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.entity.keybooard.EmojiClassBean;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class LargeEmojiAdapter extends BaseQuickAdapter<EmojiClassBean.EmojiBean, BaseViewHolder> {

    public LargeEmojiAdapter(List<EmojiClassBean.EmojiBean> data) {
        super(R.layout.item_emoji_large_item, data);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, EmojiClassBean.EmojiBean bean) {
        // The caption's visibility is set in both branches so a recycled cell does not keep the
        // previous item's state.
        if (bean.name == null || bean.name.isEmpty()) {
            viewHolder.setGone(R.id.tv_emoji_name, true);
        } else {
            viewHolder.setGone(R.id.tv_emoji_name, false);
            viewHolder.setText(R.id.tv_emoji_name, bean.name);
        }
        Glide.with(getContext())
                .asBitmap()
                .load(bean.url)
                .into((ImageView) viewHolder.getView(R.id.iv_emoji));
    }
}
