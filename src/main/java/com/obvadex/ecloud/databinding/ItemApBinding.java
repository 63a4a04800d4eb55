/*
 * Declares the typed binding for an access-point list row in item_ap. It exposes the row's views
 * as final fields, holds two bindable inputs (the APListEntity shown and a Boolean that picks
 * which name to display), and supplies inflate and bind factories. Callers inflate or bind a row,
 * then call setApInfo and setIsOsVersion; the concrete subclass turns those inputs into texts,
 * colors and visibilities.
 */
package com.obvadex.ecloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.entity.router.network.list.APListEntity;
import com.telrotec.ikui.widget.IKLinearLayout;
import com.telrotec.ikui.widget.imageview.IKImageView;
import com.telrotec.ikui.widget.textview.IKTextView;

public abstract class ItemApBinding extends ViewDataBinding {
  /**
   * Bound access-point record; it may be null. In that case the subclass shows the offline look,
   * with grey status and the delete icon, and an empty IP text.
   */
  @Bindable
  protected APListEntity mApInfo;

  /**
   * Boxed so it can be null; the subclass unboxes null as false, which selects the title instead
   * of the tag name.
   */
  @Bindable
  protected Boolean mIsOsVersion;

  @NonNull
  public final IKImageView delete;

  @NonNull
  public final IKImageView edit;

  @NonNull
  public final AppCompatTextView hint;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final IKLinearLayout item;

  @NonNull
  public final IKImageView location;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final IKTextView onlineStatus;

  /**
   * Stores the views handed over by the subclass; _localFieldCount tells the base class how many
   * inputs it observes.
   */
  protected ItemApBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IKImageView delete, IKImageView edit, AppCompatTextView hint, AppCompatImageView icon,
      IKLinearLayout item, IKImageView location, AppCompatTextView name, IKTextView onlineStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.delete = delete;
    this.edit = edit;
    this.hint = hint;
    this.icon = icon;
    this.item = item;
    this.location = location;
    this.name = name;
    this.onlineStatus = onlineStatus;
  }

  public abstract void setApInfo(@Nullable APListEntity apInfo);

  @Nullable
  public APListEntity getApInfo() {
    return mApInfo;
  }

  public abstract void setIsOsVersion(@Nullable Boolean isOsVersion);

  @Nullable
  public Boolean getIsOsVersion() {
    return mIsOsVersion;
  }

  /**
   * Inflates item_ap through the default binding component; attachToRoot false suits list rows
   * that the list attaches itself.
   */
  @NonNull
  public static ItemApBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemApBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<ItemApBinding>inflateInternal(inflater, R.layout.item_ap, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemApBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemApBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<ItemApBinding>inflateInternal(inflater, R.layout.item_ap, null, false, bindingComponent);
  }

  /**
   * Wraps an existing row view, which is expected to be the root of an item_ap layout.
   */
  public static ItemApBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemApBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (ItemApBinding)bind(bindingComponent, view, R.layout.item_ap);
  }
}
