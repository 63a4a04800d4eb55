/*
 * Exposes the distance, name and sponsor TextViews and the select ImageView of the
 * item_select_server row layout as final fields. Static factories inflate that layout or bind a
 * view already built from it. The component-free overloads supply
 * DataBindingUtil.getDefaultComponent() and hand off to the deprecated overloads, which call the
 * library's inflateInternal or bind with R.layout.item_select_server.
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

public abstract class ItemSelectServerBinding extends ViewDataBinding {
    @NonNull
    public final TextView distance;

    @NonNull
    public final TextView name;

    @NonNull
    public final ImageView select;

    @NonNull
    public final TextView sponsor;

    /**
     * The subclass finds and casts the views, and they are stored once in final fields.
     */
    protected ItemSelectServerBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView distance, TextView name, ImageView select, TextView sponsor) {
        super(_bindingComponent, _root, _localFieldCount);
        this.distance = distance;
        this.name = name;
        this.select = select;
        this.sponsor = sponsor;
    }

    @NonNull
    public static ItemSelectServerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // attachToRoot true adds the row to root; false uses root only for layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemSelectServerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemSelectServerBinding>inflateInternal(inflater, R.layout.item_select_server, root, attachToRoot, component);
    }

    @NonNull
    public static ItemSelectServerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemSelectServerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the row comes back detached.
        return ViewDataBinding.<ItemSelectServerBinding>inflateInternal(inflater, R.layout.item_select_server, null, false, component);
    }

    public static ItemSelectServerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemSelectServerBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes view was inflated from item_select_server.
        return (ItemSelectServerBinding)bind(component, view, R.layout.item_select_server);
    }
}
