/*
 * Maps the dialog_network_prompt_transfer layout onto typed fields for its title, content text,
 * cancel and confirm views and two containers. The two inflate methods and a direct call to bind
 * all meet in bind. bind checks that each of the six required children exists under the given root
 * before the private constructor stores them. As a result, a binding is either complete or never
 * created; a missing view throws a NullPointerException with its resource name.
 */
package com.obvadex.ecloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvadex.ecloud.R;
import com.telrotec.ikui.widget.IKLinearLayout;
import com.telrotec.ikui.widget.textview.IKTextView;

public final class DialogNetworkPromptTransferBinding implements ViewBinding {
  @NonNull
  private final IKLinearLayout rootView;

  @NonNull
  public final IKTextView cancel;

  @NonNull
  public final IKTextView confirm;

  @NonNull
  public final TextView content;

  @NonNull
  public final LinearLayout inputLayout;

  @NonNull
  public final IKLinearLayout layoutControl;

  @NonNull
  public final TextView tvTitle;

  private DialogNetworkPromptTransferBinding(@NonNull IKLinearLayout rootView,
      @NonNull IKTextView cancel, @NonNull IKTextView confirm, @NonNull TextView content,
      @NonNull LinearLayout inputLayout, @NonNull IKLinearLayout layoutControl,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.confirm = confirm;
    this.content = content;
    this.inputLayout = inputLayout;
    this.layoutControl = layoutControl;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public IKLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNetworkPromptTransferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated against parent without attaching, so parent-based layout params apply,
   * and addView then attaches it when asked. A null parent is allowed only with attachToParent
   * false.
   */
  @NonNull
  public static DialogNetworkPromptTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_network_prompt_transfer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNetworkPromptTransferBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order cancel, confirm, content, input_layout, layout_control, tv_title,
    // and id is updated before each one. If, say, content is absent, id equals R.id.content when
    // the block is left, and the exception names content.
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

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.input_layout;
      LinearLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.layout_control;
      IKLinearLayout layoutControl = ViewBindings.findChildViewById(rootView, id);
      if (layoutControl == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the layout root is an IKLinearLayout; any other root type throws
      // ClassCastException here instead of the missing-view exception.
      return new DialogNetworkPromptTransferBinding((IKLinearLayout) rootView, cancel, confirm,
          content, inputLayout, layoutControl, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
