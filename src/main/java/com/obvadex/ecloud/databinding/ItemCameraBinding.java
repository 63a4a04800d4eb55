/*
 * Defines the data-binding contract for the item_camera layout. It exposes eight views as public
 * final fields and holds one bindable NvrCameraEntity whose setter is abstract and implemented by
 * a subclass. The static inflate and bind factories resolve to ViewDataBinding.inflateInternal or
 * bind with R.layout.item_camera, and the overloads without a component pass DataBindingUtil's
 * default one.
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
import com.obvadex.ecloud.entity.router.network.list.NvrCameraEntity;
import com.telrotec.ikui.widget.IKLinearLayout;
import com.telrotec.ikui.widget.imageview.IKImageView;
import com.telrotec.ikui.widget.textview.IKTextView;

public abstract class ItemCameraBinding extends ViewDataBinding {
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
  public final AppCompatTextView name;

  @NonNull
  public final IKTextView onlineStatus;

  @NonNull
  public final IKTextView runtime;

  /**
   * Returned by getNvrCameraInfo; the subclass stores it in setNvrCameraInfo and registers a
   * change listener on it there.
   */
  @Bindable
  protected NvrCameraEntity mNvrCameraInfo;

  /**
   * The subclass passes views unpacked from its binding array in this parameter order, so any
   * change to the order here has to be mirrored there.
   */
  protected ItemCameraBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull IKImageView delete, @NonNull IKImageView edit, @NonNull AppCompatTextView hint,
      @NonNull AppCompatImageView icon, @NonNull IKLinearLayout item,
      @NonNull AppCompatTextView name, @NonNull IKTextView onlineStatus,
      @NonNull IKTextView runtime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.delete = delete;
    this.edit = edit;
    this.hint = hint;
    this.icon = icon;
    this.item = item;
    this.name = name;
    this.onlineStatus = onlineStatus;
    this.runtime = runtime;
  }

  public abstract void setNvrCameraInfo(@Nullable NvrCameraEntity nvrCameraInfo);

  @Nullable
  public NvrCameraEntity getNvrCameraInfo() {
    return mNvrCameraInfo;
  }

  @NonNull
  public static ItemCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated root is added to root; root may be null only when
    // attachToRoot is false.
    return ViewDataBinding.<ItemCameraBinding>inflateInternal(inflater, R.layout.item_camera, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so no parent layout params are applied and the caller must add the root
    // view itself.
    return ViewDataBinding.<ItemCameraBinding>inflateInternal(inflater, R.layout.item_camera, null, false, component);
  }

  @NonNull
  public static ItemCameraBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCameraBinding bind(@NonNull View view, @Nullable Object component) {
    // bind resolves the binding class from the layout id, so this cast succeeds only for views
    // inflated from item_camera.
    return (ItemCameraBinding)bind(component, view, R.layout.item_camera);
  }
}
