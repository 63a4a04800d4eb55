/*
 * Fills one remote connection row. It switches the row between selection mode and normal mode,
 * shows the entry's ip and note, and picks the icon from the connection type.
 */
package com.telrotec.tool.remoteconnection.viewholder

import android.view.View
import com.telrotec.common.adapter.BaseViewBindingHolder
import com.telrotec.common.daodata.RemoteConnectionBean
import com.telrotec.tool.R
import com.telrotec.tool.databinding.ItemRemoteConnectionListBinding

class RemoteConnectionViewHolder(binding: ItemRemoteConnectionListBinding) : BaseViewBindingHolder<ItemRemoteConnectionListBinding>(binding) {
    fun onBindViewHolder(item: RemoteConnectionBean, adapterPosition: Int, isShowSelect: Boolean) {
        // In selection mode only the selected toggle is shown. Otherwise edit and connect are
        // shown and the toggle is gone, so the two modes never appear together.
        binding.selected.visibility = if (isShowSelect) View.VISIBLE else View.GONE
        binding.edit.visibility = if (isShowSelect) View.GONE else View.VISIBLE
        binding.connect.visibility = if (isShowSelect) View.GONE else View.VISIBLE
        binding.selected.isSelected = item.isSelect
        binding.ip.text = item.ip
        binding.name.text = item.note
        // The match is exact and case-sensitive. Only "telnet" gets its own icon, while "ssh" and
        // any other value, such as "SSH" or "rdp", fall back to the ssh icon.
        when (item.type) {
            "ssh" -> {
                binding.icon.setImageResource(R.drawable.ic_remote_connection_ssh)
            }

            "telnet" -> {
                binding.icon.setImageResource(R.drawable.ic_remote_connection_telnet)
            }

            else -> {
                binding.icon.setImageResource(R.drawable.ic_remote_connection_ssh)
            }
        }
    }

}
