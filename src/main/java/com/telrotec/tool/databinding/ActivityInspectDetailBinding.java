/*
 * Declares the typed view handles for the activity_inspect_detail layout together with one
 * bindable property, a WiFiTestResult held in mData. The protected constructor takes twenty-nine
 * views in alphabetical order of their field names and stores each in a final field. The data
 * property is written through the abstract setData and read back through getData. Static inflate
 * and bind methods build or attach a binding for this layout, and the forms without a component
 * substitute the library's default one.
 */
package com.telrotec.tool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrotec.common.daodata.WiFiTestResult;
import com.telrotec.ikui.widget.IKConstraintLayout;
import com.telrotec.ikui.widget.IKLinearLayout;
import com.telrotec.tool.R;
import com.telrotec.tool.widget.SleepDashBoardView;

public abstract class ActivityInspectDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView content;

  @NonNull
  public final TextView email;

  @NonNull
  public final FrameLayout inspectDetailFl;

  @NonNull
  public final ImageView inspectDetailIvBack;

  /**
   * inspectDetailLl through inspectDetailLl9 mix LinearLayoutCompat, LinearLayout, IKLinearLayout
   * and IKConstraintLayout types, so the number in a field name does not tell its type.
   */
  @NonNull
  public final LinearLayoutCompat inspectDetailLl;

  @NonNull
  public final LinearLayout inspectDetailLl2;

  @NonNull
  public final IKLinearLayout inspectDetailLl3;

  @NonNull
  public final IKConstraintLayout inspectDetailLl4;

  @NonNull
  public final IKLinearLayout inspectDetailLl5;

  @NonNull
  public final IKConstraintLayout inspectDetailLl6;

  @NonNull
  public final TextView inspectDetailLl6Tv;

  @NonNull
  public final IKLinearLayout inspectDetailLl7;

  @NonNull
  public final IKConstraintLayout inspectDetailLl8;

  @NonNull
  public final LinearLayout inspectDetailLl9;

  @NonNull
  public final LinearLayout inspectDetailLlTitle;

  @NonNull
  public final NestedScrollView inspectDetailSv;

  @NonNull
  public final TextView inspectDetailTvInterference;

  @NonNull
  public final TextView inspectDetailTvInterferenceDetail;

  @NonNull
  public final TextView inspectDetailTvInterferenceDetail2;

  @NonNull
  public final TextView inspectDetailTvInterferenceDetail3;

  @NonNull
  public final TextView inspectDetailTvInterferenceSuggest;

  @NonNull
  public final TextView inspectDetailTvNetwork;

  @NonNull
  public final TextView inspectDetailTvSafety;

  @NonNull
  public final TextView inspectDetailTvSignal;

  @NonNull
  public final TextView inspectDetailTvSpeed;

  @NonNull
  public final TextView inspectDetailTvTitle;

  @NonNull
  public final TextView inspectDetailTvWeb;

  @NonNull
  public final TextView phone;

  @NonNull
  public final SleepDashBoardView sleepDashBoardView;

  @Bindable
  protected WiFiTestResult mData;

  /**
   * With this many parameters of the same type, a shifted argument would still compile and would
   * put a view under the wrong name; _localFieldCount goes to the base class unchanged.
   */
  protected ActivityInspectDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView content, TextView email, FrameLayout inspectDetailFl,
      ImageView inspectDetailIvBack, LinearLayoutCompat inspectDetailLl,
      LinearLayout inspectDetailLl2, IKLinearLayout inspectDetailLl3,
      IKConstraintLayout inspectDetailLl4, IKLinearLayout inspectDetailLl5,
      IKConstraintLayout inspectDetailLl6, TextView inspectDetailLl6Tv,
      IKLinearLayout inspectDetailLl7, IKConstraintLayout inspectDetailLl8,
      LinearLayout inspectDetailLl9, LinearLayout inspectDetailLlTitle,
      NestedScrollView inspectDetailSv, TextView inspectDetailTvInterference,
      TextView inspectDetailTvInterferenceDetail,
      TextView inspectDetailTvInterferenceDetail2,
      TextView inspectDetailTvInterferenceDetail3,
      TextView inspectDetailTvInterferenceSuggest, TextView inspectDetailTvNetwork,
      TextView inspectDetailTvSafety, TextView inspectDetailTvSignal,
      TextView inspectDetailTvSpeed, TextView inspectDetailTvTitle, TextView inspectDetailTvWeb,
      TextView phone, SleepDashBoardView sleepDashBoardView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.email = email;
    this.inspectDetailFl = inspectDetailFl;
    this.inspectDetailIvBack = inspectDetailIvBack;
    this.inspectDetailLl = inspectDetailLl;
    this.inspectDetailLl2 = inspectDetailLl2;
    this.inspectDetailLl3 = inspectDetailLl3;
    this.inspectDetailLl4 = inspectDetailLl4;
    this.inspectDetailLl5 = inspectDetailLl5;
    this.inspectDetailLl6 = inspectDetailLl6;
    this.inspectDetailLl6Tv = inspectDetailLl6Tv;
    this.inspectDetailLl7 = inspectDetailLl7;
    this.inspectDetailLl8 = inspectDetailLl8;
    this.inspectDetailLl9 = inspectDetailLl9;
    this.inspectDetailLlTitle = inspectDetailLlTitle;
    this.inspectDetailSv = inspectDetailSv;
    this.inspectDetailTvInterference = inspectDetailTvInterference;
    this.inspectDetailTvInterferenceDetail = inspectDetailTvInterferenceDetail;
    this.inspectDetailTvInterferenceDetail2 = inspectDetailTvInterferenceDetail2;
    this.inspectDetailTvInterferenceDetail3 = inspectDetailTvInterferenceDetail3;
    this.inspectDetailTvInterferenceSuggest = inspectDetailTvInterferenceSuggest;
    this.inspectDetailTvNetwork = inspectDetailTvNetwork;
    this.inspectDetailTvSafety = inspectDetailTvSafety;
    this.inspectDetailTvSignal = inspectDetailTvSignal;
    this.inspectDetailTvSpeed = inspectDetailTvSpeed;
    this.inspectDetailTvTitle = inspectDetailTvTitle;
    this.inspectDetailTvWeb = inspectDetailTvWeb;
    this.phone = phone;
    this.sleepDashBoardView = sleepDashBoardView;
  }

  /**
   * Left to the concrete subclass, which decides how the new result is stored and when the views
   * refresh; null is accepted.
   */
  public abstract void setData(@Nullable WiFiTestResult data);

  @Nullable
  public WiFiTestResult getData() {
    // Returns whatever mData holds at the moment, or null before any result is set.
    return mData;
  }

  @NonNull
  public static ActivityInspectDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil.getDefaultComponent so callers need not pass a component; root and
    // attachToRoot go straight through.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInspectDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_inspect_detail and returns its binding typed as
    // this class.
    return ViewDataBinding.<ActivityInspectDetailBinding>inflateInternal(inflater, R.layout.activity_inspect_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityInspectDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInspectDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false gives a detached root whose layout params are not computed from any
    // container.
    return ViewDataBinding.<ActivityInspectDetailBinding>inflateInternal(inflater, R.layout.activity_inspect_detail, null, false, component);
  }

  public static ActivityInspectDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityInspectDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // bind(component, view, layoutId) looks up the binding for the view as
    // activity_inspect_detail; the cast assumes the view is that layout's root.
    return (ActivityInspectDetailBinding)bind(component, view, R.layout.activity_inspect_detail);
  }
}
