/*
 * Binds NetworkItemEntity rows to item_network_device views. onMQCreateViewHolder builds the same
 * holder type for every viewType, and each holder passes its item to the data-binding layout and
 * loads the item's icon separately.
 */
package com.obvadex.ecloud.view.network;

import android.view.ViewGroup;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.databinding.ItemNetworkDeviceBinding;
import com.obvadex.ecloud.entity.router.network.NetworkItemEntity;
import com.bumptech.glide.Glide;
import com.telrotec.ikui.widget.recyclerview.adapter.IKAdapter;
import com.telrotec.ikui.widget.recyclerview.adapter.IKViewHolder;

public class NetworkDeviceAdapter extends IKAdapter<NetworkItemEntity, NetworkDeviceAdapter.NetworkDeviceViewHolder> {

    @Override
    protected NetworkDeviceViewHolder onMQCreateViewHolder(ViewGroup parent, int viewType) {
        return new NetworkDeviceViewHolder(parent);
    }

    public class NetworkDeviceViewHolder extends IKViewHolder<NetworkItemEntity, ItemNetworkDeviceBinding> {

        public NetworkDeviceViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_network_device);
        }

        @Override
        public void onBindViewHolder(NetworkItemEntity item, int position) {
            bindingView.setNetworkItemInfo(item);
            // Glide is tied to the icon view's context, so the request follows that context's
            // lifecycle. Loading into the view replaces any image a recycled holder was still
            // showing.
            Glide.with(bindingView.icon.getContext()).load(item.getIcon()).into(bindingView.icon);
        }
    }
}
