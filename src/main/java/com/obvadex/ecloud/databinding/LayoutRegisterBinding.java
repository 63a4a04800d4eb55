/*
 * Declares the view and variable holders for the register layout. Eleven views are exposed as
 * final fields that the constructor sets once. Two bindable variables, an Integer type and a
 * LoginEmsViewModel model, are read through getters, while their setters are left abstract for a
 * subclass. Every static inflate and bind method ends in the base class's inflateInternal or bind
 * with the layout_register resource. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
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
import com.obvadex.ecloud.viewmodel.user.LoginEmsViewModel;
import com.telrotec.ikui.widget.imageview.IKImageView;
import com.telrotec.ikui.widget.textview.IKButton;
import com.telrotec.ikui.widget.textview.IKEditText;

public abstract class LayoutRegisterBinding extends ViewDataBinding {
  @NonNull
  public final IKImageView clearEmail;

  @NonNull
  public final IKImageView clearPwd;

  @NonNull
  public final IKImageView clearPwd2;

  @NonNull
  public final IKEditText email;

  @NonNull
  public final IKEditText emailCode;

  @NonNull
  public final IKButton loadEmailCode;

  @NonNull
  public final IKEditText pwd;

  @NonNull
  public final IKEditText pwd2;

  @NonNull
  public final IKButton register;

  @NonNull
  public final IKImageView showPwd;

  @NonNull
  public final IKImageView showPwd2;

  /**
   * Written only through a subclass's setType. In the concrete class that setter stores the value
   * without marking anything dirty.
   */
  @Bindable
  protected Integer mType;

  /**
   * Replaced by setModel. The concrete class reads this model's ObservableFields each time it
   * rebinds.
   */
  @Bindable
  protected LoginEmsViewModel mModel;

  protected LayoutRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IKImageView clearEmail, IKImageView clearPwd, IKImageView clearPwd2, IKEditText email,
      IKEditText emailCode, IKButton loadEmailCode, IKEditText pwd, IKEditText pwd2,
      IKButton register, IKImageView showPwd, IKImageView showPwd2) {
    // _localFieldCount is the number of observable slots a subclass may register; the concrete
    // class passes 6. The base constructor runs before the view fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.clearEmail = clearEmail;
    this.clearPwd = clearPwd;
    this.clearPwd2 = clearPwd2;
    this.email = email;
    this.emailCode = emailCode;
    this.loadEmailCode = loadEmailCode;
    this.pwd = pwd;
    this.pwd2 = pwd2;
    this.register = register;
    this.showPwd = showPwd;
    this.showPwd2 = showPwd2;
  }

  public abstract void setType(@Nullable Integer type);

  @Nullable
  public Integer getType() {
    // Returns whatever was last stored, which is null until a type is set.
    return mType;
  }

  public abstract void setModel(@Nullable LoginEmsViewModel model);

  @Nullable
  public LoginEmsViewModel getModel() {
    // Null until a model is set; the concrete class tolerates null by leaving every model-derived
    // value empty.
    return mModel;
  }

  @NonNull
  public static LayoutRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates layout_register into root, attaching only when attachToRoot is true, and uses the
    // default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds because the layout resource is fixed to layout_register.
    return (LayoutRegisterBinding)ViewDataBinding.<LayoutRegisterBinding>inflateInternal(inflater, R.layout.layout_register, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent. The result is therefore not attached, and the caller must add it
    // to a view group.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (LayoutRegisterBinding)ViewDataBinding.<LayoutRegisterBinding>inflateInternal(inflater, R.layout.layout_register, null, false, component);
  }

  public static LayoutRegisterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutRegisterBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view tree instead of inflating one. The cast assumes the view came
    // from layout_register.
    return (LayoutRegisterBinding)bind(component, view, R.layout.layout_register);
  }
}
