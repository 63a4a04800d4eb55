/*
 * Declares the typed handle for the item_route_card_pending layout: one public final field per
 * view the layout gives an id, plus the same two bound variables as the online card, networkInfo
 * and appConfig. Callers get an instance from an inflate or bind overload and then call the
 * abstract setters. The getters only return the stored fields. Every inflate and bind path names
 * the same layout resource, so an instance always pairs with that layout.
 */
package com.obvadex.ecloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.config.AppConfig;
import com.obvadex.ecloud.entity.router.network.NetworkEntity;
import com.telrotec.ikui.widget.IKLinearLayout;
import com.telrotec.ikui.widget.imageview.IKImageView;
import com.telrotec.ikui.widget.textview.IKTextView;

public abstract class ItemRouteCardPendingBinding extends ViewDataBinding {

    @NonNull
    public final IKTextView btnRetry;
    @NonNull
    public final IKTextView btnVerify;
    @NonNull
    public final IKTextView gwid;
    @NonNull
    public final ImageView img;
    @NonNull
    public final IKLinearLayout item;
    @NonNull
    public final IKImageView itemMore;
    @NonNull
    public final LinearLayout llError;
    @NonNull
    public final LinearLayout llPending;
    @NonNull
    public final LinearLayout llPendingRetry;
    @NonNull
    public final AppCompatTextView name;
    @NonNull
    public final ImageView routeItemImage;
    @NonNull
    public final IKTextView runtime;
    @NonNull
    public final TextView tvError;
    @NonNull
    public final TextView tvPending;
    /**
     * Last value passed to setNetworkInfo. A subclass reads it when it writes the views.
     */
    @Bindable
    protected NetworkEntity mNetworkInfo;
    /**
     * Last value passed to setAppConfig. Null is allowed by the setter's contract.
     */
    @Bindable
    protected AppConfig mAppConfig;

    /**
     * Receives the views already looked up, in exactly this parameter order. The int is the count
     * of observable locals the base class tracks.
     */
    protected ItemRouteCardPendingBinding(Object _bindingComponent, View _root, int _localFieldCount,
        IKTextView btnRetry, IKTextView btnVerify, IKTextView gwid, ImageView img,
        IKLinearLayout item, IKImageView itemMore, LinearLayout llError, LinearLayout llPending,
        LinearLayout llPendingRetry, AppCompatTextView name, ImageView routeItemImage,
        IKTextView runtime, TextView tvError, TextView tvPending) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnRetry = btnRetry;
        this.btnVerify = btnVerify;
        this.gwid = gwid;
        this.img = img;
        this.item = item;
        this.itemMore = itemMore;
        this.llError = llError;
        this.llPending = llPending;
        this.llPendingRetry = llPendingRetry;
        this.name = name;
        this.routeItemImage = routeItemImage;
        this.runtime = runtime;
        this.tvError = tvError;
        this.tvPending = tvPending;
    }

    /**
     * Null is accepted, so implementations must handle a missing entity.
     */
    public abstract void setNetworkInfo(@Nullable NetworkEntity networkInfo);

    @Nullable
    public NetworkEntity getNetworkInfo() {
        return mNetworkInfo;
    }

    public abstract void setAppConfig(@Nullable AppConfig appConfig);

    @Nullable
    public AppConfig getAppConfig() {
        return mAppConfig;
    }

    @NonNull
    public static ItemRouteCardPendingBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default binding component. When attachToRoot is false, the parent
        // only supplies layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemRouteCardPendingBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and returns the binding that the data binding
        // runtime creates for it, cast to this type.
        return ViewDataBinding.<ItemRouteCardPendingBinding>inflateInternal(inflater, R.layout.item_route_card_pending, root, attachToRoot, component);
    }

    @NonNull
    public static ItemRouteCardPendingBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is passed, so the root view has no layout params until it is added to a
        // container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemRouteCardPendingBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<ItemRouteCardPendingBinding>inflateInternal(inflater, R.layout.item_route_card_pending, null, false, component);
    }

    public static ItemRouteCardPendingBinding bind(@NonNull View view) {
        // The view must be the root of an inflated item_route_card_pending layout, because the
        // lookup is keyed on that resource.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemRouteCardPendingBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast is sound only when the view came from the pending layout, since the resource id
        // picks which binding is returned.
        return (ItemRouteCardPendingBinding)bind(component, view, R.layout.item_route_card_pending);
    }
}
