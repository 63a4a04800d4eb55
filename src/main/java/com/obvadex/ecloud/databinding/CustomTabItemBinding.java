/*
 * Declares the binding for the custom_tab_item layout: it exposes the root IKLinearLayout as item
 * and the tab icon as ivTabIcon. Its static factories either inflate that layout or bind a view
 * that is already inflated. Each non-deprecated factory forwards to its deprecated overload with
 * DataBindingUtil's default component, and that overload passes the layout id to ViewDataBinding,
 * which returns the concrete subclass.
 */
package com.obvadex.ecloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obvadex.ecloud.R;
import com.telrotec.ikui.widget.IKLinearLayout;
import com.telrotec.ikui.widget.imageview.IKImageView;

public abstract class CustomTabItemBinding extends ViewDataBinding {

    public final IKLinearLayout item;
    public final IKImageView ivTabIcon;


    /**
     * _localFieldCount is how many observable slots the subclass may register.
     * CustomTabItemBindingImpl passes 0 because it observes nothing.
     */
    protected CustomTabItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , IKLinearLayout item, IKImageView ivTabIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.item = item;
        this.ivTabIcon = ivTabIcon;
    }

    @NonNull
    public static CustomTabItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // root also supplies layout params for the inflated top-level view, and attachToRoot
        // decides whether that view is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static CustomTabItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<CustomTabItemBinding>inflateInternal(inflater, R.layout.custom_tab_item, root, attachToRoot, component);
    }
    @NonNull
    public static CustomTabItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static CustomTabItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and attachToRoot false, the view is returned detached, and the layout
        // params of its top-level element are not applied.
        return ViewDataBinding.<CustomTabItemBinding>inflateInternal(inflater, R.layout.custom_tab_item, null, false, component);
    }
    public static CustomTabItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CustomTabItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Works on an already inflated view and looks up its binding through the custom_tab_item
        // layout id.
        return (CustomTabItemBinding)bind(component, view, R.layout.custom_tab_item);
    }
}
