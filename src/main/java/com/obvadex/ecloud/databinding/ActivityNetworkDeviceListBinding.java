/*
 * Defines the typed binding for the network device list screen: public final references to the
 * search bar, tab strip, filter button, empty-state view and the included refresh list, plus the
 * bindable values that drive them. The static inflate and bind methods create or attach a binding
 * for R.layout.activity_network_device_list, and the concrete subclass fills in the views and
 * implements the abstract setters. Getters only return the protected fields, so they reflect
 * whatever the subclass setters last stored.
 */
package com.obvadex.ecloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.entity.list.FilterBtnEntity;
import com.telrotec.ikui.widget.IKFrameLayout;
import com.telrotec.ikui.widget.IKTabLayout;
import com.telrotec.ikui.widget.textview.IKTextView;

public abstract class ActivityNetworkDeviceListBinding extends ViewDataBinding {

  @NonNull
  public final TextView allTv;

  @NonNull
  public final LinearLayout filterLayout;

  @NonNull
  public final IKTextView filterTv;

  @NonNull
  public final LinearLayoutCompat layoutSearch;

  /**
   * Unlike the other fields, this holds the child binding of the included refresh list layout
   * rather than a view, so its own views and variables are reached through it.
   */
  @NonNull
  public final LayoutRefreshListBinding list;

  @NonNull
  public final IKFrameLayout noData;

  @NonNull
  public final TextView onlineTv;

  @NonNull
  public final IKTextView searchButton;

  @NonNull
  public final FrameLayout searchClear;

  @NonNull
  public final AppCompatEditText searchEt;

  @NonNull
  public final LinearLayoutCompat searchLl;

  @NonNull
  public final FrameLayout tabLayout;

  @NonNull
  public final IKTabLayout tabs;

  /**
   * Set only through the abstract setters below; each stays null until its setter runs.
   */
  @Bindable
  protected Boolean mExistNetworks;

  @Bindable
  protected FilterBtnEntity mFilterBtnE;

  @Bindable
  protected String mStatus;

  @Bindable
  protected Boolean mShowTabs;

  @Bindable
  protected Boolean mShowSearch;

  @Bindable
  protected Boolean mShowEmpty;

  /**
   * A primitive int, so it reads 0 rather than null until setTabMinWidth is called.
   */
  @Bindable
  protected int mTabMinWidth;

  /**
   * Receives views the subclass has already located. _localFieldCount is the number of observable
   * slots the subclass listens on for changes.
   */
  protected ActivityNetworkDeviceListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView allTv, LinearLayout filterLayout, IKTextView filterTv,
      LinearLayoutCompat layoutSearch, LayoutRefreshListBinding list, IKFrameLayout noData,
      TextView onlineTv, IKTextView searchButton, FrameLayout searchClear,
      AppCompatEditText searchEt, LinearLayoutCompat searchLl, FrameLayout tabLayout,
      IKTabLayout tabs) {
    super(_bindingComponent, _root, _localFieldCount);
    this.allTv = allTv;
    this.filterLayout = filterLayout;
    this.filterTv = filterTv;
    this.layoutSearch = layoutSearch;
    this.list = list;
    this.noData = noData;
    this.onlineTv = onlineTv;
    this.searchButton = searchButton;
    this.searchClear = searchClear;
    this.searchEt = searchEt;
    this.searchLl = searchLl;
    this.tabLayout = tabLayout;
    this.tabs = tabs;
  }

  /**
   * Implemented by the subclass, which decides whether a new value schedules a rebind of the
   * views.
   */
  public abstract void setExistNetworks(@Nullable Boolean existNetworks);

  @Nullable
  public Boolean getExistNetworks() {
    return mExistNetworks;
  }

  public abstract void setFilterBtnE(@Nullable FilterBtnEntity filterBtnE);

  @Nullable
  public FilterBtnEntity getFilterBtnE() {
    return mFilterBtnE;
  }

  public abstract void setStatus(@Nullable String status);

  @Nullable
  public String getStatus() {
    return mStatus;
  }

  public abstract void setShowTabs(@Nullable Boolean showTabs);

  @Nullable
  public Boolean getShowTabs() {
    return mShowTabs;
  }

  public abstract void setShowSearch(@Nullable Boolean showSearch);

  @Nullable
  public Boolean getShowSearch() {
    return mShowSearch;
  }

  public abstract void setShowEmpty(@Nullable Boolean showEmpty);

  @Nullable
  public Boolean getShowEmpty() {
    return mShowEmpty;
  }

  public abstract void setTabMinWidth(int tabMinWidth);

  public int getTabMinWidth() {
    return mTabMinWidth;
  }

  /**
   * Inflates with the default binding component and no parent, so the new view tree is not
   * attached anywhere.
   */
  @NonNull
  public static ActivityNetworkDeviceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the inflated tree is added to root; with false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static ActivityNetworkDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNetworkDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout resource and wraps the result in the matching binding
    // class.
    return ViewDataBinding.<ActivityNetworkDeviceListBinding>inflateInternal(inflater, R.layout.activity_network_device_list, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityNetworkDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityNetworkDeviceListBinding>inflateInternal(inflater, R.layout.activity_network_device_list, null, false, component);
  }

  /**
   * Wraps a view tree that was already inflated from activity_network_device_list instead of
   * inflating a new one.
   */
  public static ActivityNetworkDeviceListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNetworkDeviceListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the view was inflated from this layout.
    return (ActivityNetworkDeviceListBinding)bind(component, view, R.layout.activity_network_device_list);
  }
}
