/*
 * Binds network menu entries to router-function rows through view binding. Each row shows the
 * entry's text and loads its icon into the row's image view with Glide. The layout id passed to
 * the base constructor and the binding inflated in getViewBinding both point to the
 * router-function item layout.
 */
package com.obvadex.ecloud.view.network.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.databinding.ItemRouterFunctionBinding;
import com.obvadex.ecloud.entity.router.network.NetworkMenuEntity;
import com.bumptech.glide.Glide;
import com.telrotec.common.adapter.BaseQuickViewBindingAdapter;
import com.telrotec.common.adapter.BaseViewBindingHolder;

public class RouterItemFunctionAdapter extends BaseQuickViewBindingAdapter<NetworkMenuEntity, BaseViewBindingHolder<ItemRouterFunctionBinding>> {

    public RouterItemFunctionAdapter() {
        super(R.layout.item_router_function);
    }

    @Override
    protected void convert(BaseViewBindingHolder<ItemRouterFunctionBinding> holder, NetworkMenuEntity data) {
        holder.binding.tvRouterFunctionName.setText(data.getText());
        // Glide is given the icon view's own context, so the request follows the lifecycle of the
        // screen holding that view.
        Glide.with(holder.binding.ivRouterFunctionIcon.getContext())
                .load(data.getIcon())
                .into(holder.binding.ivRouterFunctionIcon);
    }

    @Override
    protected BaseViewBindingHolder<ItemRouterFunctionBinding> getViewBinding(int i, LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // Inflating against the parent without attaching lets the row pick up the parent's layout
        // params, while the list attaches the view itself.
        return new BaseViewBindingHolder<>(ItemRouterFunctionBinding.inflate(layoutInflater, viewGroup, false));
    }
}
