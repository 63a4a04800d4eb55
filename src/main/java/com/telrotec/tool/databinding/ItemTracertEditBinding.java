/*
 * Gives typed access to the title and content text views of the item_tracert_edit layout, plus the
 * ways to get such a binding. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * that layout id. The bind methods wrap a view that is already inflated. Overloads without a
 * component pass DataBindingUtil.getDefaultComponent(). A subclass finds the two views in the
 * layout and hands them to the constructor, which keeps them in final fields.
 */
package com.telrotec.tool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrotec.tool.R;

public abstract class ItemTracertEditBinding extends ViewDataBinding {
  @NonNull
  public final TextView itemTvContent;

  @NonNull
  public final TextView itemTvTitle;

  /**
   * Takes views that the subclass has already found. _localFieldCount is the number of observed
   * fields the base class tracks; the subclass passes 0.
   */
  protected ItemTracertEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView itemTvContent, TextView itemTvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemTvContent = itemTvContent;
    this.itemTvTitle = itemTvTitle;
  }

  @NonNull
  public static ItemTracertEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemTracertEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters and the new root view is
    // not added to it.
    return ViewDataBinding.<ItemTracertEditBinding>inflateInternal(inflater, R.layout.item_tracert_edit, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTracertEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemTracertEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is used and nothing is attached, so the caller must add getRoot() to a container
    // itself.
    return ViewDataBinding.<ItemTracertEditBinding>inflateInternal(inflater, R.layout.item_tracert_edit, null, false, component);
  }

  public static ItemTracertEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTracertEditBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if view is the root of item_tracert_edit; the layout id tells the base
    // lookup which binding to build.
    return (ItemTracertEditBinding)bind(component, view, R.layout.item_tracert_edit);
  }
}
