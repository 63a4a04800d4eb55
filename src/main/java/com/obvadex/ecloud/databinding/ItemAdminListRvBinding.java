/*
 * Declares the views and the single bindable title string for an admin list row; subclasses
 * implement setTitle. The static inflate overloads inflate R.layout.item_admin_list_rv through
 * ViewDataBinding.inflateInternal. The bind overloads wrap a view that is already inflated, and
 * the shorter forms pass DataBindingUtil's default component.
 */
package com.obvadex.ecloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obvadex.ecloud.R;

public abstract class ItemAdminListRvBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final ConstraintLayout item;

  @NonNull
  public final TextView title;

  /**
   * May be null; getTitle returns the value setTitle last stored.
   */
  @Bindable
  protected String mTitle;

  protected ItemAdminListRvBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout item, TextView title) {
    // The two views are passed in by the subclass and are never reassigned after construction.
    super(_bindingComponent, _root, _localFieldCount);
    this.item = item;
    this.title = title;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @NonNull
  public static ItemAdminListRvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes attachToRoot through unchanged; the deprecated overload below does the work.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAdminListRvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the row layout and returns the binding created for it.
    return ViewDataBinding.<ItemAdminListRvBinding>inflateInternal(inflater, R.layout.item_admin_list_rv, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAdminListRvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAdminListRvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent and false leave the row detached, for the caller to add later.
    return ViewDataBinding.<ItemAdminListRvBinding>inflateInternal(inflater, R.layout.item_admin_list_rv, null, false, component);
  }

  public static ItemAdminListRvBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAdminListRvBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from item_admin_list_rv for the cast to this type to hold.
    return (ItemAdminListRvBinding)bind(component, view, R.layout.item_admin_list_rv);
  }
}
