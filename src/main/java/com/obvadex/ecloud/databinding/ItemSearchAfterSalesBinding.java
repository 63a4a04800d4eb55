/*
 * Declares the binding for a search result row that shows after-sales details. It exposes sixteen
 * view references: two custom constraint layouts, two linear layouts, two plain views, one custom
 * and one plain image view, and eight text views. It also holds one bindable
 * SearchResultListBean.ResultList item. A subclass must supply the mapped views through the
 * constructor and implement setItem. The static inflate and bind overloads resolve that subclass
 * through ViewDataBinding for layout item_search_after_sales, using the default binding component
 * unless the caller passes one. Callers inflate or bind a row, then pass a result through setItem
 * and reach the views through the public fields.
 */
package com.obvadex.ecloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.view.search.bean.SearchResultListBean;
import com.telrotec.ikui.widget.IKConstraintLayout;
import com.telrotec.ikui.widget.imageview.IKImageView;

public abstract class ItemSearchAfterSalesBinding extends ViewDataBinding {
  /**
   * The subclass passes the views by position, so this parameter order must match its super call
   * exactly. Several parameters share the TextView type, so a swap would compile but attach the
   * wrong view to a field.
   */
  protected ItemSearchAfterSalesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, IKImageView itemImage, View itemLine2,
      LinearLayout itemSearchAfterSalesIpLl, ImageView itemSearchAfterSalesIv,
      View itemSearchAfterSalesLine, IKConstraintLayout itemSearchAfterSalesRoot,
      IKConstraintLayout itemSearchAfterSalesRoot2, LinearLayout itemSearchAfterSalesStatusLl,
      TextView itemSearchAfterSalesTitle, TextView itemStateContent, TextView itemStateTitle,
      TextView itemTimeContent, TextView itemTimeTitle, TextView itemTitle,
      TextView itemTypeContent, TextView itemTypeTitle) {
    // Only the component, the root and the count of observable fields go to ViewDataBinding. The
    // views are stored in the final fields below.
    super(_bindingComponent, _root, _localFieldCount);
    this.itemImage = itemImage;
    this.itemLine2 = itemLine2;
    this.itemSearchAfterSalesIpLl = itemSearchAfterSalesIpLl;
    this.itemSearchAfterSalesIv = itemSearchAfterSalesIv;
    this.itemSearchAfterSalesLine = itemSearchAfterSalesLine;
    this.itemSearchAfterSalesRoot = itemSearchAfterSalesRoot;
    this.itemSearchAfterSalesRoot2 = itemSearchAfterSalesRoot2;
    this.itemSearchAfterSalesStatusLl = itemSearchAfterSalesStatusLl;
    this.itemSearchAfterSalesTitle = itemSearchAfterSalesTitle;
    this.itemStateContent = itemStateContent;
    this.itemStateTitle = itemStateTitle;
    this.itemTimeContent = itemTimeContent;
    this.itemTimeTitle = itemTimeTitle;
    this.itemTitle = itemTitle;
    this.itemTypeContent = itemTypeContent;
    this.itemTypeTitle = itemTypeTitle;
  }

  public final IKImageView itemImage;

  /**
   * itemLine2 and itemSearchAfterSalesLine are typed as plain View, so only View methods such as
   * setVisibility can be called on them without a cast.
   */
  public final View itemLine2;

  public final LinearLayout itemSearchAfterSalesIpLl;

  public final ImageView itemSearchAfterSalesIv;

  public final View itemSearchAfterSalesLine;

  /**
   * The row has two IKConstraintLayout containers, itemSearchAfterSalesRoot and
   * itemSearchAfterSalesRoot2, kept as separate final references.
   */
  public final IKConstraintLayout itemSearchAfterSalesRoot;

  public final IKConstraintLayout itemSearchAfterSalesRoot2;

  public final LinearLayout itemSearchAfterSalesStatusLl;

  public final TextView itemSearchAfterSalesTitle;

  public final TextView itemStateContent;

  public final TextView itemStateTitle;

  public final TextView itemTimeContent;

  public final TextView itemTimeTitle;

  public final TextView itemTitle;

  public final TextView itemTypeContent;

  public final TextView itemTypeTitle;

  /**
   * Holds the value last given to setItem, and getItem returns this same reference. It stays null
   * until setItem is called.
   */
  @Bindable
  protected SearchResultListBean.ResultList mItem;

  public SearchResultListBean.ResultList getItem() {
    return mItem;
  }

  /**
   * Subclasses decide how storing the item affects rebinding. This class only declares the setter.
   */
  public abstract void setItem(@Nullable SearchResultListBean.ResultList item);

  @NonNull
  public static ItemSearchAfterSalesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. When attachToRoot is false, a non-null root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSearchAfterSalesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Callers that pass their own component end here. The layout id ties the result to
    // item_search_after_sales.
    return ViewDataBinding.<ItemSearchAfterSalesBinding>inflateInternal(inflater, R.layout.item_search_after_sales, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSearchAfterSalesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSearchAfterSalesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the row gets layout parameters only when a
    // container adds it.
    return ViewDataBinding.<ItemSearchAfterSalesBinding>inflateInternal(inflater, R.layout.item_search_after_sales, null, false, component);
  }

  public static ItemSearchAfterSalesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSearchAfterSalesBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view already inflated from item_search_after_sales, cast to this
    // type.
    return (ItemSearchAfterSalesBinding)bind(component, view, R.layout.item_search_after_sales);
  }
}
