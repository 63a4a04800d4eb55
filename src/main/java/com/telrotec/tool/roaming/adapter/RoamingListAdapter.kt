/*
 * Shows RoamDetail records in a RecyclerView through IKAdapter, using one row type.
 * onMQCreateViewHolder returns a RoamingListViewHolder for every view type. Each bind passes the
 * record to the item's data binding, writes the row position into a formatted label, and hides one
 * container on the first row.
 */
package com.telrotec.tool.roaming.adapter

import android.view.View
import android.view.ViewGroup

import com.telrotec.common.IKBaseApplication
import com.telrotec.ikui.widget.recyclerview.adapter.IKAdapter
import com.telrotec.ikui.widget.recyclerview.adapter.IKViewHolder
import com.telrotec.tool.R
import com.telrotec.tool.data.RoamDetail
import com.telrotec.tool.databinding.ItemRoamingListBinding

class RoamingListAdapter : IKAdapter<RoamDetail, IKViewHolder<*, *>>() {

    override fun onMQCreateViewHolder(parent: ViewGroup, viewType: Int): IKViewHolder<*, *> {
        return RoamingListViewHolder(parent)
    }

    inner class RoamingListViewHolder(viewGroup: ViewGroup?) :
        IKViewHolder<RoamDetail, ItemRoamingListBinding>(
            viewGroup,
            R.layout.item_roaming_list
        ) {

        override fun onBindViewHolder(entity: RoamDetail, position: Int) {
            bindingView?.setData(entity)
            // The position is passed as text to fill the string resource, and bindingView is
            // nullable, so each step is skipped when there is no binding.
            bindingView?.itemRoamTvFrequency?.text = String.format(
                IKBaseApplication.context.getString(R.string.string_第_position_次漫游),
                position.toString()
            )
            bindingView?.itemRoamLl?.visibility = if (position == 0) View.GONE else View.VISIBLE
        }
    }
}
