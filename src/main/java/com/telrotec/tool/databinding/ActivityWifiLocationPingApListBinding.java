/*
 * Gives typed access to the single RecyclerView of the activity_wifi_location_ping_ap_list layout,
 * with static factories that inflate that layout or attach to a view already inflated from it. The
 * overloads without a component fetch DataBindingUtil.getDefaultComponent() and forward to the
 * deprecated overloads, which hand R.layout.activity_wifi_location_ping_ap_list to
 * ViewDataBinding. The list's adapter and layout manager are not set here, so the caller must
 * attach them before any rows can appear.
 */
package com.telrotec.tool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telrotec.tool.R;

public abstract class ActivityWifiLocationPingApListBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView wifiLocationPingApRv;

    /**
     * The list reference is stored once in a final field; the subclass supplies it from bindings
     * slot 1.
     */
    protected ActivityWifiLocationPingApListBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView wifiLocationPingApRv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.wifiLocationPingApRv = wifiLocationPingApRv;
    }

    @NonNull
    public static ActivityWifiLocationPingApListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // The default component is fetched on each call, so a component set later through
        // DataBindingUtil reaches bindings created after that point.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityWifiLocationPingApListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true, the inflated tree is added to root; when it is false, root
        // only supplies layout parameters.
        return ViewDataBinding.<ActivityWifiLocationPingApListBinding>inflateInternal(inflater, R.layout.activity_wifi_location_ping_ap_list, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityWifiLocationPingApListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityWifiLocationPingApListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The parent is null and attach is false, so the caller gets a detached tree to place in
        // its own container or window.
        return ViewDataBinding.<ActivityWifiLocationPingApListBinding>inflateInternal(inflater, R.layout.activity_wifi_location_ping_ap_list, null, false, component);
    }

    public static ActivityWifiLocationPingApListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityWifiLocationPingApListBinding bind(@NonNull View view, @Nullable Object component) {
        // ViewDataBinding's static bind resolves the binding for this view against
        // R.layout.activity_wifi_location_ping_ap_list; the result is cast to this type.
        return (ActivityWifiLocationPingApListBinding)bind(component, view, R.layout.activity_wifi_location_ping_ap_list);
    }
}
