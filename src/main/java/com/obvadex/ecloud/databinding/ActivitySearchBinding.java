/*
 * Holds typed references to the views of the activity_search layout and the bindable
 * SearchViewMode variable, so callers reach each view as a field instead of looking it up by id.
 * The static inflate and bind helpers pass the layout id to ViewDataBinding. ViewDataBinding
 * builds the concrete subclass, which hands the located views to the protected constructor.
 * Overloads without a component argument supply DataBindingUtil's default component and delegate
 * to the deprecated overloads. The view model is read through getViewModel and changed only
 * through the abstract setViewModel, where the subclass also schedules a rebind.
 */
package com.obvadex.ecloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.view.search.model.SearchViewMode;
import com.google.android.material.tabs.TabLayout;
import com.telrotec.ikui.widget.IKRelativeLayout;
import com.telrotec.ikui.widget.empty.IkEmptyViews;
import com.telrotec.ikui.widget.textview.IKTextView;

public abstract class ActivitySearchBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayoutCompat layoutSearch;

  @NonNull
  public final IKRelativeLayout searchBack;

  @NonNull
  public final IKTextView searchButton;

  @NonNull
  public final FrameLayout searchClear;

  @NonNull
  public final IkEmptyViews searchEmpty;

  @NonNull
  public final AppCompatEditText searchEt;

  @NonNull
  public final FrameLayout searchHistory;

  @NonNull
  public final LinearLayoutCompat searchLl;

  @NonNull
  public final LinearLayoutCompat searchResult;

  @NonNull
  public final TabLayout searchTab;

  @NonNull
  public final ViewPager2 searchVp;

  /**
   * Protected so the subclass's setViewModel can store into it; it stays null until a view model
   * is set.
   */
  @Bindable
  protected SearchViewMode mViewModel;

  protected ActivitySearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayoutCompat layoutSearch, IKRelativeLayout searchBack, IKTextView searchButton,
      FrameLayout searchClear, IkEmptyViews searchEmpty, AppCompatEditText searchEt,
      FrameLayout searchHistory, LinearLayoutCompat searchLl, LinearLayoutCompat searchResult,
      TabLayout searchTab, ViewPager2 searchVp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutSearch = layoutSearch;
    this.searchBack = searchBack;
    this.searchButton = searchButton;
    this.searchClear = searchClear;
    this.searchEmpty = searchEmpty;
    this.searchEt = searchEt;
    this.searchHistory = searchHistory;
    this.searchLl = searchLl;
    this.searchResult = searchResult;
    this.searchTab = searchTab;
    this.searchVp = searchVp;
  }

  /**
   * Abstract so the implementation can mark its dirty bits and request a rebind as well as store
   * the value; null is accepted.
   */
  public abstract void setViewModel(@Nullable SearchViewMode viewModel);

  @Nullable
  public SearchViewMode getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component registered with DataBindingUtil and keeps the
    // caller's root and attach choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_search into root when attachToRoot is true;
    // otherwise root only supplies layout params.
    return ViewDataBinding.<ActivitySearchBinding>inflateInternal(inflater, R.layout.activity_search, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the caller must add the returned root view to a hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null and false, so the inflated tree is left detached.
    return ViewDataBinding.<ActivitySearchBinding>inflateInternal(inflater, R.layout.activity_search, null, false, component);
  }

  public static ActivitySearchBinding bind(@NonNull View view) {
    // The view must be the root of an already inflated activity_search layout for the cast in the
    // overload below to hold.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySearchBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for the existing view by layout id instead of inflating
    // anything new.
    return (ActivitySearchBinding)bind(component, view, R.layout.activity_search);
  }
}
