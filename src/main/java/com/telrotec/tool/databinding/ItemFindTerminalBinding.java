/*
 * Holds typed references to the five views of the item_find_terminal layout and the
 * ToolTerminalBean shown in them. Every static inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with that one layout id. Overloads without a component
 * argument pass DataBindingUtil's default component. The view fields are fixed in the constructor.
 * The bean goes in through the abstract setData, which the subclass implements, and comes back out
 * through getData.
 */
package com.telrotec.tool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrotec.ikui.widget.imageview.IKImageView;
import com.telrotec.tool.R;
import com.telrotec.tool.data.ToolTerminalBean;

public abstract class ItemFindTerminalBinding extends ViewDataBinding {
  @NonNull
  public final IKImageView terminalItemIv;

  @NonNull
  public final TextView terminalItemTvIp;

  @NonNull
  public final TextView terminalItemTvMac;

  @NonNull
  public final TextView terminalItemTvMy;

  @NonNull
  public final TextView terminalItemTvName;

  /**
   * Stays null until setData is first called; the subclass's setData is the only writer shown.
   */
  @Bindable
  protected ToolTerminalBean mData;

  protected ItemFindTerminalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IKImageView terminalItemIv, TextView terminalItemTvIp, TextView terminalItemTvMac,
      TextView terminalItemTvMy, TextView terminalItemTvName) {
    super(_bindingComponent, _root, _localFieldCount);
    // Each view field is final and assigned only here, from the arguments in the order the
    // subclass passes them.
    this.terminalItemIv = terminalItemIv;
    this.terminalItemTvIp = terminalItemTvIp;
    this.terminalItemTvMac = terminalItemTvMac;
    this.terminalItemTvMy = terminalItemTvMy;
    this.terminalItemTvName = terminalItemTvName;
  }

  /**
   * The implementation registers the bean for change tracking, stores it in mData, marks the data
   * dirty and requests a rebind.
   */
  public abstract void setData(@Nullable ToolTerminalBean data);

  @Nullable
  public ToolTerminalBean getData() {
    // Returns whatever setData last stored, or null if it was never called.
    return mData;
  }

  @NonNull
  public static ItemFindTerminalBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFindTerminalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false means no parent layout params are applied to the
    // inflated root.
    return ViewDataBinding.<ItemFindTerminalBinding>inflateInternal(inflater, R.layout.item_find_terminal, null, false, component);
  }

  @NonNull
  public static ItemFindTerminalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFindTerminalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated view is added to root; either way the binding wraps
    // the layout's own root.
    return ViewDataBinding.<ItemFindTerminalBinding>inflateInternal(inflater, R.layout.item_find_terminal, root, attachToRoot, component);
  }

  @NonNull
  public static ItemFindTerminalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFindTerminalBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view that is already inflated; the cast holds because the library chooses the
    // binding class from this layout id.
    return (ItemFindTerminalBinding)bind(component, view, R.layout.item_find_terminal);
  }
}
