/*
 * Declares the typed handle for the offline route card layout. Eight views are exposed as final
 * fields, and two bindable variables, the app configuration and the network entry, feed the
 * expressions that fill them. Subclasses must implement the two setters so that a change marks the
 * binding dirty and schedules a rebind; the getters here only return the stored value. The static
 * inflate and bind helpers produce the concrete binding for this layout, and the overloads without
 * a component use the library's default one.
 */
package com.obvadex.ecloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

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

public abstract class ItemRouteCardOfflineBinding extends ViewDataBinding {
  @NonNull
  public final IKTextView gwid;

  @NonNull
  public final ImageView img;

  @NonNull
  public final IKLinearLayout item;

  @NonNull
  public final IKImageView itemMore;

  @NonNull
  public final IKImageView itemPinned;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final ImageView routeItemImage;

  @NonNull
  public final IKTextView runtime;

  /**
   * Read by the subclass to decide whether img is shown; it may be null, in which case img is
   * hidden.
   */
  @Bindable
  protected AppConfig mAppConfig;

  /**
   * Supplies the gwid, remark, tag, pinned, online and upgrade state shown on the card; the
   * subclass observes it, so some of its property changes trigger a rebind.
   */
  @Bindable
  protected NetworkEntity mNetworkInfo;

  protected ItemRouteCardOfflineBinding(Object _bindingComponent, View _root,
      int _localFieldCount, IKTextView gwid, ImageView img, IKLinearLayout item,
      IKImageView itemMore, IKImageView itemPinned, AppCompatTextView name,
      ImageView routeItemImage, IKTextView runtime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gwid = gwid;
    this.img = img;
    this.item = item;
    this.itemMore = itemMore;
    this.itemPinned = itemPinned;
    this.name = name;
    this.routeItemImage = routeItemImage;
    this.runtime = runtime;
  }

  /**
   * Implementations must store the value and request a rebind, since getAppConfig only returns the
   * field.
   */
  public abstract void setAppConfig(@Nullable AppConfig appConfig);

  @Nullable
  public AppConfig getAppConfig() {
    return mAppConfig;
  }

  public abstract void setNetworkInfo(@Nullable NetworkEntity networkInfo);

  @Nullable
  public NetworkEntity getNetworkInfo() {
    return mNetworkInfo;
  }

  @NonNull
  public static ItemRouteCardOfflineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRouteCardOfflineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing root with attachToRoot false still lets the inflater build layout params from the
    // parent.
    return ViewDataBinding.<ItemRouteCardOfflineBinding>inflateInternal(inflater, R.layout.item_route_card_offline, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRouteCardOfflineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRouteCardOfflineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemRouteCardOfflineBinding>inflateInternal(inflater, R.layout.item_route_card_offline, null, false, component);
  }

  public static ItemRouteCardOfflineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRouteCardOfflineBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from item_route_card_offline, because the library binds it
    // against that layout id before the cast.
    return (ItemRouteCardOfflineBinding)bind(component, view, R.layout.item_route_card_offline);
  }
}
