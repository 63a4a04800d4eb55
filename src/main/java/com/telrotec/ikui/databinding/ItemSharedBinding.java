/*
 * Typed handle for the item_shared layout. It exposes the item LinearLayout and one bindable
 * SharedModel, whose icon and title the concrete subclass shows. The static inflate and bind
 * overloads only choose the layout id and binding component before handing off to ViewDataBinding.
 * All creation paths therefore yield the same concrete binding.
 */
package com.telrotec.ikui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrotec.ikui.R;
import com.telrotec.ikui.entity.SharedModel;

public abstract class ItemSharedBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout item;

    @Bindable
    protected SharedModel mModel;

    protected ItemSharedBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout item) {
        super(_bindingComponent, _root, _localFieldCount);
        this.item = item;
    }

    /**
     * The model supplies resource ids rather than literal values. It gives a drawable id for the
     * icon and a string resource id for the title, and both are resolved during the next rebind.
     */
    public abstract void setModel(@Nullable SharedModel model);

    @Nullable
    public SharedModel getModel() {
        return mModel;
    }

    @NonNull
    public static ItemSharedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemSharedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemSharedBinding>inflateInternal(inflater, R.layout.item_shared, root, attachToRoot, component);
    }

    @NonNull
    public static ItemSharedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemSharedBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemSharedBinding>inflateInternal(inflater, R.layout.item_shared, null, false, component);
    }

    public static ItemSharedBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Overload with an explicit component; bind(View) passes the default one.
     */
    @Deprecated
    public static ItemSharedBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemSharedBinding)bind(component, view, R.layout.item_shared);
    }
}
