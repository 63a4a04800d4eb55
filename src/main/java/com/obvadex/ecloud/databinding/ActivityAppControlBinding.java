/*
 * Abstract view binding for the activity_app_control layout: it holds a reference to the container
 * FrameLayout and offers static factories that either inflate that layout or attach to an already
 * inflated view. Every inflate overload funnels into ViewDataBinding.inflateInternal with
 * R.layout.activity_app_control, and the bind overloads go through the base bind lookup. As a
 * result, the concrete subclass returned is chosen by the data binding mapper for that layout id.
 */
package com.obvadex.ecloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obvadex.ecloud.R;

public abstract class ActivityAppControlBinding extends ViewDataBinding {
    /**
     * Set once by the constructor from the view the subclass found in the layout, and declared
     * non-null.
     */
    @NonNull
    public final FrameLayout container;

    protected ActivityAppControlBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
    }

    @NonNull
    public static ActivityAppControlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityAppControlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityAppControlBinding>inflateInternal(inflater, R.layout.activity_app_control, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityAppControlBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityAppControlBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, so the caller must add the returned root
        // view itself.
        return ViewDataBinding.<ActivityAppControlBinding>inflateInternal(inflater, R.layout.activity_app_control, null, false, component);
    }

    public static ActivityAppControlBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityAppControlBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityAppControlBinding)bind(component, view, R.layout.activity_app_control);
    }
}
