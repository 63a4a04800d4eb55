/*
 * Declares the holders for the SMS login layout. Five views are kept as final fields, and two
 * bindable variables, an Integer type and a LoginViewModel model, have abstract setters for a
 * subclass to implement. Every inflate and bind factory routes to the base class with the
 * layout_sms_login resource. The overloads differ only in whether the caller supplies the
 * component or the default one is used.
 */
package com.obvadex.ecloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.viewmodel.user.LoginViewModel;
import com.telrotec.ikui.widget.imageview.IKImageView;
import com.telrotec.ikui.widget.textview.IKButton;
import com.telrotec.ikui.widget.textview.IKPhoneEditText;
import com.telrotec.ikui.widget.textview.IKTextView;

public abstract class LayoutSmsLoginBinding extends ViewDataBinding {
  @NonNull
  public final IKImageView clearPhone;

  @NonNull
  public final IKButton loadSmsCode;

  @NonNull
  public final IKPhoneEditText phone;

  @NonNull
  public final IKTextView pwdLoginBtn;

  @NonNull
  public final IKTextView smsFastLogin;

  /**
   * Read by getType and written only by a subclass's setType.
   */
  @Bindable
  protected Integer mType;

  /**
   * Null until a subclass's setModel stores a model.
   */
  @Bindable
  protected LoginViewModel mModel;

  protected LayoutSmsLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IKImageView clearPhone, IKButton loadSmsCode, IKPhoneEditText phone, IKTextView pwdLoginBtn,
      IKTextView smsFastLogin) {
    // The base constructor receives the root and slot count before the view fields are assigned,
    // so each field is set exactly once here.
    super(_bindingComponent, _root, _localFieldCount);
    this.clearPhone = clearPhone;
    this.loadSmsCode = loadSmsCode;
    this.phone = phone;
    this.pwdLoginBtn = pwdLoginBtn;
    this.smsFastLogin = smsFastLogin;
  }

  public abstract void setType(@Nullable Integer type);

  @Nullable
  public Integer getType() {
    return mType;
  }

  public abstract void setModel(@Nullable LoginViewModel model);

  @Nullable
  public LoginViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static LayoutSmsLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates into root and attaches only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutSmsLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (LayoutSmsLoginBinding)ViewDataBinding.<LayoutSmsLoginBinding>inflateInternal(inflater, R.layout.layout_sms_login, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutSmsLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutSmsLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the inflated tree has no parent and the caller must
    // attach it.
    return (LayoutSmsLoginBinding)ViewDataBinding.<LayoutSmsLoginBinding>inflateInternal(inflater, R.layout.layout_sms_login, null, false, component);
  }

  public static LayoutSmsLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutSmsLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // Reuses an existing view tree. The result is cast, so the view must come from
    // layout_sms_login.
    return (LayoutSmsLoginBinding)bind(component, view, R.layout.layout_sms_login);
  }
}
