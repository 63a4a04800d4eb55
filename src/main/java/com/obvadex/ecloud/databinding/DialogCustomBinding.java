/*
 * View binding for dialog_custom, a LinearLayout root holding an EditText and a TextView. inflate
 * inflates the layout detached, attaches it to the parent only on request, and binds the inflated
 * root. bind resolves dialog_input before dialog_message and throws a NullPointerException naming
 * whichever is missing first.
 */
package com.obvadex.ecloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvadex.ecloud.R;

public final class DialogCustomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText dialogInput;

  @NonNull
  public final TextView dialogMessage;

  /**
   * Private, so callers go through bind, which checks that both views exist first.
   */
  private DialogCustomBinding(@NonNull LinearLayout rootView, @NonNull EditText dialogInput,
      @NonNull TextView dialogMessage) {
    this.rootView = rootView;
    this.dialogInput = dialogInput;
    this.dialogMessage = dialogMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCustomBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached root that the caller must place in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so that inflate returns the layout root instead of
    // parent.
    View root = inflater.inflate(R.layout.dialog_custom, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCustomBinding bind(@NonNull View rootView) {
    int id;
    // On a failed lookup, control leaves the block with id naming that view. For example, a
    // missing dialog_input means dialog_message is never searched.
    missingId: {
      id = R.id.dialog_input;
      EditText dialogInput = ViewBindings.findChildViewById(rootView, id);
      if (dialogInput == null) {
        break missingId;
      }

      id = R.id.dialog_message;
      TextView dialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (dialogMessage == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new DialogCustomBinding((LinearLayout) rootView, dialogInput, dialogMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name, for example the name for R.id.dialog_message
    // when only that view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
