/*
 * Sets the row's title text view from item.title; no other field is bound and no click is handled
 * here.
 */
package com.obvadex.ecloud.view.search.fragment.all.adapter.viewholder

import com.obvadex.ecloud.databinding.ItemSearchMoreBinding
import com.obvadex.ecloud.view.search.bean.SearchResultListBean
import com.telrotec.common.adapter.BaseViewBindingHolder

class SearchMoreViewHolder(binding:ItemSearchMoreBinding) : BaseViewBindingHolder<ItemSearchMoreBinding>(binding){
    fun bind(item: SearchResultListBean.ResultList){
        binding.itemSearchTitleTv.text = item.title
    }
}
