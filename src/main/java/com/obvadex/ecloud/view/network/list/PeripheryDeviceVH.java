/*
 * Binds one periphery-device row. Glide loads the entity's icon into the icon view, and the
 * binding receives the entity for its layout. The edit, delete and remote buttons forward the
 * row's position and entity to the listener given at construction.
 */
package com.obvadex.ecloud.view.network.list;

import android.view.ViewGroup;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.databinding.ItemPeripheryDeviceBinding;
import com.obvadex.ecloud.entity.router.network.list.PeripheryDeviceEntity;
import com.obvadex.ecloud.view.network.list.listener.OnPeripheryDeviceClickListener;
import com.bumptech.glide.Glide;
import com.telrotec.ikui.widget.recyclerview.adapter.IKViewHolder;

public class PeripheryDeviceVH extends IKViewHolder<PeripheryDeviceEntity, ItemPeripheryDeviceBinding> {

    /**
     * May be null; in that case every button click is ignored.
     */
    private final OnPeripheryDeviceClickListener onPeripheryDeviceClickListener;

    public PeripheryDeviceVH(ViewGroup parent, OnPeripheryDeviceClickListener onPeripheryDeviceClickListener) {
        super(parent, R.layout.item_periphery_device);
        this.onPeripheryDeviceClickListener = onPeripheryDeviceClickListener;
    }

    @Override
    public void onBindViewHolder(PeripheryDeviceEntity data, int position) {
        Glide.with(bindingView.icon.getContext())
                .load(data.getIcon())
                .into(bindingView.icon);
        bindingView.setDeviceInfo(data);

        // Click listeners are set again on every bind, so a recycled holder reports the position
        // and entity of the row it currently shows.
        bindingView.edit.setOnClickListener(v -> {
            if (onPeripheryDeviceClickListener != null) {
                onPeripheryDeviceClickListener.onPeripheryDeviceEdit(position, data);
            }
        });

        bindingView.delete.setOnClickListener(v -> {
            if (onPeripheryDeviceClickListener != null) {
                onPeripheryDeviceClickListener.onPeripheryDeviceDelete(position, data);
            }
        });

        bindingView.remote.setOnClickListener(v -> {
           if (onPeripheryDeviceClickListener != null) {
               onPeripheryDeviceClickListener.onPeripheryDeviceRemote(position, data);
           }
        });
    }
}
