/*
 * Typed holder for a received-message forum row with thirteen views, among them avatar, author,
 * time, two emoji text views, an image, a like area and a reply list. It also holds two bindable
 * variables, a Boolean type and a ReceivedMessageEntity. Callers set the variables through
 * abstract setters that a subclass implements and read them back through the getters. The static
 * inflate and bind overloads resolve R.layout.item_forum_received_msg with either a given or the
 * default binding component.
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
import com.obvadex.ecloud.entity.forum.ReceivedMessageEntity;
import com.obvadex.ecloud.widget.emoji.EmojiTextViews;
import com.telrotec.ikui.widget.IKLinearLayout;
import com.telrotec.ikui.widget.imageview.IKImageView;
import com.telrotec.ikui.widget.imageview.IkAvatarView;

public abstract class ItemForumReceivedMsgBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView author;

  @NonNull
  public final IkAvatarView avatar;

  @NonNull
  public final IKLinearLayout commentLayout;

  @NonNull
  public final EmojiTextViews email1;

  @NonNull
  public final EmojiTextViews email2;

  @NonNull
  public final AppCompatTextView hint;

  @NonNull
  public final IKImageView image;

  @NonNull
  public final IKLinearLayout item;

  @NonNull
  public final AppCompatImageView likeIcon;

  @NonNull
  public final IKLinearLayout likeLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final IKLinearLayout repliedLayout;

  @NonNull
  public final AppCompatTextView time;

  /**
   * A boxed Boolean, so it can be null as well as true or false; the getter returns it without
   * defaulting.
   */
  @Bindable
  protected Boolean mType;

  @Bindable
  protected ReceivedMessageEntity mData;

  /**
   * The views arrive already cast from the subclass and are stored once as final fields.
   */
  protected ItemForumReceivedMsgBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView author, IkAvatarView avatar,
      IKLinearLayout commentLayout, EmojiTextViews email1, EmojiTextViews email2,
      AppCompatTextView hint, IKImageView image, IKLinearLayout item, AppCompatImageView likeIcon,
      IKLinearLayout likeLayout, RecyclerView recyclerView, IKLinearLayout repliedLayout,
      AppCompatTextView time) {
    super(_bindingComponent, _root, _localFieldCount);
    this.author = author;
    this.avatar = avatar;
    this.commentLayout = commentLayout;
    this.email1 = email1;
    this.email2 = email2;
    this.hint = hint;
    this.image = image;
    this.item = item;
    this.likeIcon = likeIcon;
    this.likeLayout = likeLayout;
    this.recyclerView = recyclerView;
    this.repliedLayout = repliedLayout;
    this.time = time;
  }

  /**
   * Left abstract so the concrete binding decides how storing the value leads to a rebind.
   */
  public abstract void setType(@Nullable Boolean type);

  public Boolean getType() {
    return mType;
  }

  /**
   * Nullable, so a row can be bound without any data.
   */
  public abstract void setData(@Nullable ReceivedMessageEntity data);

  /**
   * Returns whatever the subclass last stored, possibly null.
   */
  public ReceivedMessageEntity getData() {
    return mData;
  }

  @NonNull
  public static ItemForumReceivedMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemForumReceivedMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemForumReceivedMsgBinding>inflateInternal(inflater, R.layout.item_forum_received_msg, root, attachToRoot, component);
  }

  @NonNull
  public static ItemForumReceivedMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemForumReceivedMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root is returned unattached.
    return ViewDataBinding.<ItemForumReceivedMsgBinding>inflateInternal(inflater, R.layout.item_forum_received_msg, null, false, component);
  }

  public static ItemForumReceivedMsgBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemForumReceivedMsgBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from item_forum_received_msg.
    return (ItemForumReceivedMsgBinding)bind(component, view, R.layout.item_forum_received_msg);
  }
}
