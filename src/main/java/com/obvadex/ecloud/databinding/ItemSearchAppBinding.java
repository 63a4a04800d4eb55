/*
 * Holds the six typed views of an app search row and offers static factories that inflate or bind
 * the item_search_app layout through the data binding library. Unlike the alarm and device rows,
 * it declares no bound variable and no setItem. The overloads without a component forward the
 * library's default component to the deprecated overloads.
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

public abstract class ItemSearchAppBinding extends ViewDataBinding {

  public final TextView itemSearchAppIp;

  public final ImageView itemSearchAppIv;

  public final View itemSearchAppLine;

  public final TextView itemSearchAppName;

  public final IKConstraintLayout itemSearchAppRoot;

  public final TextView itemSearchAppTitle;

  /**
   * The views must arrive in this order, because the subclass passes them from fixed slots of its
   * bindings array and several share a type.
   */
  protected ItemSearchAppBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView itemSearchAppIp, ImageView itemSearchAppIv, View itemSearchAppLine,
      TextView itemSearchAppName, IKConstraintLayout itemSearchAppRoot,
      TextView itemSearchAppTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemSearchAppIp = itemSearchAppIp;
    this.itemSearchAppIv = itemSearchAppIv;
    this.itemSearchAppLine = itemSearchAppLine;
    this.itemSearchAppName = itemSearchAppName;
    this.itemSearchAppRoot = itemSearchAppRoot;
    this.itemSearchAppTitle = itemSearchAppTitle;
  }

  @NonNull
  public static ItemSearchAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards the library's default component to the deprecated overload that performs the
    // inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSearchAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root is used only for layout parameters and the new row is not
    // added to it.
    return ViewDataBinding.<ItemSearchAppBinding>inflateInternal(inflater, R.layout.item_search_app, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSearchAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSearchAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent to supply layout parameters.
    return ViewDataBinding.<ItemSearchAppBinding>inflateInternal(inflater, R.layout.item_search_app, null, false, component);
  }

  @NonNull
  public static ItemSearchAppBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSearchAppBinding bind(@NonNull View view, @Nullable Object component) {
    // The binding is looked up by layout id, so the view must come from item_search_app for the
    // cast to succeed.
    return (ItemSearchAppBinding)bind(component, view, R.layout.item_search_app);
  }
}
