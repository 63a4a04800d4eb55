/*
 * Binds each RouterBean to a row of item_select_network_list: remark as the name, gwid after a
 * "GWID: " prefix, and product_image loaded into the icon with Glide using the adapter's context.
 */
package com.obvadex.ecloud.view.search.fragment.apply

import android.widget.ImageView
import com.obvadex.ecloud.R
import com.obvadex.ecloud.view.search.bean.SearchResultListBean
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class SelectNetworkListAdapter : BaseQuickAdapter<SearchResultListBean.RouterBean, BaseViewHolder>(R.layout.item_select_network_list) {

    override fun convert(holder: BaseViewHolder, item: SearchResultListBean.RouterBean) {
        holder.setText(R.id.tvNetworkName,item.remark)
        holder.setText(R.id.tvNetworkIp,"GWID: ${item.gwid}")
        Glide.with(context).load(item.product_image).into(holder.getView<ImageView>(R.id.ivNetworkIcon))
    }
}
