/*
 * Declares the item_network layout's views as public fields, along with two bindable variables, an
 * app config and a network entity. The setters are abstract and left to the concrete binding
 * class, while the getters here return the stored fields. Static inflate and bind overloads
 * without a component forward DataBindingUtil.getDefaultComponent(). The component-taking
 * overloads pass R.layout.item_network to ViewDataBinding, which builds the binding for that
 * layout.
 */
package com.obvadex.ecloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.config.AppConfig;
import com.obvadex.ecloud.entity.router.network.NetworkEntity;
import com.telrotec.ikui.widget.IKLinearLayout;
import com.telrotec.ikui.widget.imageview.IKImageView;
import com.telrotec.ikui.widget.recyclerview.InnerRecyclerView;
import com.telrotec.ikui.widget.textview.IKTextView;

public abstract class ItemNetworkBinding extends ViewDataBinding {
  @NonNull
  public final ImageView img;

  @NonNull
  public final IKLinearLayout item;

  @NonNull
  public final IKImageView itemAdd;

  @NonNull
  public final IKImageView itemMore;

  @NonNull
  public final IKImageView itemPinned;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final InnerRecyclerView rlv;

  @NonNull
  public final IKTextView runtime;

  @NonNull
  public final IKTextView temperature;

  @Bindable
  protected AppConfig mAppConfig;

  @Bindable
  protected NetworkEntity mNetworkInfo;

  /**
   * The views arrive already located by the subclass; the local field count is the number of
   * observables that subclass tracks.
   */
  protected ItemNetworkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView img, IKLinearLayout item, IKImageView itemAdd, IKImageView itemMore,
      IKImageView itemPinned, AppCompatTextView name, InnerRecyclerView rlv,
      IKTextView runtime, IKTextView temperature) {
    super(_bindingComponent, _root, _localFieldCount);
    this.img = img;
    this.item = item;
    this.itemAdd = itemAdd;
    this.itemMore = itemMore;
    this.itemPinned = itemPinned;
    this.name = name;
    this.rlv = rlv;
    this.runtime = runtime;
    this.temperature = temperature;
  }

  /**
   * Implemented by the concrete binding; getNetworkInfo returns whatever that implementation last
   * stored in mNetworkInfo.
   */
  public abstract void setNetworkInfo(@Nullable NetworkEntity networkInfo);

  @Nullable
  public NetworkEntity getNetworkInfo() {
    // Returns null until a network entity has been stored.
    return mNetworkInfo;
  }

  public abstract void setAppConfig(@Nullable AppConfig appConfig);

  @Nullable
  public AppConfig getAppConfig() {
    // Returns null until an app config has been stored by setAppConfig.
    return mAppConfig;
  }

  @NonNull
  public static ItemNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the view is added to root; with false, root only supplies layout
    // parameters.
    return ViewDataBinding.<ItemNetworkBinding>inflateInternal(inflater, R.layout.item_network, root, attachToRoot, component);
  }

  @NonNull
  public static ItemNetworkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so no parent layout parameters are applied.
    return ViewDataBinding.<ItemNetworkBinding>inflateInternal(inflater, R.layout.item_network, null, false, component);
  }

  public static ItemNetworkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemNetworkBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from item_network instead of inflating a new one.
    return (ItemNetworkBinding)bind(component, view, R.layout.item_network);
  }
}
