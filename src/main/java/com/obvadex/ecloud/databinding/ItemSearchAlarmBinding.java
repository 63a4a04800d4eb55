/*
 * Declares the typed view fields and the entry field for an alarm search row. It also provides
 * static factories that inflate or bind the item_search_alarm layout through the data binding
 * library. A concrete subclass implements setItem and supplies the views in constructor order. The
 * overloads without a component pass the library's default component on to the deprecated
 * overloads, which do the work.
 */
package com.obvadex.ecloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.view.search.bean.SearchResultListBean;
import com.telrotec.ikui.widget.IKConstraintLayout;

public abstract class ItemSearchAlarmBinding extends ViewDataBinding {

  /**
   * Holds the last entry passed to setItem; getItem returns it, and it is null until one is set.
   */
  @Bindable
  protected SearchResultListBean.ResultList mItem;

  public final TextView itemSearchAlarmIp;

  public final AppCompatImageView itemSearchAlarmIv;

  public final View itemSearchAlarmLine;

  public final TextView itemSearchAlarmPrice;

  public final IKConstraintLayout itemSearchAlarmRoot;

  public final TextView itemSearchAlarmTime;

  public final TextView itemSearchAlarmTitle;

  /**
   * _localFieldCount is the number of observable objects the subclass tracks. The views are
   * matched by position, so callers must pass them in exactly this parameter order.
   */
  protected ItemSearchAlarmBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView itemSearchAlarmIp, AppCompatImageView itemSearchAlarmIv, View itemSearchAlarmLine,
      TextView itemSearchAlarmPrice, IKConstraintLayout itemSearchAlarmRoot,
      TextView itemSearchAlarmTime, TextView itemSearchAlarmTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemSearchAlarmIp = itemSearchAlarmIp;
    this.itemSearchAlarmIv = itemSearchAlarmIv;
    this.itemSearchAlarmLine = itemSearchAlarmLine;
    this.itemSearchAlarmPrice = itemSearchAlarmPrice;
    this.itemSearchAlarmRoot = itemSearchAlarmRoot;
    this.itemSearchAlarmTime = itemSearchAlarmTime;
    this.itemSearchAlarmTitle = itemSearchAlarmTitle;
  }

  public abstract void setItem(@Nullable SearchResultListBean.ResultList item);

  @Nullable
  public SearchResultListBean.ResultList getItem() {
    return mItem;
  }

  @NonNull
  public static ItemSearchAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Chains to the four-argument overload, so both paths use the same layout id.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSearchAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.item_search_alarm and returns its binding; when
    // attachToRoot is false, root only supplies layout parameters.
    return ViewDataBinding.<ItemSearchAlarmBinding>inflateInternal(inflater, R.layout.item_search_alarm, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSearchAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSearchAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false creates the row detached and without parent layout parameters.
    return ViewDataBinding.<ItemSearchAlarmBinding>inflateInternal(inflater, R.layout.item_search_alarm, null, false, component);
  }

  @NonNull
  public static ItemSearchAlarmBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSearchAlarmBinding bind(@NonNull View view, @Nullable Object component) {
    // The binding is resolved through the layout id, so the view must have been inflated from
    // item_search_alarm for this cast to hold.
    return (ItemSearchAlarmBinding)bind(component, view, R.layout.item_search_alarm);
  }
}
