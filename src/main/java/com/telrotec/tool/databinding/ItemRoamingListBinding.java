/*
 * Exposes the LinearLayout and the frequency TextView of a roaming-list row and keeps the
 * RoamDetail shown in that row. Static factories inflate item_roaming_list or bind an existing
 * view built from it. Callers hand a RoamDetail to setData, which the concrete subclass
 * implements, and read it back with getData. The factories route through the default component to
 * the library's inflateInternal or bind.
 */
package com.telrotec.tool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrotec.tool.R;
import com.telrotec.tool.data.RoamDetail;

public abstract class ItemRoamingListBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout itemRoamLl;

    @NonNull
    public final TextView itemRoamTvFrequency;

    @Bindable
    protected RoamDetail mData;

    protected ItemRoamingListBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout itemRoamLl, TextView itemRoamTvFrequency) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemRoamLl = itemRoamLl;
        this.itemRoamTvFrequency = itemRoamTvFrequency;
    }

    /**
     * Null is accepted, and the row's data-filled texts then become null.
     */
    public abstract void setData(@Nullable RoamDetail data);

    @Nullable
    public RoamDetail getData() {
        // Returns the last value given to setData, or null before any call.
        return mData;
    }

    @NonNull
    public static ItemRoamingListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // attachToRoot true adds the row to root; false uses root only for layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemRoamingListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemRoamingListBinding>inflateInternal(inflater, R.layout.item_roaming_list, root, attachToRoot, component);
    }

    @NonNull
    public static ItemRoamingListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemRoamingListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the row comes back detached.
        return ViewDataBinding.<ItemRoamingListBinding>inflateInternal(inflater, R.layout.item_roaming_list, null, false, component);
    }

    public static ItemRoamingListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemRoamingListBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes view was inflated from item_roaming_list.
        return (ItemRoamingListBinding)bind(component, view, R.layout.item_roaming_list);
    }
}
