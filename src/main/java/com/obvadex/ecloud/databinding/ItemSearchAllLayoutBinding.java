/*
 * Wraps the item_search_all_layout view tree, a relative layout holding one recycler view, and
 * checks on binding that the recycler view is present. inflate always inflates detached and then
 * adds the root to the parent itself. Both inflate paths end in bind.
 */
package com.obvadex.ecloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvadex.ecloud.R;
import com.telrotec.ikui.widget.recyclerview.IKRecyclerView;

public final class ItemSearchAllLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final IKRecyclerView searchAllRv;

  private ItemSearchAllLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull IKRecyclerView searchAllRv) {
    this.rootView = rootView;
    this.searchAllRv = searchAllRv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchAllLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchAllLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true, because addView is then called on it.
    View root = inflater.inflate(R.layout.item_search_all_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchAllLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block jumps to the error path, with id still holding the id of
    // the missing view.
    missingId: {
      id = R.id.search_all_rv;
      IKRecyclerView searchAllRv = ViewBindings.findChildViewById(rootView, id);
      if (searchAllRv == null) {
        break missingId;
      }

      // The given view must itself be a RelativeLayout, or this cast throws ClassCastException.
      return new ItemSearchAllLayoutBinding((RelativeLayout) rootView, searchAllRv);
    }
    // The missing id is turned into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
