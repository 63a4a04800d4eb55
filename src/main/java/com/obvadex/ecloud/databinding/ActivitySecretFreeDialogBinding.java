/*
 * Holds typed references to the seven views of the activity_secret_free_dialog layout, with no
 * bindable variables, so it serves only for view lookup. The static inflate and bind helpers pass
 * the layout id to ViewDataBinding. ViewDataBinding builds the concrete subclass, which hands the
 * found views to the protected constructor. Overloads without a component argument supply
 * DataBindingUtil's default component and delegate to the deprecated overloads.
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
import com.telrotec.ikui.widget.IKConstraintLayout;
import com.telrotec.ikui.widget.textview.IKTextView;

public abstract class ActivitySecretFreeDialogBinding extends ViewDataBinding {
  @NonNull
  public final IKConstraintLayout dialogClContent;

  @NonNull
  public final ImageView dialogIvClose;

  @NonNull
  public final ImageView dialogIvLogo;

  @NonNull
  public final TextView dialogTvContent;

  @NonNull
  public final IKTextView dialogTvNoRemind;

  @NonNull
  public final IKTextView dialogTvOpen;

  @NonNull
  public final TextView dialogTvTitle;

  /**
   * Stores each view as passed; the subclass passes 0 for _localFieldCount, as nothing is
   * observed.
   */
  protected ActivitySecretFreeDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, IKConstraintLayout dialogClContent, ImageView dialogIvClose,
      ImageView dialogIvLogo, TextView dialogTvContent, IKTextView dialogTvNoRemind,
      IKTextView dialogTvOpen, TextView dialogTvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogClContent = dialogClContent;
    this.dialogIvClose = dialogIvClose;
    this.dialogIvLogo = dialogIvLogo;
    this.dialogTvContent = dialogTvContent;
    this.dialogTvNoRemind = dialogTvNoRemind;
    this.dialogTvOpen = dialogTvOpen;
    this.dialogTvTitle = dialogTvTitle;
  }

  @NonNull
  public static ActivitySecretFreeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component and keeps the caller's root and attach choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySecretFreeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_secret_free_dialog, attaching to root only when attachToRoot is
    // true.
    return ViewDataBinding.<ActivitySecretFreeDialogBinding>inflateInternal(inflater, R.layout.activity_secret_free_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySecretFreeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and no parent, so the caller must attach the returned root view
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySecretFreeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, leaving the inflated tree detached.
    return ViewDataBinding.<ActivitySecretFreeDialogBinding>inflateInternal(inflater, R.layout.activity_secret_free_dialog, null, false, component);
  }

  public static ActivitySecretFreeDialogBinding bind(@NonNull View view) {
    // The view must be the root of an inflated activity_secret_free_dialog layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySecretFreeDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up or creates the binding for the existing view by layout id instead of inflating.
    return (ActivitySecretFreeDialogBinding)bind(component, view, R.layout.activity_secret_free_dialog);
  }
}
