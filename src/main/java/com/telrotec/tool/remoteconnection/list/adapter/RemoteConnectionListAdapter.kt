/*
 * Backs a list of remote connection entries. Each row is inflated as an
 * ItemRemoteConnectionListBinding inside a RemoteConnectionViewHolder, and convert passes the item
 * together with the adapter-wide selection flag to that holder.
 */
package com.telrotec.tool.remoteconnection.list.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.telrotec.common.adapter.BaseQuickViewBindingAdapter
import com.telrotec.common.daodata.RemoteConnectionBean
import com.telrotec.tool.R
import com.telrotec.tool.databinding.ItemRemoteConnectionListBinding
import com.telrotec.tool.remoteconnection.viewholder.RemoteConnectionViewHolder

class RemoteConnectionListAdapter : BaseQuickViewBindingAdapter<RemoteConnectionBean, RemoteConnectionViewHolder>(R.layout.item_remote_connection_list) {
   /**
    * Read at bind time, so a change only reaches rows after they are rebound, for example by a
    * full data-set refresh.
    */
   var isShowSelect = false
    init {
        // Registers the three row controls so that taps on them reach the adapter's child-click
        // listener.
        addChildClickViewIds(R.id.edit,R.id.connect,R.id.selected)
    }
    override fun convert(holder: RemoteConnectionViewHolder, item: RemoteConnectionBean) {
        holder.onBindViewHolder(item, holder.adapterPosition,isShowSelect)
    }

    override fun getViewBinding(viewType: Int, from: LayoutInflater, parent: ViewGroup): RemoteConnectionViewHolder {
        // Uses attachToParent false because the RecyclerView attaches the row itself.
        val binding = ItemRemoteConnectionListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return RemoteConnectionViewHolder(binding)
    }
}
