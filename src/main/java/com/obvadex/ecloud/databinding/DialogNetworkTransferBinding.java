/*
 * Exposes the dialog_network_transfer layout as typed fields: an editable input, a clear area, an
 * error text, cancel and confirm views, a title and two containers. Instances come only from bind,
 * reached directly or through either inflate method. bind requires all eight children to exist
 * under the root and builds the object only when they do, so callers can use every field without
 * null checks. The first child it fails to find is reported in a NullPointerException by resource
 * name.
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
import com.telrotec.ikui.widget.textview.IKEditText;
import com.telrotec.ikui.widget.textview.IKTextView;

public final class DialogNetworkTransferBinding implements ViewBinding {
  @NonNull
  private final IKLinearLayout rootView;

  @NonNull
  public final IKTextView cancel;

  @NonNull
  public final FrameLayout clear;

  @NonNull
  public final IKTextView confirm;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final IKEditText input;

  @NonNull
  public final LinearLayout inputLayout;

  @NonNull
  public final IKLinearLayout layoutControl;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so every instance passes through bind and no field is left null.
   */
  private DialogNetworkTransferBinding(@NonNull IKLinearLayout rootView,
      @NonNull IKTextView cancel, @NonNull FrameLayout clear, @NonNull IKTextView confirm,
      @NonNull TextView errorText, @NonNull IKEditText input, @NonNull LinearLayout inputLayout,
      @NonNull IKLinearLayout layoutControl, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.clear = clear;
    this.confirm = confirm;
    this.errorText = errorText;
    this.input = input;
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
  public static DialogNetworkTransferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false in the inflater call, and attaching is done afterwards with
   * addView. Passing parent still gives the root layout params matching that parent, and
   * attachToParent true needs a non-null parent.
   */
  @NonNull
  public static DialogNetworkTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_network_transfer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNetworkTransferBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The eight lookups run in the order cancel, clear, confirm, error_text, input, input_layout,
    // layout_control, tv_title. id is set before each, so leaving the block carries the failing ID
    // to the throw. For example, if error_text is missing, the message names error_text and input
    // onward are never searched.
    missingId: {
      id = R.id.cancel;
      IKTextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.clear;
      FrameLayout clear = ViewBindings.findChildViewById(rootView, id);
      if (clear == null) {
        break missingId;
      }

      id = R.id.confirm;
      IKTextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.error_text;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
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

      // The cast requires the layout root to be an IKLinearLayout; otherwise a ClassCastException
      // is thrown even though all children were found.
      return new DialogNetworkTransferBinding((IKLinearLayout) rootView, cancel, clear, confirm,
          errorText, input, inputLayout, layoutControl, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
