/*
 * Base binding for the after-sales fragment layout, exposing its list and the refresh layout
 * around it. The static factories either inflate the layout or bind an existing tree. Overloads
 * without a component fill in DataBindingUtil's default component and forward to deprecated
 * overloads that pass this layout's id to the base class. Both view fields are final and set once,
 * by the protected constructor.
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

public abstract class FragmentAfterSalesBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView afterSalesRv;

    @NonNull
    public final SmartRefreshLayout afterSalesSrl;

    /**
     * Sets up the base class first, then keeps the list and refresh layout passed in by the
     * subclass.
     */
    protected FragmentAfterSalesBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView afterSalesRv, SmartRefreshLayout afterSalesSrl) {
        super(_bindingComponent, _root, _localFieldCount);
        this.afterSalesRv = afterSalesRv;
        this.afterSalesSrl = afterSalesSrl;
    }

    @NonNull
    public static FragmentAfterSalesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Keeps the caller's parent and attach choice and adds only the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentAfterSalesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // The base class inflates this layout by its id under the given parent and attach flag.
        return ViewDataBinding.<FragmentAfterSalesBinding>inflateInternal(inflater, R.layout.fragment_after_sales, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentAfterSalesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentAfterSalesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Uses a null parent and false, so the fragment gets an unattached root.
        return ViewDataBinding.<FragmentAfterSalesBinding>inflateInternal(inflater, R.layout.fragment_after_sales, null, false, component);
    }

    public static FragmentAfterSalesBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentAfterSalesBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind works from this layout's id, and its result is cast to this type.
        return (FragmentAfterSalesBinding)bind(component, view, R.layout.fragment_after_sales);
    }
}
