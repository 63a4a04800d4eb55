/*
 * Declares sixteen typed view handles for the activity_inspect layout, among them a
 * SleepDashBoardView, an IKLinearLayout and fourteen TextViews, plus the static inflate and bind
 * entry points. The inflate overloads differ only in whether a parent container and a component
 * are given. The forms without a component substitute DataBindingUtil.getDefaultComponent and
 * delegate, and the deprecated forms call inflateInternal with the layout id. Fields are final and
 * are filled once by the protected constructor, which a concrete subclass calls with views it has
 * already located.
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

import com.telrotec.ikui.widget.IKLinearLayout;
import com.telrotec.tool.R;
import com.telrotec.tool.widget.SleepDashBoardView;

public abstract class ActivityInspectBinding extends ViewDataBinding {
  @NonNull
  public final SleepDashBoardView inspectDashBoardView;

  @NonNull
  public final IKLinearLayout inspectLlWifiInfo;

  @NonNull
  public final TextView inspectTvAddress;

  @NonNull
  public final TextView inspectTvConnectivity;

  @NonNull
  public final TextView inspectTvConnectivityDesc;

  @NonNull
  public final TextView inspectTvDetails;

  @NonNull
  public final TextView inspectTvInterference;

  @NonNull
  public final TextView inspectTvInterferenceDesc;

  @NonNull
  public final TextView inspectTvSecurity;

  @NonNull
  public final TextView inspectTvSignal;

  @NonNull
  public final TextView inspectTvSignalDesc;

  @NonNull
  public final TextView inspectTvSpeed;

  @NonNull
  public final TextView inspectTvSpeedDesc;

  @NonNull
  public final TextView inspectTvWebExperience;

  @NonNull
  public final TextView inspectTvWebExperienceDesc;

  @NonNull
  public final TextView inspectTvWifiName;

  /**
   * Parameters run in alphabetical order of the field names, not in the order the views sit in the
   * layout, so callers must match them by position; each one is stored unchanged into the field of
   * the same name.
   */
  protected ActivityInspectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SleepDashBoardView inspectDashBoardView, IKLinearLayout inspectLlWifiInfo,
      TextView inspectTvAddress, TextView inspectTvConnectivity, TextView inspectTvConnectivityDesc,
      TextView inspectTvDetails, TextView inspectTvInterference,
      TextView inspectTvInterferenceDesc, TextView inspectTvSecurity, TextView inspectTvSignal,
      TextView inspectTvSignalDesc, TextView inspectTvSpeed, TextView inspectTvSpeedDesc,
      TextView inspectTvWebExperience, TextView inspectTvWebExperienceDesc,
      TextView inspectTvWifiName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inspectDashBoardView = inspectDashBoardView;
    this.inspectLlWifiInfo = inspectLlWifiInfo;
    this.inspectTvAddress = inspectTvAddress;
    this.inspectTvConnectivity = inspectTvConnectivity;
    this.inspectTvConnectivityDesc = inspectTvConnectivityDesc;
    this.inspectTvDetails = inspectTvDetails;
    this.inspectTvInterference = inspectTvInterference;
    this.inspectTvInterferenceDesc = inspectTvInterferenceDesc;
    this.inspectTvSecurity = inspectTvSecurity;
    this.inspectTvSignal = inspectTvSignal;
    this.inspectTvSignalDesc = inspectTvSignalDesc;
    this.inspectTvSpeed = inspectTvSpeed;
    this.inspectTvSpeedDesc = inspectTvSpeedDesc;
    this.inspectTvWebExperience = inspectTvWebExperience;
    this.inspectTvWebExperienceDesc = inspectTvWebExperienceDesc;
    this.inspectTvWifiName = inspectTvWifiName;
  }

  /**
   * The view is attached to root only when attachToRoot is true; root may be null, in which case
   * the inflated view has no parent to take layout params from.
   */
  @NonNull
  public static ActivityInspectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInspectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityInspectBinding>inflateInternal(inflater, R.layout.activity_inspect, root, attachToRoot, component);
  }

  /**
   * Creates a detached binding with no parent container and the default component.
   */
  @NonNull
  public static ActivityInspectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInspectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityInspectBinding>inflateInternal(inflater, R.layout.activity_inspect, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_inspect; the view must be that layout's root for
   * the cast to hold.
   */
  public static ActivityInspectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityInspectBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityInspectBinding)bind(component, view, R.layout.activity_inspect);
  }
}
