/*
 * Exposes the icon ImageView, the red-dot View and the label TextView of the item_tool layout as
 * final fields. Static factories inflate that layout or bind a view built from it. Component-free
 * overloads pass DataBindingUtil.getDefaultComponent() to deprecated ones that call the library's
 * inflateInternal or bind with R.layout.item_tool.
 */
package com.telrotec.tool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrotec.tool.R;

public abstract class ItemToolBinding extends ViewDataBinding {
    @NonNull
    public final ImageView itemToolImg;

    /**
     * Typed as a plain View, so only View methods such as setVisibility are available without a
     * cast.
     */
    @NonNull
    public final View itemToolRedDot;

    @NonNull
    public final TextView itemToolTv;

    /**
     * Fields are fixed here from views the subclass has already found and cast.
     */
    protected ItemToolBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView itemToolImg, View itemToolRedDot, TextView itemToolTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemToolImg = itemToolImg;
        this.itemToolRedDot = itemToolRedDot;
        this.itemToolTv = itemToolTv;
    }

    @NonNull
    public static ItemToolBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // attachToRoot true adds the item to root; false uses root only for layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemToolBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemToolBinding>inflateInternal(inflater, R.layout.item_tool, root, attachToRoot, component);
    }

    @NonNull
    public static ItemToolBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemToolBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the item is returned detached.
        return ViewDataBinding.<ItemToolBinding>inflateInternal(inflater, R.layout.item_tool, null, false, component);
    }

    public static ItemToolBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemToolBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes view was inflated from item_tool.
        return (ItemToolBinding)bind(component, view, R.layout.item_tool);
    }
}
