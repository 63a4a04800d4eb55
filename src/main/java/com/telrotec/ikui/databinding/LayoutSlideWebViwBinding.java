/*
 * Declares the typed binding for the layout_slide_web_viw layout, exposing three views that the
 * constructor assigns once and never changes. Every static inflate overload ends in
 * ViewDataBinding.inflateInternal, and every bind overload ends in ViewDataBinding.bind, all with
 * that layout id. The overloads without a component argument pass DataBindingUtil's default
 * component to the deprecated ones, so the real work sits in just two of them.
 * LayoutSlideWebViwBindingImpl locates the views and passes them to the constructor.
 */
package com.telrotec.ikui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrotec.ikui.R;
import com.telrotec.ikui.widget.IKFrameLayout;

public abstract class LayoutSlideWebViwBinding extends ViewDataBinding {
  @NonNull
  public final IKFrameLayout bgbg;

  @NonNull
  public final CardView bottomSheet;

  @NonNull
  public final CoordinatorLayout coordinator;

  /**
   * _localFieldCount is handed unchanged to ViewDataBinding, while the three views arrive already
   * found and cast by the subclass.
   */
  protected LayoutSlideWebViwBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IKFrameLayout bgbg, CardView bottomSheet, CoordinatorLayout coordinator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgbg = bgbg;
    this.bottomSheet = bottomSheet;
    this.coordinator = coordinator;
  }

  @NonNull
  public static LayoutSlideWebViwBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutSlideWebViwBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutSlideWebViwBinding>inflateInternal(inflater, R.layout.layout_slide_web_viw, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutSlideWebViwBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutSlideWebViwBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent the layout is inflated detached, so layout params written on its root in the
    // XML are not applied against any container.
    return ViewDataBinding.<LayoutSlideWebViwBinding>inflateInternal(inflater, R.layout.layout_slide_web_viw, null, false, component);
  }

  public static LayoutSlideWebViwBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutSlideWebViwBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view came from layout_slide_web_viw, since ViewDataBinding.bind
    // chooses the binding class by that layout id.
    return (LayoutSlideWebViwBinding)bind(component, view, R.layout.layout_slide_web_viw);
  }
}
