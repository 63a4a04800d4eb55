/*
 * Declares the typed view holder for the activity_authentication_information_layout layout: five
 * final view references and one bindable AuthenticationBean variable. The views come in once
 * through the constructor. The variable is written only through the abstract setData, so the
 * concrete subclass decides how the views refresh, while getData just returns the stored field.
 * Callers create instances with the static inflate or bind methods, which hand the layout resource
 * to the ViewDataBinding base.
 */
package com.obvadex.ecloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.entity.AuthenticationBean;
import com.telrotec.ikui.widget.IKLinearLayout;

public abstract class ActivityAuthenticationInformationLayoutBinding extends ViewDataBinding {
  @NonNull
  public final IKLinearLayout accountList;

  @NonNull
  public final TextView authenticationBt;

  @NonNull
  public final TextView authenticationTv;

  @NonNull
  public final IKLinearLayout forgotAuthentication;

  @NonNull
  public final IKLinearLayout forgotPwd;

  /**
   * Null until setData runs, so getData may return null.
   */
  @Bindable
  protected AuthenticationBean mData;

  /**
   * Views arrive already located; _localFieldCount tells the base how many observables the
   * subclass may register.
   */
  protected ActivityAuthenticationInformationLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, IKLinearLayout accountList, TextView authenticationBt,
      TextView authenticationTv, IKLinearLayout forgotAuthentication, IKLinearLayout forgotPwd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountList = accountList;
    this.authenticationBt = authenticationBt;
    this.authenticationTv = authenticationTv;
    this.forgotAuthentication = forgotAuthentication;
    this.forgotPwd = forgotPwd;
  }

  /**
   * Abstract so the subclass can store the bean and schedule a rebind; null is accepted.
   */
  public abstract void setData(@Nullable AuthenticationBean data);

  @Nullable
  public AuthenticationBean getData() {
    return mData;
  }

  @NonNull
  public static ActivityAuthenticationInformationLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses the default component from DataBindingUtil and no parent view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAuthenticationInformationLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Detached inflation: null parent and attachToRoot false.
    return ViewDataBinding.<ActivityAuthenticationInformationLayoutBinding>inflateInternal(inflater, R.layout.activity_authentication_information_layout, null, false, component);
  }

  @NonNull
  public static ActivityAuthenticationInformationLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAuthenticationInformationLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Passes root and attachToRoot to the base unchanged.
    return ViewDataBinding.<ActivityAuthenticationInformationLayoutBinding>inflateInternal(inflater, R.layout.activity_authentication_information_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAuthenticationInformationLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAuthenticationInformationLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the binding the base builds for an existing view of this layout.
    return (ActivityAuthenticationInformationLayoutBinding)bind(component, view, R.layout.activity_authentication_information_layout);
  }
}
