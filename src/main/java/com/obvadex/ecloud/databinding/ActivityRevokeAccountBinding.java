/*
 * Holds the seven views of the revoke account layout and a bindable RevokeAccountViewModel, plus
 * static factories that inflate that layout or bind a view already inflated from it. Factories
 * without a component argument forward to their overloads with DataBindingUtil's default
 * component. Both routes finish in ViewDataBinding. The model is written through setModel in a
 * subclass and read back by getModel.
 */
package com.obvadex.ecloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.viewmodel.user.account.RevokeAccountViewModel;
import com.telrotec.ikui.widget.textview.IKTextView;

public abstract class ActivityRevokeAccountBinding extends ViewDataBinding {
  /**
   * Null until setModel is called; getModel returns whatever was last stored.
   */
  @Bindable
  protected RevokeAccountViewModel mModel;

  public final LinearLayoutCompat bottomLayout;

  /**
   * box and checkBtn are plain Views, so type-specific methods need a cast.
   */
  public final View box;

  public final View checkBtn;

  public final IKTextView confirm;

  public final FrameLayout container;

  public final AppCompatTextView hint;

  public final AppCompatImageView logo;

  protected ActivityRevokeAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayoutCompat bottomLayout, View box, View checkBtn, IKTextView confirm,
      FrameLayout container, AppCompatTextView hint, AppCompatImageView logo) {
    // The base constructor registers the component and root before the final view fields are set.
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLayout = bottomLayout;
    this.box = box;
    this.checkBtn = checkBtn;
    this.confirm = confirm;
    this.container = container;
    this.hint = hint;
    this.logo = logo;
  }

  /**
   * Left to the concrete binding, which decides whether storing a model also triggers a rebind.
   */
  public abstract void setModel(RevokeAccountViewModel model);

  public RevokeAccountViewModel getModel() {
    return mModel;
  }

  public static ActivityRevokeAccountBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRevokeAccountBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // With attachToRoot true the new tree is added to root at once; with false root only lends
    // layout parameters.
    return ViewDataBinding.<ActivityRevokeAccountBinding>inflateInternal(inflater, R.layout.activity_revoke_account, root, attachToRoot, component);
  }

  public static ActivityRevokeAccountBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRevokeAccountBinding inflate(LayoutInflater inflater, Object component) {
    // No parent is given, so the new root gets no layout parameters from a container.
    return ViewDataBinding.<ActivityRevokeAccountBinding>inflateInternal(inflater, R.layout.activity_revoke_account, null, false, component);
  }

  public static ActivityRevokeAccountBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRevokeAccountBinding bind(View view, Object component) {
    // Resolves the binding for a view that came from this layout; the result is cast to this type.
    return (ActivityRevokeAccountBinding)bind(component, view, R.layout.activity_revoke_account);
  }
}
