/*
 * Abstract data binding for a forum content editing row whose only view is an ImageEditText. The
 * static inflate and bind overloads go through the data binding library with the
 * item_release_forum_content_adapter layout and use the default binding component when none is
 * passed. The object returned is whatever concrete binding the library builds for that layout,
 * cast to this type. No bindable variable is declared, so the class gives typed access to the edit
 * text and nothing more.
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
import com.obvadex.ecloud.keyboard.ImageEditText;

public abstract class ItemReleaseForumContentAdapterBinding extends ViewDataBinding {
  @NonNull
  public final ImageEditText itemEtContent;

  /**
   * The implementing class passes in the edit text it mapped from the layout; _localFieldCount is
   * the number of observable objects it tracks.
   */
  protected ItemReleaseForumContentAdapterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageEditText itemEtContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemEtContent = itemEtContent;
  }

  @NonNull
  public static ItemReleaseForumContentAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; the row is added to root only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemReleaseForumContentAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemReleaseForumContentAdapterBinding>inflateInternal(inflater, R.layout.item_release_forum_content_adapter, root, attachToRoot, component);
  }

  @NonNull
  public static ItemReleaseForumContentAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemReleaseForumContentAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add the returned root to a
    // view group.
    return ViewDataBinding.<ItemReleaseForumContentAdapterBinding>inflateInternal(inflater, R.layout.item_release_forum_content_adapter, null, false, component);
  }

  @NonNull
  public static ItemReleaseForumContentAdapterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemReleaseForumContentAdapterBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only if view was inflated from item_release_forum_content_adapter.
    return (ItemReleaseForumContentAdapterBinding)bind(component, view, R.layout.item_release_forum_content_adapter);
  }
}
