/*
 * Exposes the twenty named views of the activity_internet_tachometer layout as public final fields
 * on a typed data binding, among them two LineChart fields, a SpeedTestView and title and value
 * TextViews. The protected constructor stores each view it is handed and declares no bound
 * variables, so the class only holds view references. The static inflate and bind overloads are
 * the entry points. Those without a component argument fall through to deprecated twins, which
 * pass DataBindingUtil's default component and the activity_internet_tachometer layout id to the
 * library.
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

import com.github.mikephil.charting.charts.LineChart;
import com.telrotec.ikui.widget.IKConstraintLayout;
import com.telrotec.ikui.widget.imageview.IKImageView;
import com.telrotec.ikui.widget.textview.IKTextView;
import com.telrotec.tool.R;
import com.telrotec.tool.widget.SpeedTestView;

/**
 * Each field is assigned once in the constructor and never reassigned, so callers can reach any of
 * these views directly without searching the tree.
 */
public abstract class ActivityInternetTachometerBinding extends ViewDataBinding {
  @NonNull
  public final IKImageView tachometerIvBack;

  @NonNull
  public final LineChart tachometerLineChartDown;

  @NonNull
  public final LineChart tachometerLineChartUp;

  @NonNull
  public final IKConstraintLayout tachometerPingLayout;

  @NonNull
  public final SpeedTestView tachometerSpeedView;

  @NonNull
  public final TextView tachometerTvAddress;

  @NonNull
  public final TextView tachometerTvJitter;

  @NonNull
  public final TextView tachometerTvJitterTitle;

  @NonNull
  public final TextView tachometerTvLoss;

  @NonNull
  public final TextView tachometerTvLossTitle;

  @NonNull
  public final TextView tachometerTvName;

  @NonNull
  public final TextView tachometerTvPing;

  @NonNull
  public final TextView tachometerTvPingTitle;

  @NonNull
  public final IKTextView tachometerTvSpeed;

  @NonNull
  public final TextView tachometerTvSpeedDown;

  @NonNull
  public final TextView tachometerTvSpeedDownTitle;

  @NonNull
  public final TextView tachometerTvSpeedTest;

  @NonNull
  public final TextView tachometerTvSpeedTestTip;

  @NonNull
  public final TextView tachometerTvSpeedUp;

  @NonNull
  public final TextView tachometerTvSpeedUpTitle;

  /**
   * Parameters follow the alphabetical order of the field names, and a subclass must pass views in
   * exactly this sequence. Fourteen of them are typed TextView, so a swapped pair would still
   * compile while wiring the wrong text.
   */
  protected ActivityInternetTachometerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, IKImageView tachometerIvBack, LineChart tachometerLineChartDown,
      LineChart tachometerLineChartUp, IKConstraintLayout tachometerPingLayout,
      SpeedTestView tachometerSpeedView, TextView tachometerTvAddress, TextView tachometerTvJitter,
      TextView tachometerTvJitterTitle, TextView tachometerTvLoss, TextView tachometerTvLossTitle,
      TextView tachometerTvName, TextView tachometerTvPing, TextView tachometerTvPingTitle,
      IKTextView tachometerTvSpeed, TextView tachometerTvSpeedDown,
      TextView tachometerTvSpeedDownTitle, TextView tachometerTvSpeedTest,
      TextView tachometerTvSpeedTestTip, TextView tachometerTvSpeedUp,
      TextView tachometerTvSpeedUpTitle) {
    // _localFieldCount is handed to ViewDataBinding unchanged; the concrete binding passes 0
    // because it observes nothing.
    super(_bindingComponent, _root, _localFieldCount);
    this.tachometerIvBack = tachometerIvBack;
    this.tachometerLineChartDown = tachometerLineChartDown;
    this.tachometerLineChartUp = tachometerLineChartUp;
    this.tachometerPingLayout = tachometerPingLayout;
    this.tachometerSpeedView = tachometerSpeedView;
    this.tachometerTvAddress = tachometerTvAddress;
    this.tachometerTvJitter = tachometerTvJitter;
    this.tachometerTvJitterTitle = tachometerTvJitterTitle;
    this.tachometerTvLoss = tachometerTvLoss;
    this.tachometerTvLossTitle = tachometerTvLossTitle;
    this.tachometerTvName = tachometerTvName;
    this.tachometerTvPing = tachometerTvPing;
    this.tachometerTvPingTitle = tachometerTvPingTitle;
    this.tachometerTvSpeed = tachometerTvSpeed;
    this.tachometerTvSpeedDown = tachometerTvSpeedDown;
    this.tachometerTvSpeedDownTitle = tachometerTvSpeedDownTitle;
    this.tachometerTvSpeedTest = tachometerTvSpeedTest;
    this.tachometerTvSpeedTestTip = tachometerTvSpeedTestTip;
    this.tachometerTvSpeedUp = tachometerTvSpeedUp;
    this.tachometerTvSpeedUpTitle = tachometerTvSpeedUpTitle;
  }

  @NonNull
  public static ActivityInternetTachometerBinding inflate(@NonNull LayoutInflater inflater,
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
  public static ActivityInternetTachometerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityInternetTachometerBinding>inflateInternal(inflater, R.layout.activity_internet_tachometer, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityInternetTachometerBinding inflate(@NonNull LayoutInflater inflater) {
    // Ends in a null parent and attachToRoot false, so the root comes back detached and the caller
    // must add it to a hierarchy or set it as a content view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ActivityInternetTachometerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityInternetTachometerBinding>inflateInternal(inflater, R.layout.activity_internet_tachometer, null, false, component);
  }

  @NonNull
  public static ActivityInternetTachometerBinding bind(@NonNull View view) {
    // Forwards with the default component, so both bind overloads reach the same lookup.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ActivityInternetTachometerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of an inflated activity_internet_tachometer layout; the library's
    // result is cast to this type.
    return (ActivityInternetTachometerBinding)bind(component, view, R.layout.activity_internet_tachometer);
  }
}
