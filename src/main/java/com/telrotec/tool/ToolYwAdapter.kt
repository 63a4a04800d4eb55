/*
 * Binds server-supplied ToolYwBean entries into the same item_tool cell as ToolAdapter, loading
 * icons with Glide and showing a red dot per entry.
 */
package com.telrotec.tool

import android.view.ViewGroup
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.telrotec.ikui.widget.recyclerview.adapter.IKAdapter
import com.telrotec.ikui.widget.recyclerview.adapter.IKViewHolder
import com.telrotec.tool.data.ToolYwBean
import com.telrotec.tool.databinding.ItemToolBinding

class ToolYwAdapter(val toolFragment: ToolFragment) :
    IKAdapter<ToolYwBean, ToolYwAdapter.ToolViewHolder>() {

    override fun onMQCreateViewHolder(parent: ViewGroup, viewType: Int): ToolViewHolder {
        return ToolViewHolder(parent)
    }

    inner class ToolViewHolder(viewGroup: ViewGroup) :
        IKViewHolder<ToolYwBean, ItemToolBinding>(viewGroup, R.layout.item_tool) {
        override fun onBindViewHolder(entity: ToolYwBean, position: Int) {
            // Glide ties the load to the image view's context and replaces any earlier request
            // when the cell is recycled.
            Glide.with(bindingView.itemToolImg.context)
                .load(entity.icon)
                .into(bindingView.itemToolImg)
            bindingView.itemToolTv.text = entity.text
            bindingView.itemToolImg.alpha = entity.alpha
            bindingView.itemToolRedDot.isVisible = entity.red_dot
            // isOpen overrides the alpha set above: open entries show at 1, closed ones at 0.4.
            if (entity.isOpen) {
                bindingView.itemToolImg.alpha = 1f
            } else {
                bindingView.itemToolImg.alpha = 0.4f
            }
        }
    }
}
