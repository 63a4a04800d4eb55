/*
 * Declares the views and item property of the forum search result row, plus factories that inflate
 * item_search_forum or bind an existing view to it. A subclass passes the views in through the
 * constructor and implements setItem. Every inflate overload ends in inflateInternal with the same
 * layout id. The overloads without a component pass the library's default component.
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
import com.obvadex.ecloud.view.search.bean.SearchResultListBean;
import com.telrotec.ikui.widget.IKConstraintLayout;
import com.telrotec.ikui.widget.IKLinearLayout;
import com.telrotec.ikui.widget.imageview.IKImageView;

public abstract class ItemSearchForumBinding extends ViewDataBinding {
  @NonNull
  public final IKImageView imageFirst;

  @NonNull
  public final IKLinearLayout imageLayout;

  @NonNull
  public final IKImageView imageSecond;

  @NonNull
  public final IKImageView imageThird;

  @NonNull
  public final TextView itemSearchForumComment;

  @NonNull
  public final TextView itemSearchForumContent;

  @NonNull
  public final View itemSearchForumLine;

  @NonNull
  public final IKConstraintLayout itemSearchForumRoot;

  @NonNull
  public final TextView itemSearchForumTitle;

  /**
   * Holds the last item given to setItem; the subclass reads it when binding, and it is null until
   * set or after setItem(null).
   */
  @Bindable
  protected SearchResultListBean.ResultList mItem;

  protected ItemSearchForumBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IKImageView imageFirst, IKLinearLayout imageLayout, IKImageView imageSecond,
      IKImageView imageThird, TextView itemSearchForumComment, TextView itemSearchForumContent,
      View itemSearchForumLine, IKConstraintLayout itemSearchForumRoot,
      TextView itemSearchForumTitle) {
    // The local field count sizes the base class's table of observed objects; the subclass passes
    // 1 for its item.
    super(_bindingComponent, _root, _localFieldCount);
    this.imageFirst = imageFirst;
    this.imageLayout = imageLayout;
    this.imageSecond = imageSecond;
    this.imageThird = imageThird;
    this.itemSearchForumComment = itemSearchForumComment;
    this.itemSearchForumContent = itemSearchForumContent;
    this.itemSearchForumLine = itemSearchForumLine;
    this.itemSearchForumRoot = itemSearchForumRoot;
    this.itemSearchForumTitle = itemSearchForumTitle;
  }

  public abstract void setItem(@Nullable SearchResultListBean.ResultList item);

  /**
   * Returns the stored item, which is null before the first setItem.
   */
  @Nullable
  public SearchResultListBean.ResultList getItem() {
    return mItem;
  }

  @NonNull
  public static ItemSearchForumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSearchForumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSearchForumBinding>inflateInternal(inflater, R.layout.item_search_forum, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSearchForumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSearchForumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the returned root is not placed in any container.
    return ViewDataBinding.<ItemSearchForumBinding>inflateInternal(inflater, R.layout.item_search_forum, null, false, component);
  }

  public static ItemSearchForumBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSearchForumBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base bind result; the view must be the root of an item_search_forum layout.
    return (ItemSearchForumBinding)bind(component, view, R.layout.item_search_forum);
  }
}
