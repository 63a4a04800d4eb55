/*
 * Declares handles for the activity_remote_connection_list layout, which has two IKTextViews and a
 * RecyclerView, plus a bindable RemoteConnectionListViewModel.
 * ActivityRemoteConnectionListBindingImpl supplies the views and implements setViewModel. In that
 * subclass, the model's isShowDelete flag switches the visibility of the two text views. The
 * static inflate and bind methods either inflate the layout or attach to a view inflated from it,
 * and the forms without a component pass along the default component.
 */
package com.telrotec.tool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telrotec.ikui.widget.textview.IKTextView;
import com.telrotec.tool.R;
import com.telrotec.tool.remoteconnection.list.RemoteConnectionListViewModel;

public abstract class ActivityRemoteConnectionListBinding extends ViewDataBinding {
  /**
   * Per the Impl's executeBindings, this view is visible while isShowDelete is false or unset and
   * gone while it is true.
   */
  @NonNull
  public final IKTextView createConnection;

  /**
   * The reverse of createConnection: shown only while isShowDelete is true.
   */
  @NonNull
  public final IKTextView deleteConnection;

  @NonNull
  public final RecyclerView remoteConnectionList;

  /**
   * The model whose isShowDelete field the Impl watches; null is allowed, and then both
   * visibilities take the false case.
   */
  @Bindable
  protected RemoteConnectionListViewModel mViewModel;

  protected ActivityRemoteConnectionListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, IKTextView createConnection, IKTextView deleteConnection,
      RecyclerView remoteConnectionList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.createConnection = createConnection;
    this.deleteConnection = deleteConnection;
    this.remoteConnectionList = remoteConnectionList;
  }

  /**
   * The Impl stores the model, sets dirty bit 0x2, notifies BR.viewModel and requests a rebind.
   */
  public abstract void setViewModel(@Nullable RemoteConnectionListViewModel viewModel);

  @Nullable
  public RemoteConnectionListViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityRemoteConnectionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout params and is attached to only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRemoteConnectionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityRemoteConnectionListBinding>inflateInternal(inflater, R.layout.activity_remote_connection_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRemoteConnectionListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRemoteConnectionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the caller places the returned root itself.
    return ViewDataBinding.<ActivityRemoteConnectionListBinding>inflateInternal(inflater, R.layout.activity_remote_connection_list, null, false, component);
  }

  @NonNull
  public static ActivityRemoteConnectionListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRemoteConnectionListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // view should come from activity_remote_connection_list for the cast to this type to hold.
    return (ActivityRemoteConnectionListBinding)bind(component, view, R.layout.activity_remote_connection_list);
  }
}
