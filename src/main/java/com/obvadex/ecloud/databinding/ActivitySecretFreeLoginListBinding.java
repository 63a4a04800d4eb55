/*
 * Holds typed references to six views of the activity_secret_free_login_list layout: two edit
 * texts, a logo image, a second image, a switch container and its text. It has no bindable
 * variables. The static inflate and bind helpers pass the layout id to ViewDataBinding, which
 * builds the concrete subclass. That subclass hands the found views to the protected constructor.
 * Overloads without a component argument supply DataBindingUtil's default component and delegate
 * to the deprecated overloads.
 */
package com.obvadex.ecloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obvadex.ecloud.R;
import com.telrotec.ikui.widget.IKLinearLayout;
import com.telrotec.ikui.widget.imageview.IKImageView;
import com.telrotec.ikui.widget.textview.IKEditText;

public abstract class ActivitySecretFreeLoginListBinding extends ViewDataBinding {
  @NonNull
  public final IKEditText searchEtPas;

  @NonNull
  public final IKEditText searchEtSms;

  @NonNull
  public final IKImageView searchIvLogo;

  @NonNull
  public final ImageView searchIvPas;

  @NonNull
  public final IKLinearLayout searchLlSwitch;

  @NonNull
  public final TextView searchTvSwitch;

  /**
   * Stores each view as passed; the subclass passes 0 for _localFieldCount, since nothing is
   * observed.
   */
  protected ActivitySecretFreeLoginListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, IKEditText searchEtPas, IKEditText searchEtSms,
      IKImageView searchIvLogo, ImageView searchIvPas, IKLinearLayout searchLlSwitch,
      TextView searchTvSwitch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchEtPas = searchEtPas;
    this.searchEtSms = searchEtSms;
    this.searchIvLogo = searchIvLogo;
    this.searchIvPas = searchIvPas;
    this.searchLlSwitch = searchLlSwitch;
    this.searchTvSwitch = searchTvSwitch;
  }

  @NonNull
  public static ActivitySecretFreeLoginListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component and keeps the caller's root and attach choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySecretFreeLoginListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_secret_free_login_list, attaching to root only when attachToRoot
    // is true.
    return ViewDataBinding.<ActivitySecretFreeLoginListBinding>inflateInternal(inflater, R.layout.activity_secret_free_login_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySecretFreeLoginListBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and no parent, so the caller must attach the returned root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySecretFreeLoginListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false leave the inflated tree detached.
    return ViewDataBinding.<ActivitySecretFreeLoginListBinding>inflateInternal(inflater, R.layout.activity_secret_free_login_list, null, false, component);
  }

  public static ActivitySecretFreeLoginListBinding bind(@NonNull View view) {
    // The view must be the root of an inflated activity_secret_free_login_list layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySecretFreeLoginListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Returns the binding for the existing view by layout id instead of inflating again.
    return (ActivitySecretFreeLoginListBinding)bind(component, view, R.layout.activity_secret_free_login_list);
  }
}
