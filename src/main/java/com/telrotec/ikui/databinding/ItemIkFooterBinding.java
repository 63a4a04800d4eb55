/*
 * Typed handle for the item_ik_footer layout, which has no bindable variables and no named child
 * views. The inflate and bind overloads only fix the layout id and the binding component before
 * handing off to ViewDataBinding. The result serves to hold and attach the footer's root view.
 */
package com.telrotec.ikui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrotec.ikui.R;

public abstract class ItemIkFooterBinding extends ViewDataBinding {
    protected ItemIkFooterBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Inflates into the given parent and attaches only when attachToRoot is true. With a null
     * root, LayoutInflater applies no layout params from a parent.
     */
    @NonNull
    public static ItemIkFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemIkFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemIkFooterBinding>inflateInternal(inflater, R.layout.item_ik_footer, root, attachToRoot, component);
    }

    @NonNull
    public static ItemIkFooterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemIkFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemIkFooterBinding>inflateInternal(inflater, R.layout.item_ik_footer, null, false, component);
    }

    /**
     * Wraps a root view that was already inflated from item_ik_footer.
     */
    public static ItemIkFooterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemIkFooterBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemIkFooterBinding)bind(component, view, R.layout.item_ik_footer);
    }
}
