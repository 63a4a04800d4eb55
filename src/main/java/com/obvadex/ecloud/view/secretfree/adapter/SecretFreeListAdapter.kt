/*
 * Binds each SecretFreeListBean to a row of item_secret_free_list. The isSelf flag controls a
 * "this device" marker, and the isOpen flag sets the toggle's label and colour. Taps on the toggle
 * reach the adapter's child-click listener because its id is registered at construction.
 */
package com.obvadex.ecloud.view.secretfree.adapter

import android.graphics.Color

import com.obvadex.ecloud.R
import com.obvadex.ecloud.view.secretfree.bean.SecretFreeListBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telrotec.common.IKBaseApplication

class SecretFreeListAdapter :
    BaseQuickAdapter<SecretFreeListBean, BaseViewHolder>(R.layout.item_secret_free_list) {

    init {
        // Registering switch_tv here is what lets a host's child-click listener receive taps on
        // that view instead of only whole-row clicks.
        addChildClickViewIds(R.id.switch_tv)
    }

    override fun convert(holder: BaseViewHolder, item: SecretFreeListBean) {
        holder.setVisible(R.id.tv_this_device, item.isSelf)
        holder.setText(R.id.name, item.device_model)
        holder.setText(R.id.content, item.email)
        // When isOpen is true, the toggle shows R.string.cancel in the grey colour; otherwise it
        // shows R.string.string_开启 in the blue one.
        holder.setText(
            R.id.switch_tv,
            if (item.isOpen) IKBaseApplication.context.getString(R.string.cancel) else IKBaseApplication.context.getString(R.string.string_开启)
        )
        holder.setTextColor(
            R.id.switch_tv,
            if (item.isOpen) Color.parseColor("#666666") else Color.parseColor("#21ADFE")
        )
    }
}
