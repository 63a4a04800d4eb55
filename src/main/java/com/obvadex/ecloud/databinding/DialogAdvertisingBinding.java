/*
 * View binding for dialog_advertising, whose root ConstraintLayout holds an image and a close
 * icon. inflate always inflates without attaching and then adds the root to the parent itself when
 * asked. bind resolves each child id in turn and throws a NullPointerException that names the
 * first view it cannot find.
 */
package com.obvadex.ecloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvadex.ecloud.R;

public final class DialogAdvertisingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView advertisingImg;

  @NonNull
  public final ConstraintLayout dialogAdvertising;

  @NonNull
  public final ImageView ivClose;

  /**
   * Private, so instances come only from bind, after it has checked that every view is present.
   */
  private DialogAdvertisingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView advertisingImg, @NonNull ConstraintLayout dialogAdvertising,
      @NonNull ImageView ivClose) {
    this.rootView = rootView;
    this.advertisingImg = advertisingImg;
    this.dialogAdvertising = dialogAdvertising;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAdvertisingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes stay unresolved until the caller adds it
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAdvertisingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false and attaches afterwards, because LayoutInflater returns the parent when
    // attaching and bind needs the inflated root itself.
    View root = inflater.inflate(R.layout.dialog_advertising, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAdvertisingBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: a missing view breaks out with id still holding its id. For example, if
    // iv_close is absent, the message is built from R.id.iv_close.
    missingId: {
      id = R.id.advertising_img;
      ImageView advertisingImg = ViewBindings.findChildViewById(rootView, id);
      if (advertisingImg == null) {
        break missingId;
      }

      // The root view doubles as dialogAdvertising, so it needs no lookup; the cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout dialogAdvertising = (ConstraintLayout) rootView;

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      return new DialogAdvertisingBinding((ConstraintLayout) rootView, advertisingImg,
          dialogAdvertising, ivClose);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
