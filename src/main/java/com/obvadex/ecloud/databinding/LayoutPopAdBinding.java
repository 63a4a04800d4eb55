/*
 * Holds the views of R.layout.layout_pop_ad: one image view, two close image views and the root
 * ConstraintLayout. The static inflate and bind helpers all resolve that layout id. The fields
 * match LayoutPopAd2Binding, but a different layout resource is inflated.
 */
package com.obvadex.ecloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obvadex.ecloud.R;

public abstract class LayoutPopAdBinding extends ViewDataBinding {
  @NonNull
  public final ImageView advertisingImg;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivClose2;

  @NonNull
  public final ConstraintLayout layoutPopAd;

  /**
   * The subclass supplies views it has already located in the inflated tree. Each is stored once
   * in a final field.
   */
  protected LayoutPopAdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView advertisingImg, ImageView ivClose, ImageView ivClose2,
      ConstraintLayout layoutPopAd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.advertisingImg = advertisingImg;
    this.ivClose = ivClose;
    this.ivClose2 = ivClose2;
    this.layoutPopAd = layoutPopAd;
  }

  @NonNull
  public static LayoutPopAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component. With attachToRoot false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutPopAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutPopAdBinding>inflateInternal(inflater, R.layout.layout_pop_ad, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutPopAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutPopAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the tree is neither attached nor given container layout parameters.
    return ViewDataBinding.<LayoutPopAdBinding>inflateInternal(inflater, R.layout.layout_pop_ad, null, false, component);
  }

  @NonNull
  public static LayoutPopAdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutPopAdBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root view of layout_pop_ad, and the result is cast to this type.
    return (LayoutPopAdBinding)bind(component, view, R.layout.layout_pop_ad);
  }
}
