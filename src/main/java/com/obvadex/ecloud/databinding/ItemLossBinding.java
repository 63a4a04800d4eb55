/*
 * Exposes the item_loss layout's root frame and its text view as public fields, with static
 * inflate and bind factories for that layout. Overloads without a component forward
 * DataBindingUtil.getDefaultComponent(). The component-taking overloads pass R.layout.item_loss to
 * ViewDataBinding, which builds the binding for that layout. No bindable variables are declared,
 * so text is set on itemText directly.
 */
package com.obvadex.ecloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obvadex.ecloud.R;
import com.telrotec.ikui.widget.IKFrameLayout;
import com.telrotec.ikui.widget.textview.IKTextView;

public abstract class ItemLossBinding extends ViewDataBinding {
  @NonNull
  public final IKFrameLayout item;

  @NonNull
  public final IKTextView itemText;

  /**
   * item is the layout's root view and itemText is the child found by id; the subclass passes zero
   * local fields.
   */
  protected ItemLossBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IKFrameLayout item, IKTextView itemText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.item = item;
    this.itemText = itemText;
  }

  @NonNull
  public static ItemLossBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLossBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the view is added to root; with false, root only supplies layout
    // parameters.
    return ViewDataBinding.<ItemLossBinding>inflateInternal(inflater, R.layout.item_loss, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLossBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLossBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so no parent layout parameters are applied.
    return ViewDataBinding.<ItemLossBinding>inflateInternal(inflater, R.layout.item_loss, null, false, component);
  }

  public static ItemLossBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLossBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from item_loss instead of inflating a new one.
    return (ItemLossBinding)bind(component, view, R.layout.item_loss);
  }
}
