/*
 * Gives typed access to the views of the dialog_share_layout layout. The inflate overloads create
 * the tree detached, optionally add it to a parent, then call bind. bind takes the root as
 * ikClShareDialog and looks up eight required children in a fixed order. It returns a holder whose
 * fields never change, or throws on the first id not found.
 */
package com.obvadex.ecloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvadex.ecloud.R;
import com.telrotec.ikui.widget.IKLinearLayout;

public final class DialogShareLayoutBinding implements ViewBinding {
  /**
   * Same object as ikClShareDialog, because bind passes the cast root for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout ikClShareDialog;

  @NonNull
  public final ImageView ikIvClose;

  @NonNull
  public final ImageView ikIvShareQrCode;

  @NonNull
  public final IKLinearLayout ikLlShare;

  @NonNull
  public final TextView ikTvAccept;

  @NonNull
  public final TextView ikTvDeviceName;

  @NonNull
  public final TextView ikTvRefuse;

  @NonNull
  public final TextView ikTvShareContent;

  @NonNull
  public final TextView ikTvShareContent1;

  /**
   * Private so instances are built only by bind, once every view is known to exist.
   */
  private DialogShareLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ikClShareDialog, @NonNull ImageView ikIvClose,
      @NonNull ImageView ikIvShareQrCode, @NonNull IKLinearLayout ikLlShare,
      @NonNull TextView ikTvAccept, @NonNull TextView ikTvDeviceName, @NonNull TextView ikTvRefuse,
      @NonNull TextView ikTvShareContent, @NonNull TextView ikTvShareContent1) {
    this.rootView = rootView;
    this.ikClShareDialog = ikClShareDialog;
    this.ikIvClose = ikIvClose;
    this.ikIvShareQrCode = ikIvShareQrCode;
    this.ikLlShare = ikLlShare;
    this.ikTvAccept = ikTvAccept;
    this.ikTvDeviceName = ikTvDeviceName;
    this.ikTvRefuse = ikTvRefuse;
    this.ikTvShareContent = ikTvShareContent;
    this.ikTvShareContent1 = ikTvShareContent1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the root comes back detached, with layout parameters not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the inflater returns the layout root, not the parent;
    // attaching follows by hand.
    View root = inflater.inflate(R.layout.dialog_share_layout, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareLayoutBinding bind(@NonNull View rootView) {
    // Records the id being looked up so the throw below can name the view that was missing.
    int id;
    missingId: {
      // Taken first, by cast rather than lookup; a root that is not a ConstraintLayout fails here
      // with ClassCastException.
      ConstraintLayout ikClShareDialog = (ConstraintLayout) rootView;

      // Lookups stop at the first failure: if ik_iv_close and ik_tv_accept are both missing, only
      // ik_iv_close is reported.
      id = R.id.ik_iv_close;
      ImageView ikIvClose = ViewBindings.findChildViewById(rootView, id);
      if (ikIvClose == null) {
        break missingId;
      }

      id = R.id.ik_iv_share_qr_code;
      ImageView ikIvShareQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ikIvShareQrCode == null) {
        break missingId;
      }

      id = R.id.ik_ll_share;
      IKLinearLayout ikLlShare = ViewBindings.findChildViewById(rootView, id);
      if (ikLlShare == null) {
        break missingId;
      }

      id = R.id.ik_tv_accept;
      TextView ikTvAccept = ViewBindings.findChildViewById(rootView, id);
      if (ikTvAccept == null) {
        break missingId;
      }

      id = R.id.ik_tv_device_name;
      TextView ikTvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (ikTvDeviceName == null) {
        break missingId;
      }

      id = R.id.ik_tv_refuse;
      TextView ikTvRefuse = ViewBindings.findChildViewById(rootView, id);
      if (ikTvRefuse == null) {
        break missingId;
      }

      id = R.id.ik_tv_share_content;
      TextView ikTvShareContent = ViewBindings.findChildViewById(rootView, id);
      if (ikTvShareContent == null) {
        break missingId;
      }

      id = R.id.ik_tv_share_content1;
      TextView ikTvShareContent1 = ViewBindings.findChildViewById(rootView, id);
      if (ikTvShareContent1 == null) {
        break missingId;
      }

      return new DialogShareLayoutBinding((ConstraintLayout) rootView, ikClShareDialog, ikIvClose,
          ikIvShareQrCode, ikLlShare, ikTvAccept, ikTvDeviceName, ikTvRefuse, ikTvShareContent,
          ikTvShareContent1);
    }
    // getResourceName gives the full name, such as package:id/entry, for the message; the error
    // raised is a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
