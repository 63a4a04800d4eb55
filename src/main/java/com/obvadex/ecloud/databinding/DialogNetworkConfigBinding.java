/*
 * Gives typed access to the views of the dialog_network_config layout. Both inflate methods end in
 * bind, which can also be called on a root inflated elsewhere. bind finds the six required child
 * views by ID and only then calls the private constructor, so a returned binding always has every
 * field set. A missing child stops binding with a NullPointerException naming that view's
 * resource, and a root that is not an IKLinearLayout fails the cast in bind.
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
import com.telrotec.ikui.widget.IKLinearLayout;
import com.telrotec.ikui.widget.loading.IKLoading;
import com.telrotec.ikui.widget.textview.IKTextView;

public final class DialogNetworkConfigBinding implements ViewBinding {
  /**
   * Root view handed out by getRoot; it is private, so callers reach it only through that method.
   */
  @NonNull
  private final IKLinearLayout rootView;

  @NonNull
  public final IKLoading cacheLoading;

  @NonNull
  public final IKTextView cancel;

  @NonNull
  public final LinearLayout inputLayout;

  @NonNull
  public final IKLinearLayout layoutControl;

  @NonNull
  public final TextView tvLoading;

  @NonNull
  public final TextView tvTitle;

  private DialogNetworkConfigBinding(@NonNull IKLinearLayout rootView,
      @NonNull IKLoading cacheLoading, @NonNull IKTextView cancel,
      @NonNull LinearLayout inputLayout, @NonNull IKLinearLayout layoutControl,
      @NonNull TextView tvLoading, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cacheLoading = cacheLoading;
    this.cancel = cancel;
    this.inputLayout = inputLayout;
    this.layoutControl = layoutControl;
    this.tvLoading = tvLoading;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public IKLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNetworkConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false and attaches by hand afterwards, while passing parent still
   * lets the inflater build layout params that suit it. When attachToParent is true, parent must
   * be non-null because addView is called on it directly.
   */
  @NonNull
  public static DialogNetworkConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_network_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNetworkConfigBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its ID in id before the null check, so a break leaves id at the first
    // missing view. For example, if cache_loading is found but cancel is not, the message names
    // cancel and the later IDs are never looked up.
    missingId: {
      id = R.id.cache_loading;
      IKLoading cacheLoading = ViewBindings.findChildViewById(rootView, id);
      if (cacheLoading == null) {
        break missingId;
      }

      id = R.id.cancel;
      IKTextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.input_layout;
      LinearLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.layout_control;
      IKLinearLayout layoutControl = ViewBindings.findChildViewById(rootView, id);
      if (layoutControl == null) {
        break missingId;
      }

      id = R.id.tv_loading;
      TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogNetworkConfigBinding((IKLinearLayout) rootView, cacheLoading, cancel,
          inputLayout, layoutControl, tvLoading, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
