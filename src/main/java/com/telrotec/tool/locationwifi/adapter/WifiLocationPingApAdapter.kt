/*
 * Shows each SearchBindAPBean as a plain row. The holder only hands the entity to the row's data
 * binding, with no image loading, expanding or click handling of its own.
 */
package com.telrotec.tool.locationwifi.adapter

import android.view.ViewGroup

import com.telrotec.ikui.widget.recyclerview.adapter.IKAdapter
import com.telrotec.ikui.widget.recyclerview.adapter.IKViewHolder
import com.telrotec.tool.R
import com.telrotec.tool.data.SearchBindAPBean
import com.telrotec.tool.databinding.ItemWifiLocationPingApListBinding

class WifiLocationPingApAdapter : IKAdapter<SearchBindAPBean, IKViewHolder<*, *>>() {
    override fun onMQCreateViewHolder(parent: ViewGroup, viewType: Int): IKViewHolder<*, *> =
        WifiLocationListViewHolder(parent)

    inner class WifiLocationListViewHolder(viewGroup: ViewGroup) :
        IKViewHolder<SearchBindAPBean, ItemWifiLocationPingApListBinding>(
            viewGroup,
            R.layout.item_wifi_location_ping_ap_list
        ) {
        // The entity may be null here and is passed to the binding as it is.
        override fun onBindViewHolder(entity: SearchBindAPBean?, position: Int) {
            bindingView?.data = entity
        }

    }

}
