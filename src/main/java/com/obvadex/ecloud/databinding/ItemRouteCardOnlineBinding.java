/*
 * Declares the typed handle for the item_route_card_online layout: one public final field per view
 * the layout gives an id, plus the two bound variables, networkInfo and appConfig. Callers get an
 * instance from an inflate or bind overload and then call setNetworkInfo and setAppConfig.
 * ItemRouteCardOnlineBindingImpl records those values, marks them dirty and later writes them into
 * the views. The getters only return the stored fields, so they report the last value set, not
 * what the views currently show. Every inflate and bind path names the same layout resource, so an
 * instance always pairs with that layout.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.config.AppConfig;
import com.obvadex.ecloud.entity.router.network.NetworkEntity;
import com.telrotec.ikui.widget.IKConstraintLayout;
import com.telrotec.ikui.widget.imageview.IKImageView;
import com.telrotec.ikui.widget.textview.IKTextView;

public abstract class ItemRouteCardOnlineBinding extends ViewDataBinding {

    @NonNull
    public final IKTextView gwid;
    @NonNull
    public final ImageView img;
    @NonNull
    public final IKConstraintLayout item;
    @NonNull
    public final IKImageView itemAdd;
    @NonNull
    public final LinearLayoutCompat itemBottomLl;
    @NonNull
    public final RecyclerView itemBottomRv;
    @NonNull
    public final RecyclerView itemBottomRv2;
    @NonNull
    public final TextView itemDownload;
    @NonNull
    public final ImageView itemJzIv;
    @NonNull
    public final LinearLayoutCompat itemLl;
    @NonNull
    public final IKImageView itemMore;
    @NonNull
    public final ImageView itemMoreIv;
    @NonNull
    public final LinearLayout itemMoreLl;
    @NonNull
    public final TextView itemMoreTv;
    @NonNull
    public final IKImageView itemPinned;
    @NonNull
    public final TextView itemTemp;
    @NonNull
    public final ImageView itemTempIv;
    @NonNull
    public final LinearLayoutCompat itemTopLl;
    @NonNull
    public final TextView itemUpload;
    @NonNull
    public final AppCompatTextView name;
    @NonNull
    public final AppCompatTextView remark;
    @NonNull
    public final ImageView routeItemImage;
    @NonNull
    public final IKTextView runtime;
    /**
     * Last value passed to setNetworkInfo. The subclass reads it in executeBindings and registers
     * it as observable local field 0, so changes inside the entity also trigger a refresh.
     */
    @Bindable
    protected NetworkEntity mNetworkInfo;
    /**
     * Last value passed to setAppConfig. It is never registered for change events, so only a new
     * setAppConfig call refreshes the views that depend on it.
     */
    @Bindable
    protected AppConfig mAppConfig;

    /**
     * Receives views the subclass has already looked up, in exactly this parameter order. The int
     * is the count of observable locals the base class tracks; the subclass passes 1.
     */
    protected ItemRouteCardOnlineBinding(Object _bindingComponent, View _root, int _localFieldCount,
        IKTextView gwid, ImageView img, IKConstraintLayout item, IKImageView itemAdd,
        LinearLayoutCompat itemBottomLl, RecyclerView itemBottomRv, RecyclerView itemBottomRv2,
        TextView itemDownload, ImageView itemJzIv, LinearLayoutCompat itemLl,
        IKImageView itemMore, ImageView itemMoreIv, LinearLayout itemMoreLl, TextView itemMoreTv,
        IKImageView itemPinned, TextView itemTemp, ImageView itemTempIv,
        LinearLayoutCompat itemTopLl, TextView itemUpload, AppCompatTextView name,
        AppCompatTextView remark, ImageView routeItemImage, IKTextView runtime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.gwid = gwid;
        this.img = img;
        this.item = item;
        this.itemAdd = itemAdd;
        this.itemBottomLl = itemBottomLl;
        this.itemBottomRv = itemBottomRv;
        this.itemBottomRv2 = itemBottomRv2;
        this.itemDownload = itemDownload;
        this.itemJzIv = itemJzIv;
        this.itemLl = itemLl;
        this.itemMore = itemMore;
        this.itemMoreIv = itemMoreIv;
        this.itemMoreLl = itemMoreLl;
        this.itemMoreTv = itemMoreTv;
        this.itemPinned = itemPinned;
        this.itemTemp = itemTemp;
        this.itemTempIv = itemTempIv;
        this.itemTopLl = itemTopLl;
        this.itemUpload = itemUpload;
        this.name = name;
        this.remark = remark;
        this.routeItemImage = routeItemImage;
        this.runtime = runtime;
    }

    /**
     * Null is accepted. In that case the subclass shows empty name and runtime text and hides the
     * pinned and upgrade indicators.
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
    public static ItemRouteCardOnlineBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default binding component. When attachToRoot is false, the parent
        // only supplies layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemRouteCardOnlineBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and returns the binding that the data binding
        // runtime creates for it, cast to this type.
        return ViewDataBinding.<ItemRouteCardOnlineBinding>inflateInternal(inflater, R.layout.item_route_card_online, root, attachToRoot, component);
    }

    @NonNull
    public static ItemRouteCardOnlineBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is passed, so the root view has no layout params until it is added to a
        // container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemRouteCardOnlineBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<ItemRouteCardOnlineBinding>inflateInternal(inflater, R.layout.item_route_card_online, null, false, component);
    }

    /**
     * The view must be the root of an inflated item_route_card_online layout, because the lookup
     * is keyed on that resource.
     */
    public static ItemRouteCardOnlineBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemRouteCardOnlineBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemRouteCardOnlineBinding)bind(component, view, R.layout.item_route_card_online);
    }
}
