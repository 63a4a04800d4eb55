/*
 * Holds the three text views of the item_ping_tracert_history layout: content, time and title. No
 * data variable is declared, so text is set directly on these fields. Every inflate and bind
 * overload ends in the library call with R.layout.item_ping_tracert_history. Overloads without a
 * component argument pass DataBindingUtil's default component, and those taking one are marked
 * deprecated.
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

public abstract class ItemPingTracertHistoryBinding extends ViewDataBinding {
  @NonNull
  public final TextView itwmPingHistoryContent;

  @NonNull
  public final TextView itwmPingHistoryTime;

  @NonNull
  public final TextView itwmPingHistoryTitle;

  protected ItemPingTracertHistoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView itwmPingHistoryContent, TextView itwmPingHistoryTime,
      TextView itwmPingHistoryTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    // The fields are final and assigned only here, in the order the subclass passes the views.
    this.itwmPingHistoryContent = itwmPingHistoryContent;
    this.itwmPingHistoryTime = itwmPingHistoryTime;
    this.itwmPingHistoryTitle = itwmPingHistoryTitle;
  }

  @NonNull
  public static ItemPingTracertHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching; the caller adds the returned root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPingTracertHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false means no parent layout params are applied to the
    // inflated root.
    return ViewDataBinding.<ItemPingTracertHistoryBinding>inflateInternal(inflater, R.layout.item_ping_tracert_history, null, false, component);
  }

  @NonNull
  public static ItemPingTracertHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPingTracertHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated view is added to root before the binding is returned.
    return ViewDataBinding.<ItemPingTracertHistoryBinding>inflateInternal(inflater, R.layout.item_ping_tracert_history, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPingTracertHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPingTracertHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library choosing this binding class from the layout id.
    return (ItemPingTracertHistoryBinding)bind(component, view, R.layout.item_ping_tracert_history);
  }
}
