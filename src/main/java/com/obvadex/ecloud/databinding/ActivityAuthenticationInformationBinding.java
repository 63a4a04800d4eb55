/*
 * Declares the typed view holder for the activity_authentication_information layout: eighteen
 * final view references, including two IKEditText inputs and one IKTextView, handed in once
 * through the constructor. The layout binds no variables, so the class has no getters or setters
 * and callers work with the views directly. Instances come from the static inflate or bind
 * methods, which pass the layout resource to the ViewDataBinding base and return the result as
 * this type.
 */
package com.obvadex.ecloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obvadex.ecloud.R;
import com.telrotec.ikui.widget.IKConstraintLayout;
import com.telrotec.ikui.widget.textview.IKEditText;
import com.telrotec.ikui.widget.textview.IKTextView;

public abstract class ActivityAuthenticationInformationBinding extends ViewDataBinding {
  @NonNull
  public final TextView enterpriseBt;

  @NonNull
  public final IKConstraintLayout enterpriseCl1;

  @NonNull
  public final IKConstraintLayout enterpriseCl2;

  @NonNull
  public final ImageView enterpriseImg;

  @NonNull
  public final LinearLayout enterpriseIsLl;

  @NonNull
  public final ImageView enterpriseIsLlImg;

  @NonNull
  public final ConstraintLayout enterpriseQycl;

  @NonNull
  public final TextView enterpriseTv;

  @NonNull
  public final TextView enterpriseTvCount;

  @NonNull
  public final IKEditText enterpriseTvQyname;

  @NonNull
  public final TextView enterpriseTvQyzj;

  @NonNull
  public final TextView enterpriseTvSelected;

  @NonNull
  public final TextView enterpriseTvSl;

  @NonNull
  public final TextView enterpriseTvSlBz;

  @NonNull
  public final TextView enterpriseTvTitle;

  @NonNull
  public final TextView enterpriseTvYq;

  @NonNull
  public final IKTextView enterpriseTvYxq;

  @NonNull
  public final IKEditText enterpriseTvZjh;

  /**
   * Receives every view already located; the parameter order must match the subclass call exactly,
   * since many parameters share the TextView type and a swap would still compile.
   */
  protected ActivityAuthenticationInformationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView enterpriseBt, IKConstraintLayout enterpriseCl1,
      IKConstraintLayout enterpriseCl2, ImageView enterpriseImg, LinearLayout enterpriseIsLl,
      ImageView enterpriseIsLlImg, ConstraintLayout enterpriseQycl, TextView enterpriseTv,
      TextView enterpriseTvCount, IKEditText enterpriseTvQyname, TextView enterpriseTvQyzj,
      TextView enterpriseTvSelected, TextView enterpriseTvSl, TextView enterpriseTvSlBz,
      TextView enterpriseTvTitle, TextView enterpriseTvYq, IKTextView enterpriseTvYxq,
      IKEditText enterpriseTvZjh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.enterpriseBt = enterpriseBt;
    this.enterpriseCl1 = enterpriseCl1;
    this.enterpriseCl2 = enterpriseCl2;
    this.enterpriseImg = enterpriseImg;
    this.enterpriseIsLl = enterpriseIsLl;
    this.enterpriseIsLlImg = enterpriseIsLlImg;
    this.enterpriseQycl = enterpriseQycl;
    this.enterpriseTv = enterpriseTv;
    this.enterpriseTvCount = enterpriseTvCount;
    this.enterpriseTvQyname = enterpriseTvQyname;
    this.enterpriseTvQyzj = enterpriseTvQyzj;
    this.enterpriseTvSelected = enterpriseTvSelected;
    this.enterpriseTvSl = enterpriseTvSl;
    this.enterpriseTvSlBz = enterpriseTvSlBz;
    this.enterpriseTvTitle = enterpriseTvTitle;
    this.enterpriseTvYq = enterpriseTvYq;
    this.enterpriseTvYxq = enterpriseTvYxq;
    this.enterpriseTvZjh = enterpriseTvZjh;
  }

  @NonNull
  public static ActivityAuthenticationInformationBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component from DataBindingUtil and no parent view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAuthenticationInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent with attachToRoot false returns the root detached and without parent layout
    // params.
    return ViewDataBinding.<ActivityAuthenticationInformationBinding>inflateInternal(inflater, R.layout.activity_authentication_information, null, false, component);
  }

  @NonNull
  public static ActivityAuthenticationInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; root may be null, leaving attachToRoot nothing to
    // attach to.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAuthenticationInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is given and attachToRoot is true the inflated tree is added to root; otherwise
    // root only supplies layout params.
    return ViewDataBinding.<ActivityAuthenticationInformationBinding>inflateInternal(inflater, R.layout.activity_authentication_information, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAuthenticationInformationBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAuthenticationInformationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Passes the layout id so the base builds the binding for this layout before the cast.
    return (ActivityAuthenticationInformationBinding)bind(component, view, R.layout.activity_authentication_information);
  }
}
