/*
 * Declares typed handles for the activity_remote_connection_edit layout. The layout holds two
 * parallel groups of fields, one prefixed ssh and one prefixed telnet. Each group has host, port,
 * remark and an encoding row, and the ssh group adds user, password and a tip text. It also keeps
 * a RemoteConnectionEditViewModel slot marked bindable: setViewModel is left abstract for a
 * subclass, and getViewModel only reads the slot back. The static inflate and bind methods get an
 * instance. Those without a component argument pass DataBindingUtil.getDefaultComponent() to their
 * deprecated counterparts, which name the layout id.
 */
package com.telrotec.tool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrotec.ikui.widget.IKLinearLayout;
import com.telrotec.ikui.widget.imageview.IKImageView;
import com.telrotec.ikui.widget.textview.IKEditText;
import com.telrotec.ikui.widget.textview.IKTextView;
import com.telrotec.tool.R;
import com.telrotec.tool.remoteconnection.edit.RemoteConnectionEditViewModel;

public abstract class ActivityRemoteConnectionEditBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayoutCompat editSshLl;

  @NonNull
  public final LinearLayoutCompat editTelnetLl;

  @NonNull
  public final IKTextView sshEncoding;

  @NonNull
  public final IKLinearLayout sshEncodingLl;

  @NonNull
  public final IKEditText sshHost;

  @NonNull
  public final IKEditText sshPassword;

  @NonNull
  public final IKEditText sshPort;

  @NonNull
  public final IKImageView sshPwd;

  @NonNull
  public final IKEditText sshRemark;

  @NonNull
  public final IKTextView sshTelnetTip;

  @NonNull
  public final IKEditText sshUser;

  @NonNull
  public final View sshView;

  @NonNull
  public final IKTextView telnetEncoding;

  @NonNull
  public final IKLinearLayout telnetEncodingLl;

  @NonNull
  public final IKEditText telnetHost;

  @NonNull
  public final IKEditText telnetPort;

  @NonNull
  public final IKEditText telnetRemark;

  @NonNull
  public final View telnetView;

  @Bindable
  protected RemoteConnectionEditViewModel mViewModel;

  protected ActivityRemoteConnectionEditBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayoutCompat editSshLl, LinearLayoutCompat editTelnetLl,
      IKTextView sshEncoding, IKLinearLayout sshEncodingLl, IKEditText sshHost,
      IKEditText sshPassword, IKEditText sshPort, IKImageView sshPwd, IKEditText sshRemark,
      IKTextView sshTelnetTip, IKEditText sshUser, View sshView, IKTextView telnetEncoding,
      IKLinearLayout telnetEncodingLl, IKEditText telnetHost, IKEditText telnetPort,
      IKEditText telnetRemark, View telnetView) {
    // The view parameters come in a fixed order, and seven of them share the IKEditText type. A
    // subclass that passes them in the wrong order still compiles, but host, port, password,
    // remark and user fields would be swapped.
    super(_bindingComponent, _root, _localFieldCount);
    this.editSshLl = editSshLl;
    this.editTelnetLl = editTelnetLl;
    this.sshEncoding = sshEncoding;
    this.sshEncodingLl = sshEncodingLl;
    this.sshHost = sshHost;
    this.sshPassword = sshPassword;
    this.sshPort = sshPort;
    this.sshPwd = sshPwd;
    this.sshRemark = sshRemark;
    this.sshTelnetTip = sshTelnetTip;
    this.sshUser = sshUser;
    this.sshView = sshView;
    this.telnetEncoding = telnetEncoding;
    this.telnetEncodingLl = telnetEncodingLl;
    this.telnetHost = telnetHost;
    this.telnetPort = telnetPort;
    this.telnetRemark = telnetRemark;
    this.telnetView = telnetView;
  }

  /**
   * Abstract, so the subclass decides how storing the model marks bindings dirty and requests a
   * rebind.
   */
  public abstract void setViewModel(@Nullable RemoteConnectionEditViewModel viewModel);

  @Nullable
  public RemoteConnectionEditViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityRemoteConnectionEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRemoteConnectionEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params and is attached to only when attachToRoot is true.
    return ViewDataBinding.<ActivityRemoteConnectionEditBinding>inflateInternal(inflater, R.layout.activity_remote_connection_edit, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRemoteConnectionEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRemoteConnectionEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller attaches the returned root itself.
    return ViewDataBinding.<ActivityRemoteConnectionEditBinding>inflateInternal(inflater, R.layout.activity_remote_connection_edit, null, false, component);
  }

  @NonNull
  public static ActivityRemoteConnectionEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRemoteConnectionEditBinding bind(@NonNull View view,
      @Nullable Object component) {
    // view should come from the activity_remote_connection_edit layout for the cast to this type
    // to hold.
    return (ActivityRemoteConnectionEditBinding)bind(component, view, R.layout.activity_remote_connection_edit);
  }
}
