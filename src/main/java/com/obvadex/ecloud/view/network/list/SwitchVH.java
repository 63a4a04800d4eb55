/*
 * Binds one switch row. Glide loads the image URL into the icon, and the binding receives the
 * entity. Clicks on the row, edit and delete views are forwarded to the listener given at
 * construction.
 */
package com.obvadex.ecloud.view.network.list;

import android.view.ViewGroup;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.databinding.ItemSwitchBinding;
import com.obvadex.ecloud.entity.router.network.list.SwitchEntity;
import com.obvadex.ecloud.view.network.list.listener.OnSwitchClickListener;
import com.bumptech.glide.Glide;
import com.telrotec.common.IKBaseApplication;
import com.telrotec.ikui.widget.IKToast;
import com.telrotec.ikui.widget.recyclerview.adapter.IKViewHolder;

public class SwitchVH extends IKViewHolder<SwitchEntity, ItemSwitchBinding> {

    private final OnSwitchClickListener onSwitchClickListener;

    public SwitchVH(ViewGroup parent, OnSwitchClickListener onSwitchClickListener) {
        super(parent, R.layout.item_switch);
        this.onSwitchClickListener = onSwitchClickListener;
    }

    @Override
    public void onBindViewHolder(SwitchEntity data, int position) {
        Glide.with(bindingView.icon.getContext())
                .load(data.getImage_url())
                .into(bindingView.icon);
        bindingView.setSwitchInfo(data);
        // With no listener, bind returns before any click handler is attached.
        if (onSwitchClickListener == null)
            return;

        bindingView.item.setOnClickListener(v -> {
            // Only online switches reach onSwitchItemClick; offline ones get a toast instead. Edit
            // and delete below are forwarded whatever the online state.
            if (data.isOnline()) {
                onSwitchClickListener.onSwitchItemClick(data, position);
            } else {
                IKToast.create(bindingView.icon.getContext()).show(IKBaseApplication.context.getString(R.string.string_设备已离线));
            }
        });

        bindingView.edit.setOnClickListener(v -> {
            onSwitchClickListener.onSwitchEditName(data, position);
        });

        bindingView.delete.setOnClickListener(v -> {
            onSwitchClickListener.onSwitchDelete(data, position);
        });
    }
}
