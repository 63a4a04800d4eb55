/*
 * Binds the fixed ToolBean tool list into item_tool cells, taking label text from the owning
 * fragment's resources.
 */
package com.telrotec.tool

import android.view.ViewGroup
import com.telrotec.ikui.widget.recyclerview.adapter.IKAdapter
import com.telrotec.ikui.widget.recyclerview.adapter.IKViewHolder
import com.telrotec.tool.data.ToolBean
import com.telrotec.tool.databinding.ItemToolBinding

class ToolAdapter(val toolFragment: ToolFragment) :
    IKAdapter<ToolBean, ToolAdapter.ToolViewHolder>() {

    /**
     * viewType is ignored; every row uses the same item_tool layout.
     */
    override fun onMQCreateViewHolder(parent: ViewGroup, viewType: Int): ToolViewHolder {
        return ToolViewHolder(parent)
    }

    inner class ToolViewHolder(viewGroup: ViewGroup) :
        IKViewHolder<ToolBean, ItemToolBinding>(viewGroup, R.layout.item_tool) {
        override fun onBindViewHolder(entity: ToolBean, position: Int) {
            bindingView.itemToolImg.setImageResource(entity.icon)
            // name is a string resource id; Fragment.getString throws if the fragment is not
            // attached when a row binds.
            bindingView.itemToolTv.text = toolFragment.getString(entity.name)
            bindingView.itemToolImg.alpha = entity.alpha
        }
    }
}
