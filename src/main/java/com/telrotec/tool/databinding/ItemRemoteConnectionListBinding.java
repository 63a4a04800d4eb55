/*
 * Holds typed references to the six views of the item_remote_connection_list layout: four images
 * and two text views. No bindable data is declared, so all content goes through the public fields.
 * Each static inflate and bind overload resolves to the library call for
 * R.layout.item_remote_connection_list. Overloads without a component argument pass
 * DataBindingUtil's default component, and those with one are marked deprecated.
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

import com.telrotec.tool.R;

public abstract class ItemRemoteConnectionListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView connect;

  @NonNull
  public final ImageView edit;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView ip;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView selected;

  protected ItemRemoteConnectionListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView connect, ImageView edit, ImageView icon, TextView ip,
      TextView name, ImageView selected) {
    // Each view field is final and assigned only here, taken from the arguments in the order the
    // subclass passes them.
    super(_bindingComponent, _root, _localFieldCount);
    this.connect = connect;
    this.edit = edit;
    this.icon = icon;
    this.ip = ip;
    this.name = name;
    this.selected = selected;
  }

  @NonNull
  public static ItemRemoteConnectionListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching; the caller must add the returned root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRemoteConnectionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false means no parent layout params are applied to the
    // inflated root.
    return ViewDataBinding.<ItemRemoteConnectionListBinding>inflateInternal(inflater, R.layout.item_remote_connection_list, null, false, component);
  }

  @NonNull
  public static ItemRemoteConnectionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRemoteConnectionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated view is added to root; either way the binding wraps
    // the layout's own root.
    return ViewDataBinding.<ItemRemoteConnectionListBinding>inflateInternal(inflater, R.layout.item_remote_connection_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRemoteConnectionListBinding bind(@NonNull View view) {
    // Wraps an already inflated view, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRemoteConnectionListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds because the library picks this binding class from the layout id given here.
    return (ItemRemoteConnectionListBinding)bind(component, view, R.layout.item_remote_connection_list);
  }
}
