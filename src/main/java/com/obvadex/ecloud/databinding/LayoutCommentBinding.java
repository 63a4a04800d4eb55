/*
 * Holds the views of the comment bar layout: input, emoji panel, like, favorite and send controls,
 * plus a bindable ForumDetailsEntity. It also offers static factories that inflate layout_comment
 * or bind it to an existing view. Overloads without a component fall through to DataBindingUtil's
 * default component and to ViewDataBinding's inflateInternal or bind, which build the concrete
 * binding that fills these fields. The entity is read through getForumInfo, and setting it is left
 * to that concrete binding.
 */
package com.obvadex.ecloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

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
import com.obvadex.ecloud.widget.comment.CommentEditText;
import com.telrotec.ikui.widget.IKFrameLayout;
import com.telrotec.ikui.widget.IKLinearLayout;
import com.telrotec.ikui.widget.textview.IKButton;

public abstract class LayoutCommentBinding extends ViewDataBinding {
  @NonNull
  public final IKFrameLayout changeEmojiLayout;

  @NonNull
  public final AppCompatTextView commentCount;

  @NonNull
  public final CommentEditText commentInput;

  @NonNull
  public final IKFrameLayout commentInputLayout;

  @NonNull
  public final IKLinearLayout commentLayout;

  @NonNull
  public final LinearLayoutCompat commentOptions;

  @NonNull
  public final IKLinearLayout commentRoot;

  @NonNull
  public final IKFrameLayout commentSendFlImgae;

  @NonNull
  public final LinearLayoutCompat commentSendLayout;

  @NonNull
  public final ImageView emojiDelete;

  @NonNull
  public final IKFrameLayout emojiLayout;

  @NonNull
  public final RecyclerView emojiRlv;

  @NonNull
  public final IKLinearLayout favoriteLayout;

  @NonNull
  public final AppCompatImageView iconEmoji;

  @NonNull
  public final AppCompatTextView likeCount;

  @NonNull
  public final AppCompatImageView likeIcon;

  @NonNull
  public final IKLinearLayout likeLayout;

  @NonNull
  public final IKButton send;

  @Bindable
  protected ForumDetailsEntity mForumInfo;

  protected LayoutCommentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IKFrameLayout changeEmojiLayout, AppCompatTextView commentCount,
      CommentEditText commentInput, IKFrameLayout commentInputLayout, IKLinearLayout commentLayout,
      LinearLayoutCompat commentOptions, IKLinearLayout commentRoot,
      IKFrameLayout commentSendFlImgae, LinearLayoutCompat commentSendLayout, ImageView emojiDelete,
      IKFrameLayout emojiLayout, RecyclerView emojiRlv, IKLinearLayout favoriteLayout,
      AppCompatImageView iconEmoji, AppCompatTextView likeCount, AppCompatImageView likeIcon,
      IKLinearLayout likeLayout, IKButton send) {
    super(_bindingComponent, _root, _localFieldCount);
    this.changeEmojiLayout = changeEmojiLayout;
    this.commentCount = commentCount;
    this.commentInput = commentInput;
    this.commentInputLayout = commentInputLayout;
    this.commentLayout = commentLayout;
    this.commentOptions = commentOptions;
    this.commentRoot = commentRoot;
    this.commentSendFlImgae = commentSendFlImgae;
    this.commentSendLayout = commentSendLayout;
    this.emojiDelete = emojiDelete;
    this.emojiLayout = emojiLayout;
    this.emojiRlv = emojiRlv;
    this.favoriteLayout = favoriteLayout;
    this.iconEmoji = iconEmoji;
    this.likeCount = likeCount;
    this.likeIcon = likeIcon;
    this.likeLayout = likeLayout;
    this.send = send;
  }

  /**
   * Abstract, so each concrete binding decides how the entity is stored and when the views
   * refresh.
   */
  public abstract void setForumInfo(@Nullable ForumDetailsEntity forumInfo);

  @Nullable
  public ForumDetailsEntity getForumInfo() {
    return mForumInfo;
  }

  @NonNull
  public static LayoutCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; the overload taking a component is deprecated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates into root when attachToRoot is true; otherwise root only supplies layout params.
    return ViewDataBinding.<LayoutCommentBinding>inflateInternal(inflater, R.layout.layout_comment, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root is detached and has no parent layout params.
    return ViewDataBinding.<LayoutCommentBinding>inflateInternal(inflater, R.layout.layout_comment, null, false, component);
  }

  public static LayoutCommentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutCommentBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects view to be the root of a layout_comment inflation and casts the result to this
    // abstract type.
    return (LayoutCommentBinding)bind(component, view, R.layout.layout_comment);
  }
}
