/*
 * Exposes the album_media_safety layout as a binding whose only field, safetyView, is typed as a
 * plain View. The inflate overloads without a component supply
 * DataBindingUtil.getDefaultComponent() and defer to the deprecated ones, which pass
 * R.layout.album_media_safety to inflateInternal. bind casts what the base class returns for an
 * existing view.
 */
package com.telrotec.ikui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrotec.ikui.R;

public abstract class AlbumMediaSafetyBinding extends ViewDataBinding {
  @NonNull
  public final View safetyView;

  /**
   * safetyView is set once here and never reassigned, since the field is final.
   */
  protected AlbumMediaSafetyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View safetyView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.safetyView = safetyView;
  }

  @NonNull
  public static AlbumMediaSafetyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AlbumMediaSafetyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters and receives the new view only when attachToRoot is true.
    return inflateInternal(inflater, R.layout.album_media_safety, root, attachToRoot, component);
  }

  @NonNull
  public static AlbumMediaSafetyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AlbumMediaSafetyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return inflateInternal(inflater, R.layout.album_media_safety, null, false, component);
  }

  /**
   * view should be the root of an album_media_safety layout.
   */
  public static AlbumMediaSafetyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AlbumMediaSafetyBinding bind(@NonNull View view, @Nullable Object component) {
    return (AlbumMediaSafetyBinding) bind(component, view, R.layout.album_media_safety);
  }
}
