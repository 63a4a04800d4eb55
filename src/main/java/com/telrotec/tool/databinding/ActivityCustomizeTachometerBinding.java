/*
 * Declares the view binding for the activity_customize_tachometer layout. Its final fields expose
 * the address and port inputs, help icon, ping area, speed gauge, upload and download line charts,
 * and labels. A layout-specific subclass passes these views to the protected constructor in
 * parameter order, and the static inflate and bind methods return instances typed to this class.
 * The fields, the constructor parameters and the layout's ids must be changed together.
 */
package com.telrotec.tool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.LineChart;
import com.telrotec.ikui.widget.IKConstraintLayout;
import com.telrotec.ikui.widget.textview.IKClearEditText;
import com.telrotec.tool.R;
import com.telrotec.tool.widget.SpeedTestView;

public abstract class ActivityCustomizeTachometerBinding extends ViewDataBinding {
  /**
   * Address and port are entered through IKClearEditText views; both are non-null and fixed once
   * the binding exists.
   */
  @NonNull
  public final IKClearEditText tachometerEtAddress;

  @NonNull
  public final IKClearEditText tachometerEtPort;

  @NonNull
  public final ImageView tachometerIvAddressHelp;

  /**
   * Download and upload each get their own LineChart instance, so data drawn on one does not touch
   * the other.
   */
  @NonNull
  public final LineChart tachometerLineChartDown;

  @NonNull
  public final LineChart tachometerLineChartUp;

  @NonNull
  public final IKConstraintLayout tachometerPingLayout;

  /**
   * The gauge is the project's SpeedTestView widget. Its type follows the layout, so changing the
   * widget there also means changing this field and the constructor parameter.
   */
  @NonNull
  public final SpeedTestView tachometerSpeedView;

  @NonNull
  public final IKConstraintLayout tachometerTvAddress;

  @NonNull
  public final TextView tachometerTvAddressTitle;

  @NonNull
  public final TextView tachometerTvJitter;

  @NonNull
  public final TextView tachometerTvJitterTitle;

  @NonNull
  public final TextView tachometerTvPortTitle;

  @NonNull
  public final TextView tachometerTvSpeedDown;

  @NonNull
  public final TextView tachometerTvSpeedDownTitle;

  @NonNull
  public final TextView tachometerTvSpeedTest;

  @NonNull
  public final TextView tachometerTvSpeedUp;

  @NonNull
  public final TextView tachometerTvSpeedUpTitle;

  /**
   * Views arrive in the same order as the fields above. The subclass passes them by position, so
   * adding or reordering a view means updating both sides together.
   */
  protected ActivityCustomizeTachometerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, IKClearEditText tachometerEtAddress, IKClearEditText tachometerEtPort,
      ImageView tachometerIvAddressHelp, LineChart tachometerLineChartDown,
      LineChart tachometerLineChartUp, IKConstraintLayout tachometerPingLayout,
      SpeedTestView tachometerSpeedView, IKConstraintLayout tachometerTvAddress,
      TextView tachometerTvAddressTitle, TextView tachometerTvJitter,
      TextView tachometerTvJitterTitle, TextView tachometerTvPortTitle,
      TextView tachometerTvSpeedDown, TextView tachometerTvSpeedDownTitle,
      TextView tachometerTvSpeedTest, TextView tachometerTvSpeedUp,
      TextView tachometerTvSpeedUpTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tachometerEtAddress = tachometerEtAddress;
    this.tachometerEtPort = tachometerEtPort;
    this.tachometerIvAddressHelp = tachometerIvAddressHelp;
    this.tachometerLineChartDown = tachometerLineChartDown;
    this.tachometerLineChartUp = tachometerLineChartUp;
    this.tachometerPingLayout = tachometerPingLayout;
    this.tachometerSpeedView = tachometerSpeedView;
    this.tachometerTvAddress = tachometerTvAddress;
    this.tachometerTvAddressTitle = tachometerTvAddressTitle;
    this.tachometerTvJitter = tachometerTvJitter;
    this.tachometerTvJitterTitle = tachometerTvJitterTitle;
    this.tachometerTvPortTitle = tachometerTvPortTitle;
    this.tachometerTvSpeedDown = tachometerTvSpeedDown;
    this.tachometerTvSpeedDownTitle = tachometerTvSpeedDownTitle;
    this.tachometerTvSpeedTest = tachometerTvSpeedTest;
    this.tachometerTvSpeedUp = tachometerTvSpeedUp;
    this.tachometerTvSpeedUpTitle = tachometerTvSpeedUpTitle;
  }

  /**
   * Delegates to the four-argument form with DataBindingUtil's default component; attachToRoot
   * decides whether the new root joins root.
   */
  @NonNull
  public static ActivityCustomizeTachometerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCustomizeTachometerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_customize_tachometer through ViewDataBinding and returns the binding for
    // that layout under this type.
    return ViewDataBinding.<ActivityCustomizeTachometerBinding>inflateInternal(inflater, R.layout.activity_customize_tachometer, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCustomizeTachometerBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the views with no parent, leaving the caller to attach binding.getRoot().
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCustomizeTachometerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCustomizeTachometerBinding>inflateInternal(inflater, R.layout.activity_customize_tachometer, null, false, component);
  }

  /**
   * Expects a view already inflated from activity_customize_tachometer and returns its binding
   * under this type.
   */
  public static ActivityCustomizeTachometerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCustomizeTachometerBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityCustomizeTachometerBinding)bind(component, view, R.layout.activity_customize_tachometer);
  }
}
