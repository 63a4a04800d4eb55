/*
 * Holds the views of the dialog_network_kking layout in typed, final fields. Callers get an
 * instance from inflate, which inflates the layout and then delegates, or from bind with an
 * existing root. bind looks up six required children under that root in a fixed order and builds
 * the object only if all are found; otherwise it throws a NullPointerException carrying the
 * missing view's resource name. getRoot hands back the IKLinearLayout the binding was made from.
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

public final class DialogNetworkKkingBinding implements ViewBinding {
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

  /**
   * Private so that every instance passes through bind's checks and no field can hold null.
   */
  private DialogNetworkKkingBinding(@NonNull IKLinearLayout rootView,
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

  /**
   * Shortcut that inflates with no parent, which leaves the root detached and gives its layout_*
   * attributes no parent to build params from.
   */
  @NonNull
  public static DialogNetworkKkingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNetworkKkingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_network_kking, parent, false);
    // Attaching needs a non-null parent and happens only after inflation, which ran with
    // attachToRoot false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNetworkKkingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id holds the ID of the lookup in progress. Breaking out of the block skips the constructor
    // and reaches the throw with that value, so only the first absent view in the order
    // cache_loading, cancel, input_layout, layout_control, tv_loading, tv_title is reported.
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

      return new DialogNetworkKkingBinding((IKLinearLayout) rootView, cacheLoading, cancel,
          inputLayout, layoutControl, tvLoading, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
