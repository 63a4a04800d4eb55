/*
 * Gives typed access to the RecyclerView and SmartRefreshLayout of the fragment_all_srarch_layout
 * layout. It also supplies the static factories that either inflate that layout or bind an
 * existing root view. Every factory goes through the data binding base class, which resolves the
 * concrete subclass from the layout id. The two fields are final and are set only in the
 * constructor.
 */
package com.obvadex.ecloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obvadex.ecloud.R;
import com.telrotec.ikui.widget.refresh.SmartRefreshLayout;

public abstract class FragmentAllSrarchLayoutBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView searchAllRv;

    @NonNull
    public final SmartRefreshLayout searchAllSrl;

    /**
     * Stores the two located views; _localFieldCount is passed on so the base class knows how many
     * observable fields to track.
     */
    protected FragmentAllSrarchLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView searchAllRv, SmartRefreshLayout searchAllSrl) {
        super(_bindingComponent, _root, _localFieldCount);
        this.searchAllRv = searchAllRv;
        this.searchAllSrl = searchAllSrl;
    }

    @NonNull
    public static FragmentAllSrarchLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Falls back to the default component held by DataBindingUtil, which is null unless one
        // was registered.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentAllSrarchLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // The new view is added to root only when attachToRoot is true; root still supplies layout
        // parameters when it is given.
        return ViewDataBinding.<FragmentAllSrarchLayoutBinding>inflateInternal(inflater, R.layout.fragment_all_srarch_layout, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentAllSrarchLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentAllSrarchLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passing a null parent and false means the root keeps no parent layout parameters and is
        // returned unattached.
        return ViewDataBinding.<FragmentAllSrarchLayoutBinding>inflateInternal(inflater, R.layout.fragment_all_srarch_layout, null, false, component);
    }

    public static FragmentAllSrarchLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentAllSrarchLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes view is the root of fragment_all_srarch_layout, since the base class
        // looks the binding up by that id.
        return (FragmentAllSrarchLayoutBinding)bind(component, view, R.layout.fragment_all_srarch_layout);
    }
}
