/*
 * Base binding for item_network_menu_title. It exposes no view fields, only the NetworkMenuEntity
 * variable mTitleInfo, whose setter subclasses implement and whose getter returns the stored
 * value. Static inflate and bind helpers create the binding or attach to an inflated view, with
 * the component-less overloads passing DataBindingUtil's default component on.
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
import com.obvadex.ecloud.entity.router.network.NetworkMenuEntity;

public abstract class ItemNetworkMenuTitleBinding extends ViewDataBinding {


    // variables
    @Nullable
    @Bindable
    protected NetworkMenuEntity mTitleInfo;


    /**
     * No views are passed, since the class declares no view fields; only the root and the count of
     * observable fields reach ViewDataBinding.
     */
    protected ItemNetworkMenuTitleBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }




    /**
     * Implementations store the value in mTitleInfo and schedule a rebind.
     */
    public abstract void setTitleInfo(@Nullable NetworkMenuEntity TitleInfo);

    @Nullable
    public NetworkMenuEntity getTitleInfo() {
        return mTitleInfo;
    }

    @NonNull
    public static ItemNetworkMenuTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemNetworkMenuTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot false, root serves only for layout parameters.
        return (ItemNetworkMenuTitleBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_network_menu_title, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemNetworkMenuTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemNetworkMenuTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ItemNetworkMenuTitleBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_network_menu_title, null, false, bindingComponent);
    }
    @NonNull
    public static ItemNetworkMenuTitleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemNetworkMenuTitleBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast assumes the view came from item_network_menu_title.
        return (ItemNetworkMenuTitleBinding)bind(bindingComponent, view, R.layout.item_network_menu_title);
    }
}
