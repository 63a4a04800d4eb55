/*
 * Binds one emoji entry in the recommend list: Glide loads the entry's url as a bitmap into the
 * holder's emoji image view, using the root view's Context.
 */
package com.obvadex.ecloud.keyboard.viewholder;

import com.obvadex.ecloud.databinding.ItemEmojiRecommendBinding;
import com.obvadex.ecloud.entity.keybooard.EmojiClassBean;
import com.bumptech.glide.Glide;
import com.telrotec.common.adapter.BaseViewBindingHolder;

public class RecommendViewHolder extends BaseViewBindingHolder<ItemEmojiRecommendBinding> {
    public RecommendViewHolder(ItemEmojiRecommendBinding binding) {
        super(binding);
    }

    public void onBindViewHolder(EmojiClassBean.EmojiBean item){
        Glide.with(binding.getRoot().getContext()).asBitmap().load(item.url).into(binding.emojiIv);
    }
}
