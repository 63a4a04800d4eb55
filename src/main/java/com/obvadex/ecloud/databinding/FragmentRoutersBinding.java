/*
 * Declares the typed view fields and bindable variables of the fragment_routers layout and the
 * static ways to create a binding for it. The setters are abstract; the implementing class writes
 * the protected m fields and tracks which of them changed, while the getters here just return
 * those fields. The inflate overloads inflate the layout and bind it in one step, while bind
 * attaches to a view that is already inflated.
 */
package com.obvadex.ecloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.viewmodel.router.RoutersViewModel;
import com.google.android.material.tabs.TabLayout;
import com.telrotec.ikui.widget.IKFrameLayout;

public abstract class FragmentRoutersBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivAdd;

  @NonNull
  public final LinearLayout llCrad;

  @NonNull
  public final LinearLayout llOrder;

  @NonNull
  public final IKFrameLayout noData;

  @NonNull
  public final IKFrameLayout noNetwork;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final TextView tvRefresh;

  @NonNull
  public final ViewPager2 viewPager;

  @Bindable
  protected String mStatus;

  @Bindable
  protected Boolean mExistRouter;

  @Bindable
  protected Boolean mExistNetworks;

  @Bindable
  protected RoutersViewModel mViewModel;

  /**
   * _localFieldCount is passed to ViewDataBinding, which keeps that many observable registration
   * slots for the subclass.
   */
  protected FragmentRoutersBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivAdd, LinearLayout llCrad, LinearLayout llOrder, IKFrameLayout noData,
      IKFrameLayout noNetwork, TabLayout tabs, TextView tvRefresh, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAdd = ivAdd;
    this.llCrad = llCrad;
    this.llOrder = llOrder;
    this.noData = noData;
    this.noNetwork = noNetwork;
    this.tabs = tabs;
    this.tvRefresh = tvRefresh;
    this.viewPager = viewPager;
  }

  public abstract void setStatus(@Nullable String Status);

  @Nullable
  public String getStatus() {
    return mStatus;
  }

  public abstract void setExistRouter(@Nullable Boolean ExistRouter);

  @Nullable
  public Boolean getExistRouter() {
    return mExistRouter;
  }

  public abstract void setExistNetworks(@Nullable Boolean ExistNetworks);

  @Nullable
  public Boolean getExistNetworks() {
    return mExistNetworks;
  }

  public abstract void setViewModel(@Nullable RoutersViewModel ViewModel);

  @Nullable
  public RoutersViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentRoutersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The non-deprecated overloads fill in DataBindingUtil.getDefaultComponent() and delegate to
    // the deprecated ones that take an explicit component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRoutersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the inflated view is not
    // added to it.
    return ViewDataBinding.<FragmentRoutersBinding>inflateInternal(inflater, R.layout.fragment_routers, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRoutersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRoutersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false inflates a detached view that gets no parent layout parameters.
    return ViewDataBinding.<FragmentRoutersBinding>inflateInternal(inflater, R.layout.fragment_routers, null, false, component);
  }

  public static FragmentRoutersBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRoutersBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a fragment_routers layout; the cast relies on the library
    // returning the binding class registered for that layout.
    return (FragmentRoutersBinding)bind(component, view, R.layout.fragment_routers);
  }
}
