/*
 * Holds typed references to the views of the activity_switch_bind layout and to the
 * SwitchBindViewModel they display. It also supplies static factories that create the binding,
 * either by inflating that layout or by wrapping a view already inflated from it. Every factory
 * ends in a ViewDataBinding helper that picks the concrete subclass for the layout. That subclass
 * fills the final view fields through the protected constructor and implements setViewModel.
 * Callers inflate or bind first, then set the view model so the bound expressions have something
 * to read.
 */
package com.obvadex.ecloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.view.network.bind.model.SwitchBindViewModel;
import com.telrotec.ikui.widget.IKLinearLayout;
import com.telrotec.ikui.widget.IKRelativeLayout;
import com.telrotec.ikui.widget.textview.IKButton;
import com.telrotec.ikui.widget.textview.IKEditText;

public abstract class ActivitySwitchBindBinding extends ViewDataBinding {
  @NonNull
  public final ImageView switchBindArrow;

  @NonNull
  public final ImageView switchBindBg;

  @NonNull
  public final IKButton switchBindBt;

  @NonNull
  public final ImageView switchBindImage;

  @NonNull
  public final View switchBindLine;

  @NonNull
  public final IKLinearLayout switchBindLl;

  @NonNull
  public final IKLinearLayout switchBindLl2;

  /**
   * Typed as an IKRelativeLayout, not a linear layout. Its visibility is always the opposite of
   * switchBindLl2's.
   */
  @NonNull
  public final IKRelativeLayout switchBindLl3;

  @NonNull
  public final IKEditText switchBindTv;

  @NonNull
  public final TextView switchBindTvContent;

  @NonNull
  public final TextView switchBindTvRoute;

  @NonNull
  public final TextView switchBindTvTitle;

  /**
   * Last model passed to setViewModel, returned by getViewModel. It stays null until a model is
   * set.
   */
  @Bindable
  protected SwitchBindViewModel mViewModel;

  /**
   * Stores each view located by the subclass in its final field. _localFieldCount is how many
   * observable fields the subclass watches.
   */
  protected ActivitySwitchBindBinding(Object _bindingComponent,
      View _root, int _localFieldCount, ImageView switchBindArrow, ImageView switchBindBg,
      IKButton switchBindBt, ImageView switchBindImage, View switchBindLine,
      IKLinearLayout switchBindLl, IKLinearLayout switchBindLl2, IKRelativeLayout switchBindLl3,
      IKEditText switchBindTv, TextView switchBindTvContent, TextView switchBindTvRoute,
      TextView switchBindTvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.switchBindArrow = switchBindArrow;
    this.switchBindBg = switchBindBg;
    this.switchBindBt = switchBindBt;
    this.switchBindImage = switchBindImage;
    this.switchBindLine = switchBindLine;
    this.switchBindLl = switchBindLl;
    this.switchBindLl2 = switchBindLl2;
    this.switchBindLl3 = switchBindLl3;
    this.switchBindTv = switchBindTv;
    this.switchBindTvContent = switchBindTvContent;
    this.switchBindTvRoute = switchBindTvRoute;
    this.switchBindTvTitle = switchBindTvTitle;
  }

  public abstract void setViewModel(@Nullable SwitchBindViewModel viewModel);

  @Nullable
  public SwitchBindViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivitySwitchBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySwitchBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, a non-null root only supplies layout parameters for the inflated
    // view.
    return ViewDataBinding.<ActivitySwitchBindBinding>inflateInternal(inflater, R.layout.activity_switch_bind, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySwitchBindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySwitchBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so no container layout parameters are applied.
    return ViewDataBinding.<ActivitySwitchBindBinding>inflateInternal(inflater, R.layout.activity_switch_bind, null, false, component);
  }

  public static ActivitySwitchBindBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySwitchBindBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from activity_switch_bind instead of inflating a new one.
    return (ActivitySwitchBindBinding)bind(component, view, R.layout.activity_switch_bind);
  }
}
