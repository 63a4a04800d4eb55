/*
 * Binds one alarm search result: the alarm object, action and content each pass through
 * getSearchContent into a text view, and an isAll item also gets root margins and a hidden divider
 * line.
 */
package com.obvadex.ecloud.view.search.fragment.all.adapter.viewholder

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.obvadex.ecloud.databinding.ItemSearchAlarmBinding
import com.obvadex.ecloud.view.search.bean.SearchResultListBean
import com.obvadex.ecloud.view.search.model.SearchViewMode
import com.telrotec.common.adapter.BaseViewBindingHolder
import com.telrotec.ikui.widget.refresh.util.DensityUtil

class SearchAlarmViewHolder(binding: ItemSearchAlarmBinding) : BaseViewBindingHolder<ItemSearchAlarmBinding>(
    binding
) {
    fun bind(item: SearchResultListBean.ResultList, context: Context) {
        binding.item = item
        binding.itemSearchAlarmTitle.text= SearchViewMode.getSearchContent(item.alarm_object)
        binding.itemSearchAlarmIp.text= SearchViewMode.getSearchContent(item.action)
        binding.itemSearchAlarmPrice.text= SearchViewMode.getSearchContent(item.content)
        // The margins are 17 dp left and right, 0 top and 10 dp bottom, converted by dp2px. Items
        // without isAll keep whatever margins the root already has.
        if (item.isAll){
            val layoutParams = binding.itemSearchAlarmRoot.layoutParams
            (layoutParams as ViewGroup.MarginLayoutParams).setMargins(DensityUtil.dp2px(17f),0,DensityUtil.dp2px(17f), DensityUtil.dp2px(10f))
            binding.itemSearchAlarmRoot.layoutParams = layoutParams
            binding.itemSearchAlarmLine.visibility = View.INVISIBLE
        }
    }
}
