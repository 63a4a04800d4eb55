/*
 * Abstract binding for layout_find that exposes six views as public final fields and two bindable
 * variables, a LoginEmsViewModel and an Integer type. The concrete binding supplies the setters
 * for both variables. Static inflate and bind factories create or attach the binding for that
 * layout.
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
import com.obvadex.ecloud.viewmodel.user.LoginEmsViewModel;

public abstract class LayoutFindBinding extends ViewDataBinding {
  @NonNull
  public final com.telrotec.ikui.widget.imageview.IKImageView clearEmail;
  @NonNull
  public final com.telrotec.ikui.widget.textview.IKButton confirm;
  @NonNull
  public final com.telrotec.ikui.widget.textview.IKEditText email;
  @NonNull
  public final com.telrotec.ikui.widget.IKLinearLayout emailLayout;
  @NonNull
  public final TextView emailTv;
  @NonNull
  public final com.telrotec.ikui.widget.IKLinearLayout verifyCodeLayout;
  /**
   * Both bindable fields start null, so getModel and getType return null until a setter stores
   * something.
   */
  @Bindable
  protected LoginEmsViewModel mModel=null;
  @Bindable
  protected Integer mType=null;

  /**
   * Receives the six views found by the subclass; no view is looked up here.
   */
  protected LayoutFindBinding(Object _bindingComponent, View _root, int _localFieldCount
      ,com.telrotec.ikui.widget.imageview.IKImageView clearEmail,com.telrotec.ikui.widget.textview.IKButton confirm
      ,com.telrotec.ikui.widget.textview.IKEditText email,com.telrotec.ikui.widget.IKLinearLayout emailLayout
      ,TextView emailTv,com.telrotec.ikui.widget.IKLinearLayout verifyCodeLayout
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clearEmail = clearEmail;
    this.confirm = confirm;
    this.email = email;
    this.emailLayout = emailLayout;
    this.emailTv = emailTv;
    this.verifyCodeLayout = verifyCodeLayout;
  }

  /**
   * Implemented by the concrete binding; getModel reads mModel directly, so it reflects only what
   * that implementation stores there.
   */
  public abstract void setModel(@Nullable LoginEmsViewModel model);

  @Nullable
  public LoginEmsViewModel getModel() {
    return mModel;
  }

  /**
   * Integer rather than int, so null can stand for a type that was never set, distinct from 0.
   */
  public abstract void setType(@Nullable Integer type);

  @Nullable
  public Integer getType() {
    return mType;
  }

  @NonNull
  public static LayoutFindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component and forwards to the deprecated overload, which does the
    // inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutFindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.layout_find under root, attaching it only when attachToRoot is true.
    return ViewDataBinding.<LayoutFindBinding>inflateInternal(inflater, R.layout.layout_find, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutFindBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutFindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated without a parent, so the caller attaches getRoot() itself.
    return ViewDataBinding.<LayoutFindBinding>inflateInternal(inflater, R.layout.layout_find, null, false, component);
  }

  public static LayoutFindBinding bind(@NonNull View view) {
      return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutFindBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing view; the cast assumes the view was inflated from layout_find.
    return (LayoutFindBinding)bind(component, view, R.layout.layout_find);
  }
}
