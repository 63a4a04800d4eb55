/*
 * Data-binding holder for the dialog_comment layout that exposes fourteen views as final fields:
 * frames, image views, a CommentEditText, a RecyclerView and an IKButton. The static inflate
 * methods inflate dialog_comment through ViewDataBinding.inflateInternal, and the bind methods
 * wrap an existing view through ViewDataBinding.bind. In both cases the library supplies the
 * concrete subclass, which fills every field through the protected constructor. Overloads that
 * take no component use DataBindingUtil.getDefaultComponent(). Fields are final, so they always
 * point to the views found when the binding was created.
 */
package com.obvadex.ecloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.widget.comment.CommentEditText;
import com.telrotec.ikui.widget.IKFrameLayout;
import com.telrotec.ikui.widget.imageview.IKImageView;
import com.telrotec.ikui.widget.textview.IKButton;

public abstract class DialogCommentBinding extends ViewDataBinding {
  @NonNull
  public final IKFrameLayout changeEmojiLayout;

  @NonNull
  public final ConstraintLayout commentCl;

  @NonNull
  public final ImageView commentDelete;

  @NonNull
  public final ImageView commentEmojiDelete;

  @NonNull
  public final IKFrameLayout commentEmojiLayout;

  @NonNull
  public final IKImageView commentImage;

  /**
   * Typed as the app's own CommentEditText, so its extra methods can be called here without a
   * cast.
   */
  @NonNull
  public final CommentEditText commentInput;

  @NonNull
  public final IKFrameLayout commentInputLayout;

  /**
   * Named commentSendFlImgae to match the comment_send_fl_imgae id; renaming the field alone would
   * not match the id.
   */
  @NonNull
  public final IKFrameLayout commentSendFlImgae;

  @NonNull
  public final AppCompatImageView commentSendImage;

  @NonNull
  public final LinearLayoutCompat commentSendLayout;

  /**
   * The only RecyclerView in the layout; its adapter is set by whoever holds this binding.
   */
  @NonNull
  public final RecyclerView emojiRlv;

  @NonNull
  public final AppCompatImageView iconEmoji;

  @NonNull
  public final IKButton send;

  /**
   * Parameters follow the alphabetical order of the field names, not layout order. The subclass
   * therefore passes array slots out of order; for example, changeEmojiLayout comes first but sits
   * in slot 7.
   */
  protected DialogCommentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IKFrameLayout changeEmojiLayout, ConstraintLayout commentCl, ImageView commentDelete,
      ImageView commentEmojiDelete, IKFrameLayout commentEmojiLayout, IKImageView commentImage,
      CommentEditText commentInput, IKFrameLayout commentInputLayout,
      IKFrameLayout commentSendFlImgae, AppCompatImageView commentSendImage,
      LinearLayoutCompat commentSendLayout, RecyclerView emojiRlv, AppCompatImageView iconEmoji,
      IKButton send) {
    super(_bindingComponent, _root, _localFieldCount);
    this.changeEmojiLayout = changeEmojiLayout;
    this.commentCl = commentCl;
    this.commentDelete = commentDelete;
    this.commentEmojiDelete = commentEmojiDelete;
    this.commentEmojiLayout = commentEmojiLayout;
    this.commentImage = commentImage;
    this.commentInput = commentInput;
    this.commentInputLayout = commentInputLayout;
    this.commentSendFlImgae = commentSendFlImgae;
    this.commentSendImage = commentSendImage;
    this.commentSendLayout = commentSendLayout;
    this.emojiRlv = emojiRlv;
    this.iconEmoji = iconEmoji;
    this.send = send;
  }

  @NonNull
  public static DialogCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component and forwards to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated tree is added to root; otherwise root only lends
    // layout params.
    return ViewDataBinding.<DialogCommentBinding>inflateInternal(inflater, R.layout.dialog_comment, root, attachToRoot, component);
  }

  @NonNull
  public static DialogCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent; the returned root is not attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent leaves the root's layout_ attributes unresolved until it is added to a
    // container.
    return ViewDataBinding.<DialogCommentBinding>inflateInternal(inflater, R.layout.dialog_comment, null, false, component);
  }

  public static DialogCommentBinding bind(@NonNull View view) {
    // Uses the default component, as the inflate overloads do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogCommentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for views inflated from dialog_comment, because bind finds the binding
    // class by that layout id.
    return (DialogCommentBinding)bind(component, view, R.layout.dialog_comment);
  }
}
