/*
 * Declares the binding for the dialog_forum_account layout, exposing the action bar, prompt text
 * and RecyclerView as final fields that a subclass fills from its view array. The static inflate
 * overloads build the layout with ViewDataBinding.inflateInternal, attached to a parent or
 * detached. bind wraps an existing view. The overloads without a component argument supply
 * DataBindingUtil's default component.
 */
package com.obvadex.ecloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obvadex.ecloud.R;
import com.telrotec.ikui.widget.IKFrameLayout;
import com.telrotec.ikui.widget.textview.IKTextView;

public abstract class DialogForumAccountBinding extends ViewDataBinding {
  @NonNull
  public final IKFrameLayout actionBar;

  @NonNull
  public final IKTextView promptTextView;

  @NonNull
  public final RecyclerView rlv;

  protected DialogForumAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IKFrameLayout actionBar, IKTextView promptTextView, RecyclerView rlv) {
    // The base class receives the observable count; the view fields are assigned after it, in
    // parameter order.
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.promptTextView = promptTextView;
    this.rlv = rlv;
  }

  @NonNull
  public static DialogForumAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogForumAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot controls whether the inflated tree is added to root; root may be null only when
    // not attaching.
    return ViewDataBinding.<DialogForumAccountBinding>inflateInternal(inflater, R.layout.dialog_forum_account, root, attachToRoot, component);
  }

  @NonNull
  public static DialogForumAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogForumAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so no parent layout params are applied.
    return ViewDataBinding.<DialogForumAccountBinding>inflateInternal(inflater, R.layout.dialog_forum_account, null, false, component);
  }

  @NonNull
  public static DialogForumAccountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogForumAccountBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for an already inflated view by the dialog_forum_account layout id,
    // then casts it.
    return (DialogForumAccountBinding)bind(component, view, R.layout.dialog_forum_account);
  }
}
