/*
 * Exposes the activity_inspect_history layout as a typed data binding whose single view field is
 * the IKRecyclerView historyRv. Callers either inflate the layout with a static inflate overload
 * or wrap an already inflated root with bind. Each overload without a component argument forwards
 * to its deprecated twin, passing DataBindingUtil's default component. The twins hand the layout
 * id to the library, which returns the concrete binding.
 */
package com.telrotec.tool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrotec.ikui.widget.recyclerview.IKRecyclerView;
import com.telrotec.tool.R;

public abstract class ActivityInspectHistoryBinding extends ViewDataBinding {
  @NonNull
  public final IKRecyclerView historyRv;

  protected ActivityInspectHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IKRecyclerView historyRv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.historyRv = historyRv;
  }

  @NonNull
  public static ActivityInspectHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root and attachToRoot true the inflated tree is added to root; with a null
    // root the layout's top element gets no parent layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ActivityInspectHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityInspectHistoryBinding>inflateInternal(inflater, R.layout.activity_inspect_history, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityInspectHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ActivityInspectHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityInspectHistoryBinding>inflateInternal(inflater, R.layout.activity_inspect_history, null, false, component);
  }

  @NonNull
  public static ActivityInspectHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ActivityInspectHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_inspect_history layout; the library's
    // result is cast to this type.
    return (ActivityInspectHistoryBinding)bind(component, view, R.layout.activity_inspect_history);
  }
}
