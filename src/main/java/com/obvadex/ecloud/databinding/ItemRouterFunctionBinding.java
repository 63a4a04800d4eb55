/*
 * Holds the icon and name views of the router function item layout, and provides static factories
 * that inflate item_router_function or bind an existing view to it. No variables are declared, so
 * the two public fields are the only way to reach the views.
 */
package com.obvadex.ecloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obvadex.ecloud.R;

public abstract class ItemRouterFunctionBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivRouterFunctionIcon;
    @NonNull
    public final TextView tvRouterFunctionName;

    /**
     * Stores the views that the subclass has cast from its mapped array; the count of observed
     * fields is passed up unchanged.
     */
    protected ItemRouterFunctionBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView ivRouterFunctionIcon, TextView tvRouterFunctionName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivRouterFunctionIcon = ivRouterFunctionIcon;
        this.tvRouterFunctionName = tvRouterFunctionName;
    }

    /**
     * The plain overloads forward to the deprecated ones with DataBindingUtil's default component;
     * those cast the library's result to this type.
     */
    @NonNull
    public static ItemRouterFunctionBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemRouterFunctionBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemRouterFunctionBinding>inflateInternal(inflater, R.layout.item_router_function, root, attachToRoot, component);
    }

    @NonNull
    public static ItemRouterFunctionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemRouterFunctionBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<ItemRouterFunctionBinding>inflateInternal(inflater, R.layout.item_router_function, null, false, component);
    }

    /**
     * Returns the binding for a view that was already inflated from item_router_function.
     */
    @NonNull
    public static ItemRouterFunctionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemRouterFunctionBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemRouterFunctionBinding)bind(component, view, R.layout.item_router_function);
    }
}
