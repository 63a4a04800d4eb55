/*
 * Exposes the three id-bearing views of the fragment_alarm_search_history layout as typed fields,
 * and creates an instance either by inflating that layout or by wrapping a root view that is
 * already inflated. Every creation path goes through the data binding base class, which picks the
 * concrete subclass for the layout id, so callers only ever hold this abstract type. The fields
 * are final and are filled once in the constructor, so they stay valid for the binding's whole
 * life.
 */
package com.obvadex.ecloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.widget.history.HistoryScrollView;

public abstract class FragmentAlarmSearchHistoryBinding extends ViewDataBinding {
    @NonNull
    public final ImageView clearHistory;

    @NonNull
    public final LinearLayout history;

    @NonNull
    public final HistoryScrollView historyLayout;

    /**
     * Stores the views the subclass has already located; _localFieldCount is the number of
     * observable fields the base class must track and is passed through unchanged.
     */
    protected FragmentAlarmSearchHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView clearHistory, LinearLayout history, HistoryScrollView historyLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clearHistory = clearHistory;
        this.history = history;
        this.historyLayout = historyLayout;
    }

    @NonNull
    public static FragmentAlarmSearchHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Uses the default component registered with DataBindingUtil, which is null if none has
        // been set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentAlarmSearchHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout against root, attaches the new view only when
        // attachToRoot is true, and returns the binding made for the new root.
        return ViewDataBinding.<FragmentAlarmSearchHistoryBinding>inflateInternal(inflater, R.layout.fragment_alarm_search_history, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentAlarmSearchHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentAlarmSearchHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the root view's layout parameters from XML are not applied and the view
        // is left unattached until the caller adds it.
        return ViewDataBinding.<FragmentAlarmSearchHistoryBinding>inflateInternal(inflater, R.layout.fragment_alarm_search_history, null, false, component);
    }

    public static FragmentAlarmSearchHistoryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentAlarmSearchHistoryBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on view being the root of fragment_alarm_search_history, because the
        // base class resolves the binding by that layout id.
        return (FragmentAlarmSearchHistoryBinding)bind(component, view, R.layout.fragment_alarm_search_history);
    }
}
