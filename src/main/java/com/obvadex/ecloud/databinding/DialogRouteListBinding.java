/*
 * Declares the view fields, the viewModel variable and the factory methods for the data-binding
 * form of the dialog_route_list layout; a generated subclass fills the fields and implements
 * setViewModel. Callers inflate or bind through the static methods, which all reach
 * ViewDataBinding helpers keyed by the layout id. They then set a RouteListViewModel, whose
 * observable state drives the views.
 */
package com.obvadex.ecloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.view.network.bind.dialog.RouteListViewModel;

public abstract class DialogRouteListBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayoutCompat dialogRouteEmptyCl;

  @NonNull
  public final ImageView dialogRouteEmptyImg;

  @NonNull
  public final FrameLayout dialogRouteFl;

  /**
   * dialogRouteLine and dialogRouteLine2 are plain View instances, so only View methods apply
   * without a cast.
   */
  @NonNull
  public final View dialogRouteLine;

  @NonNull
  public final View dialogRouteLine2;

  @NonNull
  public final RecyclerView dialogRouteRv;

  /**
   * The one view the subclass drives from the view model: its visibility follows showDeleteImg.
   */
  @NonNull
  public final FrameLayout dialogRouteSearchClear;

  @NonNull
  public final AppCompatEditText dialogRouteSearchEt;

  @NonNull
  public final TextView dialogRouteTitle;

  @NonNull
  public final TextView dialogRouteTvSearch;

  @NonNull
  public final TextView routeListCancel;

  @NonNull
  public final TextView routeListConfirm;

  @Bindable
  protected RouteListViewModel mViewModel;

  /**
   * Protected so that only the generated subclass, which resolves each view from the layout, can
   * build instances.
   */
  protected DialogRouteListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayoutCompat dialogRouteEmptyCl, ImageView dialogRouteEmptyImg,
      FrameLayout dialogRouteFl, View dialogRouteLine, View dialogRouteLine2,
      RecyclerView dialogRouteRv, FrameLayout dialogRouteSearchClear,
      AppCompatEditText dialogRouteSearchEt, TextView dialogRouteTitle,
      TextView dialogRouteTvSearch, TextView routeListCancel, TextView routeListConfirm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogRouteEmptyCl = dialogRouteEmptyCl;
    this.dialogRouteEmptyImg = dialogRouteEmptyImg;
    this.dialogRouteFl = dialogRouteFl;
    this.dialogRouteLine = dialogRouteLine;
    this.dialogRouteLine2 = dialogRouteLine2;
    this.dialogRouteRv = dialogRouteRv;
    this.dialogRouteSearchClear = dialogRouteSearchClear;
    this.dialogRouteSearchEt = dialogRouteSearchEt;
    this.dialogRouteTitle = dialogRouteTitle;
    this.dialogRouteTvSearch = dialogRouteTvSearch;
    this.routeListCancel = routeListCancel;
    this.routeListConfirm = routeListConfirm;
  }

  /**
   * The subclass also marks the binding dirty and schedules a rebind here; assigning mViewModel
   * alone would not update any view.
   */
  public abstract void setViewModel(@Nullable RouteListViewModel viewModel);

  @Nullable
  public RouteListViewModel getViewModel() {
    // Returns the stored reference without triggering a rebind; it may be null.
    return mViewModel;
  }

  @NonNull
  public static DialogRouteListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses DataBindingUtil's default component.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogRouteListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The layout id picks the generated subclass; attachToParent is passed on to the inflater.
    return ViewDataBinding.<DialogRouteListBinding>inflateInternal(inflater, R.layout.dialog_route_list, parent, attachToParent, component);
  }

  @NonNull
  public static DialogRouteListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogRouteListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent, so the root comes back detached.
    return ViewDataBinding.<DialogRouteListBinding>inflateInternal(inflater, R.layout.dialog_route_list, null, false, component);
  }

  @NonNull
  public static DialogRouteListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogRouteListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library building a subclass of this type for dialog_route_list.
    return (DialogRouteListBinding)bind(component, view, R.layout.dialog_route_list);
  }
}
