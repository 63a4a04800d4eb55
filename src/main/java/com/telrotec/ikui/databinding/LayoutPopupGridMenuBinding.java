/*
 * Typed handle for the layout_popup_grid_menu layout, exposing its root FrameLayout and the
 * RecyclerView that holds the grid items. There are no bindable variables, so callers use the
 * binding only to reach these two views. The inflate and bind overloads differ only in parent,
 * attach flag and component. All of them end in ViewDataBinding with this layout id.
 */
package com.telrotec.ikui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telrotec.ikui.R;

public abstract class LayoutPopupGridMenuBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout flPopupMenu;

    @NonNull
    public final RecyclerView rlv;

    protected LayoutPopupGridMenuBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout flPopupMenu, RecyclerView rlv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flPopupMenu = flPopupMenu;
        this.rlv = rlv;
    }

    @NonNull
    public static LayoutPopupGridMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutPopupGridMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LayoutPopupGridMenuBinding>inflateInternal(inflater, R.layout.layout_popup_grid_menu, root, attachToRoot, component);
    }

    /**
     * Inflates without a parent, so the returned root is detached and has no parent's layout
     * params applied.
     */
    @NonNull
    public static LayoutPopupGridMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutPopupGridMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<LayoutPopupGridMenuBinding>inflateInternal(inflater, R.layout.layout_popup_grid_menu, null, false, component);
    }

    public static LayoutPopupGridMenuBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutPopupGridMenuBinding bind(@NonNull View view, @Nullable Object component) {
        return (LayoutPopupGridMenuBinding)bind(component, view, R.layout.layout_popup_grid_menu);
    }
}
