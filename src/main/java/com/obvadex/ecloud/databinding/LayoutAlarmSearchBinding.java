/*
 * Declares the view fields of the alarm search layout and the static factories that inflate it or
 * bind it to an existing view. Each overload without a component delegates to the one that takes
 * DataBindingUtil's default component. That overload passes R.layout.layout_alarm_search to
 * ViewDataBinding's inflateInternal or bind to create the binding.
 */
package com.obvadex.ecloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obvadex.ecloud.R;

public abstract class LayoutAlarmSearchBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayoutCompat layoutScreen;

  @NonNull
  public final LinearLayoutCompat layoutSearch;

  @NonNull
  public final AppCompatTextView search;

  /**
   * Receives views already located by the subclass and stores them in the final fields. The local
   * field count is passed up for observable tracking.
   */
  protected LayoutAlarmSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayoutCompat layoutScreen, LinearLayoutCompat layoutSearch,
      AppCompatTextView search) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutScreen = layoutScreen;
    this.layoutSearch = layoutSearch;
    this.search = search;
  }

  @NonNull
  public static LayoutAlarmSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutAlarmSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated view is added to root. Otherwise root, if given, only
    // supplies layout params.
    return ViewDataBinding.<LayoutAlarmSearchBinding>inflateInternal(inflater, R.layout.layout_alarm_search, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutAlarmSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutAlarmSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the view is not attached and gets no parent layout
    // params.
    return ViewDataBinding.<LayoutAlarmSearchBinding>inflateInternal(inflater, R.layout.layout_alarm_search, null, false, component);
  }

  public static LayoutAlarmSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutAlarmSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of layout_alarm_search; the result is cast to this
    // abstract type.
    return (LayoutAlarmSearchBinding)bind(component, view, R.layout.layout_alarm_search);
  }
}
