/*
 * Holds typed references to the emoji popup menu's views: a LinearLayout root with a bottom bar,
 * three text buttons, a divider and an image. It is built only through bind, which the inflate
 * overloads call after inflating. bind stops with a NullPointerException naming the first required
 * view it cannot find.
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

public final class PopupEmojiMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomLl;

  @NonNull
  public final TextView btnDelete;

  @NonNull
  public final TextView btnMoveFront;

  @NonNull
  public final TextView btnQrDelete;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView emojiIv;

  /**
   * Same object as rootView, exposed under the root's own layout id.
   */
  @NonNull
  public final LinearLayout popupEmojiMenu;

  private PopupEmojiMenuBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bottomLl,
      @NonNull TextView btnDelete, @NonNull TextView btnMoveFront, @NonNull TextView btnQrDelete,
      @NonNull View divider, @NonNull ImageView emojiIv, @NonNull LinearLayout popupEmojiMenu) {
    this.rootView = rootView;
    this.bottomLl = bottomLl;
    this.btnDelete = btnDelete;
    this.btnMoveFront = btnMoveFront;
    this.btnQrDelete = btnQrDelete;
    this.divider = divider;
    this.emojiIv = emojiIv;
    this.popupEmojiMenu = popupEmojiMenu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupEmojiMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupEmojiMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so a non-null parent can supply layout parameters, then adds the view
    // only when asked; asking with a null parent fails at addView.
    View root = inflater.inflate(R.layout.popup_emoji_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupEmojiMenuBinding bind(@NonNull View rootView) {
    int id;
    // The six lookups run in this order and stop at the first miss, leaving that view's id in id
    // for the message; if btn_delete is absent, btn_move_front and later views are never searched.
    missingId: {
      id = R.id.bottom_ll;
      LinearLayout bottomLl = ViewBindings.findChildViewById(rootView, id);
      if (bottomLl == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      TextView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_move_front;
      TextView btnMoveFront = ViewBindings.findChildViewById(rootView, id);
      if (btnMoveFront == null) {
        break missingId;
      }

      id = R.id.btn_qr_delete;
      TextView btnQrDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnQrDelete == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.emoji_iv;
      ImageView emojiIv = ViewBindings.findChildViewById(rootView, id);
      if (emojiIv == null) {
        break missingId;
      }

      // The root's own id is not looked up, because ViewBindings.findChildViewById searches only
      // below the root; the root view is reused instead, so popupEmojiMenu and getRoot() return
      // the same view.
      LinearLayout popupEmojiMenu = (LinearLayout) rootView;

      return new PopupEmojiMenuBinding((LinearLayout) rootView, bottomLl, btnDelete, btnMoveFront,
          btnQrDelete, divider, emojiIv, popupEmojiMenu);
    }
    // getResourceName turns the numeric id of the view that broke the block into its full resource
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
