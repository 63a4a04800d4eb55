/*
 * Declares the typed handle for the forum title item layout, exposing its title edit text. Static
 * helpers inflate that layout or bind a view already inflated from it. The overloads without a
 * component pass the data binding library's default component, and the deprecated ones call the
 * library with the layout id directly.
 */
package com.obvadex.ecloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obvadex.ecloud.R;

public abstract class ItemReleaseForumTitleAdapterBinding extends ViewDataBinding {
  @NonNull
  public final EditText itemEtTitle;

  /**
   * Keeps the title edit text found by the subclass; the local field count goes to the library
   * unchanged.
   */
  protected ItemReleaseForumTitleAdapterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText itemEtTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemEtTitle = itemEtTitle;
  }

  @NonNull
  public static ItemReleaseForumTitleAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing root lets the inflater use the parent's layout params even when attachToRoot is
    // false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemReleaseForumTitleAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemReleaseForumTitleAdapterBinding>inflateInternal(inflater, R.layout.item_release_forum_title_adapter, root, attachToRoot, component);
  }

  @NonNull
  public static ItemReleaseForumTitleAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemReleaseForumTitleAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemReleaseForumTitleAdapterBinding>inflateInternal(inflater, R.layout.item_release_forum_title_adapter, null, false, component);
  }

  /**
   * Use this on a view inflated from item_release_forum_title_adapter; the cast relies on the
   * library returning this layout's binding class.
   */
  public static ItemReleaseForumTitleAdapterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemReleaseForumTitleAdapterBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemReleaseForumTitleAdapterBinding)bind(component, view, R.layout.item_release_forum_title_adapter);
  }
}
