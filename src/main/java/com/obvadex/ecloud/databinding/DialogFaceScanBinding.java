/*
 * Binds the dialog_face_scan layout without data binding, holding the root LinearLayout plus the
 * face-scan button, QR-code-scan button and content text. inflate always inflates detached and
 * attaches by hand if asked, then bind looks up each child by id and builds the holder. If any
 * child is missing, bind throws with that view's resource name.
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

public final class DialogFaceScanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnFaceScan;

  @NonNull
  public final LinearLayout btnQrCodeScan;

  @NonNull
  public final TextView content;

  private DialogFaceScanBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout btnFaceScan,
      @NonNull LinearLayout btnQrCodeScan, @NonNull TextView content) {
    this.rootView = rootView;
    this.btnFaceScan = btnFaceScan;
    this.btnQrCodeScan = btnQrCodeScan;
    this.content = content;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFaceScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFaceScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind receives the layout's own root; when attachToParent
    // is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.dialog_face_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFaceScanBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its id before searching, so breaking out of the labeled block leaves id
    // naming the first missing view.
    missingId: {
      id = R.id.btn_face_scan;
      LinearLayout btnFaceScan = ViewBindings.findChildViewById(rootView, id);
      if (btnFaceScan == null) {
        break missingId;
      }

      id = R.id.btn_qr_code_scan;
      LinearLayout btnQrCodeScan = ViewBindings.findChildViewById(rootView, id);
      if (btnQrCodeScan == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or the cast fails.
      return new DialogFaceScanBinding((LinearLayout) rootView, btnFaceScan, btnQrCodeScan,
          content);
    }
    // Converts the numeric id into its resource name so the exception message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
