/*
 * Binds NetworkEntity rows to list layouts by view type. Online and offline routers share the
 * item_network layout and RouterViewHolder, while pending routers use PendingListViewHolder. The
 * init block registers each type's layout, getViewBinding builds the matching binding and holder,
 * and convert casts the holder back by that same type before binding, so both when blocks must
 * cover the same types. The listener set beforehand is handed to each holder on every bind.
 */
package com.obvadex.ecloud.view.network

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.viewbinding.ViewBinding

import com.obvadex.ecloud.R
import com.obvadex.ecloud.databinding.ItemNetworkBinding
import com.obvadex.ecloud.databinding.ItemRouteListPendingBinding
import com.obvadex.ecloud.entity.router.network.NetworkEntity
import com.obvadex.ecloud.view.network.RouterCardAdapter.Companion.TYPE_ROUTER_OFFLINE
import com.obvadex.ecloud.view.network.RouterCardAdapter.Companion.TYPE_ROUTER_ON_LINE
import com.obvadex.ecloud.view.network.RouterCardAdapter.Companion.TYPE_ROUTER_PENDING
import com.obvadex.ecloud.view.network.listener.OnNetworkClickListener
import com.obvadex.ecloud.view.network.viewholder.PendingListViewHolder
import com.telrotec.common.adapter.BaseMultiItemQuickViewBindingAdapter
import com.telrotec.common.adapter.BaseViewBindingHolder

class RouterAdapter : BaseMultiItemQuickViewBindingAdapter<NetworkEntity, BaseViewBindingHolder<ViewBinding>>() {

    /**
     * Read on each convert call, so a listener set after rows are bound reaches them only when
     * they are bound again.
     */
    private var mNetworkClickListener: OnNetworkClickListener? = null

    /**
     * The type constants come from RouterCardAdapter's companion, so both adapters share the
     * values 1, 2 and 3.
     */
    init {
        addItemType(TYPE_ROUTER_ON_LINE, R.layout.item_network)
        addItemType(TYPE_ROUTER_OFFLINE, R.layout.item_network)
        addItemType(TYPE_ROUTER_PENDING, R.layout.item_route_list_pending)
    }

    fun setOnNetworkClickListener(onNetworkClickListener: OnNetworkClickListener?) {
        mNetworkClickListener = onNetworkClickListener
    }

    override fun convert(
        holder: BaseViewBindingHolder<ViewBinding>,
        item: NetworkEntity
    ) {
        // Each cast relies on getViewBinding having built that holder class for the same view
        // type; a mismatch would throw ClassCastException.
        when (holder.itemViewType) {
            TYPE_ROUTER_ON_LINE -> {
                (holder as RouterViewHolder).onBindViewHolder(item, holder.adapterPosition, mNetworkClickListener)
            }
            TYPE_ROUTER_OFFLINE -> {
                (holder as RouterViewHolder).onBindViewHolder(item, holder.adapterPosition, mNetworkClickListener)
            }
            TYPE_ROUTER_PENDING -> {
                (holder as PendingListViewHolder).bind(item, mNetworkClickListener)
            }
        }
    }

    override fun getViewBinding(
        viewType: Int,
        from: LayoutInflater,
        parent: ViewGroup,
    ): BaseViewBindingHolder<ViewBinding> {
        // Each call inflates a fresh binding from the parent's context without attaching it,
        // leaving attachment to RecyclerView; an unregistered view type throws
        // IllegalArgumentException.
        return when (viewType) {
            TYPE_ROUTER_ON_LINE -> {
                val binding = ItemNetworkBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                RouterViewHolder(binding)
            }
            TYPE_ROUTER_OFFLINE -> {
                val binding = ItemNetworkBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                RouterViewHolder(binding)
            }
            TYPE_ROUTER_PENDING -> {
                val binding = ItemRouteListPendingBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                PendingListViewHolder(binding)
            }
            else -> {
                throw IllegalArgumentException("Invalid view type")
            }
        } as BaseViewBindingHolder<ViewBinding>
    }
}
