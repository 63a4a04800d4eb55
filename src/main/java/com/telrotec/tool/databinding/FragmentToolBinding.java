/*
 * Abstract binding for the tool screen layout. It exposes twenty-five final view references: a
 * root constraint layout, an image view, a line chart, several linear and relative layouts,
 * fourteen text views and two recycler views. Every static inflate and bind overload resolves to
 * R.layout.fragment_tool, and the versions without a component substitute DataBindingUtil's
 * default. A concrete subclass collects the views and passes them to the protected constructor.
 * The constructor's parameters are ordered alphabetically by field name, which is unrelated to
 * where the views sit in the layout.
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
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.telrotec.ikui.widget.IKConstraintLayout;
import com.telrotec.ikui.widget.IKLinearLayout;
import com.telrotec.ikui.widget.IKRelativeLayout;
import com.telrotec.ikui.widget.imageview.IKImageView;
import com.telrotec.tool.R;

public abstract class FragmentToolBinding extends ViewDataBinding {
  @NonNull
  public final IKImageView tachometerIvBack;

  /**
   * This is the layout's root. The concrete binding reads it from slot 0, the one view without an
   * entry in its id table.
   */
  @NonNull
  public final IKConstraintLayout toolClRoot;

  /**
   * Chart view from the charting library. This class binds no data to it.
   */
  @NonNull
  public final LineChart toolLc;

  @NonNull
  public final IKLinearLayout toolLlCal;

  @NonNull
  public final IKLinearLayout toolLlIp;

  @NonNull
  public final IKRelativeLayout toolRlCal;

  @NonNull
  public final IKRelativeLayout toolRlTool;

  @NonNull
  public final IKRelativeLayout toolRlWifi;

  @NonNull
  public final IKRelativeLayout toolRlYw;

  /**
   * No adapter or layout manager is attached to this list here.
   */
  @NonNull
  public final RecyclerView toolRv;

  @NonNull
  public final TextView toolTvBand;

  @NonNull
  public final TextView toolTvBandwidth;

  @NonNull
  public final TextView toolTvChannel;

  @NonNull
  public final TextView toolTvDns;

  @NonNull
  public final TextView toolTvGateway;

  @NonNull
  public final TextView toolTvIp;

  @NonNull
  public final TextView toolTvOutIp;

  @NonNull
  public final TextView toolTvSignal;

  @NonNull
  public final TextView toolTvSignalTitle;

  @NonNull
  public final TextView toolTvSignalValue;

  @NonNull
  public final TextView toolTvTool;

  @NonNull
  public final TextView toolTvWifiMac;

  @NonNull
  public final TextView toolTvWifiName;

  @NonNull
  public final TextView toolTvYw;

  /**
   * A second list, also left without adapter or layout manager by this class.
   */
  @NonNull
  public final RecyclerView toolYwRv;

  /**
   * The subclass matches its bindings indices against this parameter order. Adding or renaming a
   * field therefore means changing both classes together, or views land in the wrong fields.
   */
  protected FragmentToolBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IKImageView tachometerIvBack, IKConstraintLayout toolClRoot, LineChart toolLc,
      IKLinearLayout toolLlCal, IKLinearLayout toolLlIp, IKRelativeLayout toolRlCal,
      IKRelativeLayout toolRlTool, IKRelativeLayout toolRlWifi, IKRelativeLayout toolRlYw,
      RecyclerView toolRv, TextView toolTvBand, TextView toolTvBandwidth, TextView toolTvChannel,
      TextView toolTvDns, TextView toolTvGateway, TextView toolTvIp, TextView toolTvOutIp,
      TextView toolTvSignal, TextView toolTvSignalTitle, TextView toolTvSignalValue,
      TextView toolTvTool, TextView toolTvWifiMac, TextView toolTvWifiName, TextView toolTvYw,
      RecyclerView toolYwRv) {
    // The root and observed-field count go to ViewDataBinding before any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.tachometerIvBack = tachometerIvBack;
    this.toolClRoot = toolClRoot;
    this.toolLc = toolLc;
    this.toolLlCal = toolLlCal;
    this.toolLlIp = toolLlIp;
    this.toolRlCal = toolRlCal;
    this.toolRlTool = toolRlTool;
    this.toolRlWifi = toolRlWifi;
    this.toolRlYw = toolRlYw;
    this.toolRv = toolRv;
    this.toolTvBand = toolTvBand;
    this.toolTvBandwidth = toolTvBandwidth;
    this.toolTvChannel = toolTvChannel;
    this.toolTvDns = toolTvDns;
    this.toolTvGateway = toolTvGateway;
    this.toolTvIp = toolTvIp;
    this.toolTvOutIp = toolTvOutIp;
    this.toolTvSignal = toolTvSignal;
    this.toolTvSignalTitle = toolTvSignalTitle;
    this.toolTvSignalValue = toolTvSignalValue;
    this.toolTvTool = toolTvTool;
    this.toolTvWifiMac = toolTvWifiMac;
    this.toolTvWifiName = toolTvWifiName;
    this.toolTvYw = toolTvYw;
    this.toolYwRv = toolYwRv;
  }

  @NonNull
  public static FragmentToolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component through. With attachToRoot true the inflated view is added to
    // root; otherwise root only provides layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentToolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_tool and returns the binding the data binding library
    // creates for it, typed as this class.
    return ViewDataBinding.<FragmentToolBinding>inflateInternal(inflater, R.layout.fragment_tool, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentToolBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is available here, so this delegates to the overload that inflates detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentToolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false means the view is not attached and gets no parent layout params.
    return ViewDataBinding.<FragmentToolBinding>inflateInternal(inflater, R.layout.fragment_tool, null, false, component);
  }

  public static FragmentToolBinding bind(@NonNull View view) {
    // Binds an existing view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentToolBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view is the root of a fragment_tool layout.
    return (FragmentToolBinding)bind(component, view, R.layout.fragment_tool);
  }
}
