/*
 * Holds typed references to the forgot-password screen's views and its bindable view model, and
 * supplies static factories that inflate or bind the activity_forgot_password layout. Each inflate
 * or bind overload without a component argument passes DataBindingUtil's default component to its
 * deprecated counterpart, which does the work through ViewDataBinding. The concrete subclass
 * supplies setModel and the view updates. This class only keeps the view fields and the model
 * reference that getModel returns.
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
import com.obvadex.ecloud.viewmodel.user.account.ForgotPasswordViewModel;
import com.telrotec.ikui.widget.imageview.IKImageView;
import com.telrotec.ikui.widget.textview.IKButton;
import com.telrotec.ikui.widget.textview.IKEditText;

public abstract class ActivityForgotPasswordBinding extends ViewDataBinding {
  @NonNull
  public final IKImageView clearPwd;

  @NonNull
  public final IKImageView clearRePwd;

  @NonNull
  public final IKButton confirm;

  @NonNull
  public final IKEditText pwd;

  @NonNull
  public final IKEditText rePwd;

  @NonNull
  public final IKImageView showPwd;

  @NonNull
  public final IKImageView showRePwd;

  /**
   * Read by getModel and by the subclass's listeners and bindings. It is written only through
   * setModel, so it stays null until a model is set.
   */
  @Bindable
  protected ForgotPasswordViewModel mModel;

  /**
   * Takes the views the subclass has already located in the layout. _localFieldCount is the number
   * of observables the binding may track, and it is passed on to ViewDataBinding.
   */
  protected ActivityForgotPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IKImageView clearPwd, IKImageView clearRePwd, IKButton confirm, IKEditText pwd,
      IKEditText rePwd, IKImageView showPwd, IKImageView showRePwd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clearPwd = clearPwd;
    this.clearRePwd = clearRePwd;
    this.confirm = confirm;
    this.pwd = pwd;
    this.rePwd = rePwd;
    this.showPwd = showPwd;
    this.showRePwd = showRePwd;
  }

  /**
   * Abstract, so storing the model and scheduling the view refresh are left to the concrete
   * binding for this layout.
   */
  public abstract void setModel(@Nullable ForgotPasswordViewModel model);

  @Nullable
  public ForgotPasswordViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and returns the binding for the views it created. With attachToRoot
    // false, root only supplies layout parameters and the view is not added to it.
    return ViewDataBinding.<ActivityForgotPasswordBinding>inflateInternal(inflater, R.layout.activity_forgot_password, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent here, so the returned root view is detached and the caller must add it to
    // a window or container.
    return ViewDataBinding.<ActivityForgotPasswordBinding>inflateInternal(inflater, R.layout.activity_forgot_password, null, false, component);
  }

  public static ActivityForgotPasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityForgotPasswordBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for a view already inflated from activity_forgot_password
    // and casts it to this type.
    return (ActivityForgotPasswordBinding)bind(component, view, R.layout.activity_forgot_password);
  }
}
