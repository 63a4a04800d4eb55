/*
 * Shows a section heading row: bind writes item.title into the binding's text view and sets
 * nothing else.
 */
package com.obvadex.ecloud.view.search.fragment.all.adapter.viewholder

import com.obvadex.ecloud.databinding.ItemSearchTitleBinding
import com.obvadex.ecloud.view.search.bean.SearchResultListBean
import com.telrotec.common.adapter.BaseViewBindingHolder

class SearchTitleViewHolder(binding: ItemSearchTitleBinding) : BaseViewBindingHolder<ItemSearchTitleBinding>(binding) {
    fun bind(item: SearchResultListBean.ResultList) {
        binding.itemSearchTitleTv.text = item.title
    }
}
