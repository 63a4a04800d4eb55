/*
 * Gives final references to the six views of a tachometer history row: the down, up, time and
 * title TextViews, the location ImageView and the tachometerTvIks TextView. Static factories
 * either inflate item_tachometer_history or bind an existing view built from it. The overloads
 * without a component pass DataBindingUtil.getDefaultComponent() to deprecated ones that call the
 * library's inflateInternal or bind.
 */
package com.telrotec.tool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrotec.tool.R;

public abstract class ItemTachometerHistoryBinding extends ViewDataBinding {
    @NonNull
    public final TextView historyDown;

    /**
     * This is the only ImageView among the row's fields; the other five are TextViews.
     */
    @NonNull
    public final ImageView historyLocation;

    @NonNull
    public final TextView historyTime;

    @NonNull
    public final TextView historyTitle;

    @NonNull
    public final TextView historyUp;

    @NonNull
    public final TextView tachometerTvIks;

    /**
     * Views are stored once as supplied by the subclass, after ViewDataBinding has done its own
     * setup with the component, root and field count.
     */
    protected ItemTachometerHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView historyDown, ImageView historyLocation, TextView historyTime, TextView historyTitle, TextView historyUp, TextView tachometerTvIks) {
        super(_bindingComponent, _root, _localFieldCount);
        this.historyDown = historyDown;
        this.historyLocation = historyLocation;
        this.historyTime = historyTime;
        this.historyTitle = historyTitle;
        this.historyUp = historyUp;
        this.tachometerTvIks = tachometerTvIks;
    }

    @NonNull
    public static ItemTachometerHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // attachToRoot true adds the row to root; false uses root only for layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemTachometerHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemTachometerHistoryBinding>inflateInternal(inflater, R.layout.item_tachometer_history, root, attachToRoot, component);
    }

    @NonNull
    public static ItemTachometerHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemTachometerHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the row is returned detached from any view group.
        return ViewDataBinding.<ItemTachometerHistoryBinding>inflateInternal(inflater, R.layout.item_tachometer_history, null, false, component);
    }

    public static ItemTachometerHistoryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemTachometerHistoryBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes view was inflated from item_tachometer_history.
        return (ItemTachometerHistoryBinding)bind(component, view, R.layout.item_tachometer_history);
    }
}
