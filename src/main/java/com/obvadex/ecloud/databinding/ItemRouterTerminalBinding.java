/*
 * Gives typed access to the two icon views and the name text of the router terminal item layout.
 * Static factories inflate item_router_terminal, with or without a parent, or bind a view that is
 * already inflated. The non-deprecated overloads forward to the deprecated ones with
 * DataBindingUtil's default component. Those call the library's inflateInternal or bind with this
 * layout id and cast the result to this type.
 */
package com.obvadex.ecloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obvadex.ecloud.R;
import com.telrotec.ikui.widget.textview.IKTextView;

public abstract class ItemRouterTerminalBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivRouterTerminalIcon;
    @NonNull
    public final ImageView ivRouterTerminalIcons;
    @NonNull
    public final IKTextView tvRouterTerminalName;

    /**
     * Keeps the views that the concrete class has cast from its mapped array in final public
     * fields; _localFieldCount goes to the library unchanged.
     */
    protected ItemRouterTerminalBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView ivRouterTerminalIcon, ImageView ivRouterTerminalIcons,
        IKTextView tvRouterTerminalName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivRouterTerminalIcon = ivRouterTerminalIcon;
        this.ivRouterTerminalIcons = ivRouterTerminalIcons;
        this.tvRouterTerminalName = tvRouterTerminalName;
    }

    /**
     * With attachToRoot false, root supplies only layout parameters and the view is returned
     * unattached.
     */
    @NonNull
    public static ItemRouterTerminalBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemRouterTerminalBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemRouterTerminalBinding>inflateInternal(inflater, R.layout.item_router_terminal, root, attachToRoot, component);
    }

    /**
     * Inflates without a parent, the same as a null root and attachToRoot false.
     */
    @NonNull
    public static ItemRouterTerminalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemRouterTerminalBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<ItemRouterTerminalBinding>inflateInternal(inflater, R.layout.item_router_terminal, null, false, component);
    }

    /**
     * Returns the binding for a view that was already inflated from item_router_terminal.
     */
    @NonNull
    public static ItemRouterTerminalBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemRouterTerminalBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemRouterTerminalBinding)bind(component, view, R.layout.item_router_terminal);
    }
}
