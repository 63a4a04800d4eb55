package com.obvadex.ecloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.obvadex.ecloud.R;

public abstract class ActivityMyAfterSalesBinding extends ViewDataBinding {
    @NonNull
    public final TextView afterSalesBt;

    @NonNull
    public final TextView afterSalesSearchButton;

    @NonNull
    public final ImageView afterSalesSearchClear;

    @NonNull
    public final EditText afterSalesSearchEt;

    @NonNull
    public final TabLayout afterSalesTab;

    @NonNull
    public final ViewPager afterSalesVp;

    protected ActivityMyAfterSalesBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView afterSalesBt, TextView afterSalesSearchButton, ImageView afterSalesSearchClear, EditText afterSalesSearchEt, TabLayout afterSalesTab, ViewPager afterSalesVp) {
        super(_bindingComponent, _root, _localFieldCount);
        this.afterSalesBt = afterSalesBt;
        this.afterSalesSearchButton = afterSalesSearchButton;
        this.afterSalesSearchClear = afterSalesSearchClear;
        this.afterSalesSearchEt = afterSalesSearchEt;
        this.afterSalesTab = afterSalesTab;
        this.afterSalesVp = afterSalesVp;
    }

    @NonNull
    public static ActivityMyAfterSalesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityMyAfterSalesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityMyAfterSalesBinding>inflateInternal(inflater, R.layout.activity_my_after_sales, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityMyAfterSalesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityMyAfterSalesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityMyAfterSalesBinding>inflateInternal(inflater, R.layout.activity_my_after_sales, null, false, component);
    }

    public static ActivityMyAfterSalesBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityMyAfterSalesBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityMyAfterSalesBinding)bind(component, view, R.layout.activity_my_after_sales);
    }
}
