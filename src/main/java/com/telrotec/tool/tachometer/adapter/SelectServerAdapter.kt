/*
 * Binds each SpeedTestBean to an item_select_server row: sponsor, name and distance text, and a
 * check mark. SpeedTestServerManager's current bean is read at bind time, so a row shows a changed
 * selection only once it is bound again.
 */
package com.telrotec.tool.tachometer.adapter

import android.view.View
import android.view.ViewGroup

import com.telrotec.ikui.widget.recyclerview.adapter.IKAdapter
import com.telrotec.ikui.widget.recyclerview.adapter.IKViewHolder
import com.telrotec.tool.R
import com.telrotec.tool.databinding.ItemSelectServerBinding
import com.telrotec.tool.tachometer.SpeedTestServerManager
import com.telrotec.tool.tachometer.core.model.SpeedTestBean

/**
 * Speed test servers; the check mark shows on the manager's current server.
 */
class SelectServerAdapter : IKAdapter<SpeedTestBean, IKViewHolder<SpeedTestBean, ItemSelectServerBinding>>() {

    override fun onMQCreateViewHolder(parent: ViewGroup, viewType: Int): IKViewHolder<SpeedTestBean, ItemSelectServerBinding> {
        return SelectServerViewHolder(parent)
    }

    inner class SelectServerViewHolder(viewGroup: ViewGroup) : IKViewHolder<SpeedTestBean, ItemSelectServerBinding>(viewGroup, R.layout.item_select_server) {

        override fun onBindViewHolder(entity: SpeedTestBean, position: Int) {
            bindingView.sponsor.text = entity.sponsor
            bindingView.name.text = entity.name
            // A null or empty distance shows nothing rather than a bare "km"; "12" becomes "12km".
            bindingView.distance.text = if (entity.distance.isNullOrEmpty()) "" else "${entity.distance}km"
            val current = SpeedTestServerManager.getInstance().getCurrentTestBean()
            // Matching by id marks the row even when the bean is another object for the same
            // server. With no current bean, no row is marked.
            bindingView.select.visibility = if (current != null && current.id == entity.id) View.VISIBLE else View.GONE
        }
    }
}
