/*
 * Binds one network search result row. It sets the binding's item, loads item.image with Glide,
 * and shows the remark passed through SearchViewMode.getSearchContent. It picks a badge icon from
 * isEnterprise, and a click opens NetworkWrapper for the item's gwid.
 */
package com.obvadex.ecloud.view.search.fragment.all.adapter.viewholder

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.obvadex.ecloud.R
import com.obvadex.ecloud.databinding.ItemSearchNetworkBinding
import com.obvadex.ecloud.view.network.wrapper.NetworkWrapper
import com.obvadex.ecloud.view.search.bean.SearchResultListBean
import com.obvadex.ecloud.view.search.model.SearchViewMode
import com.bumptech.glide.Glide
import com.telrotec.common.adapter.BaseViewBindingHolder
import com.telrotec.ikui.widget.refresh.util.DensityUtil

class SearchNetworkViewHolder(binding: ItemSearchNetworkBinding) : BaseViewBindingHolder<ItemSearchNetworkBinding>(binding) {
    fun bind(
        item: SearchResultListBean.ResultList,
        context: Context
    ) {
        binding.item = item
        Glide.with(itemView.context)
            .load(item.image)
            .into(binding.itemSearchNetworkIv)
        binding.itemSearchNetworkTitle.text = SearchViewMode.getSearchContent(item.remark)
        // Only the strings "0", "1" and "2" set a badge, and any other value sets no icon here.
        when(item.isEnterprise) {
            "0" -> binding.itemSearchNetworkIv2.setImageResource(R.drawable.ic_mf)
            "1" -> binding.itemSearchNetworkIv2.setImageResource(R.drawable.ic_qy)
            "2" -> binding.itemSearchNetworkIv2.setImageResource(R.drawable.ic_dz)
        }
        if (item.isAll) {
            // Margins become 17dp left and right, 0 top and 10dp bottom; reassigning layoutParams
            // afterwards makes the view lay out again with them.
            val layoutParams = binding.itemSearchNetworkLl.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.setMargins(
                DensityUtil.dp2px(17f),
                0,
                DensityUtil.dp2px(17f),
                DensityUtil.dp2px(10f)
            )
            binding.itemSearchNetworkLl.layoutParams = layoutParams
            binding.itemSearchNetworkLine.visibility = View.INVISIBLE
        }
        // The context is cast to Activity when the row is clicked, so bind must be given an
        // Activity context.
        binding.itemSearchNetworkLl.setOnClickListener {
            NetworkWrapper(item.gwid).start(context as Activity)
        }
    }
}
