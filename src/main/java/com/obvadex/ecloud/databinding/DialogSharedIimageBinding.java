/*
 * Declares the typed view fields for the dialog_shared_iimage layout and the static ways to obtain
 * an instance through the data binding library. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with this layout's resource id. The library then
 * supplies the concrete subclass that fills the five view fields. The overloads without a
 * component argument pass DataBindingUtil.getDefaultComponent().
 */
package com.obvadex.ecloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obvadex.ecloud.R;
import com.telrotec.ikui.widget.IKRelativeLayout;
import com.telrotec.ikui.widget.imageview.IKImageView;

public abstract class DialogSharedIimageBinding extends ViewDataBinding {
  @NonNull
  public final IKImageView dialogClose;

  @NonNull
  public final ImageView dialogImage;

  @NonNull
  public final NestedScrollView dialogNsv;

  @NonNull
  public final IKRelativeLayout dialogRl;

  @NonNull
  public final RecyclerView dialogRlv;

  /**
   * Receives child views already located by the subclass; _localFieldCount is the number of
   * observable fields the subclass tracks, which is 0 for this layout.
   */
  protected DialogSharedIimageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IKImageView dialogClose, ImageView dialogImage, NestedScrollView dialogNsv,
      IKRelativeLayout dialogRl, RecyclerView dialogRlv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogClose = dialogClose;
    this.dialogImage = dialogImage;
    this.dialogNsv = dialogNsv;
    this.dialogRl = dialogRl;
    this.dialogRlv = dialogRlv;
  }

  @NonNull
  public static DialogSharedIimageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the component-taking overload with the default component; this is the entry
    // point for inflating into an optional parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSharedIimageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogSharedIimageBinding>inflateInternal(inflater, R.layout.dialog_shared_iimage, root, attachToRoot, component);
  }

  @NonNull
  public static DialogSharedIimageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSharedIimageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Always inflates without a parent, so the caller must add the returned root to a container or
    // dialog itself.
    return ViewDataBinding.<DialogSharedIimageBinding>inflateInternal(inflater, R.layout.dialog_shared_iimage, null, false, component);
  }

  @NonNull
  public static DialogSharedIimageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSharedIimageBinding bind(@NonNull View view, @Nullable Object component) {
    // The library's result is cast to this type, so view must be the root of a
    // dialog_shared_iimage layout.
    return (DialogSharedIimageBinding)bind(component, view, R.layout.dialog_shared_iimage);
  }
}
