/*
 * Looks up the five child views of the transfer banner layout and holds them, with its
 * IKLinearLayout root, in final fields, so callers reach them without repeated lookups. Instances
 * come only from bind, which both inflate methods end in. bind fails fast when any expected view
 * is absent.
 */
package com.obvadex.ecloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvadex.ecloud.R;
import com.telrotec.ikui.widget.IKLinearLayout;
import com.telrotec.ikui.widget.textview.IKTextView;

public final class NetworkTransferBannerLayoutBinding implements ViewBinding {
  @NonNull
  private final IKLinearLayout rootView;

  @NonNull
  public final IKTextView cancel;

  @NonNull
  public final IKTextView confirm;

  @NonNull
  public final ImageView ivDeviceIcon;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvTransferInfo;

  private NetworkTransferBannerLayoutBinding(@NonNull IKLinearLayout rootView,
      @NonNull IKTextView cancel, @NonNull IKTextView confirm, @NonNull ImageView ivDeviceIcon,
      @NonNull TextView tvDeviceName, @NonNull TextView tvTransferInfo) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.confirm = confirm;
    this.ivDeviceIcon = ivDeviceIcon;
    this.tvDeviceName = tvDeviceName;
    this.tvTransferInfo = tvTransferInfo;
  }

  @Override
  @NonNull
  public IKLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NetworkTransferBannerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NetworkTransferBannerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent still supplies layout parameters, then adds the
    // view itself; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.network_transfer_banner_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NetworkTransferBannerLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first, so breaking out of the labeled block leaves the id of the
    // first missing view. With cancel present and confirm absent, for example, the exception names
    // confirm's resource. Later lookups are skipped.
    missingId: {
      id = R.id.cancel;
      IKTextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.confirm;
      IKTextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.iv_device_icon;
      ImageView ivDeviceIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceIcon == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_transfer_info;
      TextView tvTransferInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvTransferInfo == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not an IKLinearLayout.
      return new NetworkTransferBannerLayoutBinding((IKLinearLayout) rootView, cancel, confirm,
          ivDeviceIcon, tvDeviceName, tvTransferInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
