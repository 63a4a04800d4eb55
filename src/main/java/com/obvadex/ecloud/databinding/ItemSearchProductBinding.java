/*
 * Abstract data-binding class for the item_search_product layout, holding six view references and
 * a bindable search result item. Two inflate overloads call inflateInternal with
 * R.layout.item_search_product and a binding component. The other two inflate overloads reach
 * those by adding DataBindingUtil.getDefaultComponent(). Both bind overloads map an existing view
 * to this type through the same layout id. The subclass supplies setItem and writes the item's
 * price data into the views.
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

public abstract class ItemSearchProductBinding extends ViewDataBinding {
  @NonNull
  public final TextView itemSearchProductIp;

  @NonNull
  public final ImageView itemSearchProductIv;

  @NonNull
  public final View itemSearchProductLine;

  @NonNull
  public final TextView itemSearchProductPrice;

  @NonNull
  public final IKConstraintLayout itemSearchProductRoot;

  @NonNull
  public final TextView itemSearchProductTitle;

  /**
   * Set only through the subclass's setItem and null before that call, so callers of getItem must
   * handle null.
   */
  @Bindable
  protected SearchResultListBean.ResultList mItem;

  protected ItemSearchProductBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView itemSearchProductIp, ImageView itemSearchProductIv, View itemSearchProductLine,
      TextView itemSearchProductPrice, IKConstraintLayout itemSearchProductRoot,
      TextView itemSearchProductTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemSearchProductIp = itemSearchProductIp;
    this.itemSearchProductIv = itemSearchProductIv;
    this.itemSearchProductLine = itemSearchProductLine;
    this.itemSearchProductPrice = itemSearchProductPrice;
    this.itemSearchProductRoot = itemSearchProductRoot;
    this.itemSearchProductTitle = itemSearchProductTitle;
  }

  public abstract void setItem(@Nullable SearchResultListBean.ResultList item);

  @Nullable
  public SearchResultListBean.ResultList getItem() {
    return mItem;
  }

  /**
   * attachToRoot decides whether the new tree is added to root or root only supplies layout
   * parameters.
   */
  @NonNull
  public static ItemSearchProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSearchProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSearchProductBinding>inflateInternal(inflater, R.layout.item_search_product, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the returned root view is detached and must be added by the caller.
   */
  @NonNull
  public static ItemSearchProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSearchProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemSearchProductBinding>inflateInternal(inflater, R.layout.item_search_product, null, false, component);
  }

  /**
   * Binds a view that was inflated earlier, for example when a list row is reused.
   */
  public static ItemSearchProductBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSearchProductBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the library match the view's tree to this binding type before the result
    // is cast.
    return (ItemSearchProductBinding)bind(component, view, R.layout.item_search_product);
  }
}
