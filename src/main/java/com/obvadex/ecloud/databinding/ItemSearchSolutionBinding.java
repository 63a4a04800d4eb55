/*
 * Abstract data-binding class for the item_search_solution layout, exposing six views and a
 * bindable search result item to code that fills list rows. Every inflate overload ends in
 * inflateInternal with R.layout.item_search_solution, either directly or by passing
 * DataBindingUtil.getDefaultComponent() to the overload that takes a component. bind does the same
 * mapping for a view that is already inflated. The concrete subclass implements setItem and copies
 * the item's data into the name view.
 */
package com.obvadex.ecloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.view.search.bean.SearchResultListBean;
import com.telrotec.ikui.widget.IKConstraintLayout;

public abstract class ItemSearchSolutionBinding extends ViewDataBinding {
  @NonNull
  public final TextView itemSearchSolutionIp;

  @NonNull
  public final ImageView itemSearchSolutionIv;

  @NonNull
  public final View itemSearchSolutionLine;

  @NonNull
  public final TextView itemSearchSolutionName;

  @NonNull
  public final IKConstraintLayout itemSearchSolutionRoot;

  @NonNull
  public final TextView itemSearchSolutionTitle;

  /**
   * Holds whatever was last passed to setItem, and is null before then; getItem returns it
   * unchanged.
   */
  @Bindable
  protected SearchResultListBean.ResultList mItem;

  protected ItemSearchSolutionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView itemSearchSolutionIp, ImageView itemSearchSolutionIv, View itemSearchSolutionLine,
      TextView itemSearchSolutionName, IKConstraintLayout itemSearchSolutionRoot,
      TextView itemSearchSolutionTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemSearchSolutionIp = itemSearchSolutionIp;
    this.itemSearchSolutionIv = itemSearchSolutionIv;
    this.itemSearchSolutionLine = itemSearchSolutionLine;
    this.itemSearchSolutionName = itemSearchSolutionName;
    this.itemSearchSolutionRoot = itemSearchSolutionRoot;
    this.itemSearchSolutionTitle = itemSearchSolutionTitle;
  }

  public abstract void setItem(@Nullable SearchResultListBean.ResultList item);

  @Nullable
  public SearchResultListBean.ResultList getItem() {
    return mItem;
  }

  /**
   * When attachToRoot is false, root only provides layout parameters and the caller adds the
   * returned view.
   */
  @NonNull
  public static ItemSearchSolutionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSearchSolutionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSearchSolutionBinding>inflateInternal(inflater, R.layout.item_search_solution, root, attachToRoot, component);
  }

  /**
   * Inflates without any parent, leaving the returned view detached.
   */
  @NonNull
  public static ItemSearchSolutionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSearchSolutionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemSearchSolutionBinding>inflateInternal(inflater, R.layout.item_search_solution, null, false, component);
  }

  /**
   * Maps an existing view tree, such as a reused row, to this binding using the default component.
   */
  public static ItemSearchSolutionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSearchSolutionBinding bind(@NonNull View view, @Nullable Object component) {
    // Uses the layout id to match the view to this binding type, then casts the result to the
    // abstract class.
    return (ItemSearchSolutionBinding)bind(component, view, R.layout.item_search_solution);
  }
}
