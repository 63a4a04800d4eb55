/*
 * Gives typed access to the views of the dialog_network_wifi layout, so callers reach its widgets
 * without repeated findViewById calls. Both inflate overloads build the view tree and hand its
 * root to bind. bind looks up seven required children by id in a fixed order, then either returns
 * a holder whose fields never change or throws naming the first id not found. The root view
 * doubles as ikDialogNetworkWifiLayout, so that field and getRoot return the same object.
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

public final class DialogNetworkWifiBinding implements ViewBinding {
  /**
   * Same object as ikDialogNetworkWifiLayout, because bind passes the cast root for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IKLinearLayout ikDialogNetworkWifi;

  @NonNull
  public final TextView ikDialogNetworkWifiHint;

  @NonNull
  public final ImageView ikDialogNetworkWifiIcon;

  /**
   * Not looked up by id: bind assigns the root view itself, so no child lookup can fail for this
   * field.
   */
  @NonNull
  public final ConstraintLayout ikDialogNetworkWifiLayout;

  @NonNull
  public final TextView ikDialogNetworkWifiManual;

  @NonNull
  public final TextView ikDialogNetworkWifiName;

  @NonNull
  public final TextView ikDialogNetworkWifiPassword;

  @NonNull
  public final ImageView ikDialogNetworkWifiQrcode;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so instances come only from bind, after every reference has been checked to be
   * non-null.
   */
  private DialogNetworkWifiBinding(@NonNull ConstraintLayout rootView,
      @NonNull IKLinearLayout ikDialogNetworkWifi, @NonNull TextView ikDialogNetworkWifiHint,
      @NonNull ImageView ikDialogNetworkWifiIcon,
      @NonNull ConstraintLayout ikDialogNetworkWifiLayout,
      @NonNull TextView ikDialogNetworkWifiManual, @NonNull TextView ikDialogNetworkWifiName,
      @NonNull TextView ikDialogNetworkWifiPassword, @NonNull ImageView ikDialogNetworkWifiQrcode,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ikDialogNetworkWifi = ikDialogNetworkWifi;
    this.ikDialogNetworkWifiHint = ikDialogNetworkWifiHint;
    this.ikDialogNetworkWifiIcon = ikDialogNetworkWifiIcon;
    this.ikDialogNetworkWifiLayout = ikDialogNetworkWifiLayout;
    this.ikDialogNetworkWifiManual = ikDialogNetworkWifiManual;
    this.ikDialogNetworkWifiName = ikDialogNetworkWifiName;
    this.ikDialogNetworkWifiPassword = ikDialogNetworkWifiPassword;
    this.ikDialogNetworkWifiQrcode = ikDialogNetworkWifiQrcode;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNetworkWifiBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters are not resolved against any container and the
    // view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNetworkWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the inflater returns the layout root itself rather than the
    // parent, which bind needs; attaching is then done by hand below.
    View root = inflater.inflate(R.layout.dialog_network_wifi, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNetworkWifiBinding bind(@NonNull View rootView) {
    // Holds the id of the last lookup tried, so that after a break it names exactly the view that
    // was missing.
    int id;
    // Any break jumps past the return to the throw below. Lookups run in order, so only the first
    // missing view is reported: without the hint view the message names
    // ik_dialog_network_wifi_hint even if later views are missing too.
    missingId: {
      id = R.id.ik_dialog_network_wifi;
      IKLinearLayout ikDialogNetworkWifi = ViewBindings.findChildViewById(rootView, id);
      if (ikDialogNetworkWifi == null) {
        break missingId;
      }

      id = R.id.ik_dialog_network_wifi_hint;
      TextView ikDialogNetworkWifiHint = ViewBindings.findChildViewById(rootView, id);
      if (ikDialogNetworkWifiHint == null) {
        break missingId;
      }

      id = R.id.ik_dialog_network_wifi_icon;
      ImageView ikDialogNetworkWifiIcon = ViewBindings.findChildViewById(rootView, id);
      if (ikDialogNetworkWifiIcon == null) {
        break missingId;
      }

      // A cast, not a lookup: a root of another type fails here with ClassCastException instead of
      // the missing-view error.
      ConstraintLayout ikDialogNetworkWifiLayout = (ConstraintLayout) rootView;

      id = R.id.ik_dialog_network_wifi_manual;
      TextView ikDialogNetworkWifiManual = ViewBindings.findChildViewById(rootView, id);
      if (ikDialogNetworkWifiManual == null) {
        break missingId;
      }

      id = R.id.ik_dialog_network_wifi_name;
      TextView ikDialogNetworkWifiName = ViewBindings.findChildViewById(rootView, id);
      if (ikDialogNetworkWifiName == null) {
        break missingId;
      }

      id = R.id.ik_dialog_network_wifi_password;
      TextView ikDialogNetworkWifiPassword = ViewBindings.findChildViewById(rootView, id);
      if (ikDialogNetworkWifiPassword == null) {
        break missingId;
      }

      id = R.id.ik_dialog_network_wifi_qrcode;
      ImageView ikDialogNetworkWifiQrcode = ViewBindings.findChildViewById(rootView, id);
      if (ikDialogNetworkWifiQrcode == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogNetworkWifiBinding((ConstraintLayout) rootView, ikDialogNetworkWifi,
          ikDialogNetworkWifiHint, ikDialogNetworkWifiIcon, ikDialogNetworkWifiLayout,
          ikDialogNetworkWifiManual, ikDialogNetworkWifiName, ikDialogNetworkWifiPassword,
          ikDialogNetworkWifiQrcode, tvTitle);
    }
    // Turns the numeric id into its full resource name, of the form package:id/entry, for a
    // readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
