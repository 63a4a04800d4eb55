/*
 * Inflates the forum banner item layout and binds its topic name and topic description text views
 * under the root IKLinearLayout. Any missing view ends in a NullPointerException that names the
 * missing resource.
 */
package com.obvadex.ecloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvadex.ecloud.R;
import com.telrotec.ikui.widget.IKLinearLayout;

public final class ItemForumBannerBinding implements ViewBinding {
  @NonNull
  private final IKLinearLayout rootView;

  @NonNull
  public final TextView tvTopicDesc;

  @NonNull
  public final TextView tvTopicName;

  private ItemForumBannerBinding(@NonNull IKLinearLayout rootView, @NonNull TextView tvTopicDesc,
      @NonNull TextView tvTopicName) {
    this.rootView = rootView;
    this.tvTopicDesc = tvTopicDesc;
    this.tvTopicName = tvTopicName;
  }

  @Override
  @NonNull
  public IKLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemForumBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemForumBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching and added afterwards, so bind always receives the
    // item root rather than the parent. Passing attachToParent true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.item_forum_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemForumBannerBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this labeled block through break keeps id set to the first view that could not be
    // found.
    missingId: {
      id = R.id.tv_topic_desc;
      TextView tvTopicDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicDesc == null) {
        break missingId;
      }

      id = R.id.tv_topic_name;
      TextView tvTopicName = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicName == null) {
        break missingId;
      }

      // The cast requires the layout's root to be an IKLinearLayout; any other root type throws
      // ClassCastException.
      return new ItemForumBannerBinding((IKLinearLayout) rootView, tvTopicDesc, tvTopicName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
