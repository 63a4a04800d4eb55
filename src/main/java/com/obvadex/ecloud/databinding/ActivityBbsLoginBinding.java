/*
 * Declares the typed binding for the activity_bbs_login layout. It exposes the included account
 * login binding as a field and holds three bindable values: a type number, an email and a login
 * view model. Their setters are left abstract for the concrete subclass. Static inflate and bind
 * factories all end in ViewDataBinding's inflateInternal or bind with R.layout.activity_bbs_login.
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
import com.obvadex.ecloud.viewmodel.user.LoginBbsViewModel;

public abstract class ActivityBbsLoginBinding extends ViewDataBinding {
  @NonNull
  public final LayoutAccountBbsLoginBinding accountLogin;

  @Bindable
  protected Integer mType;

  @Bindable
  protected String mEmail;

  @Bindable
  protected LoginBbsViewModel mModel;

  /**
   * The subclass builds the included binding and hands it in here; _localFieldCount is passed
   * straight to ViewDataBinding.
   */
  protected ActivityBbsLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutAccountBbsLoginBinding accountLogin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountLogin = accountLogin;
  }

  /**
   * Setters are abstract so the concrete subclass can mark its own dirty bits and request a
   * rebind; each getter only reads the protected field, which stays null until its setter runs.
   */
  public abstract void setType(@Nullable Integer type);

  @Nullable
  public Integer getType() {
    return mType;
  }

  public abstract void setEmail(@Nullable String email);

  @Nullable
  public String getEmail() {
    return mEmail;
  }

  public abstract void setModel(@Nullable LoginBbsViewModel model);

  @Nullable
  public LoginBbsViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static ActivityBbsLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, so callers without a custom component reach the
    // same inflation path as the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBbsLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityBbsLoginBinding>inflateInternal(inflater, R.layout.activity_bbs_login, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBbsLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBbsLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the returned root is not attached to
    // any container.
    return ViewDataBinding.<ActivityBbsLoginBinding>inflateInternal(inflater, R.layout.activity_bbs_login, null, false, component);
  }

  public static ActivityBbsLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBbsLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from activity_bbs_login.
    return (ActivityBbsLoginBinding)bind(component, view, R.layout.activity_bbs_login);
  }
}
