/*
 * Declares the binding for the dialog_empower layout, exposing its title, body text, confirm and
 * cancel views as final fields that a subclass fills from its view array. The static inflate
 * overloads build the layout through ViewDataBinding.inflateInternal, either under a parent or
 * detached. bind wraps an already inflated view. The overloads without a component argument
 * forward DataBindingUtil's default component.
 */
package com.obvadex.ecloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obvadex.ecloud.R;
import com.telrotec.ikui.widget.textview.IKTextView;

public abstract class DialogEmpowerBinding extends ViewDataBinding {
  @NonNull
  public final IKTextView cancel;

  @NonNull
  public final IKTextView confirm;

  @NonNull
  public final AppCompatTextView text;

  @NonNull
  public final AppCompatTextView titleText;

  protected DialogEmpowerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IKTextView cancel, IKTextView confirm, AppCompatTextView text, AppCompatTextView titleText) {
    // The local field count tells the base class how many observables it may register; it comes
    // from the subclass.
    super(_bindingComponent, _root, _localFieldCount);
    this.cancel = cancel;
    this.confirm = confirm;
    this.text = text;
    this.titleText = titleText;
  }

  @NonNull
  public static DialogEmpowerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogEmpowerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogEmpowerBinding>inflateInternal(inflater, R.layout.dialog_empower, root, attachToRoot, component);
  }

  @NonNull
  public static DialogEmpowerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogEmpowerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so layout params from a parent are not
    // applied.
    return ViewDataBinding.<DialogEmpowerBinding>inflateInternal(inflater, R.layout.dialog_empower, null, false, component);
  }

  @NonNull
  public static DialogEmpowerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogEmpowerBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for an existing view by the dialog_empower layout id and casts the
    // result.
    return (DialogEmpowerBinding)bind(component, view, R.layout.dialog_empower);
  }
}
