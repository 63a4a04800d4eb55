/*
 * View binding for a custom phone item cell: a constraint layout root holding a delete image and a
 * content image. inflate inflates without attaching, adds the root to the parent itself when
 * asked, then calls bind. bind resolves the two children by id and throws naming the first one
 * that is absent. The root also serves as llEmojiItemLarge, so getRoot and that field refer to the
 * same view.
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
import com.telrotec.ikui.widget.imageview.IKImageView;

public final class ItemPhoneCustomItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView commentDelete;

  @NonNull
  public final IKImageView commentImage;

  @NonNull
  public final ConstraintLayout llEmojiItemLarge;

  private ItemPhoneCustomItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView commentDelete, @NonNull IKImageView commentImage,
      @NonNull ConstraintLayout llEmojiItemLarge) {
    this.rootView = rootView;
    this.commentDelete = commentDelete;
    this.commentImage = commentImage;
    this.llEmojiItemLarge = llEmojiItemLarge;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhoneCustomItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhoneCustomItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_phone_custom_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhoneCustomItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The delete image is looked up first, so if both children are missing the error names
      // comment_delete.
      id = R.id.comment_delete;
      ImageView commentDelete = ViewBindings.findChildViewById(rootView, id);
      if (commentDelete == null) {
        break missingId;
      }

      id = R.id.comment_image;
      IKImageView commentImage = ViewBindings.findChildViewById(rootView, id);
      if (commentImage == null) {
        break missingId;
      }

      // No lookup is needed here because the root itself is this view; the cast requires the
      // layout root to be a constraint layout.
      ConstraintLayout llEmojiItemLarge = (ConstraintLayout) rootView;

      return new ItemPhoneCustomItemBinding((ConstraintLayout) rootView, commentDelete,
          commentImage, llEmojiItemLarge);
    }
    // This is reached only when a lookup breaks out of the block, with id holding the missing
    // view's id; for example, it names comment_image if the delete view was found but the image
    // was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
