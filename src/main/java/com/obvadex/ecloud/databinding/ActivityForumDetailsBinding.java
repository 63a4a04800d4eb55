/*
 * Holds typed references to the forum-details screen's views and to the bindable
 * ForumDetailsEntity it shows. Those views include the refresh layout, the RecyclerView, the
 * comment input and the like, comment and favorite controls. Each inflate or bind overload without
 * a component argument passes DataBindingUtil's default component to its deprecated counterpart,
 * which inflates or looks up the activity_forum_details layout through ViewDataBinding.
 * setForumInfo is left to a concrete subclass. This class only keeps the entity reference that
 * getForumInfo returns.
 */
package com.obvadex.ecloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.entity.forum.ForumDetailsEntity;
import com.telrotec.ikui.widget.IKFrameLayout;
import com.telrotec.ikui.widget.IKLinearLayout;
import com.telrotec.ikui.widget.refresh.SmartRefreshLayout;

public abstract class ActivityForumDetailsBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView commentCount;

  @NonNull
  public final TextView commentInput;

  @NonNull
  public final IKFrameLayout commentInputLayout;

  @NonNull
  public final IKLinearLayout commentLayout;

  @NonNull
  public final LinearLayoutCompat commentOptions;

  @NonNull
  public final IKLinearLayout favoriteLayout;

  @NonNull
  public final AppCompatTextView likeCount;

  @NonNull
  public final AppCompatImageView likeIcon;

  @NonNull
  public final IKLinearLayout likeLayout;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rlv;

  @Bindable
  protected ForumDetailsEntity mForumInfo;

  /**
   * Receives the views the subclass has already found in the layout. _localFieldCount sizes the
   * observable registrations that ViewDataBinding keeps.
   */
  protected ActivityForumDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView commentCount, TextView commentInput,
      IKFrameLayout commentInputLayout, IKLinearLayout commentLayout,
      LinearLayoutCompat commentOptions, IKLinearLayout favoriteLayout,
      AppCompatTextView likeCount, AppCompatImageView likeIcon, IKLinearLayout likeLayout,
      SmartRefreshLayout refreshLayout, RecyclerView rlv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commentCount = commentCount;
    this.commentInput = commentInput;
    this.commentInputLayout = commentInputLayout;
    this.commentLayout = commentLayout;
    this.commentOptions = commentOptions;
    this.favoriteLayout = favoriteLayout;
    this.likeCount = likeCount;
    this.likeIcon = likeIcon;
    this.likeLayout = likeLayout;
    this.refreshLayout = refreshLayout;
    this.rlv = rlv;
  }

  /**
   * Abstract, so storing the entity and refreshing the views that show it are handled by the
   * concrete binding for this layout.
   */
  public abstract void setForumInfo(@Nullable ForumDetailsEntity forumInfo);

  @Nullable
  public ForumDetailsEntity getForumInfo() {
    // Returns whatever setForumInfo last stored, or null before the first call.
    return mForumInfo;
  }

  @NonNull
  public static ActivityForumDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityForumDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated root is added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<ActivityForumDetailsBinding>inflateInternal(inflater, R.layout.activity_forum_details, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityForumDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityForumDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must place the returned root view itself.
    return ViewDataBinding.<ActivityForumDetailsBinding>inflateInternal(inflater, R.layout.activity_forum_details, null, false, component);
  }

  public static ActivityForumDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityForumDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view already inflated from activity_forum_details, cast to this
    // type.
    return (ActivityForumDetailsBinding)bind(component, view, R.layout.activity_forum_details);
  }
}
