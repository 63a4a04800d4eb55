/*
 * Gives typed access to the activity_alarm_message layout: a linear container, a frame layout, and
 * the included search layout, which is exposed as its own binding object rather than as a view.
 * The inflate overloads reach inflateInternal with that layout id, bind wraps an existing view,
 * and the subclass constructor supplies all three fields.
 */
package com.obvadex.ecloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obvadex.ecloud.R;

public abstract class ActivityAlarmMessageBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout container;

    @NonNull
    public final FrameLayout fragment;

    @NonNull
    public final LayoutAlarmSearchBinding layoutSearch;

    /**
     * layoutSearch is a nested binding, so callers reach the search views through its own fields.
     */
    protected ActivityAlarmMessageBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout container, FrameLayout fragment, LayoutAlarmSearchBinding layoutSearch) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.fragment = fragment;
        this.layoutSearch = layoutSearch;
    }

    /**
     * Uses the default component; root becomes the parent only when attachToRoot is true.
     */
    @NonNull
    public static ActivityAlarmMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Overload with an explicit binding component, passed straight through to inflateInternal.
     */
    @NonNull
    @Deprecated
    public static ActivityAlarmMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityAlarmMessageBinding>inflateInternal(inflater, R.layout.activity_alarm_message, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so the caller is responsible for attaching the root.
     */
    @NonNull
    public static ActivityAlarmMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityAlarmMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityAlarmMessageBinding>inflateInternal(inflater, R.layout.activity_alarm_message, null, false, component);
    }

    /**
     * Wraps a view already inflated from activity_alarm_message.
     */
    public static ActivityAlarmMessageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityAlarmMessageBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityAlarmMessageBinding)bind(component, view, R.layout.activity_alarm_message);
    }
}
