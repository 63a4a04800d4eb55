/*
 * Binds custom emoji items to a grid cell with an optional caption and an image loaded through
 * Glide. A null URL or the literal URL "add" turns the cell into the add-emoji button with a local
 * drawable.
 */
package com.obvadex.ecloud.keyboard.adapter;

import android.widget.ImageView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.entity.keybooard.EmojiClassBean;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class CustomEmojiAdapter extends BaseQuickAdapter<EmojiClassBean.EmojiBean, BaseViewHolder> {

    public CustomEmojiAdapter(List<EmojiClassBean.EmojiBean> data) {
        super(R.layout.item_emoji_custom_item, data);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, EmojiClassBean.EmojiBean bean) {
        // Both branches set visibility because view holders are recycled. Without the reset, a
        // caption hidden for one item would stay hidden when the cell is reused for a named item.
        if (bean.name == null || bean.name.isEmpty()) {
            viewHolder.setGone(R.id.tv_emoji_name, true);
        } else {
            viewHolder.setGone(R.id.tv_emoji_name, false);
            viewHolder.setText(R.id.tv_emoji_name, bean.name);
        }
        // The "add" check compares the URL string exactly, so the add cell must carry that value
        // and not a real address.
        if (bean.url == null || bean.url.equals("add")) {
            Glide.with(getContext())
                    .asBitmap()
                    .load(R.drawable.ic_add_emoji_hs)
                    .into((ImageView) viewHolder.getView(R.id.iv_emoji));
        } else {
            Glide.with(getContext())
                    .asBitmap()
                    .load(bean.url)
                    .into((ImageView) viewHolder.getView(R.id.iv_emoji));
        }
    }
}
