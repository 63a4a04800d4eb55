/*
 * Row holder for an access point entry. It loads the entry's image, gives the entry and an
 * OS-version flag to the data-bound layout, and sends taps on the row, edit, delete and location
 * controls to a listener with the entry and its position.
 */
package com.obvadex.ecloud.view.network.list;

import android.view.ViewGroup;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.databinding.ItemApBinding;
import com.obvadex.ecloud.entity.router.network.list.APListEntity;
import com.obvadex.ecloud.view.network.list.listener.OnApClickListener;
import com.bumptech.glide.Glide;
import com.telrotec.ikui.widget.recyclerview.adapter.IKViewHolder;

public class ApVH extends IKViewHolder<APListEntity, ItemApBinding> {
    private final OnApClickListener onApClickListener;
    /**
     * Set only in the constructor, so a reused holder keeps the flag it was built with even if the
     * adapter's flag changes later.
     */
    private boolean isOsVersion;

    public ApVH(ViewGroup parent, OnApClickListener listener, boolean isOsVersion) {
        super(parent, R.layout.item_ap);
        this.isOsVersion = isOsVersion;
        this.onApClickListener = listener;
    }

    @Override
    public void onBindViewHolder(APListEntity item, int position) {

        Glide.with(bindingView.icon.getContext()).load(item.getImage_url()).into(bindingView.icon);

        bindingView.setApInfo(item);
        bindingView.setIsOsVersion(isOsVersion);
        // The listener is final, so a holder built without one never gets any click handlers and
        // the row only displays data.
        if (onApClickListener == null) {
            return;
        }
        // Each lambda captures the position given at bind time, not the row's current adapter
        // position.
        bindingView.item.setOnClickListener(v -> onApClickListener.onApItemClick(item,position));
        bindingView.edit.setOnClickListener(v -> onApClickListener.onApEditName(item,position));
        bindingView.delete.setOnClickListener(v -> onApClickListener.onApDelete(item,position));
        bindingView.location.setOnClickListener(v -> onApClickListener.onApLocation(item,position));

    }

}
