/*
 * Exposes the twenty-six views of the activity_ping layout as public final fields, among them a
 * BarChart, an AnimatedDotsView and paired title and count TextViews. It also carries two bindable
 * variables, a PingViewModel and a PingNetworkData. The constructor only stores the views and
 * never touches the variables, which change only through the abstract setters that a concrete
 * subclass implements; the getters read the protected fields back. The static inflate and bind
 * overloads without a component argument forward to deprecated twins, which pass DataBindingUtil's
 * default component and the activity_ping layout id to the library.
 */
package com.telrotec.tool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.BarChart;
import com.telrotec.tool.R;
import com.telrotec.tool.data.PingNetworkData;
import com.telrotec.tool.ping.PingViewModel;
import com.telrotec.tool.widget.AnimatedDotsView;

public abstract class ActivityPingBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout pingCl;

  @NonNull
  public final ImageView pingImage1;

  @NonNull
  public final ImageView pingImage2;

  @NonNull
  public final AnimatedDotsView pingImageSvg;

  @NonNull
  public final BarChart pingLc;

  @NonNull
  public final LinearLayoutCompat pingLlc;

  @NonNull
  public final TextView pingMs;

  @NonNull
  public final TextView pingTime;

  @NonNull
  public final TextView pingTvAverageDelayCount;

  @NonNull
  public final TextView pingTvAverageDelayTitle;

  @NonNull
  public final TextView pingTvIp1;

  @NonNull
  public final TextView pingTvIp2;

  @NonNull
  public final TextView pingTvIpName;

  @NonNull
  public final TextView pingTvLossCount;

  @NonNull
  public final TextView pingTvLossTitle;

  @NonNull
  public final TextView pingTvMaxDelayCount;

  @NonNull
  public final TextView pingTvMaxDelayTitle;

  @NonNull
  public final TextView pingTvMinDelayCount;

  @NonNull
  public final TextView pingTvMinDelayTitle;

  @NonNull
  public final TextView pingTvReceiveCount;

  @NonNull
  public final TextView pingTvReceiveTitle;

  @NonNull
  public final TextView pingTvRestart;

  @NonNull
  public final TextView pingTvSendingCount;

  @NonNull
  public final TextView pingTvSendingTitle;

  @NonNull
  public final TextView pingTvStart;

  @NonNull
  public final TextView pingTvStop;

  /**
   * This class never assigns it, so getViewModel returns null until a subclass's setViewModel
   * stores a value.
   */
  @Bindable
  protected PingViewModel mViewModel;

  /**
   * Like mViewModel, left to the abstract setData to fill; getData returns it as stored.
   */
  @Bindable
  protected PingNetworkData mData;

  /**
   * Twenty-six views arrive in the alphabetical order of their field names, and twenty of them are
   * typed TextView. A subclass must keep this order exactly, since a swapped pair of TextViews
   * compiles but fills the wrong field.
   */
  protected ActivityPingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout pingCl, ImageView pingImage1, ImageView pingImage2,
      AnimatedDotsView pingImageSvg, BarChart pingLc, LinearLayoutCompat pingLlc, TextView pingMs,
      TextView pingTime, TextView pingTvAverageDelayCount, TextView pingTvAverageDelayTitle,
      TextView pingTvIp1, TextView pingTvIp2, TextView pingTvIpName, TextView pingTvLossCount,
      TextView pingTvLossTitle, TextView pingTvMaxDelayCount, TextView pingTvMaxDelayTitle,
      TextView pingTvMinDelayCount, TextView pingTvMinDelayTitle, TextView pingTvReceiveCount,
      TextView pingTvReceiveTitle, TextView pingTvRestart, TextView pingTvSendingCount,
      TextView pingTvSendingTitle, TextView pingTvStart, TextView pingTvStop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pingCl = pingCl;
    this.pingImage1 = pingImage1;
    this.pingImage2 = pingImage2;
    this.pingImageSvg = pingImageSvg;
    this.pingLc = pingLc;
    this.pingLlc = pingLlc;
    this.pingMs = pingMs;
    this.pingTime = pingTime;
    this.pingTvAverageDelayCount = pingTvAverageDelayCount;
    this.pingTvAverageDelayTitle = pingTvAverageDelayTitle;
    this.pingTvIp1 = pingTvIp1;
    this.pingTvIp2 = pingTvIp2;
    this.pingTvIpName = pingTvIpName;
    this.pingTvLossCount = pingTvLossCount;
    this.pingTvLossTitle = pingTvLossTitle;
    this.pingTvMaxDelayCount = pingTvMaxDelayCount;
    this.pingTvMaxDelayTitle = pingTvMaxDelayTitle;
    this.pingTvMinDelayCount = pingTvMinDelayCount;
    this.pingTvMinDelayTitle = pingTvMinDelayTitle;
    this.pingTvReceiveCount = pingTvReceiveCount;
    this.pingTvReceiveTitle = pingTvReceiveTitle;
    this.pingTvRestart = pingTvRestart;
    this.pingTvSendingCount = pingTvSendingCount;
    this.pingTvSendingTitle = pingTvSendingTitle;
    this.pingTvStart = pingTvStart;
    this.pingTvStop = pingTvStop;
  }

  /**
   * Abstract, so the concrete binding decides how storing a new model marks bindings dirty; the
   * annotation allows null.
   */
  public abstract void setViewModel(@Nullable PingViewModel viewModel);

  @Nullable
  public PingViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Same contract as setViewModel, for the PingNetworkData that getData reads back.
   */
  public abstract void setData(@Nullable PingNetworkData data);

  @Nullable
  public PingNetworkData getData() {
    return mData;
  }

  @NonNull
  public static ActivityPingBinding inflate(@NonNull LayoutInflater inflater,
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
  public static ActivityPingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPingBinding>inflateInternal(inflater, R.layout.activity_ping, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPingBinding inflate(@NonNull LayoutInflater inflater) {
    // Ends in a null parent and attachToRoot false, so the returned root is detached and the
    // caller must place it in a hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ActivityPingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPingBinding>inflateInternal(inflater, R.layout.activity_ping, null, false, component);
  }

  @NonNull
  public static ActivityPingBinding bind(@NonNull View view) {
    // Forwards with the default component, so both bind overloads reach the same lookup.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ActivityPingBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_ping layout; the library's result is cast
    // to this type.
    return (ActivityPingBinding)bind(component, view, R.layout.activity_ping);
  }
}
