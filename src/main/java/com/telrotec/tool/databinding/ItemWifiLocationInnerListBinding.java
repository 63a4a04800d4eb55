/*
 * Holds the views of the item_wifi_location_inner_list layout and the ApLocationBean they show.
 * The constructor takes the image view and seven text views, which a subclass has already found in
 * the layout, and stores them in final fields. setData is left abstract. getData returns the bean
 * held in mData. Each inflate overload calls inflateInternal with this layout id, using
 * DataBindingUtil.getDefaultComponent() when no component is given, and bind wraps a view that
 * already exists.
 */
package com.telrotec.tool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrotec.ikui.widget.imageview.IKImageView;
import com.telrotec.tool.R;
import com.telrotec.tool.data.ApLocationBean;

public abstract class ItemWifiLocationInnerListBinding extends ViewDataBinding {
  @NonNull
  public final IKImageView wifiLocationIv;

  @NonNull
  public final TextView wifiLocationTv5g;

  @NonNull
  public final TextView wifiLocationTvCompany;

  @NonNull
  public final TextView wifiLocationTvMac;

  @NonNull
  public final TextView wifiLocationTvMh;

  @NonNull
  public final TextView wifiLocationTvName;

  @NonNull
  public final TextView wifiLocationTvSignal;

  @NonNull
  public final TextView wifiLocationTvWifi;

  @Bindable
  protected ApLocationBean mData;

  /**
   * Parameters follow the field names in alphabetical order, not the order of the array slots, so
   * a new view must be added here and in the subclass's slot mapping together.
   */
  protected ItemWifiLocationInnerListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, IKImageView wifiLocationIv, TextView wifiLocationTv5g,
      TextView wifiLocationTvCompany, TextView wifiLocationTvMac, TextView wifiLocationTvMh,
      TextView wifiLocationTvName, TextView wifiLocationTvSignal, TextView wifiLocationTvWifi) {
    super(_bindingComponent, _root, _localFieldCount);
    this.wifiLocationIv = wifiLocationIv;
    this.wifiLocationTv5g = wifiLocationTv5g;
    this.wifiLocationTvCompany = wifiLocationTvCompany;
    this.wifiLocationTvMac = wifiLocationTvMac;
    this.wifiLocationTvMh = wifiLocationTvMh;
    this.wifiLocationTvName = wifiLocationTvName;
    this.wifiLocationTvSignal = wifiLocationTvSignal;
    this.wifiLocationTvWifi = wifiLocationTvWifi;
  }

  /**
   * Abstract. The implementation in this package registers the bean for change events, stores it
   * and requests a rebind. Passing null shows defaults such as "0 dBm" instead of empty text.
   */
  public abstract void setData(@Nullable ApLocationBean data);

  @Nullable
  public ApLocationBean getData() {
    return mData;
  }

  @NonNull
  public static ItemWifiLocationInnerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so any custom binding adapters come from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemWifiLocationInnerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters; the row is not added to
    // it.
    return ViewDataBinding.<ItemWifiLocationInnerListBinding>inflateInternal(inflater, R.layout.item_wifi_location_inner_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemWifiLocationInnerListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemWifiLocationInnerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is used, so the caller must add getRoot() to a container itself.
    return ViewDataBinding.<ItemWifiLocationInnerListBinding>inflateInternal(inflater, R.layout.item_wifi_location_inner_list, null, false, component);
  }

  public static ItemWifiLocationInnerListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemWifiLocationInnerListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from item_wifi_location_inner_list.
    return (ItemWifiLocationInnerListBinding)bind(component, view, R.layout.item_wifi_location_inner_list);
  }
}
