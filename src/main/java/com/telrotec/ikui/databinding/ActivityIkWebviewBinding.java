/*
 * Creates bindings for the activity_ik_webview layout and exposes no view fields, only the base
 * ViewDataBinding behaviour. The inflate overloads without a component supply
 * DataBindingUtil.getDefaultComponent() and defer to the deprecated ones, which pass
 * R.layout.activity_ik_webview to inflateInternal. bind casts the binding that the base class
 * returns for a view.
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

public abstract class ActivityIkWebviewBinding extends ViewDataBinding {

  protected ActivityIkWebviewBinding(Object _bindingComponent, View _root, int _localFieldCount
      ) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityIkWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityIkWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters and receives the new view only when attachToRoot is true.
    return inflateInternal(inflater, R.layout.activity_ik_webview, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityIkWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityIkWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return inflateInternal(inflater, R.layout.activity_ik_webview, null, false, component);
  }

  /**
   * view should be the root of an activity_ik_webview layout, because the cast assumes the base
   * class returns this binding type.
   */
  public static ActivityIkWebviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityIkWebviewBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityIkWebviewBinding) bind(component, view, R.layout.activity_ik_webview);
  }
}
