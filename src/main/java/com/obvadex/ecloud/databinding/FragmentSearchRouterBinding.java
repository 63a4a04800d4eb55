/*
 * Exposes four views of fragment_search_router: an image, a no-network panel, a refresh container
 * and a list. It also holds one bindable Boolean, existNetworks, which the concrete subclass turns
 * into the visibility of the panel and the list. Static factories inflate the layout or bind an
 * existing view through ViewDataBinding, which returns the concrete subclass.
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
import com.telrotec.ikui.widget.IKFrameLayout;
import com.telrotec.ikui.widget.recyclerview.IKRecyclerView;
import com.telrotec.ikui.widget.refresh.SmartRefreshLayout;

public abstract class FragmentSearchRouterBinding extends ViewDataBinding {
  /**
   * Image view found by its id; no expression in the subclass touches it.
   */
  @NonNull
  public final AppCompatImageView ivEmpty;

  /**
   * Panel whose visibility the subclass derives from existNetworks; it is shown when the flag is
   * false or null.
   */
  @NonNull
  public final IKFrameLayout noNetworks;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * List whose visibility the subclass always sets to the inverse of noNetworks.
   */
  @NonNull
  public final IKRecyclerView rlv;

  /**
   * Last value passed to setExistNetworks; it is null until first set and is read by the
   * subclass's rebind pass and the getter.
   */
  @Bindable
  protected Boolean mExistNetworks;

  protected FragmentSearchRouterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivEmpty, IKFrameLayout noNetworks, SmartRefreshLayout refreshLayout,
      IKRecyclerView rlv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivEmpty = ivEmpty;
    this.noNetworks = noNetworks;
    this.refreshLayout = refreshLayout;
    this.rlv = rlv;
  }

  /**
   * The implementation stores the value, marks it dirty and schedules a rebind instead of updating
   * the views at once.
   */
  public abstract void setExistNetworks(@Nullable Boolean existNetworks);

  @Nullable
  public Boolean getExistNetworks() {
    return mExistNetworks;
  }

  @NonNull
  public static FragmentSearchRouterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSearchRouterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_search_router through the base class, which picks the concrete subclass
    // registered for that layout.
    return ViewDataBinding.<FragmentSearchRouterBinding>inflateInternal(inflater, R.layout.fragment_search_router, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSearchRouterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSearchRouterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSearchRouterBinding>inflateInternal(inflater, R.layout.fragment_search_router, null, false, component);
  }

  /**
   * Delegates with the default component, which may be null.
   */
  public static FragmentSearchRouterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSearchRouterBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base result, so the view must come from fragment_search_router.
    return (FragmentSearchRouterBinding)bind(component, view, R.layout.fragment_search_router);
  }
}
