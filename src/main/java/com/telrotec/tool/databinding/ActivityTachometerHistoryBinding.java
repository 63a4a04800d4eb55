/*
 * Gives typed access to the list and the title text of the activity_tachometer_history layout,
 * with static factories to inflate that layout or bind an existing view from it. Each overload
 * without a component adds DataBindingUtil.getDefaultComponent() and delegates to the deprecated
 * overload that accepts one. Those overloads pass R.layout.activity_tachometer_history to
 * ViewDataBinding, which builds the concrete binding and fills historyRv and title before the
 * factory returns.
 */
package com.telrotec.tool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrotec.ikui.widget.recyclerview.IKRecyclerView;
import com.telrotec.tool.R;

public abstract class ActivityTachometerHistoryBinding extends ViewDataBinding {
    @NonNull
    public final IKRecyclerView historyRv;

    @NonNull
    public final TextView title;

    /**
     * Both views are kept in final fields, so the references stay fixed for the life of the
     * binding even if the layout's contents change.
     */
    protected ActivityTachometerHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount, IKRecyclerView historyRv, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.historyRv = historyRv;
        this.title = title;
    }

    @NonNull
    public static ActivityTachometerHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // The default component is fetched on each call, so a component installed through
        // DataBindingUtil later applies to bindings created after that point.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityTachometerHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true, the inflated tree is added to root; when it is false, root
        // only supplies layout parameters for the top-level view.
        return ViewDataBinding.<ActivityTachometerHistoryBinding>inflateInternal(inflater, R.layout.activity_tachometer_history, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityTachometerHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityTachometerHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The parent is null and attach is false, so the returned tree is detached and its
        // top-level layout parameters come from no container.
        return ViewDataBinding.<ActivityTachometerHistoryBinding>inflateInternal(inflater, R.layout.activity_tachometer_history, null, false, component);
    }

    public static ActivityTachometerHistoryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityTachometerHistoryBinding bind(@NonNull View view, @Nullable Object component) {
        // ViewDataBinding's static bind resolves the binding for this view against
        // R.layout.activity_tachometer_history; the result is cast to this type.
        return (ActivityTachometerHistoryBinding)bind(component, view, R.layout.activity_tachometer_history);
    }
}
