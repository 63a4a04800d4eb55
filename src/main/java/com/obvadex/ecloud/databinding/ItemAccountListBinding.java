/*
 * Declares the views and two bindable variables, showRemove and model, for an account list row;
 * subclasses implement the two setters. The views arrive through the constructor and stay fixed
 * for the binding's life. The static inflate overloads inflate R.layout.item_account_list through
 * ViewDataBinding.inflateInternal. The bind overloads wrap a view that is already inflated, and
 * the shorter forms of both pass DataBindingUtil's default component.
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
import com.obvadex.ecloud.entity.user.AccountListEntity;
import com.telrotec.ikui.widget.IKFrameLayout;
import com.telrotec.ikui.widget.IKLinearLayout;

public abstract class ItemAccountListBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView account;

  @NonNull
  public final View divider;

  @NonNull
  public final IKLinearLayout item;

  @NonNull
  public final IKFrameLayout remove;

  /**
   * A boxed Boolean that may be null; getShowRemove returns whatever the setter last stored.
   */
  @Bindable
  protected Boolean mShowRemove;

  /**
   * Holds the account whose data the subclass puts into the row; may be null.
   */
  @Bindable
  protected AccountListEntity mModel;

  /**
   * _localFieldCount is passed to the superclass as is; the four views are stored in the public
   * final fields.
   */
  protected ItemAccountListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.appcompat.widget.AppCompatTextView account, View divider, IKLinearLayout item,
      IKFrameLayout remove) {
    super(_bindingComponent, _root, _localFieldCount);
    this.account = account;
    this.divider = divider;
    this.item = item;
    this.remove = remove;
  }

  public abstract void setShowRemove(@Nullable Boolean showRemove);

  @Nullable
  public Boolean getShowRemove() {
    return mShowRemove;
  }

  public abstract void setModel(@Nullable AccountListEntity model);

  @Nullable
  public AccountListEntity getModel() {
    return mModel;
  }

  @NonNull
  public static ItemAccountListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is passed through, so when it is true the inflated row is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAccountListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemAccountListBinding>inflateInternal(inflater, R.layout.item_account_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAccountListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the row is not attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAccountListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent and false mean the view is neither attached nor given layout params from a
    // parent.
    return ViewDataBinding.<ItemAccountListBinding>inflateInternal(inflater, R.layout.item_account_list, null, false, component);
  }

  public static ItemAccountListBinding bind(@NonNull View view) {
    // Uses the default component so that custom binding adapters, if any are configured, are
    // applied.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAccountListBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds to a view inflated from item_account_list and casts the result to this type.
    return (ItemAccountListBinding)bind(component, view, R.layout.item_account_list);
  }
}
