/*
 * Holds typed references to the five views of the item_inspect_history layout: four text views and
 * one plain View. No bindable data is declared, so callers fill these views directly through the
 * public fields. Each static inflate and bind overload ends in the library call for
 * R.layout.item_inspect_history. Overloads without a component argument supply the default binding
 * component.
 */
package com.telrotec.tool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrotec.tool.R;

public abstract class ItemInspectHistoryBinding extends ViewDataBinding {
  @NonNull
  public final TextView historyDetail;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View historyLine;

  @NonNull
  public final TextView historySpeed;

  @NonNull
  public final TextView historyTime;

  @NonNull
  public final TextView historyTitle;

  protected ItemInspectHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView historyDetail, View historyLine, TextView historySpeed, TextView historyTime,
      TextView historyTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    // The fields are final and assigned only here, in the order the subclass passes the views.
    this.historyDetail = historyDetail;
    this.historyLine = historyLine;
    this.historySpeed = historySpeed;
    this.historyTime = historyTime;
    this.historyTitle = historyTitle;
  }

  @NonNull
  public static ItemInspectHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching; the caller adds the returned root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemInspectHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false means no parent layout params are applied to the
    // inflated root.
    return ViewDataBinding.<ItemInspectHistoryBinding>inflateInternal(inflater, R.layout.item_inspect_history, null, false, component);
  }

  @NonNull
  public static ItemInspectHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemInspectHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated view is added to root before the binding is returned.
    return ViewDataBinding.<ItemInspectHistoryBinding>inflateInternal(inflater, R.layout.item_inspect_history, root, attachToRoot, component);
  }

  @NonNull
  public static ItemInspectHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemInspectHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library choosing this binding class from the layout id.
    return (ItemInspectHistoryBinding)bind(component, view, R.layout.item_inspect_history);
  }
}
