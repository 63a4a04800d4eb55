/*
 * Binds a router card for an offline network. It sets the data-binding variables, loads the device
 * image with an error drawable, and picks a badge from is_enterprise. It forwards three clicks
 * (card, more, pinned) to OnNetworkClickListener with the holder's adapterPosition at click time.
 */
package com.obvadex.ecloud.view.network.viewholder

import android.view.View
import com.obvadex.ecloud.R
import com.obvadex.ecloud.config.AppConfig
import com.obvadex.ecloud.databinding.ItemRouteCardOfflineBinding
import com.obvadex.ecloud.entity.router.network.NetworkEntity
import com.obvadex.ecloud.view.network.listener.OnNetworkClickListener
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.telrotec.common.adapter.BaseViewBindingHolder
import com.telrotec.common.utils.IKOnClickListener

class OfflineViewHolder(binding: ItemRouteCardOfflineBinding) :
    BaseViewBindingHolder<ItemRouteCardOfflineBinding>(binding) {

    fun bind(item: NetworkEntity, listener: OnNetworkClickListener?) {

        binding.networkInfo = item
        // Reads the current config on every bind.
        binding.appConfig = AppConfig.getAppAppConfig()

        // 设备显示
        Glide.with(binding.root.context).load(item.router_image)
            .apply(RequestOptions().error(R.drawable.error_route))
            .into(binding.routeItemImage)

        //点击网络监听
        binding.root.setOnClickListener {
            // A null listener makes each of these clicks do nothing.
            listener?.onNetworkClick(item, adapterPosition)
        }
        // Only "0", "1" and "2" set a badge. Any other value leaves the badge empty.
        binding.img.setImageDrawable(null)
        when (item.is_enterprise) {
            "0" -> {
                binding.img.setImageResource(R.drawable.ic_mf)
            }
            "1" -> {
                binding.img.setImageResource(R.drawable.ic_qy)
            }
            "2" -> {
                binding.img.setImageResource(R.drawable.ic_dz)
            }
        }
        binding.itemMore.setOnClickListener(object : IKOnClickListener() {
            override fun onPerfectClick(v: View) {
                // Passes the itemMore view itself along with the item.
                listener?.onNetworkMoreClick(binding.itemMore, item, adapterPosition)
            }
        })
        binding.itemPinned.setOnClickListener{
            listener?.onTopClick(item, adapterPosition)
        }
    }
}
