/*
 * Declares the view binding for the activity_channel_graph layout: one final field per view with
 * an id, plus static inflate and bind entry points that return this type. A layout-specific
 * subclass fills the fields through the protected constructor, so the field set, the constructor
 * parameter list and the layout's ids must change together.
 */
package com.telrotec.tool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrotec.ikui.widget.IKLinearLayout;
import com.telrotec.tool.R;

public abstract class ActivityChannelGraphBinding extends ViewDataBinding {
  /**
   * Each field is set once in the constructor and stays non-null for the life of the binding.
   */
  @NonNull
  public final TextView changeSignal;

  @NonNull
  public final TextView changeView;

  @NonNull
  public final TextView channelNumber;

  @NonNull
  public final IKLinearLayout content;

  @NonNull
  public final TextView hz24;

  @NonNull
  public final TextView hz5;

  @NonNull
  public final RelativeLayout layoutOpenGps;

  @NonNull
  public final LinearLayout llTab;

  @NonNull
  public final FrameLayout mFlContent;

  @NonNull
  public final TextView noJurisdiction;

  @NonNull
  public final TextView open;

  @NonNull
  public final TextView signalStrength;

  /**
   * Parameter order is a contract with the subclass, which passes views by position; swapping two
   * TextView parameters here would still compile but would silently swap the fields.
   */
  protected ActivityChannelGraphBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView changeSignal, TextView changeView, TextView channelNumber, IKLinearLayout content,
      TextView hz24, TextView hz5, RelativeLayout layoutOpenGps, LinearLayout llTab,
      FrameLayout mFlContent, TextView noJurisdiction, TextView open, TextView signalStrength) {
    super(_bindingComponent, _root, _localFieldCount);
    this.changeSignal = changeSignal;
    this.changeView = changeView;
    this.channelNumber = channelNumber;
    this.content = content;
    this.hz24 = hz24;
    this.hz5 = hz5;
    this.layoutOpenGps = layoutOpenGps;
    this.llTab = llTab;
    this.mFlContent = mFlContent;
    this.noJurisdiction = noJurisdiction;
    this.open = open;
    this.signalStrength = signalStrength;
  }

  /**
   * Uses DataBindingUtil's default binding component; attachToRoot decides whether the inflated
   * root is added to root.
   */
  @NonNull
  public static ActivityChannelGraphBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChannelGraphBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityChannelGraphBinding>inflateInternal(inflater, R.layout.activity_channel_graph, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add binding.getRoot() to a
   * view hierarchy itself.
   */
  @NonNull
  public static ActivityChannelGraphBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChannelGraphBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityChannelGraphBinding>inflateInternal(inflater, R.layout.activity_channel_graph, null, false, component);
  }

  /**
   * Expects a view already inflated from activity_channel_graph and returns its binding under this
   * type.
   */
  public static ActivityChannelGraphBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChannelGraphBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityChannelGraphBinding)bind(component, view, R.layout.activity_channel_graph);
  }
}
