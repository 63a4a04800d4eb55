/*
 * Declares the binding type for the ping AP list item layout. It exposes that layout's name
 * TextView and a bindable SearchBindAPBean as its data. The static inflate and bind factories
 * create or attach the binding through ViewDataBinding, using DataBindingUtil's default component
 * when none is given. Subclasses implement setData.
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

import com.telrotec.tool.R;
import com.telrotec.tool.data.SearchBindAPBean;

public abstract class ItemWifiLocationPingApListBinding extends ViewDataBinding {
  @NonNull
  public final TextView itemPingApTvName;

  @Bindable
  protected SearchBindAPBean mData;

  protected ItemWifiLocationPingApListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView itemPingApTvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemPingApTvName = itemPingApTvName;
  }

  public abstract void setData(@Nullable SearchBindAPBean Data);

  @Nullable
  public SearchBindAPBean getData() {
    return mData;
  }

  @NonNull
  public static ItemWifiLocationPingApListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The two non-deprecated factories pass the default component to the overloads that take an
    // explicit component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemWifiLocationPingApListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemWifiLocationPingApListBinding>inflateInternal(inflater, R.layout.item_wifi_location_ping_ap_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemWifiLocationPingApListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemWifiLocationPingApListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the layout is inflated unattached, like inflate(inflater, null, false).
    return ViewDataBinding.<ItemWifiLocationPingApListBinding>inflateInternal(inflater, R.layout.item_wifi_location_ping_ap_list, null, false, component);
  }

  public static ItemWifiLocationPingApListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemWifiLocationPingApListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view's layout being item_wifi_location_ping_ap_list.
    return (ItemWifiLocationPingApListBinding)bind(component, view, R.layout.item_wifi_location_ping_ap_list);
  }
}
