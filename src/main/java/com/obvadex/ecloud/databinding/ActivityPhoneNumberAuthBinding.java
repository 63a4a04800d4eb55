/*
 * Gives typed access to the action bar, the title and two login buttons of the phone number auth
 * layout. Static factories inflate that layout or attach to an existing view of it. No variables
 * are declared, so the binding serves only to find views. Each factory without a component
 * forwards to its overload using DataBindingUtil's default component.
 */
package com.obvadex.ecloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obvadex.ecloud.R;
import com.telrotec.ikui.widget.actionbar.IKActionBar;

public abstract class ActivityPhoneNumberAuthBinding extends ViewDataBinding {
  public final IKActionBar actionBar;

  public final TextView passwordLoginBtn;

  public final TextView smsLoginBtn;

  public final AppCompatTextView title;

  /**
   * The four view references are assigned once here and do not change afterwards.
   */
  protected ActivityPhoneNumberAuthBinding(Object _bindingComponent, View _root,
      int _localFieldCount, IKActionBar actionBar, TextView passwordLoginBtn, TextView smsLoginBtn,
      AppCompatTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.passwordLoginBtn = passwordLoginBtn;
    this.smsLoginBtn = smsLoginBtn;
    this.title = title;
  }

  public static ActivityPhoneNumberAuthBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPhoneNumberAuthBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<ActivityPhoneNumberAuthBinding>inflateInternal(inflater, R.layout.activity_phone_number_auth, root, attachToRoot, component);
  }

  public static ActivityPhoneNumberAuthBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPhoneNumberAuthBinding inflate(LayoutInflater inflater, Object component) {
    // Inflates with no parent and without attaching, so the returned root has no layout parameters
    // from a container.
    return ViewDataBinding.<ActivityPhoneNumberAuthBinding>inflateInternal(inflater, R.layout.activity_phone_number_auth, null, false, component);
  }

  public static ActivityPhoneNumberAuthBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPhoneNumberAuthBinding bind(View view, Object component) {
    // Resolves the binding for a view already inflated from this layout; the result is cast to
    // this type.
    return (ActivityPhoneNumberAuthBinding)bind(component, view, R.layout.activity_phone_number_auth);
  }
}
