/*
 * Lists pending network transfers either as one row per item or, once there are more than two, as
 * a single group row. Both the view type and the item count depend only on the total list size,
 * not on any item's own type.
 */
package com.obvadex.ecloud.view.network.adapter

import com.obvadex.ecloud.R
import com.obvadex.ecloud.view.network.TransferNetworkBean
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telrotec.common.IKBaseApplication

class NetworkTransferListAdapter : BaseMultiItemQuickAdapter<TransferNetworkBean, BaseViewHolder>() {

    init {
        addItemType(0, R.layout.item_network_transfer_list)
        addItemType(1, R.layout.item_network_transfer_list_group)
        addChildClickViewIds(R.id.tv_detail)
        addChildClickViewIds(R.id.btn_accept)
    }

    /**
     * Every position gets the same type: with three items all are type 1, and with one or two
     * items all are type 0.
     */
    override fun getItemViewType(position: Int): Int {
        return if (data.size > 2) 1 else 0
    }


    /**
     * With five items only position 0 is shown, and its group row carries the count 5.
     */
    override fun getDefItemCount(): Int {
        return if (data.size > 2) 1 else data.size
    }


    override fun convert(holder: BaseViewHolder, item: TransferNetworkBean) {
        when (holder.itemViewType) {
            0 -> {
                // The title is formatted from the item's router_remark, and the countdown is shown
                // followed by h.
                holder.setText(R.id.tv_title, IKBaseApplication.context.getString(R.string.string_待接受网络1,item.router_remark))
                holder.setText(R.id.tv_time, "${item.countdown}h")
            }
            1 -> {
                // The title is formatted from the full list size rather than from this item.
                holder.setText(R.id.tv_title, IKBaseApplication.context.getString(R.string.string_待接受网络2,data.size.toString()))
            }
        }
    }
}
