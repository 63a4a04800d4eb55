/*
 * Declares the typed binding for the activity_tachometer_history_details layout: public final
 * references to sixteen named views, a bindable TestSpeedBean slot, and static factories. The
 * inflate overloads and the bind overloads inflate or attach that layout through ViewDataBinding
 * and cast the result to this type, so callers get a concrete subclass whose setData fills the
 * views. Overloads without a component argument fall back to DataBindingUtil's default component.
 */
package com.telrotec.tool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrotec.common.daodata.TestSpeedBean;
import com.telrotec.ikui.widget.imageview.IKImageView;
import com.telrotec.ikui.widget.textview.IKTextView;
import com.telrotec.tool.R;

public abstract class ActivityTachometerHistoryDetailsBinding extends ViewDataBinding {
  @NonNull
  public final com.telrotec.ikui.widget.imageview.IKImageView tachometerIvBack;

  @NonNull
  public final LinearLayout tachometerLlSpeed;

  @NonNull
  public final LinearLayout tachometerLlSpeedDownTip;

  @NonNull
  public final LinearLayout tachometerLlSpeedDownTip2;

  @NonNull
  public final TextView tachometerTvAddress;

  @NonNull
  public final IKTextView tachometerTvIk;

  @NonNull
  public final IKTextView tachometerTvIks;

  @NonNull
  public final TextView tachometerTvName;

  @NonNull
  public final IKTextView tachometerTvPort;

  @NonNull
  public final IKTextView tachometerTvSpeed;

  @NonNull
  public final TextView tachometerTvSpeedDown;

  @NonNull
  public final TextView tachometerTvSpeedDownTip;

  @NonNull
  public final TextView tachometerTvSpeedDownTitle;

  @NonNull
  public final IKTextView tachometerTvSpeedExtranet;

  @NonNull
  public final TextView tachometerTvSpeedUp;

  @NonNull
  public final TextView tachometerTvSpeedUpTitle;

  @Bindable
  protected TestSpeedBean mData;

  /**
   * Receives views the subclass has already looked up; _localFieldCount is the number of
   * observable fields the subclass tracks, and each view reference is assigned once here.
   */
  protected ActivityTachometerHistoryDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, IKImageView tachometerIvBack, LinearLayout tachometerLlSpeed,
      LinearLayout tachometerLlSpeedDownTip, LinearLayout tachometerLlSpeedDownTip2,
      TextView tachometerTvAddress, IKTextView tachometerTvIk, IKTextView tachometerTvIks,
      TextView tachometerTvName, IKTextView tachometerTvPort, IKTextView tachometerTvSpeed,
      TextView tachometerTvSpeedDown, TextView tachometerTvSpeedDownTip,
      TextView tachometerTvSpeedDownTitle, IKTextView tachometerTvSpeedExtranet,
      TextView tachometerTvSpeedUp, TextView tachometerTvSpeedUpTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tachometerIvBack = tachometerIvBack;
    this.tachometerLlSpeed = tachometerLlSpeed;
    this.tachometerLlSpeedDownTip = tachometerLlSpeedDownTip;
    this.tachometerLlSpeedDownTip2 = tachometerLlSpeedDownTip2;
    this.tachometerTvAddress = tachometerTvAddress;
    this.tachometerTvIk = tachometerTvIk;
    this.tachometerTvIks = tachometerTvIks;
    this.tachometerTvName = tachometerTvName;
    this.tachometerTvPort = tachometerTvPort;
    this.tachometerTvSpeed = tachometerTvSpeed;
    this.tachometerTvSpeedDown = tachometerTvSpeedDown;
    this.tachometerTvSpeedDownTip = tachometerTvSpeedDownTip;
    this.tachometerTvSpeedDownTitle = tachometerTvSpeedDownTitle;
    this.tachometerTvSpeedExtranet = tachometerTvSpeedExtranet;
    this.tachometerTvSpeedUp = tachometerTvSpeedUp;
    this.tachometerTvSpeedUpTitle = tachometerTvSpeedUpTitle;
  }

  /**
   * Implemented in ActivityTachometerHistoryDetailsBindingImpl, which stores the bean, raises a
   * dirty flag and requests a rebind so the text views pick up its values.
   */
  public abstract void setData(@Nullable TestSpeedBean data);

  @Nullable
  public TestSpeedBean getData() {
    return mData;
  }

  @NonNull
  public static ActivityTachometerHistoryDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTachometerHistoryDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached tree whose root layout params are
    // not resolved against any container.
    return (ActivityTachometerHistoryDetailsBinding)ViewDataBinding.inflateInternal(inflater,
        R.layout.activity_tachometer_history_details, null, false, component);
  }

  @NonNull
  public static ActivityTachometerHistoryDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form with the default component; pass a parent to get its layout
    // params, and pass attachToRoot true to add the view to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTachometerHistoryDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityTachometerHistoryDetailsBinding)ViewDataBinding.inflateInternal(inflater,
        R.layout.activity_tachometer_history_details, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTachometerHistoryDetailsBinding bind(@NonNull View view) {
    // Wraps a view already inflated from activity_tachometer_history_details instead of inflating
    // a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTachometerHistoryDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id selects the binding for the view, and the result is cast to this type.
    return (ActivityTachometerHistoryDetailsBinding)bind(component, view, R.layout.activity_tachometer_history_details);
  }
}
