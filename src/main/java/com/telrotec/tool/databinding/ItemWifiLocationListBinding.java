/*
 * Holds the views of the item_wifi_location_list layout and a Company value. The views are the
 * same row of text views and image as the inner list, plus a RecyclerView. The constructor takes
 * views that were already found in that layout and stores them in final fields. setData is left
 * abstract, and getData returns mData. Each inflate overload goes through inflateInternal with
 * this layout id, using DataBindingUtil.getDefaultComponent() when no component is given. bind
 * wraps a view that is already inflated.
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
import androidx.recyclerview.widget.RecyclerView;

import com.telrotec.ikui.widget.imageview.IKImageView;
import com.telrotec.tool.R;
import com.telrotec.tool.data.Company;

public abstract class ItemWifiLocationListBinding extends ViewDataBinding {
  @NonNull
  public final IKImageView wifiLocationIv;

  /**
   * This class sets no adapter or layout manager on the list.
   */
  @NonNull
  public final RecyclerView wifiLocationRv;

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
  protected Company mData;

  /**
   * Parameters follow the field names in alphabetical order. A subclass must pass its views in
   * this order, or two fields of the same type would be swapped without any error.
   */
  protected ItemWifiLocationListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, IKImageView wifiLocationIv, RecyclerView wifiLocationRv,
      TextView wifiLocationTv5g, TextView wifiLocationTvCompany, TextView wifiLocationTvMac,
      TextView wifiLocationTvMh, TextView wifiLocationTvName, TextView wifiLocationTvSignal,
      TextView wifiLocationTvWifi) {
    super(_bindingComponent, _root, _localFieldCount);
    this.wifiLocationIv = wifiLocationIv;
    this.wifiLocationRv = wifiLocationRv;
    this.wifiLocationTv5g = wifiLocationTv5g;
    this.wifiLocationTvCompany = wifiLocationTvCompany;
    this.wifiLocationTvMac = wifiLocationTvMac;
    this.wifiLocationTvMh = wifiLocationTvMh;
    this.wifiLocationTvName = wifiLocationTvName;
    this.wifiLocationTvSignal = wifiLocationTvSignal;
    this.wifiLocationTvWifi = wifiLocationTvWifi;
  }

  /**
   * Abstract: the subclass decides how the Company is stored, observed and written to the views.
   */
  public abstract void setData(@Nullable Company data);

  @Nullable
  public Company getData() {
    return mData;
  }

  @NonNull
  public static ItemWifiLocationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so any custom binding adapters come from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemWifiLocationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters and the row is not added to
    // it.
    return ViewDataBinding.<ItemWifiLocationListBinding>inflateInternal(inflater, R.layout.item_wifi_location_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemWifiLocationListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemWifiLocationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is used, so the caller must attach getRoot() before the row is shown.
    return ViewDataBinding.<ItemWifiLocationListBinding>inflateInternal(inflater, R.layout.item_wifi_location_list, null, false, component);
  }

  public static ItemWifiLocationListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemWifiLocationListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if view is the root of item_wifi_location_list; the layout id selects
    // which binding the base lookup builds.
    return (ItemWifiLocationListBinding)bind(component, view, R.layout.item_wifi_location_list);
  }
}
