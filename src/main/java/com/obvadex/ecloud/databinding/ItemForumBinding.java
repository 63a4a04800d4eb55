/*
 * Abstract data binding for one forum list item. It keeps final references to the item's views:
 * the author and time texts, subject, emoji message, a row of three images, and the like, comment
 * and shared layouts. It also holds two bindable variables, the list type and the forum item
 * entity. A subclass supplies the setters and the binding logic. The static inflate and bind
 * methods all resolve R.layout.item_forum through ViewDataBinding, using DataBindingUtil's default
 * component unless one is passed in.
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

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.entity.forum.ForumItemEntity;
import com.obvadex.ecloud.view.forum.wrapper.ForumListWrapper;
import com.obvadex.ecloud.widget.emoji.EmojiTextViews;
import com.telrotec.ikui.widget.IKLinearLayout;
import com.telrotec.ikui.widget.imageview.IKImageView;
import com.telrotec.ikui.widget.textview.IKTextView;

public abstract class ItemForumBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView author;

  @NonNull
  public final IKLinearLayout commentLayout;

  @NonNull
  public final IKImageView imageFirst;

  @NonNull
  public final IKLinearLayout imageLayout;

  @NonNull
  public final IKImageView imageSecond;

  @NonNull
  public final IKImageView imageThird;

  @NonNull
  public final IKLinearLayout item;

  @NonNull
  public final AppCompatImageView likeIcon;

  @NonNull
  public final IKLinearLayout likeLayout;

  @NonNull
  public final EmojiTextViews message;

  @NonNull
  public final IKLinearLayout sharedLayout;

  @NonNull
  public final IKTextView subject;

  @NonNull
  public final AppCompatTextView time;

  @Bindable
  protected ForumListWrapper.TYPE mType;

  @Bindable
  protected ForumItemEntity mForumInfo;

  /**
   * _localFieldCount is the number of observable fields the binding tracks. The view arguments are
   * the views the subclass found in the inflated layout.
   */
  protected ItemForumBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView author, IKLinearLayout commentLayout, IKImageView imageFirst,
      IKLinearLayout imageLayout, IKImageView imageSecond, IKImageView imageThird,
      IKLinearLayout item, AppCompatImageView likeIcon, IKLinearLayout likeLayout,
      EmojiTextViews message, IKLinearLayout sharedLayout, IKTextView subject,
      AppCompatTextView time) {
    super(_bindingComponent, _root, _localFieldCount);
    this.author = author;
    this.commentLayout = commentLayout;
    this.imageFirst = imageFirst;
    this.imageLayout = imageLayout;
    this.imageSecond = imageSecond;
    this.imageThird = imageThird;
    this.item = item;
    this.likeIcon = likeIcon;
    this.likeLayout = likeLayout;
    this.message = message;
    this.sharedLayout = sharedLayout;
    this.subject = subject;
    this.time = time;
  }

  /**
   * The implementing class stores the value, marks it dirty and schedules a rebind.
   */
  public abstract void setType(@Nullable ForumListWrapper.TYPE Type);

  @Nullable
  public ForumListWrapper.TYPE getType() {
    return mType;
  }

  public abstract void setForumInfo(@Nullable ForumItemEntity ForumInfo);

  @Nullable
  public ForumItemEntity getForumInfo() {
    return mForumInfo;
  }

  @NonNull
  public static ItemForumBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the view is inflated unattached and uses the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemForumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemForumBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates item_forum and returns the binding that data binding generated for
    // that layout, cast to this type.
    return ViewDataBinding.<ItemForumBinding>inflateInternal(inflater, R.layout.item_forum, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemForumBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemForumBinding>inflateInternal(inflater, R.layout.item_forum, null, false, component);
  }

  /**
   * Binds an already inflated item_forum view instead of inflating a new one.
   */
  public static ItemForumBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemForumBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view coming from item_forum; the layout id tells the lookup which
    // binding to build.
    return (ItemForumBinding)bind(component, view, R.layout.item_forum);
  }
}
