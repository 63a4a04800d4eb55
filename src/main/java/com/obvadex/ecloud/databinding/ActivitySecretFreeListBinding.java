/*
 * Gives typed access to the two views of activity_secret_free_list, a RecyclerView and a
 * SmartRefreshLayout, with no bindable variables. The static helpers pass the layout id to
 * ViewDataBinding, which builds the concrete subclass. That subclass hands both views to the
 * protected constructor. Overloads without a component supply DataBindingUtil's default component.
 */
package com.obvadex.ecloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obvadex.ecloud.R;
import com.telrotec.ikui.widget.refresh.SmartRefreshLayout;

public abstract class ActivitySecretFreeListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Stores both views as passed; the subclass passes 0 for _localFieldCount.
   */
  protected ActivitySecretFreeListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static ActivitySecretFreeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and keeps the caller's root and attach choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySecretFreeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_secret_free_list, attaching to root only when attachToRoot is
    // true.
    return ViewDataBinding.<ActivitySecretFreeListBinding>inflateInternal(inflater, R.layout.activity_secret_free_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySecretFreeListBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and no parent; the caller attaches the root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySecretFreeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and false leave the inflated tree detached.
    return ViewDataBinding.<ActivitySecretFreeListBinding>inflateInternal(inflater, R.layout.activity_secret_free_list, null, false, component);
  }

  public static ActivitySecretFreeListBinding bind(@NonNull View view) {
    // The view must be the root of an inflated activity_secret_free_list layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySecretFreeListBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for the existing view by layout id without inflating.
    return (ActivitySecretFreeListBinding)bind(component, view, R.layout.activity_secret_free_list);
  }
}
