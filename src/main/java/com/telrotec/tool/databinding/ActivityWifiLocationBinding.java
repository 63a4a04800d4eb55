/*
 * Gives callers typed access to the view tree of the activity_wifi_location layout, whose only
 * exposed view is a RecyclerView. The inflate overloads build the tree and its binding together.
 * The bind overloads attach a binding to a view already inflated from that layout.
 */
package com.telrotec.tool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Abstract so that the binding runtime can return its concrete subclass from inflateInternal and
 * bind.
 */
public abstract class ActivityWifiLocationBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView wifiLocationRv;

    protected ActivityWifiLocationBinding(Object _bindingComponent, View _root, int _localFieldCount
            , RecyclerView wifiLocationRv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.wifiLocationRv = wifiLocationRv;
    }

    @NonNull
    public static ActivityWifiLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Overloads without a component pass DataBindingUtil's default component, which is null
        // unless one was set.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityWifiLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the layout using root as parent, attaching it only when attachToRoot is true,
        // and returns the binding created for the new tree.
        return androidx.databinding.ViewDataBinding.<ActivityWifiLocationBinding>inflateInternal(inflater, com.telrotec.tool.R.layout.activity_wifi_location, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityWifiLocationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityWifiLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the new tree stays detached; the caller adds getRoot() to a window or
        // parent.
        return androidx.databinding.ViewDataBinding.<ActivityWifiLocationBinding>inflateInternal(inflater, com.telrotec.tool.R.layout.activity_wifi_location, null, false, component);
    }

    public static ActivityWifiLocationBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityWifiLocationBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast requires the binding found for this view to be of this type, so the view must
        // come from activity_wifi_location.
        return (ActivityWifiLocationBinding)bind(component, view, com.telrotec.tool.R.layout.activity_wifi_location);
    }
}
