/*
 * Base type for the router fragment's layout binding. It exposes the layout's ten id'd views as
 * public final fields, along with four bindable variables: status text, whether a router exists,
 * whether networks exist, and a RouterViewModel. The fields are assigned once in the constructor
 * from views that a subclass looks up. Setters are abstract so the concrete subclass can mark its
 * dirty bits and schedule a rebind. Getters just return the last value set. The static inflate and
 * bind methods create or attach an instance for R.layout.fragment_router through ViewDataBinding
 * and DataBindingUtil.
 */
package com.obvadex.ecloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.viewmodel.router.RouterViewModel;
import com.telrotec.ikui.widget.IKFrameLayout;
import com.telrotec.ikui.widget.IKTabLayout;
import com.telrotec.ikui.widget.recyclerview.IKRecyclerView;
import com.telrotec.ikui.widget.refresh.SmartRefreshLayout;

public abstract class FragmentRouterBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivAdd;

  @NonNull
  public final AppCompatImageView ivEmpty;

  @NonNull
  public final LinearLayout llCrad;

  @NonNull
  public final LinearLayout llOrder;

  @NonNull
  public final IKFrameLayout noData;

  @NonNull
  public final IKFrameLayout noNetworks;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final IKRecyclerView rlv;

  @NonNull
  public final IKTabLayout tabs;

  @NonNull
  public final TextView tvRefresh;

  /**
   * Written only by the subclass's setters, so reading it through getStatus returns the last value
   * passed in, which may be null.
   */
  @Bindable
  protected String mStatus;

  @Bindable
  protected Boolean mExistRouter;

  @Bindable
  protected Boolean mExistNetworks;

  @Bindable
  protected RouterViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass registers. The views arrive
   * already cast, in the order the subclass takes them from its bindings array.
   */
  protected FragmentRouterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivAdd, AppCompatImageView ivEmpty, LinearLayout llCrad,
      LinearLayout llOrder, IKFrameLayout noData, IKFrameLayout noNetworks,
      SmartRefreshLayout refreshLayout, IKRecyclerView rlv, IKTabLayout tabs, TextView tvRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAdd = ivAdd;
    this.ivEmpty = ivEmpty;
    this.llCrad = llCrad;
    this.llOrder = llOrder;
    this.noData = noData;
    this.noNetworks = noNetworks;
    this.refreshLayout = refreshLayout;
    this.rlv = rlv;
    this.tabs = tabs;
    this.tvRefresh = tvRefresh;
  }

  /**
   * Implementations store the value, flag it dirty and request a rebind. Views change on the next
   * binding pass, not during this call.
   */
  public abstract void setStatus(@Nullable String status);

  @Nullable
  public String getStatus() {
    return mStatus;
  }

  public abstract void setExistRouter(@Nullable Boolean existRouter);

  @Nullable
  public Boolean getExistRouter() {
    return mExistRouter;
  }

  public abstract void setExistNetworks(@Nullable Boolean existNetworks);

  @Nullable
  public Boolean getExistNetworks() {
    return mExistNetworks;
  }

  public abstract void setViewModel(@Nullable RouterViewModel viewModel);

  @Nullable
  public RouterViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default DataBindingComponent and hands off to the four-argument overload.
   */
  @NonNull
  public static FragmentRouterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRouterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated layout is added to root. Otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.<FragmentRouterBinding>inflateInternal(inflater, R.layout.fragment_router, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRouterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRouterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent with attachToRoot false, so the returned root view is detached.
    return ViewDataBinding.<FragmentRouterBinding>inflateInternal(inflater, R.layout.fragment_router, null, false, component);
  }

  @NonNull
  public static FragmentRouterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRouterBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated fragment_router view. The cast assumes the layout maps to this
    // binding type.
    return (FragmentRouterBinding)bind(component, view, R.layout.fragment_router);
  }
}
