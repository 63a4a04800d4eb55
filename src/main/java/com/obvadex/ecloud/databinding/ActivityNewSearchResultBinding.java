/*
 * Holds direct references to the nine views of the new search result layout and one bindable
 * SearchViewMode, and offers static factories that build the concrete binding. The factories
 * either inflate the layout or attach to a view already inflated from it. Every factory without a
 * component argument forwards to its overload using DataBindingUtil's default component, so all
 * paths end in ViewDataBinding. The view fields are final and filled once in the constructor, so
 * they stay the same for the binding's lifetime.
 */
package com.obvadex.ecloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.view.search.model.SearchViewMode;
import com.google.android.material.tabs.TabLayout;
import com.telrotec.ikui.widget.IKRelativeLayout;
import com.telrotec.ikui.widget.textview.IKTextView;

public abstract class ActivityNewSearchResultBinding extends ViewDataBinding {
  /**
   * Stays null until a caller passes a view model to setViewModel; getViewModel returns whatever
   * was last stored.
   */
  @Bindable
  protected SearchViewMode mViewModel;

  public final LinearLayoutCompat layoutSearch;

  public final IKRelativeLayout searchBack;

  public final IKTextView searchButton;

  public final FrameLayout searchClear;

  public final LinearLayoutCompat searchLl;

  public final LinearLayoutCompat searchResult;

  public final TabLayout searchTab;

  public final AppCompatTextView searchTv;

  public final ViewPager2 searchVp;

  protected ActivityNewSearchResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayoutCompat layoutSearch, IKRelativeLayout searchBack, IKTextView searchButton,
      FrameLayout searchClear, LinearLayoutCompat searchLl, LinearLayoutCompat searchResult,
      TabLayout searchTab, AppCompatTextView searchTv, ViewPager2 searchVp) {
    // The base constructor runs first so the component and root are registered before any view
    // field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutSearch = layoutSearch;
    this.searchBack = searchBack;
    this.searchButton = searchButton;
    this.searchClear = searchClear;
    this.searchLl = searchLl;
    this.searchResult = searchResult;
    this.searchTab = searchTab;
    this.searchTv = searchTv;
    this.searchVp = searchVp;
  }

  /**
   * Implemented by the concrete binding, where it only stores the reference.
   */
  public abstract void setViewModel(SearchViewMode viewModel);

  public SearchViewMode getViewModel() {
    return mViewModel;
  }

  public static ActivityNewSearchResultBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added under root at once; with false, root only
    // lends layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNewSearchResultBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<ActivityNewSearchResultBinding>inflateInternal(inflater, R.layout.activity_new_search_result, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the new root gets no layout parameters from
   * a container.
   */
  public static ActivityNewSearchResultBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNewSearchResultBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.<ActivityNewSearchResultBinding>inflateInternal(inflater, R.layout.activity_new_search_result, null, false, component);
  }

  public static ActivityNewSearchResultBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNewSearchResultBinding bind(View view, Object component) {
    // Resolves the binding for a view already inflated from this layout instead of inflating a new
    // one; the result is cast to this type.
    return (ActivityNewSearchResultBinding)bind(component, view, R.layout.activity_new_search_result);
  }
}
