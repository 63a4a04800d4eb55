package com.obvadex.ecloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obvadex.ecloud.R;

/**
 * Binding for fragment_network_menu_list. It exposes only the RecyclerView rlv and declares no
 * bindable variables.
 */
public abstract class FragmentNetworkMenuListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rlv;

  protected FragmentNetworkMenuListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rlv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlv = rlv;
  }

  @NonNull
  public static FragmentNetworkMenuListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default DataBindingComponent. The deprecated overloads accept an explicit
    // component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use
   * {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static FragmentNetworkMenuListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentNetworkMenuListBinding>inflateInternal(inflater, R.layout.fragment_network_menu_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNetworkMenuListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use
   * {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static FragmentNetworkMenuListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root is null and attachToRoot is false, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<FragmentNetworkMenuListBinding>inflateInternal(inflater, R.layout.fragment_network_menu_list, null, false, component);
  }

  public static FragmentNetworkMenuListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use
   * {@link #bind(View)}
   */
  @Deprecated
  public static FragmentNetworkMenuListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of fragment_network_menu_list.
    return (FragmentNetworkMenuListBinding)bind(component, view, R.layout.fragment_network_menu_list);
  }
}
