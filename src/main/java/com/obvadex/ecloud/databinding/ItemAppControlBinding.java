/*
 * Defines the data-binding contract for the item_app_control layout. It exposes three views (icon,
 * item, logo) as public final fields and holds two bindable variables, a Boolean and a
 * TerminalEntity, whose setters are abstract and filled in by a subclass. The static inflate and
 * bind factories all resolve to ViewDataBinding.inflateInternal or bind with
 * R.layout.item_app_control, so callers get the subclass that the data-binding runtime maps to
 * that layout.
 */
package com.obvadex.ecloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.entity.router.network.list.TerminalEntity;
import com.telrotec.ikui.widget.IKFrameLayout;
import com.telrotec.ikui.widget.imageview.IKImageView;

public abstract class ItemAppControlBinding extends ViewDataBinding {
  @NonNull
  public final IKImageView icon;

  @NonNull
  public final IKFrameLayout item;

  @NonNull
  public final IKImageView logo;

  /**
   * Returned by getIsGrad; the subclass stores it in setIsGrad while marking its bindings dirty.
   */
  @Bindable
  protected Boolean mIsGrad;

  @Bindable
  protected TerminalEntity mTerminalInfo;

  /**
   * _localFieldCount is the number of observable slots the subclass listens on, and the views are
   * those it found in the inflated layout.
   */
  protected ItemAppControlBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull IKImageView icon, @NonNull IKFrameLayout item, @NonNull IKImageView logo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.item = item;
    this.logo = logo;
  }

  public abstract void setIsGrad(@Nullable Boolean isGrad);

  @Nullable
  public Boolean getIsGrad() {
    return mIsGrad;
  }

  public abstract void setTerminalInfo(@Nullable TerminalEntity terminalInfo);

  @Nullable
  public TerminalEntity getTerminalInfo() {
    return mTerminalInfo;
  }

  @NonNull
  public static ItemAppControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the app-wide default DataBindingComponent, which stays null unless one was
    // set on DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAppControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemAppControlBinding>inflateInternal(inflater, R.layout.item_app_control, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAppControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAppControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<ItemAppControlBinding>inflateInternal(inflater, R.layout.item_app_control, null, false, component);
  }

  @NonNull
  public static ItemAppControlBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAppControlBinding bind(@NonNull View view, @Nullable Object component) {
    // bind picks the binding class by layout id, so this cast succeeds only for a view inflated
    // from item_app_control.
    return (ItemAppControlBinding)bind(component, view, R.layout.item_app_control);
  }
}
