/*
 * Supplies the emoji recommendation list: each EmojiClassBean.EmojiBean item gets a
 * RecommendViewHolder built from the item_emoji_recommend binding, and convert hands the item to
 * that holder to draw.
 */
package com.obvadex.ecloud.keyboard.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.obvadex.ecloud.R
import com.obvadex.ecloud.databinding.ItemEmojiRecommendBinding
import com.obvadex.ecloud.entity.keybooard.EmojiClassBean
import com.obvadex.ecloud.keyboard.viewholder.RecommendViewHolder
import com.telrotec.common.adapter.BaseQuickViewBindingAdapter

class RecommendKeyboardAdapter :
    BaseQuickViewBindingAdapter<EmojiClassBean.EmojiBean, RecommendViewHolder>(
        R.layout.item_emoji_recommend
    ) {
    override fun getViewBinding(
        viewType: Int,
        from: LayoutInflater,
        parent: ViewGroup
    ): RecommendViewHolder {
        // Inflates with the parent's context and attachToRoot false, because the list attaches the
        // item view itself.
        return RecommendViewHolder(
            ItemEmojiRecommendBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun convert(recommendViewHolder: RecommendViewHolder, item: EmojiClassBean.EmojiBean) {
        // All per-item rendering lives in the holder.
        recommendViewHolder.onBindViewHolder(item)
    }
}
