/*
 * Abstract binding for the layout_comment_load_more layout, which declares no view fields and no
 * variables; its static inflate and bind methods create or attach the concrete binding for that
 * layout.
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

public abstract class LayoutCommentLoadMoreBinding extends ViewDataBinding {

  /**
   * _localFieldCount is the number of observable slots the subclass watches;
   * LayoutCommentLoadMoreBindingImpl passes 0.
   */
  protected LayoutCommentLoadMoreBinding(Object _bindingComponent, View _root, int _localFieldCount
      ) {
    super(_bindingComponent, _root, _localFieldCount);
      }

  @NonNull
  public static LayoutCommentLoadMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Overloads without a component use DataBindingUtil.getDefaultComponent() and forward to the
    // deprecated component overloads, which do the work.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutCommentLoadMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.layout_comment_load_more into root, attaching it only when
    // attachToRoot is true, and returns the binding for the new view tree.
    return ViewDataBinding.<LayoutCommentLoadMoreBinding>inflateInternal(inflater, R.layout.layout_comment_load_more, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutCommentLoadMoreBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutCommentLoadMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent the layout is inflated detached, so the caller adds getRoot() to a view
    // hierarchy itself.
    return ViewDataBinding.<LayoutCommentLoadMoreBinding>inflateInternal(inflater, R.layout.layout_comment_load_more, null, false, component);
  }

  public static LayoutCommentLoadMoreBinding bind(@NonNull View view) {
      return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutCommentLoadMoreBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view; the cast assumes the view came from this layout.
    return (LayoutCommentLoadMoreBinding)bind(component, view, R.layout.layout_comment_load_more);
  }
}
