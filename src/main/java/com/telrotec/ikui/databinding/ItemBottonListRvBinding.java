/*
 * Typed handle over the inflated item_botton_list_rv layout. It exposes the item LinearLayout and
 * a bindable title string, which the concrete subclass pushes into the view. All of the static
 * inflate and bind overloads route to ViewDataBinding, which picks the concrete class by the
 * layout id. Callers therefore get a ready binding whether they inflate a fresh view or attach to
 * an existing view tree.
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

public abstract class ItemBottonListRvBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout item;

    @Bindable
    protected String mTitle;

    protected ItemBottonListRvBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout item) {
        super(_bindingComponent, _root, _localFieldCount);
        this.item = item;
    }

    /**
     * Implemented by the subclass, which stores the value, marks it dirty and schedules a rebind.
     * getTitle returns the stored string, or null before any call.
     */
    public abstract void setTitle(@Nullable String title);

    @Nullable
    public String getTitle() {
        return mTitle;
    }

    @NonNull
    public static ItemBottonListRvBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemBottonListRvBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemBottonListRvBinding>inflateInternal(inflater, R.layout.item_botton_list_rv, root, attachToRoot, component);
    }

    @NonNull
    public static ItemBottonListRvBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemBottonListRvBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemBottonListRvBinding>inflateInternal(inflater, R.layout.item_botton_list_rv, null, false, component);
    }

    /**
     * Binds an already inflated root of item_botton_list_rv instead of inflating a new one, using
     * the default binding component.
     */
    public static ItemBottonListRvBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemBottonListRvBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemBottonListRvBinding)bind(component, view, R.layout.item_botton_list_rv);
    }
}
