/*
 * Declares the binding contract for a list row with two text views and two image views, plus one
 * bindable RouteListData value. A subclass maps the views and implements setData. The static
 * inflate and bind methods get the concrete binding through ViewDataBinding for layout
 * item_rv_route_list. Callers either inflate a new row or bind an existing view, then pass data
 * through setData.
 */
package com.obvadex.ecloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.view.network.bind.bean.RouteListData;

public abstract class ItemRvRouteListBinding extends ViewDataBinding {
  /**
   * The views arrive already located and cast by the subclass. The superclass receives only the
   * component, the root and the number of observable fields it tracks.
   */
  protected ItemRvRouteListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView routeRvItemContent, ImageView routeRvItemImage, ImageView routeRvItemSelect,
      TextView routeRvItemTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.routeRvItemContent = routeRvItemContent;
    this.routeRvItemImage = routeRvItemImage;
    this.routeRvItemSelect = routeRvItemSelect;
    this.routeRvItemTitle = routeRvItemTitle;
  }

  public final TextView routeRvItemContent;

  public final ImageView routeRvItemImage;

  public final ImageView routeRvItemSelect;

  public final TextView routeRvItemTitle;

  /**
   * Holds the value last passed to setData, and getData returns this same reference. It stays null
   * until a value is set.
   */
  @Bindable
  protected RouteListData mData;

  public RouteListData getData() {
    return mData;
  }

  public abstract void setData(@Nullable RouteListData data);

  @NonNull
  public static ItemRvRouteListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component. When attachToRoot is false, a non-null root only
    // supplies layout parameters to the inflated row.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRvRouteListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Callers that pass their own component end here. The layout id ties the returned binding to
    // item_rv_route_list.
    return ViewDataBinding.<ItemRvRouteListBinding>inflateInternal(inflater, R.layout.item_rv_route_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRvRouteListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRvRouteListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the row gets no layout parameters from a
    // container until it is added to one.
    return ViewDataBinding.<ItemRvRouteListBinding>inflateInternal(inflater, R.layout.item_rv_route_list, null, false, component);
  }

  public static ItemRvRouteListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRvRouteListBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view that was already inflated from item_rv_route_list, cast to
    // this type.
    return (ItemRvRouteListBinding)bind(component, view, R.layout.item_rv_route_list);
  }
}
