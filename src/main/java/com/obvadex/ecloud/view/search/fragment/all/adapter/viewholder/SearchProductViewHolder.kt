/*
 * Binds one product search result row: the image from item.url, the model as title and descs as a
 * second line, both passed through SearchViewMode.getSearchContent. Rows with isAll set get
 * margins and a hidden divider. A click opens the product page through IKInnerWebWrapper with the
 * item's id and type_name.
 */
package com.obvadex.ecloud.view.search.fragment.all.adapter.viewholder

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import com.obvadex.ecloud.databinding.ItemSearchProductBinding
import com.obvadex.ecloud.view.search.bean.SearchResultListBean
import com.obvadex.ecloud.view.search.model.SearchViewMode
import com.obvadex.ecloud.view.webview.wrapper.IKInnerWebWrapper
import com.bumptech.glide.Glide
import com.telrotec.common.adapter.BaseViewBindingHolder
import com.telrotec.ikui.widget.refresh.util.DensityUtil

class SearchProductViewHolder(binding: ItemSearchProductBinding) : BaseViewBindingHolder<ItemSearchProductBinding>(binding) {
    fun bind(
        item: SearchResultListBean.ResultList,
        context: Context
    ) {
        binding.item = item
        Glide.with(itemView.context)
            .load(item.url)
            .into(binding.itemSearchProductIv)
        binding.itemSearchProductTitle.text = SearchViewMode.getSearchContent(item.model)
        binding.itemSearchProductIp.text = SearchViewMode.getSearchContent(item.descs)

        // TextUtils.isEmpty treats null and the empty string alike, so either one removes the
        // second line from layout with GONE instead of leaving blank space.
        binding.itemSearchProductIp.visibility = if (TextUtils.isEmpty(item.descs)) View.GONE else View.VISIBLE
        if (item.isAll) {
            // Same spacing as the other result rows: 17dp at the sides and 10dp at the bottom;
            // INVISIBLE hides the divider but keeps its space.
            val layoutParams = binding.itemSearchProductRoot.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.setMargins(
                DensityUtil.dp2px(17f),
                0,
                DensityUtil.dp2px(17f),
                DensityUtil.dp2px(10f)
            )
            binding.itemSearchProductRoot.layoutParams = layoutParams
            binding.itemSearchProductLine.visibility = View.INVISIBLE
        }
        binding.itemSearchProductRoot.setOnClickListener {
            IKInnerWebWrapper.openProduct(
                context as Activity,
                item.id,
                item.type_name
            )
        }
    }
}
