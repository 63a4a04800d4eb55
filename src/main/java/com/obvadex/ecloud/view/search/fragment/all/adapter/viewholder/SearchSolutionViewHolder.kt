/*
 * Binds one solution search result row: project_name as title and the contact's namePhone as
 * second line, both through SearchViewMode.getSearchContent, and item.image centre-cropped into
 * the image view. Rows with isAll set get the shared 17dp and 10dp margins and a hidden divider. A
 * click opens the solution by plan_id through IKInnerWebWrapper.
 */
package com.obvadex.ecloud.view.search.fragment.all.adapter.viewholder

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.obvadex.ecloud.databinding.ItemSearchSolutionBinding
import com.obvadex.ecloud.view.search.bean.SearchResultListBean
import com.obvadex.ecloud.view.search.model.SearchViewMode
import com.obvadex.ecloud.view.webview.wrapper.IKInnerWebWrapper
import com.bumptech.glide.Glide
import com.telrotec.common.adapter.BaseViewBindingHolder
import com.telrotec.ikui.widget.refresh.util.DensityUtil

class SearchSolutionViewHolder(binding: ItemSearchSolutionBinding) : BaseViewBindingHolder<ItemSearchSolutionBinding>(binding) {
    fun bind(
        item: SearchResultListBean.ResultList,
        context: Context
    ) {
        binding.item = item
        binding.itemSearchSolutionTitle.text = SearchViewMode.getSearchContent(item.project_name)
        // getContact_info() is dereferenced directly, so this line needs it to return a non-null
        // object.
        binding.itemSearchSolutionIp.text = SearchViewMode.getSearchContent(item.getContact_info().namePhone)
        Glide.with(itemView.context)
            .load(item.image)
            .centerCrop()
            .into(binding.itemSearchSolutionIv)
        if (item.isAll) {
            val layoutParams = binding.itemSearchSolutionRoot.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.setMargins(
                DensityUtil.dp2px(17f),
                0,
                DensityUtil.dp2px(17f),
                DensityUtil.dp2px(10f)
            )
            binding.itemSearchSolutionRoot.layoutParams = layoutParams
            binding.itemSearchSolutionLine.visibility = View.INVISIBLE
        }
        // The click casts context to Activity, so the caller must pass an Activity rather than an
        // application context.
        binding.itemSearchSolutionRoot.setOnClickListener {
            IKInnerWebWrapper.openSolution(context as Activity, item.plan_id)
        }
    }
}
