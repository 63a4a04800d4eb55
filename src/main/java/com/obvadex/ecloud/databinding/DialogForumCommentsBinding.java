/*
 * Declares the binding for the dialog_forum_comments layout. It exposes the refreshable comment
 * list, the surrounding containers, and the input row with its text, emoji and photo icons, image
 * strip and send button as final fields. The concrete subclass passes them to the constructor in
 * the order of its parameters. The static inflate overloads go through
 * ViewDataBinding.inflateInternal, either under a parent or detached. The bind overloads wrap an
 * existing view, and those without a component argument use DataBindingUtil's default component.
 */
package com.obvadex.ecloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obvadex.ecloud.R;
import com.telrotec.ikui.widget.IKConstraintLayout;
import com.telrotec.ikui.widget.IKLinearLayout;
import com.telrotec.ikui.widget.refresh.SmartRefreshLayout;
import com.telrotec.ikui.widget.textview.IKButton;
import com.telrotec.ikui.widget.textview.IKTextView;

public abstract class DialogForumCommentsBinding extends ViewDataBinding {
  @NonNull
  public final IKConstraintLayout cl;

  @NonNull
  public final RecyclerView commentImageLayout;

  /**
   * The subclass fills this from slot 0 of its view array, so it is the layout's root container.
   */
  @NonNull
  public final IKConstraintLayout dialogCl;

  @NonNull
  public final IKButton keyboardBtnSend;

  /**
   * Typed as IKTextView, the type the constructor expects in this position.
   */
  @NonNull
  public final IKTextView keyboardEtInput;

  @NonNull
  public final ImageView keyboardIvEmoji;

  @NonNull
  public final ImageView keyboardIvPhoto;

  @NonNull
  public final LinearLayout keyboardLlInput;

  @NonNull
  public final IKLinearLayout ll;

  @NonNull
  public final RecyclerView rv;

  /**
   * Holds the comment list rv, which the subclass maps to slots 2 and 3.
   */
  @NonNull
  public final SmartRefreshLayout srl;

  /**
   * Argument order must match the order the subclass casts its array slots in, or fields receive
   * the wrong views.
   */
  protected DialogForumCommentsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IKConstraintLayout cl, RecyclerView commentImageLayout, IKConstraintLayout dialogCl,
      IKButton keyboardBtnSend, IKTextView keyboardEtInput, ImageView keyboardIvEmoji,
      ImageView keyboardIvPhoto, LinearLayout keyboardLlInput, IKLinearLayout ll,
      RecyclerView rv, SmartRefreshLayout srl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cl = cl;
    this.commentImageLayout = commentImageLayout;
    this.dialogCl = dialogCl;
    this.keyboardBtnSend = keyboardBtnSend;
    this.keyboardEtInput = keyboardEtInput;
    this.keyboardIvEmoji = keyboardIvEmoji;
    this.keyboardIvPhoto = keyboardIvPhoto;
    this.keyboardLlInput = keyboardLlInput;
    this.ll = ll;
    this.rv = rv;
    this.srl = srl;
  }

  @NonNull
  public static DialogForumCommentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogForumCommentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, root must be non-null.
    return ViewDataBinding.<DialogForumCommentsBinding>inflateInternal(inflater, R.layout.dialog_forum_comments, root, attachToRoot, component);
  }

  @NonNull
  public static DialogForumCommentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogForumCommentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so no parent layout params are applied.
    return ViewDataBinding.<DialogForumCommentsBinding>inflateInternal(inflater, R.layout.dialog_forum_comments, null, false, component);
  }

  @NonNull
  public static DialogForumCommentsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogForumCommentsBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for an existing view by the dialog_forum_comments layout id and casts
    // it.
    return (DialogForumCommentsBinding)bind(component, view, R.layout.dialog_forum_comments);
  }
}
