/*
 * Holds typed references to the thirteen id-bearing views of the dialog_ik layout. It builds them
 * either by inflating that layout or by attaching to a view already inflated from it. Every
 * inflate and bind overload passes R.layout.dialog_ik to the data binding runtime; the shorter
 * overloads only add the default binding component or a null parent. A subclass fills the fields
 * once in its constructor, and they stay fixed for the life of the binding.
 */
package com.telrotec.ikui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrotec.ikui.R;
import com.telrotec.ikui.widget.IKFrameLayout;
import com.telrotec.ikui.widget.IKLinearLayout;
import com.telrotec.ikui.widget.textview.IKEditText;
import com.telrotec.ikui.widget.textview.IKTextView;

public abstract class DialogIkBinding extends ViewDataBinding {
  @NonNull
  public final IKFrameLayout actionBar;

  @NonNull
  public final IKTextView cancel;

  @NonNull
  public final FrameLayout clear;

  @NonNull
  public final IKTextView confirm;

  @NonNull
  public final IKFrameLayout contentLayout;

  @NonNull
  public final IKTextView contentTextView;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final IKEditText input;

  @NonNull
  public final LinearLayout inputLayout;

  @NonNull
  public final IKLinearLayout layoutControl;

  @NonNull
  public final IKTextView promptTextView;

  @NonNull
  public final IKFrameLayout titleLayout;

  @NonNull
  public final IKTextView titleTextView;

  /**
   * Arguments arrive in alphabetical field order, not slot order. The subclass casts each view out
   * of its mapped array before calling this, so a view whose layout type does not match fails
   * there with a ClassCastException.
   */
  protected DialogIkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IKFrameLayout actionBar, IKTextView cancel, FrameLayout clear, IKTextView confirm,
      IKFrameLayout contentLayout, IKTextView contentTextView, TextView errorText, IKEditText input,
      LinearLayout inputLayout, IKLinearLayout layoutControl, IKTextView promptTextView,
      IKFrameLayout titleLayout, IKTextView titleTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.cancel = cancel;
    this.clear = clear;
    this.confirm = confirm;
    this.contentLayout = contentLayout;
    this.contentTextView = contentTextView;
    this.errorText = errorText;
    this.input = input;
    this.inputLayout = inputLayout;
    this.layoutControl = layoutControl;
    this.promptTextView = promptTextView;
    this.titleLayout = titleLayout;
    this.titleTextView = titleTextView;
  }

  /**
   * Uses the default binding component. With attachToParent false, parent only supplies layout
   * params and the caller must add the returned root itself.
   */
  @NonNull
  public static DialogIkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Lets the caller choose the binding component; every other inflate path ends here or in the
   * component-taking overload below.
   */
  @Deprecated
  @NonNull
  public static DialogIkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<DialogIkBinding>inflateInternal(inflater, R.layout.dialog_ik, parent, attachToParent, component);
  }

  /**
   * Passes a null parent and no attachment, so the root's layout_ attributes have no container to
   * resolve against.
   */
  @NonNull
  public static DialogIkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogIkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogIkBinding>inflateInternal(inflater, R.layout.dialog_ik, null, false, component);
  }

  /**
   * The view must be the root of an inflation of dialog_ik for the runtime to match it to this
   * binding type.
   */
  public static DialogIkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogIkBinding bind(@NonNull View view, @Nullable Object component) {
    // The runtime looks up the binding class by layout id, and the cast narrows its
    // ViewDataBinding result to this type.
    return (DialogIkBinding)bind(component, view, R.layout.dialog_ik);
  }
}
