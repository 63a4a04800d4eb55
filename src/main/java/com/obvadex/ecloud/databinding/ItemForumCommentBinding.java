/*
 * Holds the views and bound data of a forum comment row: fourteen view references and one bindable
 * ForumDetailsItemEntity. Callers get an instance through the static inflate or bind methods,
 * which pass layout item_forum_comment to the data binding runtime. The runtime builds the
 * concrete subclass, which fills in the view fields and turns setCommentInfo into view updates.
 * getCommentInfo returns whatever the last setCommentInfo stored.
 */
package com.obvadex.ecloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.entity.forum.ForumDetailsItemEntity;
import com.obvadex.ecloud.widget.emoji.EmojiTextViews;
import com.telrotec.ikui.widget.IKLinearLayout;
import com.telrotec.ikui.widget.imageview.IKImageView;
import com.telrotec.ikui.widget.imageview.IkAvatarView;
import com.telrotec.ikui.widget.textview.IKTextView;

public abstract class ItemForumCommentBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView author;

  @NonNull
  public final IkAvatarView avatar;

  @NonNull
  public final EmojiTextViews comment;

  @NonNull
  public final AppCompatImageView commentImageLive;

  @NonNull
  public final IKImageView image;

  @NonNull
  public final IKTextView isAuthor;

  @NonNull
  public final IKLinearLayout item;

  @NonNull
  public final IKLinearLayout likeLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final EmojiTextViews replied;

  @NonNull
  public final AppCompatTextView repliedAuthor;

  @NonNull
  public final IKLinearLayout repliedLayout;

  @NonNull
  public final AppCompatTextView repliedTime;

  @NonNull
  public final AppCompatTextView time;

  @Bindable
  protected ForumDetailsItemEntity mCommentInfo;

  /**
   * The view arguments arrive already resolved from the inflated layout and each is stored once in
   * a final field; _localFieldCount tells the base class how many observable slots to reserve for
   * change listeners.
   */
  protected ItemForumCommentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView author, IkAvatarView avatar, EmojiTextViews comment,
      AppCompatImageView commentImageLive, IKImageView image, IKTextView isAuthor,
      IKLinearLayout item, IKLinearLayout likeLayout, RecyclerView recyclerView,
      EmojiTextViews replied, AppCompatTextView repliedAuthor, IKLinearLayout repliedLayout,
      AppCompatTextView repliedTime, AppCompatTextView time) {
    super(_bindingComponent, _root, _localFieldCount);
    this.author = author;
    this.avatar = avatar;
    this.comment = comment;
    this.commentImageLive = commentImageLive;
    this.image = image;
    this.isAuthor = isAuthor;
    this.item = item;
    this.likeLayout = likeLayout;
    this.recyclerView = recyclerView;
    this.replied = replied;
    this.repliedAuthor = repliedAuthor;
    this.repliedLayout = repliedLayout;
    this.repliedTime = repliedTime;
    this.time = time;
  }

  /**
   * The implementation stores the entity, subscribes to its changes and schedules a rebind, so the
   * views are updated on the next binding pass rather than inside this call.
   */
  public abstract void setCommentInfo(@Nullable ForumDetailsItemEntity commentInfo);

  @Nullable
  public ForumDetailsItemEntity getCommentInfo() {
    return mCommentInfo;
  }

  /**
   * Delegates with DataBindingUtil's default component; with attachToRoot false, root only
   * supplies layout parameters and the caller adds the view itself.
   */
  @NonNull
  public static ItemForumCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static ItemForumCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates item_forum_comment and returns the binding the runtime creates for
    // that layout.
    return ViewDataBinding.<ItemForumCommentBinding>inflateInternal(inflater, R.layout.item_forum_comment, root, attachToRoot, component);
  }

  @NonNull
  public static ItemForumCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root view gets no layout parameters from a container until
    // it is added to one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static ItemForumCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemForumCommentBinding>inflateInternal(inflater, R.layout.item_forum_comment, null, false, component);
  }

  @NonNull
  public static ItemForumCommentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static ItemForumCommentBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds or creates the binding for a view already inflated from item_forum_comment; the cast
    // holds because the runtime maps that layout to this type.
    return (ItemForumCommentBinding)bind(component, view, R.layout.item_forum_comment);
  }
}
