/*
 * Typed holder for the grade-comment footer layout, a constraint layout root and a text view,
 * reached through static inflate and bind overloads. Versions without a component use
 * DataBindingUtil's default component. Every path reaches the library with
 * R.layout.item_forum_grade_comment_footer.
 */
package com.obvadex.ecloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obvadex.ecloud.R;
import com.telrotec.ikui.widget.IKConstraintLayout;

public abstract class ItemForumGradeCommentFooterBinding extends ViewDataBinding {
  @NonNull
  public final IKConstraintLayout gradeAddCl;

  @NonNull
  public final AppCompatTextView gradeAddString;

  /**
   * Assigns the two views once; _localFieldCount tells the base class how many observable fields
   * the subclass tracks.
   */
  protected ItemForumGradeCommentFooterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, IKConstraintLayout gradeAddCl, AppCompatTextView gradeAddString) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gradeAddCl = gradeAddCl;
    this.gradeAddString = gradeAddString;
  }

  @NonNull
  public static ItemForumGradeCommentFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated root is added to the given parent at once; with false it
    // only borrows the parent's layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemForumGradeCommentFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemForumGradeCommentFooterBinding>inflateInternal(inflater, R.layout.item_forum_grade_comment_footer, root, attachToRoot, component);
  }

  @NonNull
  public static ItemForumGradeCommentFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemForumGradeCommentFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root is unattached.
    return ViewDataBinding.<ItemForumGradeCommentFooterBinding>inflateInternal(inflater, R.layout.item_forum_grade_comment_footer, null, false, component);
  }

  public static ItemForumGradeCommentFooterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemForumGradeCommentFooterBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast succeeds only when the view was inflated from this layout.
    return (ItemForumGradeCommentFooterBinding)bind(component, view, R.layout.item_forum_grade_comment_footer);}


}
