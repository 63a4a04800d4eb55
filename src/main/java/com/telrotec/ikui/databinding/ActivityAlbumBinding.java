/*
 * Gives typed access to the views of the activity_album layout, plus static factories that create
 * a binding for it. The inflate overloads without a component supply
 * DataBindingUtil.getDefaultComponent() and defer to the deprecated ones, which pass
 * R.layout.activity_album to ViewDataBinding.inflateInternal. bind does the same through
 * ViewDataBinding.bind and casts the result. Every view field is final and set once by the
 * protected constructor, so a subclass must locate all twelve views before calling it.
 */
package com.telrotec.ikui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telrotec.ikui.R;
import com.telrotec.ikui.widget.IKFrameLayout;

public abstract class ActivityAlbumBinding extends ViewDataBinding {
  @NonNull
  public final IKFrameLayout albumContainer;

  @NonNull
  public final ImageView albumImage;

  @NonNull
  public final View albumMask;

  @NonNull
  public final RecyclerView albumRlv;

  @NonNull
  public final IKFrameLayout albumRlvLayout;

  @NonNull
  public final TextView albumTitle;

  @NonNull
  public final IKFrameLayout container;

  @NonNull
  public final FrameLayout fragmentAlbum;

  @NonNull
  public final LinearLayout layoutAlbumTitle;

  @NonNull
  public final FrameLayout navigationBar;

  @NonNull
  public final IKFrameLayout titleBar;

  @NonNull
  public final CoordinatorLayout wrap;

  /**
   * Views arrive in field order after the three base-class values, and _localFieldCount goes
   * straight to ViewDataBinding. A subclass that passes views in the wrong order gets mismatched
   * fields rather than an error wherever the types agree.
   */
  protected ActivityAlbumBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IKFrameLayout albumContainer, ImageView albumImage, View albumMask, RecyclerView albumRlv,
      IKFrameLayout albumRlvLayout, TextView albumTitle, IKFrameLayout container,
      FrameLayout fragmentAlbum, LinearLayout layoutAlbumTitle, FrameLayout navigationBar,
      IKFrameLayout titleBar, CoordinatorLayout wrap) {
    super(_bindingComponent, _root, _localFieldCount);
    this.albumContainer = albumContainer;
    this.albumImage = albumImage;
    this.albumMask = albumMask;
    this.albumRlv = albumRlv;
    this.albumRlvLayout = albumRlvLayout;
    this.albumTitle = albumTitle;
    this.container = container;
    this.fragmentAlbum = fragmentAlbum;
    this.layoutAlbumTitle = layoutAlbumTitle;
    this.navigationBar = navigationBar;
    this.titleBar = titleBar;
    this.wrap = wrap;
  }

  /**
   * root supplies layout parameters and receives the new view only when attachToRoot is true.
   */
  @NonNull
  public static ActivityAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return inflateInternal(inflater, R.layout.activity_album, root, attachToRoot, component);
  }

  /**
   * Equivalent to inflating with a null root and attachToRoot false.
   */
  @NonNull
  public static ActivityAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return inflateInternal(inflater, R.layout.activity_album, null, false, component);
  }

  /**
   * view should be the root of an activity_album layout, which is identified by the layout id
   * passed on to the base class.
   */
  public static ActivityAlbumBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAlbumBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAlbumBinding) bind(component, view, R.layout.activity_album);
  }
}
