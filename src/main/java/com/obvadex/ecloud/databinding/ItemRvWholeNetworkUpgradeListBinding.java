/*
 * Declares the binding for an upgrade list row. It holds nine view references and a bindable
 * WholeNetworkUpgradeData: a ProgressView, a custom text view itemBt, five plain text views and
 * two custom image views. The subclass maps the views and implements setData. The static inflate
 * and bind overloads go through ViewDataBinding for layout item_rv_whole_network_upgrade_list and
 * use the default component unless one is passed.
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
import com.obvadex.ecloud.view.network.networkupgrade.ProgressView;
import com.obvadex.ecloud.view.network.networkupgrade.bean.WholeNetworkUpgradeData;
import com.telrotec.ikui.widget.imageview.IKImageView;
import com.telrotec.ikui.widget.textview.IKTextView;

public abstract class ItemRvWholeNetworkUpgradeListBinding extends ViewDataBinding {
  /**
   * The parameter order must match the subclass's super call, which passes the mapped views by
   * position. Swapping two views of the same type would still compile but would attach the wrong
   * view to a field.
   */
  protected ItemRvWholeNetworkUpgradeListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ProgressView itemBg, IKTextView itemBt, TextView itemContent,
      TextView itemContent2, TextView itemDelete, IKImageView itemImage, IKImageView itemSelect,
      TextView itemTitle, TextView itemTvSchedule) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemBg = itemBg;
    this.itemBt = itemBt;
    this.itemContent = itemContent;
    this.itemContent2 = itemContent2;
    this.itemDelete = itemDelete;
    this.itemImage = itemImage;
    this.itemSelect = itemSelect;
    this.itemTitle = itemTitle;
    this.itemTvSchedule = itemTvSchedule;
  }

  /**
   * itemBg and itemImage are exposed for callers only. The subclass's executeBindings never writes
   * to them.
   */
  public final ProgressView itemBg;

  public final IKTextView itemBt;

  public final TextView itemContent;

  public final TextView itemContent2;

  public final TextView itemDelete;

  public final IKImageView itemImage;

  public final IKImageView itemSelect;

  public final TextView itemTitle;

  public final TextView itemTvSchedule;

  /**
   * The subclass's executeBindings reads this field to fill the row. It stays null until setData
   * is called.
   */
  @Bindable
  protected WholeNetworkUpgradeData mData;

  public WholeNetworkUpgradeData getData() {
    return mData;
  }

  public abstract void setData(@Nullable WholeNetworkUpgradeData data);

  @NonNull
  public static ItemRvWholeNetworkUpgradeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. When attachToRoot is false, a non-null root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRvWholeNetworkUpgradeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemRvWholeNetworkUpgradeListBinding>inflateInternal(inflater, R.layout.item_rv_whole_network_upgrade_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRvWholeNetworkUpgradeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRvWholeNetworkUpgradeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so layout parameters come from whichever
    // container later adds the row.
    return ViewDataBinding.<ItemRvWholeNetworkUpgradeListBinding>inflateInternal(inflater, R.layout.item_rv_whole_network_upgrade_list, null, false, component);
  }

  public static ItemRvWholeNetworkUpgradeListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRvWholeNetworkUpgradeListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Returns the binding for a view already inflated from item_rv_whole_network_upgrade_list,
    // cast to this type.
    return (ItemRvWholeNetworkUpgradeListBinding)bind(component, view, R.layout.item_rv_whole_network_upgrade_list);
  }
}
