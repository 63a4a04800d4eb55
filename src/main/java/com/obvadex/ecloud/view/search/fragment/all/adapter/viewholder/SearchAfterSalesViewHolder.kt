/*
 * Binds one after-sales search result into a row with two alternative root layouts, chosen by the
 * item's isAll flag. Each root gets a click listener that opens the after-sales details for the
 * item's id, so whichever root is visible responds to taps.
 */
package com.obvadex.ecloud.view.search.fragment.all.adapter.viewholder

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.obvadex.ecloud.databinding.ItemSearchAfterSalesBinding
import com.obvadex.ecloud.view.search.bean.SearchResultListBean
import com.obvadex.ecloud.view.search.model.SearchViewMode
import com.obvadex.ecloud.view.webview.wrapper.IKInnerWebWrapper
import com.bumptech.glide.Glide
import com.telrotec.common.adapter.BaseViewBindingHolder
import com.telrotec.ikui.widget.refresh.util.DensityUtil

/**
 * @Description: 售后查询搜索Holder
 *
 */
class SearchAfterSalesViewHolder(binding: ItemSearchAfterSalesBinding) :
    BaseViewBindingHolder<ItemSearchAfterSalesBinding>(
        binding
    ){
    @SuppressLint("SetTextI18n")
    fun bind(item: SearchResultListBean.ResultList, context: Context) {
        binding.item = item
        if (item.isAll) {
            // The title joins the category and the model with one space, so category "Printer" and
            // model "P200" give "Printer P200" before it goes through getSearchContent.
            binding.itemTitle.text = SearchViewMode.getSearchContent("${item.categoryTitle}${" "}${item.model}")
            Glide.with(itemView.context)
                .load(item.image)
                .into(binding.itemImage)

            // Both branches set the visibility of both roots, so a recycled holder always ends
            // with exactly one root shown.
            binding.itemSearchAfterSalesRoot.visibility = View.GONE
            binding.itemSearchAfterSalesRoot2.visibility = View.VISIBLE
            // The first root's params object gets margins of 17 dp left and right, 0 top and 10 dp
            // bottom, and is then also assigned to the second root.
            val layoutParams = binding.itemSearchAfterSalesRoot.layoutParams
            (layoutParams as ViewGroup.MarginLayoutParams).setMargins(DensityUtil.dp2px(17f),0,DensityUtil.dp2px(17f), DensityUtil.dp2px(10f))
            binding.itemSearchAfterSalesRoot2.layoutParams = layoutParams
            // INVISIBLE hides the divider line but keeps its space in the layout.
            binding.itemSearchAfterSalesLine.visibility = View.INVISIBLE
        }else{
            binding.itemSearchAfterSalesTitle.text= SearchViewMode.getSearchContent("${item.categoryTitle}${" "}${item.model}")
            Glide.with(itemView.context)
                .load(item.image)
                .into(binding.itemSearchAfterSalesIv)
            binding.itemSearchAfterSalesRoot.visibility = View.VISIBLE
            binding.itemSearchAfterSalesRoot2.visibility = View.GONE
        }
        binding.itemSearchAfterSalesRoot.setOnClickListener {
            IKInnerWebWrapper.openAfterSalesDetails(context as Activity,item.id)
        }
        binding.itemSearchAfterSalesRoot2.setOnClickListener {
            IKInnerWebWrapper.openAfterSalesDetails(context as Activity,item.id)
        }
    }
}
