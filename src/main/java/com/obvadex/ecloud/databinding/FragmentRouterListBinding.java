/*
 * Base type for the router list fragment's layout binding. It exposes four id'd views as public
 * final fields and holds three bindable variables: status text, a network-exists flag and a
 * RouterListViewModel. Views are fixed in the constructor. Setters are abstract so a subclass can
 * flag changes and schedule rebinding. The static inflate and bind methods create or attach an
 * instance for R.layout.fragment_router_list.
 */
package com.obvadex.ecloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.viewmodel.router.RouterListViewModel;
import com.telrotec.ikui.widget.IKFrameLayout;
import com.telrotec.ikui.widget.recyclerview.IKRecyclerView;
import com.telrotec.ikui.widget.refresh.SmartRefreshLayout;

public abstract class FragmentRouterListBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivEmpty;

  @NonNull
  public final IKFrameLayout noNetworks;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final IKRecyclerView rlv;

  /**
   * Changed only through the abstract setters. The getters return whatever was last set, including
   * null.
   */
  @Bindable
  protected String mStatus;

  @Bindable
  protected Boolean mExistNetworks;

  @Bindable
  protected RouterListViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable slots the subclass will register.
   * The views must already be cast to these types.
   */
  protected FragmentRouterListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivEmpty, IKFrameLayout noNetworks, SmartRefreshLayout refreshLayout,
      IKRecyclerView rlv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivEmpty = ivEmpty;
    this.noNetworks = noNetworks;
    this.refreshLayout = refreshLayout;
    this.rlv = rlv;
  }

  /**
   * An implementation is expected to store the value and request a rebind. The views update on the
   * next binding pass.
   */
  public abstract void setStatus(@Nullable String status);

  @Nullable
  public String getStatus() {
    return mStatus;
  }

  public abstract void setExistNetworks(@Nullable Boolean existNetworks);

  @Nullable
  public Boolean getExistNetworks() {
    return mExistNetworks;
  }

  public abstract void setViewModel(@Nullable RouterListViewModel viewModel);

  @Nullable
  public RouterListViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * The three-argument form uses the default component. When attachToRoot is false, root only
   * provides layout parameters.
   */
  @NonNull
  public static FragmentRouterListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRouterListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentRouterListBinding>inflateInternal(inflater, R.layout.fragment_router_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRouterListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRouterListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller adds the root view itself.
    return ViewDataBinding.<FragmentRouterListBinding>inflateInternal(inflater, R.layout.fragment_router_list, null, false, component);
  }

  @NonNull
  public static FragmentRouterListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds an existing fragment_router_list view. The cast assumes that layout maps to this binding
   * type.
   */
  @NonNull
  @Deprecated
  public static FragmentRouterListBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentRouterListBinding)bind(component, view, R.layout.fragment_router_list);
  }
}
