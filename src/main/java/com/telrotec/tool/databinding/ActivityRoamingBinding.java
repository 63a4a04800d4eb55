/*
 * Declares handles for the activity_roaming layout: a ConstraintLayout, a CombinedChart from the
 * MPAndroidChart library, a RecyclerView and four TextViews. It also keeps a bindable
 * RoamingViewModel, which getViewModel reads back but which only a subclass's setViewModel sets.
 * The static inflate and bind methods create an instance or attach one to a view. The forms
 * without a component pass DataBindingUtil.getDefaultComponent() to their deprecated counterparts,
 * which name the layout id.
 */
package com.telrotec.tool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.CombinedChart;
import com.telrotec.tool.R;
import com.telrotec.tool.roaming.RoamingViewModel;

public abstract class ActivityRoamingBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout pingCl;

  /**
   * A CombinedChart can draw several chart types, such as lines and bars, over shared axes.
   */
  @NonNull
  public final CombinedChart pingLc;

  @NonNull
  public final TextView pingMs;

  @NonNull
  public final RecyclerView roamingRv;

  @NonNull
  public final TextView roamingTvFrequency;

  @NonNull
  public final TextView roamingTvLose;

  @NonNull
  public final TextView roamingTvRoam;

  @Bindable
  protected RoamingViewModel mViewModel;

  protected ActivityRoamingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout pingCl, CombinedChart pingLc, TextView pingMs, RecyclerView roamingRv,
      TextView roamingTvFrequency, TextView roamingTvLose, TextView roamingTvRoam) {
    // pingMs and the three roaming TextViews share one type, so a subclass that passes them in the
    // wrong order still compiles but assigns them to the wrong fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.pingCl = pingCl;
    this.pingLc = pingLc;
    this.pingMs = pingMs;
    this.roamingRv = roamingRv;
    this.roamingTvFrequency = roamingTvFrequency;
    this.roamingTvLose = roamingTvLose;
    this.roamingTvRoam = roamingTvRoam;
  }

  public abstract void setViewModel(@Nullable RoamingViewModel viewModel);

  @Nullable
  public RoamingViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityRoamingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRoamingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params and is attached to only when attachToRoot is true.
    return ViewDataBinding.<ActivityRoamingBinding>inflateInternal(inflater, R.layout.activity_roaming, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRoamingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRoamingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<ActivityRoamingBinding>inflateInternal(inflater, R.layout.activity_roaming, null, false, component);
  }

  @NonNull
  public static ActivityRoamingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRoamingBinding bind(@NonNull View view, @Nullable Object component) {
    // view should come from the activity_roaming layout for the cast to this type to hold.
    return (ActivityRoamingBinding)bind(component, view, R.layout.activity_roaming);
  }
}
