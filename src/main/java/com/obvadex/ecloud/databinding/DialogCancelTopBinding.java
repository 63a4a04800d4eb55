/*
 * View binding for dialog_cancel_top, a LinearLayout root holding two text views. inflate inflates
 * the layout detached, optionally adds it to the parent, and then calls bind. bind looks up
 * tv_cancel and then tv_cancel_top, and throws a NullPointerException naming the first one it
 * cannot find.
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

public final class DialogCancelTopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCancelTop;

  /**
   * Private, so the only way to get an instance is through bind, after both views have been found.
   */
  private DialogCancelTopBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCancel,
      @NonNull TextView tvCancelTop) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvCancelTop = tvCancelTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCancelTopBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached, so the caller must add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCancelTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so that the returned view is the
    // layout root rather than parent.
    View root = inflater.inflate(R.layout.dialog_cancel_top, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCancelTopBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id set to that view's id; if tv_cancel is
    // missing, the second lookup never runs.
    missingId: {
      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_cancel_top;
      TextView tvCancelTop = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelTop == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of the inflated view is not a LinearLayout.
      return new DialogCancelTopBinding((LinearLayout) rootView, tvCancel, tvCancelTop);
    }
    // Converts the id into its full resource name so that the exception says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
