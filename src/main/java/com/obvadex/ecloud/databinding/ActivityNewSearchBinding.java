/*
 * Declares the typed binding for the search screen: public final references to the back button,
 * the search field with its clear and submit controls, and the history container, plus one
 * bindable view model. The concrete subclass supplies the views and implements setViewModel, while
 * the static inflate and bind methods create or attach a binding for R.layout.activity_new_search.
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

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.view.search.model.SearchViewMode;
import com.telrotec.ikui.widget.IKRelativeLayout;
import com.telrotec.ikui.widget.textview.IKTextView;

public abstract class ActivityNewSearchBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayoutCompat layoutSearch;

  @NonNull
  public final IKRelativeLayout searchBack;

  @NonNull
  public final IKTextView searchButton;

  @NonNull
  public final FrameLayout searchClear;

  @NonNull
  public final AppCompatEditText searchEt;

  /**
   * The only view here whose state the subclass drives, showing or hiding it from the view model.
   */
  @NonNull
  public final FrameLayout searchHistory;

  @NonNull
  public final LinearLayoutCompat searchLl;

  /**
   * Null until setViewModel is called; the getter returns whatever was last stored.
   */
  @Bindable
  protected SearchViewMode mViewModel;

  /**
   * Views arrive already located by the subclass; _localFieldCount is how many observable slots it
   * listens on.
   */
  protected ActivityNewSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayoutCompat layoutSearch, IKRelativeLayout searchBack, IKTextView searchButton,
      FrameLayout searchClear, AppCompatEditText searchEt, FrameLayout searchHistory,
      LinearLayoutCompat searchLl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutSearch = layoutSearch;
    this.searchBack = searchBack;
    this.searchButton = searchButton;
    this.searchClear = searchClear;
    this.searchEt = searchEt;
    this.searchHistory = searchHistory;
    this.searchLl = searchLl;
  }

  /**
   * Implemented by the subclass, which stores the model and schedules a rebind.
   */
  public abstract void setViewModel(@Nullable SearchViewMode viewModel);

  @Nullable
  public SearchViewMode getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default binding component and no parent, so the result is not attached to a view
   * group.
   */
  @NonNull
  public static ActivityNewSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityNewSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes the layout resource to inflateInternal, which inflates it and wraps the tree in this
   * binding type.
   */
  @NonNull
  @Deprecated
  public static ActivityNewSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityNewSearchBinding>inflateInternal(inflater, R.layout.activity_new_search, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityNewSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityNewSearchBinding>inflateInternal(inflater, R.layout.activity_new_search, null, false, component);
  }

  /**
   * Binds a view that was already inflated from activity_new_search.
   */
  public static ActivityNewSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNewSearchBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityNewSearchBinding)bind(component, view, R.layout.activity_new_search);
  }
}
