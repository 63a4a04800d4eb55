/*
 * Declares the binding for the dialog_admin_authority layout, which exposes a single RecyclerView
 * named adminRv. Its static factories inflate the layout, with or without a parent, or bind a view
 * that already exists. Each non-deprecated overload forwards to its deprecated twin with
 * DataBindingUtil's default component, and that twin hands the dialog_admin_authority id to
 * ViewDataBinding, which returns the concrete subclass holding adminRv.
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

public abstract class DialogAdminAuthorityBinding extends ViewDataBinding {

    public final RecyclerView adminRv;


    /**
     * The subclass passes 0 for _localFieldCount, so this binding registers no observable fields.
     */
    protected DialogAdminAuthorityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView adminRv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adminRv = adminRv;
    }

    @NonNull
    public static DialogAdminAuthorityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogAdminAuthorityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true the inflated view is added to root; otherwise root only
        // supplies layout params.
        return ViewDataBinding.<DialogAdminAuthorityBinding>inflateInternal(inflater, R.layout.dialog_admin_authority, root, attachToRoot, component);
    }
    @NonNull
    public static DialogAdminAuthorityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogAdminAuthorityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the inflated view comes back detached.
        return ViewDataBinding.<DialogAdminAuthorityBinding>inflateInternal(inflater, R.layout.dialog_admin_authority, null, false, component);
    }
    public static DialogAdminAuthorityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DialogAdminAuthorityBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an already inflated view by passing the dialog_admin_authority layout id to the
        // base class.
        return (DialogAdminAuthorityBinding)bind(component, view, R.layout.dialog_admin_authority);
    }
}
