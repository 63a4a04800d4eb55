/*
 * Holds the two views of the item_search_history row, an IKFrameLayout named item and its
 * IKTextView. The binding is created either by inflating that layout or by binding an existing
 * view. No bindable variable is declared, so there is no item field or setter.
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

public abstract class ItemSearchHistoryBinding extends ViewDataBinding {
  @NonNull
  public final IKFrameLayout item;

  @NonNull
  public final IKTextView itemText;

  protected ItemSearchHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IKFrameLayout item, IKTextView itemText) {
    // The subclass passes 0 as the local field count because it observes nothing.
    super(_bindingComponent, _root, _localFieldCount);
    this.item = item;
    this.itemText = itemText;
  }

  @NonNull
  public static ItemSearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the library's default component; the deprecated overload below takes the component
    // explicitly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSearchHistoryBinding>inflateInternal(inflater, R.layout.item_search_history, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSearchHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, leaving the caller to add the root to a
    // container.
    return ViewDataBinding.<ItemSearchHistoryBinding>inflateInternal(inflater, R.layout.item_search_history, null, false, component);
  }

  public static ItemSearchHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSearchHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the library's bind result; the view must be the root of an item_search_history layout.
    return (ItemSearchHistoryBinding)bind(component, view, R.layout.item_search_history);
  }
}
