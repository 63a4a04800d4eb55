/*
 * Holds typed references to three views of the fragment_search_post layout: a tab strip, a refresh
 * container and a list. Its static factories either inflate that layout or attach to a view
 * already inflated from it. Every factory goes through ViewDataBinding, which builds the concrete
 * subclass and passes the views into the protected constructor, so callers never construct it
 * directly.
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
import com.telrotec.ikui.widget.IKTabLayout;
import com.telrotec.ikui.widget.refresh.SmartRefreshLayout;

public abstract class FragmentSearchPostBinding extends ViewDataBinding {
  /**
   * Refresh container found through the layout; set once in the constructor and non-null from then
   * on.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView searchPostRv;

  @NonNull
  public final IKTabLayout searchPostTabs;

  /**
   * Receives views the subclass has already looked up; the local field count tells the base class
   * how many observable fields it watches.
   */
  protected FragmentSearchPostBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SmartRefreshLayout refreshLayout, RecyclerView searchPostRv, IKTabLayout searchPostTabs) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshLayout = refreshLayout;
    this.searchPostRv = searchPostRv;
    this.searchPostTabs = searchPostTabs;
  }

  @NonNull
  public static FragmentSearchPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default binding component, which may be null when none was installed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSearchPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_search_post; a non-null root with attachToRoot false still supplies layout
    // parameters to the inflated root.
    return ViewDataBinding.<FragmentSearchPostBinding>inflateInternal(inflater, R.layout.fragment_search_post, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSearchPostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSearchPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing no parent and false means the root view gets no container layout parameters until
    // the caller adds it somewhere.
    return ViewDataBinding.<FragmentSearchPostBinding>inflateInternal(inflater, R.layout.fragment_search_post, null, false, component);
  }

  public static FragmentSearchPostBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSearchPostBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_search_post.
    return (FragmentSearchPostBinding)bind(component, view, R.layout.fragment_search_post);
  }
}
