/*
 * Holds the views of the R.layout.layout_network_options layout in five final fields, which a
 * subclass constructor hands in, and offers static inflate and bind helpers. Every helper ends in
 * ViewDataBinding.inflateInternal or bind with that layout id. The helpers without a component
 * argument supply DataBindingUtil's default component.
 */
package com.obvadex.ecloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obvadex.ecloud.R;

public abstract class LayoutNetworkOptionsBinding extends ViewDataBinding {
  @NonNull
  public final com.telrotec.ikui.widget.IKFrameLayout bgbg;

  @NonNull
  public final androidx.cardview.widget.CardView bottomSheet;

  @NonNull
  public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinator;

  @NonNull
  public final com.telrotec.ikui.widget.textview.IKTextView hintView;

  @NonNull
  public final android.widget.FrameLayout networkMenu;

  /**
   * The subclass passes views it has already found in the inflated tree. _localFieldCount is the
   * number of observable slots it needs.
   */
  protected LayoutNetworkOptionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.telrotec.ikui.widget.IKFrameLayout bgbg, androidx.cardview.widget.CardView bottomSheet,
      androidx.coordinatorlayout.widget.CoordinatorLayout coordinator,
      com.telrotec.ikui.widget.textview.IKTextView hintView, android.widget.FrameLayout networkMenu) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgbg = bgbg;
    this.bottomSheet = bottomSheet;
    this.coordinator = coordinator;
    this.hintView = hintView;
    this.networkMenu = networkMenu;
  }

  @NonNull
  public static LayoutNetworkOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. With attachToRoot true the inflated tree is added to root; with
    // false, root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutNetworkOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutNetworkOptionsBinding>inflateInternal(inflater, R.layout.layout_network_options, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutNetworkOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutNetworkOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the new tree is not attached and gets no layout parameters from a container.
    return ViewDataBinding.<LayoutNetworkOptionsBinding>inflateInternal(inflater, R.layout.layout_network_options, null, false, component);
  }

  @NonNull
  public static LayoutNetworkOptionsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutNetworkOptionsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of this layout, and the result is cast to this type.
    return (LayoutNetworkOptionsBinding)bind(component, view, R.layout.layout_network_options);
  }
}
