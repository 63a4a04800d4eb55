/*
 * Holds the views of R.layout.layout_refresh_list, a LinearLayout, a SmartRefreshLayout and an
 * IKRecyclerView, plus one bindable Boolean, showEmpty. The setter is abstract, so a subclass
 * decides how a new value is stored and applied. The static inflate and bind helpers all resolve
 * this layout id.
 */
package com.obvadex.ecloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obvadex.ecloud.R;
import com.telrotec.ikui.widget.recyclerview.IKRecyclerView;
import com.telrotec.ikui.widget.refresh.SmartRefreshLayout;

public abstract class LayoutRefreshListBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llAdd;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final IKRecyclerView rlv;

  /**
   * A nullable Boolean, so callers must handle null as well as true and false.
   */
  @Bindable
  protected Boolean mShowEmpty;

  protected LayoutRefreshListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llAdd, SmartRefreshLayout refreshLayout, IKRecyclerView rlv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llAdd = llAdd;
    this.refreshLayout = refreshLayout;
    this.rlv = rlv;
  }

  public abstract void setShowEmpty(@Nullable Boolean showEmpty);

  /**
   * Returns mShowEmpty as it stands, so it reflects only what an implementation has assigned. It
   * is null unless something has set it.
   */
  @Nullable
  public Boolean getShowEmpty() {
    return mShowEmpty;
  }

  @NonNull
  public static LayoutRefreshListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. With attachToRoot false, root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutRefreshListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutRefreshListBinding>inflateInternal(inflater, R.layout.layout_refresh_list, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutRefreshListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutRefreshListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the tree is neither attached nor given container layout parameters.
    return ViewDataBinding.<LayoutRefreshListBinding>inflateInternal(inflater, R.layout.layout_refresh_list, null, false, component);
  }

  @NonNull
  public static LayoutRefreshListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutRefreshListBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root view of layout_refresh_list, and the result is cast to this type.
    return (LayoutRefreshListBinding)bind(component, view, R.layout.layout_refresh_list);
  }
}
