/*
 * Declares the typed handle for the forum image item layout, exposing the image view and the
 * delete icon as final fields. Static helpers either inflate that layout or attach to a view
 * already inflated from it, and each returns the concrete binding the data binding library builds
 * for this layout. The overloads without a component argument pass the library's default component
 * on to the deprecated ones.
 */
package com.obvadex.ecloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obvadex.ecloud.R;
import com.telrotec.ikui.widget.imageview.IKImageView;

public abstract class ItemReleaseForumImageAdapterBinding extends ViewDataBinding {
  @NonNull
  public final ImageView itemDelete;

  @NonNull
  public final IKImageView itemImage;

  /**
   * Receives the views the subclass pulled out of the layout; callers get instances through
   * inflate or bind rather than calling this constructor.
   */
  protected ItemReleaseForumImageAdapterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView itemDelete, IKImageView itemImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemDelete = itemDelete;
    this.itemImage = itemImage;
  }

  @NonNull
  public static ItemReleaseForumImageAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing root lets the inflater build layout params from the parent even when attachToRoot is
    // false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemReleaseForumImageAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemReleaseForumImageAdapterBinding>inflateInternal(inflater, R.layout.item_release_forum_image_adapter, root, attachToRoot, component);
  }

  @NonNull
  public static ItemReleaseForumImageAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemReleaseForumImageAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root
    // view to a hierarchy itself.
    return ViewDataBinding.<ItemReleaseForumImageAdapterBinding>inflateInternal(inflater, R.layout.item_release_forum_image_adapter, null, false, component);
  }

  public static ItemReleaseForumImageAdapterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemReleaseForumImageAdapterBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must come from item_release_forum_image_adapter, because the library binds it
    // against that layout id and the result is cast to this type.
    return (ItemReleaseForumImageAdapterBinding)bind(component, view, R.layout.item_release_forum_image_adapter);
  }
}
