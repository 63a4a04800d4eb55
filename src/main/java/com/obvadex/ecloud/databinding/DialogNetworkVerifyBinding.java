/*
 * Collects the views of the dialog_network_verify layout into typed final fields, among them an
 * editable input, an error text, a password image inside its own frame, cancel and confirm views
 * and a title. Both inflate methods end in bind, which can also bind a root inflated elsewhere.
 * bind looks for nine required children and constructs the binding only when all are present; the
 * first missing one ends binding with a NullPointerException naming its resource. getRoot returns
 * the IKLinearLayout the binding was created from.
 */
package com.obvadex.ecloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvadex.ecloud.R;
import com.telrotec.ikui.widget.IKLinearLayout;
import com.telrotec.ikui.widget.imageview.IKImageView;
import com.telrotec.ikui.widget.textview.IKEditText;
import com.telrotec.ikui.widget.textview.IKTextView;

public final class DialogNetworkVerifyBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot, which ViewBinding requires.
   */
  @NonNull
  private final IKLinearLayout rootView;

  @NonNull
  public final IKTextView cancel;

  @NonNull
  public final IKTextView confirm;

  @NonNull
  public final IKEditText input;

  @NonNull
  public final LinearLayout inputLayout;

  @NonNull
  public final IKImageView ivPwd;

  @NonNull
  public final IKLinearLayout layoutControl;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final FrameLayout viewPwd;

  /**
   * Reached only from bind after each argument has been checked for null, so every public field is
   * set for the binding's lifetime.
   */
  private DialogNetworkVerifyBinding(@NonNull IKLinearLayout rootView, @NonNull IKTextView cancel,
      @NonNull IKTextView confirm, @NonNull IKEditText input, @NonNull LinearLayout inputLayout,
      @NonNull IKImageView ivPwd, @NonNull IKLinearLayout layoutControl,
      @NonNull TextView tvError, @NonNull TextView tvTitle, @NonNull FrameLayout viewPwd) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.confirm = confirm;
    this.input = input;
    this.inputLayout = inputLayout;
    this.ivPwd = ivPwd;
    this.layoutControl = layoutControl;
    this.tvError = tvError;
    this.tvTitle = tvTitle;
    this.viewPwd = viewPwd;
  }

  @Override
  @NonNull
  public IKLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNetworkVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches on its own because attachToRoot is false; addView does it
   * afterwards when attachToParent is true, which requires parent to be non-null. Giving parent
   * still lets the root get layout params suited to it.
   */
  @NonNull
  public static DialogNetworkVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_network_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNetworkVerifyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order cancel, confirm, input, input_layout, iv_pwd, layout_control,
    // tv_error, tv_title, view_pwd, with id updated before each. A break therefore carries the
    // first failing ID to the throw. For example, if iv_pwd is absent, the message names iv_pwd
    // and the last four are not searched.
    missingId: {
      id = R.id.cancel;
      IKTextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.confirm;
      IKTextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.input;
      IKEditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.input_layout;
      LinearLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.iv_pwd;
      IKImageView ivPwd = ViewBindings.findChildViewById(rootView, id);
      if (ivPwd == null) {
        break missingId;
      }

      id = R.id.layout_control;
      IKLinearLayout layoutControl = ViewBindings.findChildViewById(rootView, id);
      if (layoutControl == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_pwd;
      FrameLayout viewPwd = ViewBindings.findChildViewById(rootView, id);
      if (viewPwd == null) {
        break missingId;
      }

      // Casting rootView assumes the layout's root is an IKLinearLayout; any other type throws
      // ClassCastException here.
      return new DialogNetworkVerifyBinding((IKLinearLayout) rootView, cancel, confirm, input,
          inputLayout, ivPwd, layoutControl, tvError, tvTitle, viewPwd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
