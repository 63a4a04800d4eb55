/*
 * Binds a card for a network that is still being set up. It first hides all four status areas. It
 * then shows at most one state, checking the flags in this order: waiting, password error,
 * connection error, configuring. A fresh horizontal NetworkDeviceAdapter lists card_items. The
 * verify button serves both error states, and its click handler checks the flags again to pick the
 * callback.
 */
package com.obvadex.ecloud.view.network.viewholder

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.obvadex.ecloud.R
import com.obvadex.ecloud.config.AppConfig
import com.obvadex.ecloud.databinding.ItemRouteListPendingBinding
import com.obvadex.ecloud.entity.router.network.NetworkEntity
import com.obvadex.ecloud.view.network.NetworkDeviceAdapter
import com.obvadex.ecloud.view.network.listener.OnNetworkClickListener
import com.telrotec.common.IKBaseApplication
import com.telrotec.common.adapter.BaseViewBindingHolder
import com.telrotec.common.utils.IKOnClickListener

class PendingListViewHolder(binding: ItemRouteListPendingBinding) :
    BaseViewBindingHolder<ItemRouteListPendingBinding>(binding) {

    fun bind(item: NetworkEntity, listener: OnNetworkClickListener?) {

        binding.networkInfo = item
        binding.appConfig = AppConfig.getAppAppConfig()

        // A recycled holder may still show the previous item's state, so everything starts hidden.
        binding.llPending.visibility = View.GONE
        binding.llErrorMsg.visibility = View.GONE
        binding.btnVerify.visibility = View.GONE
        binding.llPendingRetry.visibility = View.GONE

        // The first matching flag wins. For example, an item that is both waiting and has a
        // password error shows only the pending area.
        if (item.isWaiting) {
            binding.llPending.visibility = View.VISIBLE
        } else if (item.isPasswordError) {
            binding.llErrorMsg.visibility = View.VISIBLE
            binding.btnVerify.visibility = View.VISIBLE
            binding.tvError.text =
                IKBaseApplication.context.getString(R.string.string_管理员密码异常)
            // The same button is labelled for verifying here and for retrying below.
            binding.btnVerify.text = IKBaseApplication.context.getString(R.string.string_验证)
        } else if (item.isConnectionError) {
            binding.llErrorMsg.visibility = View.VISIBLE
            binding.btnVerify.visibility = View.VISIBLE
            binding.tvError.text = IKBaseApplication.context.getString(R.string.string_网络异常)
            binding.btnVerify.text = IKBaseApplication.context.getString(R.string.string_重试)
        } else if (item.isConfiguring) {
            binding.llPendingRetry.visibility = View.VISIBLE
        }
        // 设置设备信息
        val adapter = NetworkDeviceAdapter()
        binding.appConfig = AppConfig
        binding.rv.layoutManager =
            LinearLayoutManager(binding.root.context, LinearLayoutManager.HORIZONTAL, false)
        binding.rv.adapter = adapter
        // A null or empty card_items leaves the new adapter with no data.
        if (item.card_items != null && item.card_items.size > 0) {
            adapter.setData(item.card_items)
        }
        adapter.notifyDataSetChanged()



        binding.itemMore.setOnClickListener(object : IKOnClickListener() {
            override fun onPerfectClick(v: View) {
                listener?.onNetworkDeployMoreClick(binding.itemMore, item, adapterPosition)
            }
        })
        binding.btnRetry.setOnClickListener {
            // Retry is forwarded only while the item is configuring, the only state in which its
            // area is shown.
            if (item.isConfiguring) {
                if (listener != null) {
                    listener.onNetworkDeployRefreshClick(item, adapterPosition)
                }
            }
        }
        binding.btnVerify.setOnClickListener {
            // The flags are read when the button is clicked. If neither error flag is set, the
            // click does nothing.
            if (item.isPasswordError) {
                if (listener != null) {
                    listener.onNetworkDeployVerifyClick(item, adapterPosition)
                }
            } else if (item.isConnectionError) {
                if (listener != null) {
                    listener.onNetworkDeployRetryClick(item, adapterPosition)
                }
            }
        }
    }
}
