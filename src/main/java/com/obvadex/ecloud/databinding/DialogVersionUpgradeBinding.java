/*
 * Declares the version-upgrade dialog's view fields and its two bindable inputs for use with the
 * data binding library: a VersionUpgradeDialogViewModel and a force-upgrade switch. Callers
 * inflate or bind through the static overloads, then supply the inputs with setViewModel and
 * setIsShowForceUpgrade. The concrete subclass implements these setters to store the value and
 * schedule a rebind. The getters only return the stored fields, so they give the last value set,
 * or null and false before any call.
 */
package com.obvadex.ecloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.versionupgrade.VersionUpgradeDialogViewModel;
import com.telrotec.ikui.widget.IKConstraintLayout;
import com.telrotec.ikui.widget.textview.IKButton;

public abstract class DialogVersionUpgradeBinding extends ViewDataBinding {
  @NonNull
  public final IKButton upgradeBt;

  @NonNull
  public final IKConstraintLayout upgradeCl;

  @NonNull
  public final ImageView upgradeCloce;

  @NonNull
  public final ImageView upgradeImageBj;

  @NonNull
  public final ConstraintLayout upgradeRl;

  @NonNull
  public final TextView upgradeTvDescription;

  @NonNull
  public final TextView upgradeTvTitle;

  @NonNull
  public final TextView upgradeTvVersion;

  @NonNull
  public final TextView upgradeTvVersionForce;

  /**
   * Written only through setViewModel and read on each rebind to fill the description and version
   * texts; null until set.
   */
  @Bindable
  protected VersionUpgradeDialogViewModel mViewModel;

  /**
   * Defaults to false, which the rebind turns into View.GONE for the forced-version text.
   */
  @Bindable
  protected boolean mIsShowForceUpgrade;

  /**
   * Receives the nine views located by the subclass; the parameter order must match the order in
   * which the subclass passes its array slots.
   */
  protected DialogVersionUpgradeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IKButton upgradeBt, IKConstraintLayout upgradeCl, ImageView upgradeCloce,
      ImageView upgradeImageBj, ConstraintLayout upgradeRl, TextView upgradeTvDescription,
      TextView upgradeTvTitle, TextView upgradeTvVersion, TextView upgradeTvVersionForce) {
    super(_bindingComponent, _root, _localFieldCount);
    this.upgradeBt = upgradeBt;
    this.upgradeCl = upgradeCl;
    this.upgradeCloce = upgradeCloce;
    this.upgradeImageBj = upgradeImageBj;
    this.upgradeRl = upgradeRl;
    this.upgradeTvDescription = upgradeTvDescription;
    this.upgradeTvTitle = upgradeTvTitle;
    this.upgradeTvVersion = upgradeTvVersion;
    this.upgradeTvVersionForce = upgradeTvVersionForce;
  }

  /**
   * The implementation stores the value, sets a dirty bit and requests a rebind, so assigning
   * mViewModel directly would leave the views stale.
   */
  public abstract void setViewModel(@Nullable VersionUpgradeDialogViewModel viewModel);

  @Nullable
  public VersionUpgradeDialogViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Same pattern as setViewModel, but this one drives only the visibility of
   * upgradeTvVersionForce.
   */
  public abstract void setIsShowForceUpgrade(boolean isShowForceUpgrade);

  public boolean getIsShowForceUpgrade() {
    return mIsShowForceUpgrade;
  }

  @NonNull
  public static DialogVersionUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component and inflates into an optional parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogVersionUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogVersionUpgradeBinding>inflateInternal(inflater, R.layout.dialog_version_upgrade, root, attachToRoot, component);
  }

  @NonNull
  public static DialogVersionUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogVersionUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must place the returned root itself.
    return ViewDataBinding.<DialogVersionUpgradeBinding>inflateInternal(inflater, R.layout.dialog_version_upgrade, null, false, component);
  }

  @NonNull
  public static DialogVersionUpgradeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogVersionUpgradeBinding bind(@NonNull View view, @Nullable Object component) {
    // Asks the library to bind view as dialog_version_upgrade and casts the result to this type.
    return (DialogVersionUpgradeBinding)bind(component, view, R.layout.dialog_version_upgrade);
  }
}
