/*
 * Gives typed access to the activity_user_message layout's FrameLayout container,
 * SmartRefreshLayout and RecyclerView, with no bound variables. The inflate overloads create the
 * binding from the layout, optionally under a parent, and the bind overloads wrap a view inflated
 * earlier. All of them reach ViewDataBinding helpers that choose the concrete subclass for the
 * layout. That subclass passes the located views to the protected constructor.
 */
package com.obvadex.ecloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obvadex.ecloud.R;
import com.telrotec.ikui.widget.refresh.SmartRefreshLayout;

public abstract class ActivityUserMessageBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rlv;

  /**
   * Stores the three views handed in by the subclass. The fields are final, so a binding keeps
   * referring to the same view instances.
   */
  protected ActivityUserMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, SmartRefreshLayout refreshLayout, RecyclerView rlv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.refreshLayout = refreshLayout;
    this.rlv = rlv;
  }

  @NonNull
  public static ActivityUserMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUserMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The root, when given with attachToRoot false, only supplies layout parameters.
    return ViewDataBinding.<ActivityUserMessageBinding>inflateInternal(inflater, R.layout.activity_user_message, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUserMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUserMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment.
    return ViewDataBinding.<ActivityUserMessageBinding>inflateInternal(inflater, R.layout.activity_user_message, null, false, component);
  }

  public static ActivityUserMessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUserMessageBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an already inflated view instead of inflating one. The one-argument overload above
    // supplies the default component.
    return (ActivityUserMessageBinding)bind(component, view, R.layout.activity_user_message);
  }
}
