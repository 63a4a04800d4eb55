/*
 * Holds the two views of the fragment_search_item_post layout, a refresh layout and a
 * RecyclerView, and offers static ways to inflate or bind it; it declares no bindable variables.
 */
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
import com.telrotec.ikui.widget.refresh.SmartRefreshLayout;

public abstract class FragmentSearchItemPostBinding extends ViewDataBinding {
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView searchPostRv;

  /**
   * The views arrive already mapped from the layout; the constructor only stores them, and
   * _localFieldCount tells ViewDataBinding how many observable slots to keep.
   */
  protected FragmentSearchItemPostBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SmartRefreshLayout refreshLayout, RecyclerView searchPostRv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshLayout = refreshLayout;
    this.searchPostRv = searchPostRv;
  }

  @NonNull
  public static FragmentSearchItemPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and delegates; with attachToRoot false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSearchItemPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSearchItemPostBinding>inflateInternal(inflater, R.layout.fragment_search_item_post, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSearchItemPostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSearchItemPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false inflates a detached view.
    return ViewDataBinding.<FragmentSearchItemPostBinding>inflateInternal(inflater, R.layout.fragment_search_item_post, null, false, component);
  }

  public static FragmentSearchItemPostBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSearchItemPostBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a fragment_search_item_post layout for the cast to hold.
    return (FragmentSearchItemPostBinding)bind(component, view, R.layout.fragment_search_item_post);
  }
}
