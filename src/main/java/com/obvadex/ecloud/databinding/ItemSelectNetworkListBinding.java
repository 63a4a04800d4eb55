/*
 * Plain view binding for item_select_network_list. inflate builds the view tree, and bind looks up
 * the icon and the two text views under the root, returning an immutable holder. Lookup stops at
 * the first id not found and reports it by resource name instead of returning a partial binding.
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

public final class ItemSelectNetworkListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivNetworkIcon;

  @NonNull
  public final TextView tvNetworkIp;

  @NonNull
  public final TextView tvNetworkName;

  private ItemSelectNetworkListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivNetworkIcon, @NonNull TextView tvNetworkIp,
      @NonNull TextView tvNetworkName) {
    this.rootView = rootView;
    this.ivNetworkIcon = ivNetworkIcon;
    this.tvNetworkIp = tvNetworkIp;
    this.tvNetworkName = tvNetworkName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectNetworkListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectNetworkListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached so that bind sees this layout's own root; it is
    // added to parent afterwards only when asked. If attachToParent is true and parent is null,
    // that step throws NullPointerException.
    View root = inflater.inflate(R.layout.item_select_network_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectNetworkListBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id looked up, so after a break it names the view that was missing.
    missingId: {
      id = R.id.ivNetworkIcon;
      ImageView ivNetworkIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivNetworkIcon == null) {
        break missingId;
      }

      id = R.id.tvNetworkIp;
      TextView tvNetworkIp = ViewBindings.findChildViewById(rootView, id);
      if (tvNetworkIp == null) {
        break missingId;
      }

      id = R.id.tvNetworkName;
      TextView tvNetworkName = ViewBindings.findChildViewById(rootView, id);
      if (tvNetworkName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a ConstraintLayout.
      return new ItemSelectNetworkListBinding((ConstraintLayout) rootView, ivNetworkIcon,
          tvNetworkIp, tvNetworkName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
