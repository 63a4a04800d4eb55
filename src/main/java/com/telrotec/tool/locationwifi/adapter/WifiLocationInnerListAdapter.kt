/*
 * Shows each ApLocationBean as one row of an inner list. The entity goes to the row's data
 * binding, and the company logo is looked up in FactoryDBHelper.LOGO by the bean's companyImage,
 * then loaded with Glide and cropped to a circle. WifiLocationListAdapter nests this adapter under
 * an expanded company row.
 */
package com.telrotec.tool.locationwifi.adapter

import android.view.ViewGroup

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.telrotec.ikui.widget.recyclerview.adapter.IKAdapter
import com.telrotec.ikui.widget.recyclerview.adapter.IKViewHolder
import com.telrotec.tool.R
import com.telrotec.tool.data.ApLocationBean
import com.telrotec.tool.databinding.ItemWifiLocationInnerListBinding
import com.telrotec.tool.utils.FactoryDBHelper

class WifiLocationInnerListAdapter : IKAdapter<ApLocationBean, IKViewHolder<*, *>>() {

    override fun onMQCreateViewHolder(parent: ViewGroup, viewType: Int): IKViewHolder<*, *> =
        WifiLocationListViewHolder(parent)

    inner class WifiLocationListViewHolder(viewGroup: ViewGroup) :
        IKViewHolder<ApLocationBean, ItemWifiLocationInnerListBinding>(
            viewGroup,
            R.layout.item_wifi_location_inner_list
        ) {
        override fun onBindViewHolder(entity: ApLocationBean, position: Int) {
            bindingView?.data = entity
            // Glide loads asynchronously into the row's image view, so the picture may arrive
            // after the pending bindings below have run.
            Glide.with(itemView.context)
                .load(FactoryDBHelper.LOGO[entity.companyImage])
                .apply(RequestOptions.bitmapTransform(CircleCrop()))
                .into(bindingView?.wifiLocationIv!!)
            bindingView?.executePendingBindings()
        }

    }

}
