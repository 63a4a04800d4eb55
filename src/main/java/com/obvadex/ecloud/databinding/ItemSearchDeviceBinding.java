/*
 * Declares the typed views of a device search row, including an icon and a logo, each paired with
 * a text view, together with the bound search entry. It provides static factories for the
 * item_search_device layout. A concrete subclass implements setItem. The inflate and bind
 * overloads route through the data binding library, using the default component unless one is
 * given.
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
import com.obvadex.ecloud.view.search.bean.SearchResultListBean;
import com.telrotec.ikui.widget.IKConstraintLayout;
import com.telrotec.ikui.widget.IKFrameLayout;
import com.telrotec.ikui.widget.imageview.IKImageView;
import com.telrotec.ikui.widget.textview.IKTextView;

public abstract class ItemSearchDeviceBinding extends ViewDataBinding {

  public final IKImageView icon;

  public final IKTextView iconText;

  public final TextView itemSearchDeviceIp;

  public final IKFrameLayout itemSearchDeviceIv;

  public final View itemSearchDeviceLine;

  public final IKTextView itemSearchDeviceName;

  public final IKConstraintLayout itemSearchDeviceRoot;

  public final TextView itemSearchDeviceTitle;

  public final IKImageView logo;

  public final IKTextView logoText;

  /**
   * Last entry given to setItem, null until then; getItem returns this reference directly.
   */
  @Bindable
  protected SearchResultListBean.ResultList mItem;

  /**
   * The subclass must supply the ten views in exactly this order. The parameters are positional
   * and several share a type, so a swapped pair would still compile but fill the wrong field.
   */
  protected ItemSearchDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IKImageView icon, IKTextView iconText, TextView itemSearchDeviceIp,
      IKFrameLayout itemSearchDeviceIv, View itemSearchDeviceLine, IKTextView itemSearchDeviceName,
      IKConstraintLayout itemSearchDeviceRoot, TextView itemSearchDeviceTitle, IKImageView logo,
      IKTextView logoText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.iconText = iconText;
    this.itemSearchDeviceIp = itemSearchDeviceIp;
    this.itemSearchDeviceIv = itemSearchDeviceIv;
    this.itemSearchDeviceLine = itemSearchDeviceLine;
    this.itemSearchDeviceName = itemSearchDeviceName;
    this.itemSearchDeviceRoot = itemSearchDeviceRoot;
    this.itemSearchDeviceTitle = itemSearchDeviceTitle;
    this.logo = logo;
    this.logoText = logoText;
  }

  public abstract void setItem(@Nullable SearchResultListBean.ResultList item);

  @Nullable
  public SearchResultListBean.ResultList getItem() {
    return mItem;
  }

  @NonNull
  public static ItemSearchDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards the library's default component to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSearchDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates item_search_device, adds it to root only when attachToRoot is true,
    // and returns the binding for the new tree.
    return ViewDataBinding.<ItemSearchDeviceBinding>inflateInternal(inflater, R.layout.item_search_device, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSearchDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSearchDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached inflation with no parent, so the root gets no parent layout parameters.
    return ViewDataBinding.<ItemSearchDeviceBinding>inflateInternal(inflater, R.layout.item_search_device, null, false, component);
  }

  @NonNull
  public static ItemSearchDeviceBinding bind(@NonNull View view) {
    // Uses the default component; the view must already be an item_search_device tree.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSearchDeviceBinding bind(@NonNull View view, @Nullable Object component) {
    // The binding is resolved through the layout id, so a view from any other layout does not
    // yield this type.
    return (ItemSearchDeviceBinding)bind(component, view, R.layout.item_search_device);
  }
}
