/*
 * Shows one network entry in its pending state as a card. It fills the data-binding variables,
 * loads the entry image with Glide (falling back to an error drawable), and shows at most one of
 * three status panels according to the entry's state. It also wires the more, retry and verify
 * buttons to an optional OnNetworkClickListener. The same state checks pick the visible panel when
 * bound and, again at click time, the callback a button fires.
 */
package com.obvadex.ecloud.view.network.viewholder

import android.view.View

import com.obvadex.ecloud.R
import com.obvadex.ecloud.config.AppConfig
import com.obvadex.ecloud.databinding.ItemRouteCardPendingBinding
import com.obvadex.ecloud.entity.router.network.NetworkEntity
import com.obvadex.ecloud.view.network.listener.OnNetworkClickListener
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.telrotec.common.IKBaseApplication
import com.telrotec.common.adapter.BaseViewBindingHolder
import com.telrotec.common.utils.IKOnClickListener

class PendingViewHolder(binding: ItemRouteCardPendingBinding) :
    BaseViewBindingHolder<ItemRouteCardPendingBinding>(binding) {

    fun bind(item: NetworkEntity, listener: OnNetworkClickListener?) {
        binding.networkInfo = item
        binding.appConfig = AppConfig.getAppAppConfig()

        Glide.with(binding.root.context)
            .load(item.image)
            .apply(RequestOptions().error(R.drawable.error_route))
            .into(binding.routeItemImage)

        // All three panels are hidden first because a recycled holder keeps the visibility from
        // its previous item, so without this reset a card could show a stale panel. The checks run
        // in order: an item matching several states shows only the first match, and one matching
        // none shows no panel.
        binding.llPending.visibility = View.GONE
        binding.llError.visibility = View.GONE
        binding.llPendingRetry.visibility = View.GONE
        if (item.isWaiting()) {
            binding.llPending.visibility = View.VISIBLE
        } else if (item.isPasswordError()) {
            binding.llError.visibility = View.VISIBLE
            // Password and connection errors share llError and differ only in the message and the
            // label on btnVerify; the verify click handler below repeats these two checks to
            // choose between the verify and retry callbacks.
            binding.tvError.setText(IKBaseApplication.context.getString(R.string.string_管理员密码异常))
            binding.btnVerify.setText(IKBaseApplication.context.getString(R.string.string_验证))
        } else if (item.isConnectionError()) {
            binding.llError.visibility = View.VISIBLE
            binding.tvError.setText(IKBaseApplication.context.getString(R.string.string_网络异常))
            binding.btnVerify.setText(IKBaseApplication.context.getString(R.string.string_重试))
        } else if (item.isConfiguring()) {
            binding.llPendingRetry.visibility = View.VISIBLE
        }
        binding.itemMore.setOnClickListener(object : IKOnClickListener() {
            override fun onPerfectClick(v: View) {
                // adapterPosition is read when the click happens, not when bound, so it reflects
                // the holder's current place in the list.
                listener?.onNetworkDeployMoreClick(binding.itemMore, item, adapterPosition)
            }
        })
        binding.btnRetry.setOnClickListener {
            if (item.isConfiguring() && listener != null) {
                listener.onNetworkDeployRefreshClick(item, adapterPosition)
            }
        }
        binding.btnVerify.setOnClickListener {
            if (item.isPasswordError()) {
                if (listener != null) {
                    listener.onNetworkDeployVerifyClick(item, adapterPosition)
                }
            } else if (item.isConnectionError()) {
                if (listener != null) {
                    listener.onNetworkDeployRetryClick(item, adapterPosition)
                }
            }
        }
    }

}
