/*
 * Holds the views and bound data of the comment section header: eight view references and one
 * bindable ForumDetailsItemEntity named commentTitleInfo. The static inflate and bind methods give
 * layout item_forum_comment_title to the data binding runtime, which creates the concrete subclass
 * with its view references. That subclass implements setCommentTitleInfo and so decides how the
 * entity reaches the views; getCommentTitleInfo just returns the stored value.
 */
package com.obvadex.ecloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.entity.forum.ForumDetailsItemEntity;
import com.telrotec.ikui.widget.IKLinearLayout;
import com.telrotec.ikui.widget.loading.IKLoading;
import com.telrotec.ikui.widget.textview.IKButton;
import com.telrotec.ikui.widget.textview.IKTextView;

public abstract class ItemForumCommentTitleBinding extends ViewDataBinding {
  @NonNull
  public final IKButton commentBt;

  @NonNull
  public final IKLoading commentLoading;

  @NonNull
  public final IKTextView commentTitle;

  @NonNull
  public final IKLinearLayout loadingLayout;

  @NonNull
  public final IKLinearLayout noCommentLayout;

  @NonNull
  public final TextView noCommentTv;

  @NonNull
  public final IKTextView sort;

  @NonNull
  public final IKTextView tab;

  /**
   * Set only through setCommentTitleInfo; it stays null until the first call, so
   * getCommentTitleInfo may return null.
   */
  @Bindable
  protected ForumDetailsItemEntity mCommentTitleInfo;

  /**
   * Each view argument is stored once in a final field; _localFieldCount sizes the base class's
   * set of observable slots.
   */
  protected ItemForumCommentTitleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, IKButton commentBt, IKLoading commentLoading,
      IKTextView commentTitle, IKLinearLayout loadingLayout, IKLinearLayout noCommentLayout,
      TextView noCommentTv, IKTextView sort, IKTextView tab) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commentBt = commentBt;
    this.commentLoading = commentLoading;
    this.commentTitle = commentTitle;
    this.loadingLayout = loadingLayout;
    this.noCommentLayout = noCommentLayout;
    this.noCommentTv = noCommentTv;
    this.sort = sort;
    this.tab = tab;
  }

  public abstract void setCommentTitleInfo(@Nullable ForumDetailsItemEntity commentTitleInfo);

  @Nullable
  public ForumDetailsItemEntity getCommentTitleInfo() {
    return mCommentTitleInfo;
  }

  @NonNull
  public static ItemForumCommentTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the component overload with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static ItemForumCommentTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The runtime inflates item_forum_comment_title and returns the binding it creates for it;
    // with attachToRoot false, root only supplies layout parameters.
    return ViewDataBinding.<ItemForumCommentTitleBinding>inflateInternal(inflater, R.layout.item_forum_comment_title, root, attachToRoot, component);
  }

  @NonNull
  public static ItemForumCommentTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static ItemForumCommentTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view gets no layout parameters until the caller adds it to a
    // container.
    return ViewDataBinding.<ItemForumCommentTitleBinding>inflateInternal(inflater, R.layout.item_forum_comment_title, null, false, component);
  }

  @NonNull
  public static ItemForumCommentTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static ItemForumCommentTitleBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up or creates the binding for a view already inflated from the title layout; the cast
    // relies on the runtime mapping that layout to this type.
    return (ItemForumCommentTitleBinding)bind(component, view, R.layout.item_forum_comment_title);
  }
}
