/*
 * Exposes the dialog_botton_authority layout as a binding with one RecyclerView field, adminRv.
 * The inflate overloads without a component supply DataBindingUtil.getDefaultComponent() and defer
 * to the deprecated ones, which pass R.layout.dialog_botton_authority to inflateInternal. bind
 * casts the result the base class gives for an existing view. adminRv is final and set once by the
 * protected constructor.
 */
package com.telrotec.ikui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telrotec.ikui.R;

public abstract class DialogBottonAuthorityBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView adminRv;

  protected DialogBottonAuthorityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView adminRv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adminRv = adminRv;
  }

  @NonNull
  public static DialogBottonAuthorityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogBottonAuthorityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters and receives the new view only when attachToRoot is true.
    return inflateInternal(inflater, R.layout.dialog_botton_authority, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent: root is null and attachToRoot is false.
   */
  @NonNull
  public static DialogBottonAuthorityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogBottonAuthorityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return inflateInternal(inflater, R.layout.dialog_botton_authority, null, false, component);
  }

  /**
   * view should be the root of a dialog_botton_authority layout.
   */
  public static DialogBottonAuthorityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogBottonAuthorityBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogBottonAuthorityBinding) bind(component, view, R.layout.dialog_botton_authority);
  }
}
