/*
 * Declares the typed view handles and the two bindable variables for the route list item layout,
 * and provides static factories that inflate that layout or bind an existing view to it. The
 * factories call the library's inflateInternal or bind with R.layout.item_route_list_pending and
 * cast the result to this type. The concrete subclass supplies the setters and the logic that
 * writes values into the views. The overloads that take a component are deprecated; the plain ones
 * forward to them with DataBindingUtil's default component.
 */
package com.obvadex.ecloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.config.AppConfig;
import com.obvadex.ecloud.entity.router.network.NetworkEntity;
import com.telrotec.ikui.widget.IKLinearLayout;
import com.telrotec.ikui.widget.imageview.IKImageView;
import com.telrotec.ikui.widget.textview.IKTextView;

public abstract class ItemRouteListPendingBinding extends ViewDataBinding {

    @NonNull
    public final IKTextView btnRetry;
    @NonNull
    public final IKTextView btnVerify;
    @NonNull
    public final IKLinearLayout item;
    @NonNull
    public final IKImageView itemMore;
    @NonNull
    public final LinearLayout llErrorMsg;
    @NonNull
    public final LinearLayout llPending;
    @NonNull
    public final LinearLayout llPendingRetry;
    @NonNull
    public final AppCompatTextView name;
    @NonNull
    public final IKTextView runtime;
    @NonNull
    public final RecyclerView rv;
    @NonNull
    public final TextView tvError;
    /**
     * Protected so that the subclass setters can assign it; getNetworkInfo returns it as stored.
     */
    @Bindable
    protected NetworkEntity mNetworkInfo;
    /**
     * Assigned only by the subclass setter and returned as stored by getAppConfig.
     */
    @Bindable
    protected AppConfig mAppConfig;

    /**
     * Receives views that the subclass has already cast from its mapped array and keeps them in
     * final fields. _localFieldCount is the number of observable slots the subclass registers.
     */
    protected ItemRouteListPendingBinding(Object _bindingComponent, View _root, int _localFieldCount,
        IKTextView btnRetry, IKTextView btnVerify, IKLinearLayout item, IKImageView itemMore,
        LinearLayout llErrorMsg, LinearLayout llPending, LinearLayout llPendingRetry,
        AppCompatTextView name, IKTextView runtime, RecyclerView rv, TextView tvError) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnRetry = btnRetry;
        this.btnVerify = btnVerify;
        this.item = item;
        this.itemMore = itemMore;
        this.llErrorMsg = llErrorMsg;
        this.llPending = llPending;
        this.llPendingRetry = llPendingRetry;
        this.name = name;
        this.runtime = runtime;
        this.rv = rv;
        this.tvError = tvError;
    }

    /**
     * Abstract, so the concrete class decides which dirty bits, registrations and notifications a
     * new value triggers.
     */
    public abstract void setNetworkInfo(
        @Nullable NetworkEntity networkInfo);

    @Nullable
    public NetworkEntity getNetworkInfo() {
        return mNetworkInfo;
    }

    public abstract void setAppConfig(
        @Nullable AppConfig appConfig);

    @Nullable
    public AppConfig getAppConfig() {
        return mAppConfig;
    }

    /**
     * With attachToRoot false, root only supplies layout parameters and the returned view is not
     * added to it.
     */
    @NonNull
    public static ItemRouteListPendingBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemRouteListPendingBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemRouteListPendingBinding>inflateInternal(inflater, R.layout.item_route_list_pending, root, attachToRoot, component);
    }

    /**
     * Inflates without a parent, the same as passing a null root and false.
     */
    @NonNull
    public static ItemRouteListPendingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemRouteListPendingBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<ItemRouteListPendingBinding>inflateInternal(inflater, R.layout.item_route_list_pending, null, false, component);
    }

    /**
     * Returns the binding for a view that was already inflated from item_route_list_pending.
     */
    @NonNull
    public static ItemRouteListPendingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemRouteListPendingBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemRouteListPendingBinding)bind(component, view, R.layout.item_route_list_pending);
    }
}
