/*
 * Abstract binding for the signal strength layout. It holds one final reference per bound view and
 * offers static factories. Each inflate overload ends in inflateInternal with
 * R.layout.fragment_signal_strength, and each bind overload ends in the library's bind for that
 * same layout id. The overloads that take no component fill in DataBindingUtil's default one. The
 * concrete subclass finds the views and passes them to the protected constructor.
 */
package com.telrotec.tool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrotec.tool.R;
import com.telrotec.tool.widget.NewDashboardView;

public abstract class FragmentSignalStrengthBinding extends ViewDataBinding {
  @NonNull
  public final ImageView arrow;

  /**
   * This is the app's own dashboard widget, held like any other view; nothing in this class
   * configures it.
   */
  @NonNull
  public final NewDashboardView newDashboardView;

  @NonNull
  public final LinearLayout selectRoute;

  @NonNull
  public final TextView selectWifi;

  /**
   * _localFieldCount is the number of observed fields; FragmentSignalStrengthBindingImpl passes 0.
   * The view arguments arrive already cast, in this parameter order.
   */
  protected FragmentSignalStrengthBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView arrow, NewDashboardView newDashboardView, LinearLayout selectRoute,
      TextView selectWifi) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrow = arrow;
    this.newDashboardView = newDashboardView;
    this.selectRoute = selectRoute;
    this.selectWifi = selectWifi;
  }

  @NonNull
  public static FragmentSignalStrengthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the new view is added to root. When it is false, root only
    // supplies layout params, and null is allowed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSignalStrengthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed here, so every inflate path produces a fragment_signal_strength view
    // tree.
    return ViewDataBinding.<FragmentSignalStrengthBinding>inflateInternal(inflater, R.layout.fragment_signal_strength, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSignalStrengthBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload has no parent, so it routes to the component overload that inflates detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSignalStrengthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the view is inflated without parent layout params and is not
    // attached anywhere.
    return ViewDataBinding.<FragmentSignalStrengthBinding>inflateInternal(inflater, R.layout.fragment_signal_strength, null, false, component);
  }

  public static FragmentSignalStrengthBinding bind(@NonNull View view) {
    // Uses the default component, like the inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSignalStrengthBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of a fragment_signal_strength layout.
    return (FragmentSignalStrengthBinding)bind(component, view, R.layout.fragment_signal_strength);
  }
}
