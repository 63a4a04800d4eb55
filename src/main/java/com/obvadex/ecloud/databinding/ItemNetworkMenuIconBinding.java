/*
 * Declares the icon and item views and the single NetworkMenuEntity variable of the
 * item_network_menu_icon layout, with static helpers that inflate that layout or attach to an
 * inflated view. Subclasses implement setIconInfo, and getIconInfo returns what that setter last
 * stored. The overloads without a component argument forward DataBindingUtil's default component
 * to the deprecated versions.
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

public abstract class ItemNetworkMenuIconBinding extends ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView icon;
    @NonNull
    public final com.telrotec.ikui.widget.IKFrameLayout item;


    // variables
    @Nullable
    @Bindable
    protected NetworkMenuEntity mIconInfo;


    /**
     * Stores the views that the subclass looked up from the mapping array.
     */
    protected ItemNetworkMenuIconBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatImageView icon
        , com.telrotec.ikui.widget.IKFrameLayout item
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.item = item;
    }




    /**
     * Implementations store the value in mIconInfo and schedule a rebind.
     */
    public abstract void setIconInfo(@Nullable NetworkMenuEntity IconInfo);

    @Nullable
    public NetworkMenuEntity getIconInfo() {
        return mIconInfo;
    }

    @NonNull
    public static ItemNetworkMenuIconBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemNetworkMenuIconBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot false, root serves only for layout parameters.
        return (ItemNetworkMenuIconBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_network_menu_icon, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemNetworkMenuIconBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemNetworkMenuIconBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent, so the result is detached and has no parent layout parameters.
        return (ItemNetworkMenuIconBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_network_menu_icon, null, false, bindingComponent);
    }
    @NonNull
    public static ItemNetworkMenuIconBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemNetworkMenuIconBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast assumes the view came from item_network_menu_icon.
        return (ItemNetworkMenuIconBinding)bind(bindingComponent, view, R.layout.item_network_menu_icon);
    }
}
