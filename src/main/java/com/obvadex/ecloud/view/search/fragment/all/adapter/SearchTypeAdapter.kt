/*
 * Shows one group of search results as a mixed list, where each row's view type picks both the
 * holder built in getViewBinding and the bind call made in convert. The view item_search_more_ll
 * is registered for child clicks, which AllSearchAdapter turns into EventBus posts.
 */
package com.obvadex.ecloud.view.search.fragment.all.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.obvadex.ecloud.R
import com.obvadex.ecloud.databinding.ItemSearchAfterSalesBinding
import com.obvadex.ecloud.databinding.ItemSearchAlarmBinding
import com.obvadex.ecloud.databinding.ItemSearchAppBinding
import com.obvadex.ecloud.databinding.ItemSearchDeviceBinding
import com.obvadex.ecloud.databinding.ItemSearchForumBinding
import com.obvadex.ecloud.databinding.ItemSearchMoreBinding
import com.obvadex.ecloud.databinding.ItemSearchNetworkBinding
import com.obvadex.ecloud.databinding.ItemSearchProductBinding
import com.obvadex.ecloud.databinding.ItemSearchSolutionBinding
import com.obvadex.ecloud.databinding.ItemSearchTitleBinding
import com.obvadex.ecloud.view.search.bean.SearchResultListBean.ResultList
import com.obvadex.ecloud.view.search.fragment.all.adapter.viewholder.SearchAfterSalesViewHolder
import com.obvadex.ecloud.view.search.fragment.all.adapter.viewholder.SearchAlarmViewHolder
import com.obvadex.ecloud.view.search.fragment.all.adapter.viewholder.SearchAppViewHolder
import com.obvadex.ecloud.view.search.fragment.all.adapter.viewholder.SearchDeviceViewHolder
import com.obvadex.ecloud.view.search.fragment.all.adapter.viewholder.SearchForumViewHolder
import com.obvadex.ecloud.view.search.fragment.all.adapter.viewholder.SearchMoreViewHolder
import com.obvadex.ecloud.view.search.fragment.all.adapter.viewholder.SearchNetworkViewHolder
import com.obvadex.ecloud.view.search.fragment.all.adapter.viewholder.SearchProductViewHolder
import com.obvadex.ecloud.view.search.fragment.all.adapter.viewholder.SearchSolutionViewHolder
import com.obvadex.ecloud.view.search.fragment.all.adapter.viewholder.SearchTitleViewHolder
import com.telrotec.common.adapter.BaseMultiItemQuickViewBindingAdapter
import com.telrotec.common.adapter.BaseViewBindingHolder

class SearchTypeAdapter: BaseMultiItemQuickViewBindingAdapter<ResultList, BaseViewBindingHolder<ViewBinding>>()  {
    /**
     * Type codes 1 to 10 are shared by addItemType, getViewBinding and convert. A new type must be
     * added in all three places, or both switches send it to the device fallback.
     */
    companion object {
        const val TYPE_TITLE = 1
        const val TYPE_MORE = 2

        const val TYPE_DEVICE = 3
        const val TYPE_NETWORK = 4
        const val TYPE_APP = 5
        const val TYPE_SOLUTION = 6

        const val TYPE_PRODUCT = 7
        const val TYPE_AFTER_SALES = 8
        const val TYPE_FORUM = 9
        const val TYPE_ALARM = 10

    }

    /**
     * Each type is paired with a layout resource here. The child-click id is registered so that
     * the item-child click listener set by AllSearchAdapter receives taps on that view.
     */
    init {
        addItemType(TYPE_TITLE, R.layout.item_search_title)
        addItemType(TYPE_MORE,R.layout.item_search_more)
        addItemType(TYPE_DEVICE, R.layout.item_search_device)
        addItemType(TYPE_NETWORK, R.layout.item_search_network)
        addItemType(TYPE_APP, R.layout.item_search_app)
        addItemType(TYPE_SOLUTION, R.layout.item_search_solution)
        addItemType(TYPE_PRODUCT, R.layout.item_search_product)
        addItemType(TYPE_AFTER_SALES,R.layout.item_search_after_sales)
        addItemType(TYPE_FORUM, R.layout.item_search_forum)
        addItemType(TYPE_ALARM, R.layout.item_search_alarm)

        addChildClickViewIds(R.id.item_search_more_ll)
    }
    /**
     * Inflates the generated binding that matches viewType into parent without attaching it, then
     * wraps it in the matching holder; an unknown viewType gets a device holder.
     */
    override fun getViewBinding(viewType: Int, from: LayoutInflater, parent: ViewGroup): BaseViewBindingHolder<ViewBinding> {
        // Each branch yields a holder typed on its own binding class, so the result is cast to
        // BaseViewBindingHolder<ViewBinding> to fit the return type. The cast is unchecked because
        // generic arguments are erased at runtime.
        return when(viewType){
            TYPE_TITLE -> SearchTitleViewHolder(ItemSearchTitleBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            TYPE_MORE -> SearchMoreViewHolder(ItemSearchMoreBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            TYPE_DEVICE -> SearchDeviceViewHolder(ItemSearchDeviceBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            TYPE_NETWORK -> SearchNetworkViewHolder(ItemSearchNetworkBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            TYPE_APP -> SearchAppViewHolder(ItemSearchAppBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            TYPE_SOLUTION -> SearchSolutionViewHolder(ItemSearchSolutionBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            TYPE_PRODUCT -> SearchProductViewHolder(ItemSearchProductBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            TYPE_AFTER_SALES -> SearchAfterSalesViewHolder(ItemSearchAfterSalesBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            TYPE_FORUM -> SearchForumViewHolder(ItemSearchForumBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            TYPE_ALARM -> SearchAlarmViewHolder(ItemSearchAlarmBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            else -> SearchDeviceViewHolder(ItemSearchDeviceBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        } as BaseViewBindingHolder<ViewBinding>
    }



    /**
     * Dispatches on holder.itemViewType rather than on the item, then casts the holder back to the
     * class that getViewBinding chose for that type. The two when blocks must stay in step, or the
     * cast throws ClassCastException.
     */
    override fun convert(
        holder: BaseViewBindingHolder<ViewBinding>,
        item: ResultList
    ) {
        // For example, itemViewType 10 builds a SearchAlarmViewHolder above and calls its
        // bind(item, context) here. A value such as 11 builds and binds a device holder in both
        // places.
        when (holder.itemViewType) {
            // Title and more holders bind from the item alone; every other holder also gets the
            // adapter's context.
            TYPE_TITLE -> (holder as SearchTitleViewHolder).bind(item)
            TYPE_MORE -> (holder as SearchMoreViewHolder).bind(item)
            TYPE_DEVICE -> (holder as SearchDeviceViewHolder).bind(item,context)
            TYPE_NETWORK -> (holder as SearchNetworkViewHolder).bind(item,context)
            TYPE_APP -> (holder as SearchAppViewHolder).bind(item,context)
            TYPE_SOLUTION -> (holder as SearchSolutionViewHolder).bind(item,context)
            TYPE_PRODUCT -> (holder as SearchProductViewHolder).bind(item,context)
            TYPE_AFTER_SALES -> (holder as SearchAfterSalesViewHolder).bind(item,context)
            TYPE_FORUM -> (holder as SearchForumViewHolder).bind(item,context)
            TYPE_ALARM -> (holder as SearchAlarmViewHolder).bind(item,context)
            else -> (holder as SearchDeviceViewHolder).bind(item,context)
        }
    }



}
