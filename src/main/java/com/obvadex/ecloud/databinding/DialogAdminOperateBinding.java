/*
 * Data-binding holder for the dialog_admin_operate layout that exposes its edit field, list and
 * confirm text view as final fields. Every static inflate overload ends in
 * ViewDataBinding.inflateInternal with this layout id, and both bind overloads end in
 * ViewDataBinding.bind. The library therefore picks and builds the concrete subclass, and this
 * type only declares the shape. Overloads that take no component pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.obvadex.ecloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obvadex.ecloud.R;
import com.telrotec.ikui.widget.textview.IKEditText;

public abstract class DialogAdminOperateBinding extends ViewDataBinding {
  @NonNull
  public final IKEditText adminOperateEt;

  @NonNull
  public final RecyclerView adminOperateRv;

  @NonNull
  public final TextView adminOperateTvConfirm;

  /**
   * Receives views that the subclass has already looked up; _localFieldCount is how many
   * observable fields that subclass tracks, and is passed straight to ViewDataBinding.
   */
  protected DialogAdminOperateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IKEditText adminOperateEt, RecyclerView adminOperateRv, TextView adminOperateTvConfirm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adminOperateEt = adminOperateEt;
    this.adminOperateRv = adminOperateRv;
    this.adminOperateTvConfirm = adminOperateTvConfirm;
  }

  @NonNull
  public static DialogAdminOperateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The three-argument form is the one to use; it delegates to the deprecated component form
    // with the app-wide default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAdminOperateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated root is added to root; otherwise root only supplies
    // layout params for the inflated view.
    return ViewDataBinding.<DialogAdminOperateBinding>inflateInternal(inflater, R.layout.dialog_admin_operate, root, attachToRoot, component);
  }

  @NonNull
  public static DialogAdminOperateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAdminOperateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent means the root's layout_ attributes have no container to resolve against
    // until the view is added somewhere.
    return ViewDataBinding.<DialogAdminOperateBinding>inflateInternal(inflater, R.layout.dialog_admin_operate, null, false, component);
  }

  public static DialogAdminOperateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogAdminOperateBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if view was inflated from dialog_admin_operate, because bind chooses the
    // binding class by that layout id.
    return (DialogAdminOperateBinding)bind(component, view, R.layout.dialog_admin_operate);
  }
}
