/*
 * Abstract data binding for a periphery device list row; it holds the row's views as final fields
 * along with the bound PeripheryDeviceEntity. The implementing class passes the views into the
 * constructor after it maps them from the layout. setDeviceInfo is left to that class, which
 * decides how the entity reaches the views. The static inflate and bind methods all go through the
 * data binding library with the item_periphery_device layout and use the default binding component
 * when none is given.
 */
package com.obvadex.ecloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.entity.router.network.list.PeripheryDeviceEntity;
import com.telrotec.ikui.widget.IKConstraintLayout;
import com.telrotec.ikui.widget.IKFrameLayout;
import com.telrotec.ikui.widget.imageview.IKImageView;
import com.telrotec.ikui.widget.textview.IKTextView;

public abstract class ItemPeripheryDeviceBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout delete;

  @NonNull
  public final LinearLayout edit;

  @NonNull
  public final IKImageView icon;

  @NonNull
  public final IKFrameLayout iconContainer;

  @NonNull
  public final AppCompatTextView ip;

  @NonNull
  public final IKConstraintLayout item;

  @NonNull
  public final View line;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final IKTextView onlineStatus;

  @NonNull
  public final LinearLayout remote;

  @NonNull
  public final TextView remoteTv;

  /**
   * Marked Bindable so the layout can read it as the deviceInfo variable; it is set through
   * setDeviceInfo in the implementing class and read back by getDeviceInfo.
   */
  @Bindable
  protected PeripheryDeviceEntity mDeviceInfo;

  /**
   * _localFieldCount is the number of observable objects the implementation tracks; the
   * implementation passes 1, for the device entity.
   */
  protected ItemPeripheryDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout delete, LinearLayout edit, IKImageView icon, IKFrameLayout iconContainer,
      AppCompatTextView ip, IKConstraintLayout item, View line, AppCompatTextView name,
      IKTextView onlineStatus, LinearLayout remote, TextView remoteTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.delete = delete;
    this.edit = edit;
    this.icon = icon;
    this.iconContainer = iconContainer;
    this.ip = ip;
    this.item = item;
    this.line = line;
    this.name = name;
    this.onlineStatus = onlineStatus;
    this.remote = remote;
    this.remoteTv = remoteTv;
  }

  /**
   * The implementation stores the entity, marks the binding dirty and schedules a rebind; null is
   * accepted and blanks the shown values.
   */
  public abstract void setDeviceInfo(@Nullable PeripheryDeviceEntity deviceInfo);

  @Nullable
  public PeripheryDeviceEntity getDeviceInfo() {
    return mDeviceInfo;
  }

  @NonNull
  public static ItemPeripheryDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app's default binding component; the row is added to root only when attachToRoot is
    // true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPeripheryDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPeripheryDeviceBinding>inflateInternal(inflater, R.layout.item_periphery_device, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPeripheryDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPeripheryDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add the returned root to a
    // view group.
    return ViewDataBinding.<ItemPeripheryDeviceBinding>inflateInternal(inflater, R.layout.item_periphery_device, null, false, component);
  }

  @NonNull
  public static ItemPeripheryDeviceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPeripheryDeviceBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to build for view, and the result is cast to
    // this type, so view must come from item_periphery_device.
    return (ItemPeripheryDeviceBinding)bind(component, view, R.layout.item_periphery_device);
  }
}
