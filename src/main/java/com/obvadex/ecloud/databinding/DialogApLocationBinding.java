/*
 * Data-binding holder for the dialog_ap_location layout that exposes two image views and a text
 * view as final fields. The inflate overloads inflate that layout through
 * ViewDataBinding.inflateInternal, and the bind overloads attach to an already-inflated view
 * through ViewDataBinding.bind. In both cases the library creates the concrete subclass. Overloads
 * without a component argument use DataBindingUtil.getDefaultComponent().
 */
package com.obvadex.ecloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obvadex.ecloud.R;
import com.telrotec.ikui.widget.textview.IKTextView;

public abstract class DialogApLocationBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView bg;

  @NonNull
  public final AppCompatImageView locationIcon;

  @NonNull
  public final IKTextView stop;

  /**
   * Takes views that the subclass has already resolved from the layout; _localFieldCount is
   * forwarded unchanged to ViewDataBinding.
   */
  protected DialogApLocationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView bg, AppCompatImageView locationIcon, IKTextView stop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bg = bg;
    this.locationIcon = locationIcon;
    this.stop = stop;
  }

  @NonNull
  public static DialogApLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Preferred entry point; it fills in the default binding component and defers to the
    // deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogApLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the new root is added to root or only takes layout params from
    // it.
    return ViewDataBinding.<DialogApLocationBinding>inflateInternal(inflater, R.layout.dialog_ap_location, root, attachToRoot, component);
  }

  @NonNull
  public static DialogApLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must add the returned root view to a container
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogApLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent and false flag leave the root detached, with its layout_ attributes
    // unresolved until it is added somewhere.
    return ViewDataBinding.<DialogApLocationBinding>inflateInternal(inflater, R.layout.dialog_ap_location, null, false, component);
  }

  public static DialogApLocationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogApLocationBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only for views inflated from dialog_ap_location, because bind looks up the
    // binding class by that layout id.
    return (DialogApLocationBinding)bind(component, view, R.layout.dialog_ap_location);
  }
}
