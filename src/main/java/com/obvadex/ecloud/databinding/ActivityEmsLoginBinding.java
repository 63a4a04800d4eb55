/*
 * Declares the typed binding for the activity_ems_login layout. It exposes three included bindings
 * (account login, register and find) and three plain views as final fields. It holds a type
 * number, a login view model and an AppConfig as bindable values with abstract setters. Static
 * inflate and bind factories resolve R.layout.activity_ems_login through ViewDataBinding.
 */
package com.obvadex.ecloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.config.AppConfig;
import com.obvadex.ecloud.viewmodel.user.LoginEmsViewModel;

public abstract class ActivityEmsLoginBinding extends ViewDataBinding {
  @NonNull
  public final LayoutAccountEmsLoginBinding accountLogin;

  @NonNull
  public final AppCompatTextView agreeTv;

  @NonNull
  public final View box;

  @NonNull
  public final View checkBtn;

  @NonNull
  public final LayoutFindBinding forget;

  @NonNull
  public final LayoutRegisterBinding register;

  @Bindable
  protected Integer mType;

  @Bindable
  protected LoginEmsViewModel mModel;

  @Bindable
  protected AppConfig mAppConfig;

  /**
   * The subclass hands in every view and include after mapBindings has located them, so these
   * fields are fixed for the binding's lifetime.
   */
  protected ActivityEmsLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutAccountEmsLoginBinding accountLogin, AppCompatTextView agreeTv, View box, View checkBtn,
      LayoutFindBinding forget, LayoutRegisterBinding register) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountLogin = accountLogin;
    this.agreeTv = agreeTv;
    this.box = box;
    this.checkBtn = checkBtn;
    this.forget = forget;
    this.register = register;
  }

  /**
   * The type, model and appConfig getters return what the subclass setters last stored; each is
   * null before its setter is called.
   */
  public abstract void setType(@Nullable Integer type);

  @Nullable
  public Integer getType() {
    return mType;
  }

  public abstract void setModel(@Nullable LoginEmsViewModel model);

  @Nullable
  public LoginEmsViewModel getModel() {
    return mModel;
  }

  public abstract void setAppConfig(@Nullable AppConfig appConfig);

  @Nullable
  public AppConfig getAppConfig() {
    return mAppConfig;
  }

  @NonNull
  public static ActivityEmsLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component to the overload that does the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEmsLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityEmsLoginBinding>inflateInternal(inflater, R.layout.activity_ems_login, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEmsLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEmsLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with a null parent and attachToRoot false.
    return ViewDataBinding.<ActivityEmsLoginBinding>inflateInternal(inflater, R.layout.activity_ems_login, null, false, component);
  }

  public static ActivityEmsLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEmsLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from activity_ems_login.
    return (ActivityEmsLoginBinding)bind(component, view, R.layout.activity_ems_login);
  }
}
