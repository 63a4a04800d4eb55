/*
 * Typed data-binding class for the popup menu layout, exposing the layout's RecyclerView as rlv.
 * Every static inflate and bind overload ends in ViewDataBinding's inflateInternal or bind with
 * layout_popup_menu, so the data-binding library creates the concrete binding instance. Overloads
 * without a component pass DataBindingUtil's default component.
 */
package com.telrotec.ikui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telrotec.ikui.R;

public abstract class LayoutPopupMenuBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView rlv;

    /**
     * Receives the RecyclerView that the subclass has already found in the inflated tree;
     * _localFieldCount is handed on to ViewDataBinding unchanged.
     */
    protected LayoutPopupMenuBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView rlv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rlv = rlv;
    }

    @NonNull
    public static LayoutPopupMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutPopupMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // attachToRoot decides whether the inflated view is added to root; a non-null root still
        // supplies layout params when it is false.
        return ViewDataBinding.<LayoutPopupMenuBinding>inflateInternal(inflater, R.layout.layout_popup_menu, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutPopupMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutPopupMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the root view's layout params come only from the layout
        // itself.
        return ViewDataBinding.<LayoutPopupMenuBinding>inflateInternal(inflater, R.layout.layout_popup_menu, null, false, component);
    }

    public static LayoutPopupMenuBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutPopupMenuBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells bind which binding class to build for the view, and the cast relies
        // on the view coming from layout_popup_menu.
        return (LayoutPopupMenuBinding)bind(component, view, R.layout.layout_popup_menu);
    }
}
