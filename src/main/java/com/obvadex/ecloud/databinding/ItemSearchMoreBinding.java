/*
 * Holds the item_search_more row's IKLinearLayout and title TextView, with factories that inflate
 * that layout or bind an existing view to it. The overloads without a component use the library's
 * default component; the ones taking a component are deprecated. No bindable variable is declared,
 * so the class keeps no item field.
 */
package com.obvadex.ecloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obvadex.ecloud.R;
import com.telrotec.ikui.widget.IKLinearLayout;

public abstract class ItemSearchMoreBinding extends ViewDataBinding {
  @NonNull
  public final IKLinearLayout itemSearchMoreLl;

  @NonNull
  public final TextView itemSearchTitleTv;

  protected ItemSearchMoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IKLinearLayout itemSearchMoreLl, TextView itemSearchTitleTv) {
    // The subclass passes 0, since there is nothing to observe.
    super(_bindingComponent, _root, _localFieldCount);
    this.itemSearchMoreLl = itemSearchMoreLl;
    this.itemSearchTitleTv = itemSearchTitleTv;
  }

  @NonNull
  public static ItemSearchMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSearchMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the row is added to root, and the binding still wraps the row itself.
    return ViewDataBinding.<ItemSearchMoreBinding>inflateInternal(inflater, R.layout.item_search_more, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSearchMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSearchMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated root is not placed in any container.
    return ViewDataBinding.<ItemSearchMoreBinding>inflateInternal(inflater, R.layout.item_search_more, null, false, component);
  }

  public static ItemSearchMoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSearchMoreBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the bind result; the view must be the root of an item_search_more layout.
    return (ItemSearchMoreBinding)bind(component, view, R.layout.item_search_more);
  }
}
