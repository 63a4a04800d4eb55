/*
 * Declares the typed view holder for the after-sales list row in R.layout.item_after_sales_list.
 * It exposes each view of that layout as a final field, keeps the bound AfterSalesList record in
 * mData, and offers static inflate and bind factories. Callers get an instance through inflate or
 * bind, then call setData to push a record. The concrete subclass decides which views show and
 * what text they carry.
 */
package com.obvadex.ecloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.view.user.bean.AfterSalesData;
import com.telrotec.ikui.widget.IKLinearLayout;
import com.telrotec.ikui.widget.imageview.IKImageView;
import com.telrotec.ikui.widget.textview.IKTextView;

public abstract class ItemAfterSalesListBinding extends ViewDataBinding {
  /**
   * Bindable record read back by getData. The subclass writes it in setData before scheduling a
   * rebind, so it is null until the first setData call, or whenever null is passed.
   */
  @Bindable
  protected AfterSalesData.AfterSalesList mData;

  @NonNull
  public final IKImageView itemImage;

  @NonNull
  public final View itemLine1;

  @NonNull
  public final View itemLine2;

  @NonNull
  public final View itemLine3;

  @NonNull
  public final IKLinearLayout itemLl;

  @NonNull
  public final TextView itemStateContent;

  @NonNull
  public final TextView itemStateTitle;

  @NonNull
  public final TextView itemTimeContent;

  @NonNull
  public final TextView itemTimeTitle;

  @NonNull
  public final TextView itemTitle;

  @NonNull
  public final TextView itemTvConfirm;

  @NonNull
  public final IKTextView itemTvDelete;

  @NonNull
  public final TextView itemTvEdit;

  @NonNull
  public final TextView itemTvOrderNumber;

  @NonNull
  public final TextView itemTvOrderNumberTitle;

  @NonNull
  public final TextView itemTypeContent;

  @NonNull
  public final TextView itemTypeTitle;

  /**
   * Only stores the view references that the subclass pulled from the inflated hierarchy.
   * _localFieldCount is passed through to the base class, which sizes its observer slots with it.
   */
  protected ItemAfterSalesListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IKImageView itemImage, View itemLine1, View itemLine2, View itemLine3,
      IKLinearLayout itemLl, TextView itemStateContent, TextView itemStateTitle,
      TextView itemTimeContent, TextView itemTimeTitle, TextView itemTitle, TextView itemTvConfirm,
      IKTextView itemTvDelete, TextView itemTvEdit, TextView itemTvOrderNumber,
      TextView itemTvOrderNumberTitle, TextView itemTypeContent, TextView itemTypeTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemImage = itemImage;
    this.itemLine1 = itemLine1;
    this.itemLine2 = itemLine2;
    this.itemLine3 = itemLine3;
    this.itemLl = itemLl;
    this.itemStateContent = itemStateContent;
    this.itemStateTitle = itemStateTitle;
    this.itemTimeContent = itemTimeContent;
    this.itemTimeTitle = itemTimeTitle;
    this.itemTitle = itemTitle;
    this.itemTvConfirm = itemTvConfirm;
    this.itemTvDelete = itemTvDelete;
    this.itemTvEdit = itemTvEdit;
    this.itemTvOrderNumber = itemTvOrderNumber;
    this.itemTvOrderNumberTitle = itemTvOrderNumberTitle;
    this.itemTypeContent = itemTypeContent;
    this.itemTypeTitle = itemTypeTitle;
  }

  /**
   * Implemented by the subclass, which stores the record and flags the bindings dirty so the views
   * refresh on the next rebind pass.
   */
  public abstract void setData(@Nullable AfterSalesData.AfterSalesList data);

  @Nullable
  public AfterSalesData.AfterSalesList getData() {
    return mData;
  }

  /**
   * Uses the default binding component. With attachToRoot false, the parent only supplies layout
   * params, which suits list rows that the list attaches itself.
   */
  @NonNull
  public static ItemAfterSalesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAfterSalesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<ItemAfterSalesListBinding>inflateInternal(inflater, R.layout.item_after_sales_list, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates with no parent at all, so no parent layout params are applied to the row root.
   */
  @NonNull
  public static ItemAfterSalesListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAfterSalesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<ItemAfterSalesListBinding>inflateInternal(inflater, R.layout.item_after_sales_list, null, false, bindingComponent);
  }

  /**
   * Wraps a view that is already inflated; the view is expected to be the root of an
   * item_after_sales_list layout.
   */
  public static ItemAfterSalesListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAfterSalesListBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (ItemAfterSalesListBinding)bind(bindingComponent, view, R.layout.item_after_sales_list);
  }
}
