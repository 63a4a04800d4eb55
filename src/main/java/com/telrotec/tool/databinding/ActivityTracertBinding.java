/*
 * Declares the typed binding for the activity_tracert layout: public final references to ten of
 * its views, among them an IKRecyclerView, an AnimatedDotsView and a LinearLayoutCompat, plus a
 * bindable TracertViewModel slot. Static inflate and bind overloads create or attach that layout
 * through ViewDataBinding and cast the result to this type. The overloads without a component
 * argument use DataBindingUtil's default component.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrotec.ikui.widget.recyclerview.IKRecyclerView;
import com.telrotec.tool.R;
import com.telrotec.tool.tracert.TracertViewModel;
import com.telrotec.tool.widget.AnimatedDotsView;

public abstract class ActivityTracertBinding extends ViewDataBinding {
  @NonNull
  public final TextView pingTvRestart;

  @NonNull
  public final ImageView tracertImage1;

  @NonNull
  public final ImageView tracertImage2;

  @NonNull
  public final AnimatedDotsView tracertImageSvg;

  @NonNull
  public final View tracertLine;

  @NonNull
  public final LinearLayoutCompat tracertLlc;

  @NonNull
  public final IKRecyclerView tracertRv;

  @NonNull
  public final TextView tracertTvIp1;

  @NonNull
  public final TextView tracertTvIp2;

  @NonNull
  public final TextView tracertTvIpName;

  @Bindable
  protected TracertViewModel mViewModel;

  /**
   * Stores views the subclass has already found; _localFieldCount is handed to the superclass as
   * the number of observable fields the subclass tracks.
   */
  protected ActivityTracertBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView pingTvRestart, ImageView tracertImage1, ImageView tracertImage2,
      AnimatedDotsView tracertImageSvg, View tracertLine, LinearLayoutCompat tracertLlc,
      IKRecyclerView tracertRv, TextView tracertTvIp1, TextView tracertTvIp2,
      TextView tracertTvIpName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pingTvRestart = pingTvRestart;
    this.tracertImage1 = tracertImage1;
    this.tracertImage2 = tracertImage2;
    this.tracertImageSvg = tracertImageSvg;
    this.tracertLine = tracertLine;
    this.tracertLlc = tracertLlc;
    this.tracertRv = tracertRv;
    this.tracertTvIp1 = tracertTvIp1;
    this.tracertTvIp2 = tracertTvIp2;
    this.tracertTvIpName = tracertTvIpName;
  }

  /**
   * Must be implemented by the concrete binding; getViewModel only returns mViewModel, so an
   * implementation has to assign that field for the getter to see the model.
   */
  public abstract void setViewModel(@Nullable TracertViewModel viewModel);

  @Nullable
  public TracertViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityTracertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTracertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false yields a detached view tree.
    return (ActivityTracertBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_tracert,
        null, false, component);
  }

  @NonNull
  public static ActivityTracertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Pass a parent to size the root from its layout params; attachToRoot true also adds the
    // inflated tree to that parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTracertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityTracertBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_tracert,
        root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTracertBinding bind(@NonNull View view) {
    // For a view already inflated from activity_tracert; the result is cast to this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTracertBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityTracertBinding)bind(component, view, R.layout.activity_tracert);
  }
}
