/*
 * Shows route entries in a list: the adapter makes one holder per row from item_rv_route_list, and
 * each holder fills its views from one RouteListData, so a changed isSelect appears only once the
 * adapter is told to redraw.
 */
package com.obvadex.ecloud.view.network.bind.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.databinding.ItemRvRouteListBinding;
import com.obvadex.ecloud.view.network.bind.bean.RouteListData;
import com.bumptech.glide.Glide;
import com.telrotec.ikui.widget.recyclerview.adapter.IKAdapter;
import com.telrotec.ikui.widget.recyclerview.adapter.IKViewHolder;

public class RouteRvAdapter extends IKAdapter<RouteListData, RouteRvAdapter.RouteRvItemViewHolder> {
    @Override
    protected RouteRvAdapter.RouteRvItemViewHolder onMQCreateViewHolder(ViewGroup parent, int viewType) {
        return new RouteRvItemViewHolder(parent);
    }

    public static class RouteRvItemViewHolder extends IKViewHolder<RouteListData, ItemRvRouteListBinding> {

        public RouteRvItemViewHolder(@NonNull ViewGroup parent) {
            super(parent, R.layout.item_rv_route_list);
        }

        @Override
        public void onBindViewHolder(RouteListData data, int position) {
            // The icon is picked from isSelect on every bind, because a recycled row keeps
            // whatever drawable it held before.
            bindingView.routeRvItemSelect.setBackgroundResource(data.isSelect ? R.drawable.ic_route_list_select : R.drawable.ic_route_list_unselect);
            Glide.with(bindingView.routeRvItemImage.getContext()).load(data.product_image).into(bindingView.routeRvItemImage);
            bindingView.routeRvItemTitle.setText(data.remark);
            bindingView.routeRvItemContent.setText(data.gwid);
        }
    }


}
