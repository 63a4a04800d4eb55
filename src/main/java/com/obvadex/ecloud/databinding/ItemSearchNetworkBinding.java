/*
 * Abstract data-binding class for the item_search_network layout, holding the six views the layout
 * exposes and a bindable search result item. Every factory method ends in one of two library
 * calls: inflateInternal with R.layout.item_search_network, or bind with the same layout id. The
 * overloads without a component argument pass DataBindingUtil.getDefaultComponent() to the
 * overloads that take one. A concrete subclass supplies setItem and decides how the item's data
 * reaches the views.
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
import com.telrotec.ikui.widget.textview.IKTextView;

public abstract class ItemSearchNetworkBinding extends ViewDataBinding {
  @NonNull
  public final ImageView itemSearchNetworkIv;

  @NonNull
  public final ImageView itemSearchNetworkIv2;

  @NonNull
  public final View itemSearchNetworkLine;

  @NonNull
  public final IKConstraintLayout itemSearchNetworkLl;

  @NonNull
  public final IKTextView itemSearchNetworkName;

  @NonNull
  public final TextView itemSearchNetworkTitle;

  /**
   * Written only by the subclass's setItem; stays null until that is called, so getItem can return
   * null.
   */
  @Bindable
  protected SearchResultListBean.ResultList mItem;

  protected ItemSearchNetworkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView itemSearchNetworkIv, ImageView itemSearchNetworkIv2, View itemSearchNetworkLine,
      IKConstraintLayout itemSearchNetworkLl, IKTextView itemSearchNetworkName,
      TextView itemSearchNetworkTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemSearchNetworkIv = itemSearchNetworkIv;
    this.itemSearchNetworkIv2 = itemSearchNetworkIv2;
    this.itemSearchNetworkLine = itemSearchNetworkLine;
    this.itemSearchNetworkLl = itemSearchNetworkLl;
    this.itemSearchNetworkName = itemSearchNetworkName;
    this.itemSearchNetworkTitle = itemSearchNetworkTitle;
  }

  public abstract void setItem(@Nullable SearchResultListBean.ResultList item);

  @Nullable
  public SearchResultListBean.ResultList getItem() {
    return mItem;
  }

  /**
   * With attachToRoot true the inflated tree is added to root; with false, root only supplies
   * layout parameters and the caller adds the view.
   */
  @NonNull
  public static ItemSearchNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSearchNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSearchNetworkBinding>inflateInternal(inflater, R.layout.item_search_network, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so the caller must place the root view in a
   * hierarchy itself.
   */
  @NonNull
  public static ItemSearchNetworkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSearchNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemSearchNetworkBinding>inflateInternal(inflater, R.layout.item_search_network, null, false, component);
  }

  /**
   * Wraps a view that already exists, such as a recycled list row, using the default component.
   */
  public static ItemSearchNetworkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSearchNetworkBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding type the view's tree belongs to; the result is
    // cast to this abstract type.
    return (ItemSearchNetworkBinding)bind(component, view, R.layout.item_search_network);
  }
}
