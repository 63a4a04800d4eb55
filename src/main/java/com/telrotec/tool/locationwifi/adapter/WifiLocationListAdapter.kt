/*
 * Lists Company entries as expandable rows, each with a circular logo and, when expanded, a nested
 * list of the company's ApLocationBean entries. setShowItem toggles a row in showMap and redraws
 * that row. The bind then reads showMap to decide whether to build and show the nested list, whose
 * items open WifiLocationDetailsWrapper when tapped.
 */
package com.telrotec.tool.locationwifi.adapter

import android.app.Activity
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.telrotec.ikui.widget.recyclerview.adapter.IKAdapter
import com.telrotec.ikui.widget.recyclerview.adapter.IKViewHolder
import com.telrotec.tool.R
import com.telrotec.tool.data.Company
import com.telrotec.tool.databinding.ItemWifiLocationListBinding
import com.telrotec.tool.utils.FactoryDBHelper
import com.telrotec.tool.wrapper.WifiLocationDetailsWrapper

import java.util.HashMap

class WifiLocationListAdapter : IKAdapter<Company, IKViewHolder<*, *>>() {
    /**
     * Records which rows are expanded, keyed by position as a string. Only the presence of a key
     * matters, so the expanded state follows positions, not companies.
     */
    val showMap = HashMap<String, String>()
    override fun onMQCreateViewHolder(parent: ViewGroup, viewType: Int): IKViewHolder<*, *> =
        WifiLocationListViewHolder(parent)

    /**
     * Toggling example: calling with 2 adds "2" and expands row 2, and a second call removes it
     * again.
     */
    fun setShowItem(position: Int) {
        if (showMap.containsKey(position.toString())) {
            showMap.remove(position.toString())
        } else {
            showMap[position.toString()] = position.toString()
        }
        notifyItemChanged(position)
    }

    inner class WifiLocationListViewHolder(viewGroup: ViewGroup) :
        IKViewHolder<Company, ItemWifiLocationListBinding>(
            viewGroup,
            R.layout.item_wifi_location_list
        ) {
        override fun onBindViewHolder(entity: Company, position: Int) {
            bindingView?.data = entity
            Glide.with(itemView.context)
                .load(FactoryDBHelper.LOGO[entity.bean.companyImage])
                .apply(RequestOptions.bitmapTransform(CircleCrop()))
                .into(bindingView?.wifiLocationIv!!)
            // Holders are reused, so hiding the list first stops a previously expanded row's
            // nested list from showing here.
            bindingView?.wifiLocationRv?.visibility = View.GONE
            if (showMap.containsKey(position.toString())) {
                bindingView?.wifiLocationRv?.visibility = View.VISIBLE
                bindingView?.wifiLocationRv?.layoutManager = LinearLayoutManager(bindingView?.wifiLocationRv?.context)
                val adapter = WifiLocationInnerListAdapter()
                adapter.setData(entity.list)
                bindingView?.wifiLocationRv?.adapter = adapter
                // The nested list's context is cast to Activity to start the details screen for
                // the tapped bean.
                adapter.setOnItemClickListener { bean, i ->
                    WifiLocationDetailsWrapper().start(bindingView?.wifiLocationRv?.context as Activity, bean!!)
                }
            }
            bindingView?.executePendingBindings()
        }

    }


}
