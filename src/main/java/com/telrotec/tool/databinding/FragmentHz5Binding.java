/*
 * Holds final references to the two channel TextViews and the FrameLayout container of the
 * fragment_hz_5 layout. Static factories inflate that layout or bind a view already built from it.
 * The overloads without a component pass DataBindingUtil.getDefaultComponent() on to their
 * deprecated counterparts, and every path ends in the library's inflateInternal or bind with
 * R.layout.fragment_hz_5.
 */
package com.telrotec.tool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrotec.tool.R;

public abstract class FragmentHz5Binding extends ViewDataBinding {
    @NonNull
    public final TextView channel165;

    @NonNull
    public final TextView channel64;

    @NonNull
    public final FrameLayout container;

    /**
     * Fields are set once here from views the subclass has already located and cast.
     */
    protected FragmentHz5Binding(Object _bindingComponent, View _root, int _localFieldCount, TextView channel165, TextView channel64, FrameLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.channel165 = channel165;
        this.channel64 = channel64;
        this.container = container;
    }

    @NonNull
    public static FragmentHz5Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // attachToRoot true adds the tree to root; false uses root only for layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentHz5Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentHz5Binding>inflateInternal(inflater, R.layout.fragment_hz_5, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentHz5Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentHz5Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent, so the result is detached from any view group.
        return ViewDataBinding.<FragmentHz5Binding>inflateInternal(inflater, R.layout.fragment_hz_5, null, false, component);
    }

    public static FragmentHz5Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentHz5Binding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes view was inflated from fragment_hz_5.
        return (FragmentHz5Binding)bind(component, view, R.layout.fragment_hz_5);
    }
}
