/*
 * Exposes the thirteen views of the release forum layout as final fields, among them emoji, photo
 * and topic controls and a list. Static factories inflate that layout or bind a view already
 * inflated from it. No bindable variable is declared, so the class only spares callers repeated
 * view lookups. Factories without a component argument delegate to their overloads with
 * DataBindingUtil's default component, and all of them end in ViewDataBinding.
 */
package com.obvadex.ecloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.widget.history.HistoryScrollView;
import com.telrotec.ikui.widget.IKFrameLayout;
import com.telrotec.ikui.widget.IKLinearLayout;
import com.telrotec.ikui.widget.recyclerview.IKRecyclerView;

public abstract class ActivityReleaseForumBinding extends ViewDataBinding {
  public final ImageView emojiButton;

  public final ImageView emojiDelete;

  public final IKFrameLayout emojiLayout;

  public final IKLinearLayout forumLl;

  public final ImageView galleryButton;

  public final ImageView photosButton;

  /**
   * Typed as a plain View, so only generic View methods are available without a cast.
   */
  public final View releaseForumLine;

  public final FrameLayout releaseImage;

  public final FrameLayout releasePhotos;

  public final IKRecyclerView rlv;

  public final ConstraintLayout selectTopicCl;

  public final HistoryScrollView selectTopicHsv;

  public final TextView selectTopicTv;

  /**
   * The concrete class passes these arguments by position, so reordering the parameters requires
   * the same change in its super call.
   */
  protected ActivityReleaseForumBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView emojiButton, ImageView emojiDelete, IKFrameLayout emojiLayout,
      IKLinearLayout forumLl, ImageView galleryButton, ImageView photosButton, View releaseForumLine,
      FrameLayout releaseImage, FrameLayout releasePhotos, IKRecyclerView rlv,
      ConstraintLayout selectTopicCl, HistoryScrollView selectTopicHsv, TextView selectTopicTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emojiButton = emojiButton;
    this.emojiDelete = emojiDelete;
    this.emojiLayout = emojiLayout;
    this.forumLl = forumLl;
    this.galleryButton = galleryButton;
    this.photosButton = photosButton;
    this.releaseForumLine = releaseForumLine;
    this.releaseImage = releaseImage;
    this.releasePhotos = releasePhotos;
    this.rlv = rlv;
    this.selectTopicCl = selectTopicCl;
    this.selectTopicHsv = selectTopicHsv;
    this.selectTopicTv = selectTopicTv;
  }

  public static ActivityReleaseForumBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the new tree is added under root right away; with false the caller
    // must add it later.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityReleaseForumBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<ActivityReleaseForumBinding>inflateInternal(inflater, R.layout.activity_release_forum, root, attachToRoot, component);
  }

  public static ActivityReleaseForumBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityReleaseForumBinding inflate(LayoutInflater inflater, Object component) {
    // No parent is supplied, so layout parameters from a container are not applied to the new
    // root.
    return ViewDataBinding.<ActivityReleaseForumBinding>inflateInternal(inflater, R.layout.activity_release_forum, null, false, component);
  }

  public static ActivityReleaseForumBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityReleaseForumBinding bind(View view, Object component) {
    // Resolves the binding for a view that already came from this layout; the result is cast to
    // this type.
    return (ActivityReleaseForumBinding)bind(component, view, R.layout.activity_release_forum);
  }
}
