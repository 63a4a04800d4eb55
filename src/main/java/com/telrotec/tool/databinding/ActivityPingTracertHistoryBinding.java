/*
 * Declares the binding for the activity_ping_tracert_history layout: final references to its
 * IKRecyclerView and title TextView, with no bindable variables. The static inflate and bind
 * methods create the binding or attach it to existing views through ViewDataBinding. They use
 * DataBindingUtil's default component unless the caller passes one.
 */
package com.telrotec.tool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityPingTracertHistoryBinding extends ViewDataBinding {

    @NonNull
    public final com.telrotec.ikui.widget.recyclerview.IKRecyclerView historyRv;
    @NonNull
    public final android.widget.TextView title;

    /**
     * Stores the two views passed in by the implementing class and forwards _localFieldCount to
     * the base class.
     */
    protected ActivityPingTracertHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount
            , com.telrotec.ikui.widget.recyclerview.IKRecyclerView historyRv
            , android.widget.TextView title
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.historyRv = historyRv;
        this.title = title;
    }

    @NonNull
    public static ActivityPingTracertHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true, the inflated views are added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityPingTracertHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal returns the binding for this layout id; the cast relies on that layout
        // belonging to this type.
        return (ActivityPingTracertHistoryBinding) ViewDataBinding.inflateInternal(inflater, com.telrotec.tool.R.layout.activity_ping_tracert_history, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityPingTracertHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityPingTracertHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and without attaching, so the caller must add getRoot() to a
        // hierarchy.
        return (ActivityPingTracertHistoryBinding) ViewDataBinding.inflateInternal(inflater, com.telrotec.tool.R.layout.activity_ping_tracert_history, null, false, bindingComponent);
    }

    @NonNull
    public static ActivityPingTracertHistoryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityPingTracertHistoryBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Attaches to an already inflated view tree of this layout instead of inflating new views.
        return (ActivityPingTracertHistoryBinding) bind(bindingComponent, view, com.telrotec.tool.R.layout.activity_ping_tracert_history);
    }
}
