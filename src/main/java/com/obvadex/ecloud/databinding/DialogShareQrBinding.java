/*
 * Holds direct references to the views of the dialog_share_qr layout, so callers can use the QR
 * image, the two clickable rows and both text views without searching the tree themselves. inflate
 * creates the layout and hands its root to bind. bind looks up each required child by id in a
 * fixed order, then either builds the holder or throws an error naming the first id it could not
 * find.
 */
package com.obvadex.ecloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvadex.ecloud.R;
import com.telrotec.ikui.widget.IKLinearLayout;

public final class DialogShareQrBinding implements ViewBinding {
  /**
   * The inflated layout root, returned by getRoot; bind casts it to IKLinearLayout, so the layout
   * root must be of that type.
   */
  @NonNull
  private final IKLinearLayout rootView;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final LinearLayout llSaveQr;

  @NonNull
  public final LinearLayout llShareWechat;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  private DialogShareQrBinding(@NonNull IKLinearLayout rootView, @NonNull ImageView ivQrCode,
      @NonNull LinearLayout llSaveQr, @NonNull LinearLayout llShareWechat,
      @NonNull TextView tvDesc, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivQrCode = ivQrCode;
    this.llSaveQr = llSaveQr;
    this.llShareWechat = llShareWechat;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public IKLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareQrBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout's own root rather than the
    // parent, which is what bind needs. When attachToParent is true, parent must be non-null for
    // the addView call below.
    View root = inflater.inflate(R.layout.dialog_share_qr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareQrBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found, for the error message.
    int id;
    // Each step stores its id before searching, so a break leaves id naming the missing view. For
    // example, if ll_share_wechat is absent, the error names it and the last two ids are never
    // checked.
    missingId: {
      id = R.id.iv_qr_code;
      ImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.ll_save_qr;
      LinearLayout llSaveQr = ViewBindings.findChildViewById(rootView, id);
      if (llSaveQr == null) {
        break missingId;
      }

      id = R.id.ll_share_wechat;
      LinearLayout llShareWechat = ViewBindings.findChildViewById(rootView, id);
      if (llShareWechat == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all five lookups found a view. The cast throws ClassCastException if
      // rootView is not an IKLinearLayout.
      return new DialogShareQrBinding((IKLinearLayout) rootView, ivQrCode, llSaveQr, llShareWechat,
          tvDesc, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
