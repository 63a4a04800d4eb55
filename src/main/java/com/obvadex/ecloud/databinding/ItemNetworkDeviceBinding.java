/*
 * Declares the typed views and the single NetworkItemEntity variable of the item_network_device
 * layout, along with static helpers that inflate that layout or attach to an inflated view and
 * return the binding. Subclasses implement setNetworkItemInfo, whose stored value
 * getNetworkItemInfo returns. The helpers without a component argument pass DataBindingUtil's
 * default component to their deprecated counterparts.
 */
package com.obvadex.ecloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.entity.router.network.NetworkItemEntity;

public abstract class ItemNetworkDeviceBinding extends ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView icon;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView number;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tag;


    // variables
    @Nullable
    @Bindable
    protected NetworkItemEntity mNetworkItemInfo;


    /**
     * Receives views that the subclass has already looked up; the count of observable local fields
     * goes straight to ViewDataBinding.
     */
    protected ItemNetworkDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatImageView icon
        , androidx.appcompat.widget.AppCompatTextView number
        , androidx.appcompat.widget.AppCompatTextView tag
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.number = number;
        this.tag = tag;
    }




    /**
     * Implementations store the value in mNetworkItemInfo and request a rebind so the views pick
     * it up.
     */
    public abstract void setNetworkItemInfo(@Nullable com.obvadex.ecloud.entity.router.network.NetworkItemEntity NetworkItemInfo);

    @Nullable
    public com.obvadex.ecloud.entity.router.network.NetworkItemEntity getNetworkItemInfo() {
        // Returns whatever the setter last stored, null until a value is set.
        return mNetworkItemInfo;
    }

    @NonNull
    public static ItemNetworkDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemNetworkDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Passes root and attachToRoot on to inflation; with attachToRoot false, root serves only
        // for layout parameters.
        return (ItemNetworkDeviceBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_network_device, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemNetworkDeviceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemNetworkDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates without a parent, so no parent layout parameters are applied and nothing is
        // attached.
        return (ItemNetworkDeviceBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_network_device, null, false, bindingComponent);
    }
    @NonNull
    public static ItemNetworkDeviceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemNetworkDeviceBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast assumes the view was inflated from item_network_device.
        return (ItemNetworkDeviceBinding)bind(bindingComponent, view, R.layout.item_network_device);
    }
}
