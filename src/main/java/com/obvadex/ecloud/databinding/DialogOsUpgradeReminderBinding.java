/*
 * Declares the typed view fields and the factory methods for the data-binding form of the
 * dialog_os_upgrade_reminder layout; a generated subclass that the library instantiates does the
 * binding work itself. Every inflate and bind overload ends in a ViewDataBinding helper keyed by
 * that layout id. The non-deprecated overloads supply DataBindingUtil's default component.
 */
package com.obvadex.ecloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obvadex.ecloud.R;

public abstract class DialogOsUpgradeReminderBinding extends ViewDataBinding {
  @NonNull
  public final TextView osUpgradeBackup;

  @NonNull
  public final TextView osUpgradeCancel;

  @NonNull
  public final CheckBox osUpgradeCheckbox;

  @NonNull
  public final TextView osUpgradeConfirm;

  @NonNull
  public final FrameLayout osUpgradeContainer;

  @NonNull
  public final TextView osUpgradeContent;

  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View osUpgradeDivider;

  @NonNull
  public final TextView osUpgradeTitle;

  /**
   * Protected because only a generated subclass supplies the views; _localFieldCount is the number
   * of observable slots the superclass tracks.
   */
  protected DialogOsUpgradeReminderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView osUpgradeBackup, TextView osUpgradeCancel, CheckBox osUpgradeCheckbox,
      TextView osUpgradeConfirm, FrameLayout osUpgradeContainer, TextView osUpgradeContent,
      View osUpgradeDivider, TextView osUpgradeTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.osUpgradeBackup = osUpgradeBackup;
    this.osUpgradeCancel = osUpgradeCancel;
    this.osUpgradeCheckbox = osUpgradeCheckbox;
    this.osUpgradeConfirm = osUpgradeConfirm;
    this.osUpgradeContainer = osUpgradeContainer;
    this.osUpgradeContent = osUpgradeContent;
    this.osUpgradeDivider = osUpgradeDivider;
    this.osUpgradeTitle = osUpgradeTitle;
  }

  @NonNull
  public static DialogOsUpgradeReminderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Delegates with the process-wide default component, which is null unless one was set through
    // DataBindingUtil.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogOsUpgradeReminderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding the library builds for it;
    // attachToParent is passed on to the inflater.
    return ViewDataBinding.<DialogOsUpgradeReminderBinding>inflateInternal(inflater, R.layout.dialog_os_upgrade_reminder, parent, attachToParent, component);
  }

  @NonNull
  public static DialogOsUpgradeReminderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogOsUpgradeReminderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so the root comes back detached.
    return ViewDataBinding.<DialogOsUpgradeReminderBinding>inflateInternal(inflater, R.layout.dialog_os_upgrade_reminder, null, false, component);
  }

  @NonNull
  public static DialogOsUpgradeReminderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogOsUpgradeReminderBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which generated class to build for the view; the cast relies
    // on that class extending this one.
    return (DialogOsUpgradeReminderBinding)bind(component, view, R.layout.dialog_os_upgrade_reminder);
  }
}
