/*
 * Exposes the search field, clear icon, search button and recycler view of
 * activity_select_network_list as typed fields. Static helpers either inflate that layout or wrap
 * an existing view of it. The layout declares no bound variable, so other code drives these views
 * directly.
 */
package com.obvadex.ecloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obvadex.ecloud.R;

public abstract class ActivitySelectNetworkListBinding extends ViewDataBinding {
    /**
     * Each field is set once by the constructor from the mapped view tree.
     */
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView searchButton;

    @NonNull
    public final ImageView searchClear;

    @NonNull
    public final EditText searchEt;

    /**
     * _localFieldCount is passed on to the base class, which sizes its observable listener slots
     * from it.
     */
    protected ActivitySelectNetworkListBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView, TextView searchButton, ImageView searchClear, EditText searchEt) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.searchButton = searchButton;
        this.searchClear = searchClear;
        this.searchEt = searchEt;
    }

    @NonNull
    public static ActivitySelectNetworkListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Delegates with the default DataBindingComponent, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySelectNetworkListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only provides layout parameters and the new view is
        // returned unattached.
        return ViewDataBinding.<ActivitySelectNetworkListBinding>inflateInternal(inflater, R.layout.activity_select_network_list, root, attachToRoot, component);
    }

    @NonNull
    public static ActivitySelectNetworkListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySelectNetworkListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the returned view has no container-supplied layout parameters and
        // is not attached.
        return ViewDataBinding.<ActivitySelectNetworkListBinding>inflateInternal(inflater, R.layout.activity_select_network_list, null, false, component);
    }

    public static ActivitySelectNetworkListBinding bind(@NonNull View view) {
        // Wraps a view already inflated from activity_select_network_list rather than inflating it
        // again.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySelectNetworkListBinding bind(@NonNull View view, @Nullable Object component) {
        // The base class resolves the binding by layout id, and the cast gives it this type.
        return (ActivitySelectNetworkListBinding)bind(component, view, R.layout.activity_select_network_list);
    }
}
