/*
 * Holds typed references to the four views of fragment_show_img, including rlRoot, which is the
 * layout's root itself. It builds them by inflating that layout or by attaching to an existing
 * inflation. Every factory overload routes to the data binding runtime with
 * R.layout.fragment_show_img, and the shorter ones supply the default component or a null parent.
 */
package com.telrotec.ikui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrotec.ikui.R;
import com.telrotec.ikui.widget.pictures.third.widget.GFViewPager;

public abstract class FragmentShowImgBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final TextView page;

  /**
   * rlRoot is the same view as getRoot(), typed as RelativeLayout.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final GFViewPager vpPager;

  /**
   * Arguments follow alphabetical field order; the subclass casts each from its mapped slot before
   * passing it.
   */
  protected FragmentShowImgBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llBack, TextView page, RelativeLayout rlRoot, GFViewPager vpPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llBack = llBack;
    this.page = page;
    this.rlRoot = rlRoot;
    this.vpPager = vpPager;
  }

  /**
   * With attachToParent false, parent only lends layout params and the caller adds the root.
   */
  @NonNull
  public static FragmentShowImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentShowImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<FragmentShowImgBinding>inflateInternal(inflater, R.layout.fragment_show_img, parent, attachToParent, component);
  }

  /**
   * Null parent, no attachment.
   */
  @NonNull
  public static FragmentShowImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentShowImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentShowImgBinding>inflateInternal(inflater, R.layout.fragment_show_img, null, false, component);
  }

  /**
   * view must be the root of a fragment_show_img inflation.
   */
  public static FragmentShowImgBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentShowImgBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentShowImgBinding)bind(component, view, R.layout.fragment_show_img);
  }
}
