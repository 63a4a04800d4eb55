/*
 * Declares the views and the bindable forum class entity for an admin operation row; subclasses
 * implement setData. The static inflate overloads inflate R.layout.item_admin_operate_rv through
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.entity.forum.ForumClassEntity;
import com.telrotec.ikui.widget.IKRelativeLayout;

public abstract class ItemAdminOperateRvBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final TextView adminOperateItemTv;

  @NonNull
  public final IKRelativeLayout item;

  /**
   * The entity whose name the subclass shows in adminOperateItemTv; may be null.
   */
  @Bindable
  protected ForumClassEntity mData;

  protected ItemAdminOperateRvBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView adminOperateItemTv, IKRelativeLayout item) {
    // Both views come from the subclass, which takes them from its mapped binding slots.
    super(_bindingComponent, _root, _localFieldCount);
    this.adminOperateItemTv = adminOperateItemTv;
    this.item = item;
  }

  public abstract void setData(@Nullable ForumClassEntity data);

  @Nullable
  public ForumClassEntity getData() {
    return mData;
  }

  @NonNull
  public static ItemAdminOperateRvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; attachToRoot decides whether the row joins root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAdminOperateRvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates item_admin_operate_rv and returns its binding.
    return ViewDataBinding.<ItemAdminOperateRvBinding>inflateInternal(inflater, R.layout.item_admin_operate_rv, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAdminOperateRvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAdminOperateRvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent and false give a detached view with no parent layout params.
    return ViewDataBinding.<ItemAdminOperateRvBinding>inflateInternal(inflater, R.layout.item_admin_operate_rv, null, false, component);
  }

  public static ItemAdminOperateRvBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAdminOperateRvBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding found for the view, which must come from item_admin_operate_rv.
    return (ItemAdminOperateRvBinding)bind(component, view, R.layout.item_admin_operate_rv);
  }
}
