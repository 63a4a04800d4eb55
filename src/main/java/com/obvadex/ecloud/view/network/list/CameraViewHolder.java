/*
 * Row holder for an NVR or camera entry. It loads the entry's icon, gives the entry to the
 * data-bound layout, and sends edit and delete taps to a listener with the entry and its position.
 */
package com.obvadex.ecloud.view.network.list;

import android.view.ViewGroup;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.databinding.ItemCameraBinding;
import com.obvadex.ecloud.entity.router.network.list.NvrCameraEntity;
import com.obvadex.ecloud.view.network.list.listener.OnNvrCameraClickListener;
import com.bumptech.glide.Glide;
import com.telrotec.ikui.widget.recyclerview.adapter.IKViewHolder;

public class CameraViewHolder extends IKViewHolder<NvrCameraEntity, ItemCameraBinding> {
    private final OnNvrCameraClickListener onNvrCameraClickListener;

    public CameraViewHolder(ViewGroup parent, OnNvrCameraClickListener listener) {
        super(parent, R.layout.item_camera);
        this.onNvrCameraClickListener = listener;
    }

    @Override
    public void onBindViewHolder(NvrCameraEntity item, int position) {
        Glide.with(bindingView.icon.getContext()).load(item.getIcon()).into(bindingView.icon);
        bindingView.setNvrCameraInfo(item);
        // The listener is final, so a holder built without one never gets click handlers.
        if (onNvrCameraClickListener == null) {
            return;
        }
        // Both lambdas capture the item and position from this bind, and the next bind of the
        // holder replaces them.
        bindingView.edit.setOnClickListener(v -> onNvrCameraClickListener.onNvrCameraEditName(item,position));
        bindingView.delete.setOnClickListener(v -> onNvrCameraClickListener.onNvrCameraDelete(item,position));
    }

}
