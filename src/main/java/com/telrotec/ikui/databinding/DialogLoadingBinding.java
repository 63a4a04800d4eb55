/*
 * Exposes the single loading view of the dialog_loading layout. It is obtained either by inflating
 * that layout or by binding a view already inflated from it. Each inflate and bind overload ends
 * in the data binding runtime with R.layout.dialog_loading, and the overloads without a component
 * argument pass the default one.
 */
package com.telrotec.ikui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrotec.ikui.R;
import com.telrotec.ikui.widget.loading.IKLoading;

public abstract class DialogLoadingBinding extends ViewDataBinding {
  @NonNull
  public final IKLoading loading;

  /**
   * A subclass supplies loading after casting it from its mapped view array, so the field is set
   * once and never reassigned.
   */
  protected DialogLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IKLoading loading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loading = loading;
  }

  /**
   * With attachToParent false, parent only provides layout params and the caller must add the
   * returned root.
   */
  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<DialogLoadingBinding>inflateInternal(inflater, R.layout.dialog_loading, parent, attachToParent, component);
  }

  /**
   * Passes a null parent and false, so nothing is attached and the root's layout_ attributes go
   * unresolved.
   */
  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogLoadingBinding>inflateInternal(inflater, R.layout.dialog_loading, null, false, component);
  }

  /**
   * view must be the root of a dialog_loading inflation.
   */
  public static DialogLoadingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogLoadingBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogLoadingBinding)bind(component, view, R.layout.dialog_loading);
  }
}
