/*
 * Gives a typed handle for the comment footer layout, item_forum_comment_footer, which has no
 * variables and no view fields. The static inflate and bind methods pass that layout id to the
 * data binding runtime, which creates the concrete subclass. The overloads without a component
 * supply DataBindingUtil's default one.
 */
package com.obvadex.ecloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obvadex.ecloud.R;

public abstract class ItemForumCommentFooterBinding extends ViewDataBinding {
  /**
   * No view references are passed in, so the base class needs only the component, the root view
   * and the number of observable slots.
   */
  protected ItemForumCommentFooterBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemForumCommentFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated footer is added to root at once or only takes
    // layout parameters from it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static ItemForumCommentFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemForumCommentFooterBinding>inflateInternal(inflater, R.layout.item_forum_comment_footer, root, attachToRoot, component);
  }

  @NonNull
  public static ItemForumCommentFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static ItemForumCommentFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the root view itself.
    return ViewDataBinding.<ItemForumCommentFooterBinding>inflateInternal(inflater, R.layout.item_forum_comment_footer, null, false, component);
  }

  @NonNull
  public static ItemForumCommentFooterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static ItemForumCommentFooterBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds or creates the binding for a view already inflated from the footer layout and casts it
    // to this type.
    return (ItemForumCommentFooterBinding)bind(component, view, R.layout.item_forum_comment_footer);
  }
}
