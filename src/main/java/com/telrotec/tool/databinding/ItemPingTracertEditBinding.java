/*
 * Holds typed references to three views of the item_ping_tracert_edit layout: a delete image, a
 * title text and an IKLinearLayout. No bindable data is declared, so callers set content through
 * the public fields. The static inflate and bind overloads end in the library inflate or bind for
 * R.layout.item_ping_tracert_edit. When the caller passes no component, they supply the default
 * one.
 */
package com.telrotec.tool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrotec.ikui.widget.IKLinearLayout;
import com.telrotec.tool.R;

public abstract class ItemPingTracertEditBinding extends ViewDataBinding {
  @NonNull
  public final ImageView itemImgDelete;

  @NonNull
  public final TextView itemTvTitle;

  /**
   * Typed as IKLinearLayout rather than a plain layout, so its own methods are reachable without a
   * cast.
   */
  @NonNull
  public final IKLinearLayout repliedLayout;

  protected ItemPingTracertEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView itemImgDelete, TextView itemTvTitle, IKLinearLayout repliedLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    // The fields are final and assigned only here, in the order the subclass passes the views.
    this.itemImgDelete = itemImgDelete;
    this.itemTvTitle = itemTvTitle;
    this.repliedLayout = repliedLayout;
  }

  @NonNull
  public static ItemPingTracertEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching; the caller must add the returned root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPingTracertEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false means no parent layout params are applied to the
    // inflated root.
    return ViewDataBinding.<ItemPingTracertEditBinding>inflateInternal(inflater, R.layout.item_ping_tracert_edit, null, false, component);
  }

  @NonNull
  public static ItemPingTracertEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPingTracertEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated view is added to root before the binding is returned.
    return ViewDataBinding.<ItemPingTracertEditBinding>inflateInternal(inflater, R.layout.item_ping_tracert_edit, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPingTracertEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPingTracertEditBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the library picks this binding class from the layout id.
    return (ItemPingTracertEditBinding)bind(component, view, R.layout.item_ping_tracert_edit);
  }
}
