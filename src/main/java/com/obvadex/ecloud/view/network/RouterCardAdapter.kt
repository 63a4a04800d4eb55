/*
 * Binds NetworkEntity items as router cards, with a separate layout, binding and view holder for
 * each of the three view types declared in the companion object, which RouterAdapter reuses.
 * convert casts the holder by its itemViewType, so holder creation in getViewBinding and binding
 * in convert must agree for every type. The listener stored through setOnNetworkClickListener is
 * passed to every bind. The start and stop methods walk the positions currently visible in a
 * RecyclerView and call startUpdating or stopUpdating on online cards only.
 */
package com.obvadex.ecloud.view.network

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import com.obvadex.ecloud.R
import com.obvadex.ecloud.databinding.ItemRouteCardOfflineBinding
import com.obvadex.ecloud.databinding.ItemRouteCardOnlineBinding
import com.obvadex.ecloud.databinding.ItemRouteCardPendingBinding
import com.obvadex.ecloud.entity.router.network.NetworkEntity
import com.obvadex.ecloud.view.network.listener.OnNetworkClickListener
import com.obvadex.ecloud.view.network.viewholder.OfflineViewHolder
import com.obvadex.ecloud.view.network.viewholder.OnlineViewHolder
import com.obvadex.ecloud.view.network.viewholder.PendingViewHolder
import com.telrotec.common.adapter.BaseMultiItemQuickViewBindingAdapter
import com.telrotec.common.adapter.BaseViewBindingHolder

class RouterCardAdapter : BaseMultiItemQuickViewBindingAdapter<NetworkEntity, BaseViewBindingHolder<ViewBinding>>() {

    /**
     * Null until setOnNetworkClickListener is called; it is read at bind time, so rows already
     * bound see a new listener only after they are bound again.
     */
    private var mNetworkClickListener: OnNetworkClickListener? = null

    init {
        addItemType(TYPE_ROUTER_ON_LINE, R.layout.item_route_card_online)
        addItemType(TYPE_ROUTER_OFFLINE, R.layout.item_route_card_offline)
        addItemType(TYPE_ROUTER_PENDING, R.layout.item_route_card_pending)
    }

    fun setOnNetworkClickListener(onNetworkClickListener: OnNetworkClickListener?) {
        mNetworkClickListener = onNetworkClickListener
    }

    override fun convert(
        holder: BaseViewBindingHolder<ViewBinding>,
        item: NetworkEntity
    ) {
        // Each cast depends on getViewBinding having created that exact holder class for the same
        // type; any other pairing throws ClassCastException.
        when (holder.itemViewType) {
            TYPE_ROUTER_ON_LINE -> {
                (holder as OnlineViewHolder).bind(item, mNetworkClickListener)
            }
            TYPE_ROUTER_OFFLINE -> {
                (holder as OfflineViewHolder).bind(item, mNetworkClickListener)
            }
            TYPE_ROUTER_PENDING -> {
                (holder as PendingViewHolder).bind(item, mNetworkClickListener)
            }
        }
    }

    override fun getViewBinding(
        viewType: Int,
        from: LayoutInflater,
        parent: ViewGroup,
    ): BaseViewBindingHolder<ViewBinding> {
        return when (viewType) {
            TYPE_ROUTER_ON_LINE -> {
                val binding = ItemRouteCardOnlineBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                // Only the online holder is given the adapter itself; offline and pending holders
                // receive just their binding.
                OnlineViewHolder(binding, this)
            }
            TYPE_ROUTER_OFFLINE -> {
                val binding = ItemRouteCardOfflineBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                OfflineViewHolder(binding)
            }
            TYPE_ROUTER_PENDING -> {
                val binding = ItemRouteCardPendingBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                PendingViewHolder(binding)
            }
            else -> {
                throw IllegalArgumentException("Invalid view type")
            }
        } as BaseViewBindingHolder<ViewBinding>
    }


    /**
     * Requires a LinearLayoutManager, since any other manager makes the cast throw
     * ClassCastException. Only holders laid out at the time of the call are found, so online cards
     * scrolled into view later are not started by it.
     */
    fun startUpdatingVisibleItems(recyclerView: RecyclerView) {
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        val first = layoutManager.findFirstVisibleItemPosition()
        val last = layoutManager.findLastVisibleItemPosition()

        // Example: with positions 2 through 5 visible, holders at 2, 3, 4 and 5 are looked up and
        // only the OnlineViewHolder ones are started. A null holder or one of another type fails
        // the is-check and is skipped.
        for (position in first..last) {
            val holder = recyclerView.findViewHolderForAdapterPosition(position)
            if (holder is OnlineViewHolder) {
                holder.startUpdating()
            }
        }
    }

    /**
     * Walks the same visible range as startUpdatingVisibleItems, so online cards that left the
     * screen before this call are not stopped by it.
     */
    fun stopUpdatingVisibleItems(recyclerView: RecyclerView) {
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        val first = layoutManager.findFirstVisibleItemPosition()
        val last = layoutManager.findLastVisibleItemPosition()

        for (position in first..last) {
            val holder = recyclerView.findViewHolderForAdapterPosition(position)
            if (holder is OnlineViewHolder) {
                holder.stopUpdating()
            }
        }
    }

    /**
     * View type values used by both router adapters in addItemType, getViewBinding and convert;
     * changing one changes which layout and holder that type receives.
     */
    companion object {
        const val TYPE_ROUTER_ON_LINE = 1
        const val TYPE_ROUTER_OFFLINE = 2
        const val TYPE_ROUTER_PENDING = 3
    }
}
