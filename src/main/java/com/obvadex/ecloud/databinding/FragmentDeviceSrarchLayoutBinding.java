/*
 * Gives typed access to the IkEmptyViews, TabLayout and ViewPager2 in the
 * fragment_device_srarch_layout layout, and creates the binding by inflating that layout or by
 * binding an existing root. Every factory hands the layout id to the data binding base class,
 * which chooses the concrete subclass, so callers see only this abstract type. The three fields
 * are final and assigned once in the constructor; _localFieldCount is passed through to the base
 * class.
 */
package com.obvadex.ecloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.obvadex.ecloud.R;
import com.telrotec.ikui.widget.empty.IkEmptyViews;

public abstract class FragmentDeviceSrarchLayoutBinding extends ViewDataBinding {
    @NonNull
    public final IkEmptyViews emptyView;

    @NonNull
    public final TabLayout searchDeviceTab;

    @NonNull
    public final ViewPager2 searchDeviceVp;

    /**
     * Stores the three views located by the subclass in the same order as the parameters.
     */
    protected FragmentDeviceSrarchLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, IkEmptyViews emptyView, TabLayout searchDeviceTab, ViewPager2 searchDeviceVp) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyView = emptyView;
        this.searchDeviceTab = searchDeviceTab;
        this.searchDeviceVp = searchDeviceVp;
    }

    @NonNull
    public static FragmentDeviceSrarchLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // The default component comes from DataBindingUtil and is null if none was registered.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentDeviceSrarchLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // The result is attached to root only when attachToRoot is true; a non-null root still
        // provides layout parameters.
        return ViewDataBinding.<FragmentDeviceSrarchLayoutBinding>inflateInternal(inflater, R.layout.fragment_device_srarch_layout, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentDeviceSrarchLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentDeviceSrarchLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent means no parent layout parameters are applied and the root is not
        // attached.
        return ViewDataBinding.<FragmentDeviceSrarchLayoutBinding>inflateInternal(inflater, R.layout.fragment_device_srarch_layout, null, false, component);
    }

    public static FragmentDeviceSrarchLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentDeviceSrarchLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only if view is the root of fragment_device_srarch_layout, the id used
        // for the lookup.
        return (FragmentDeviceSrarchLayoutBinding)bind(component, view, R.layout.fragment_device_srarch_layout);
    }
}
