/*
 * Declares typed handles for the views of the activity_remote_connection layout and the static
 * ways to get an instance, either by inflating the layout or by attaching to a view already
 * inflated from it. Each inflate or bind variant without a component argument passes
 * DataBindingUtil.getDefaultComponent() to its deprecated twin, which is where the layout id is
 * named. A concrete subclass, ActivityRemoteConnectionBindingImpl, hands the views to the
 * protected constructor in the order of its parameter list.
 */
package com.telrotec.tool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrotec.telnet.util.TerminalViewPager;
import com.telrotec.tool.R;

public abstract class ActivityRemoteConnectionBinding extends ViewDataBinding {
  @NonNull
  public final TerminalViewPager consoleFlip;

  @NonNull
  public final EditText consolePassword;

  @NonNull
  public final RelativeLayout consolePasswordGroup;

  @NonNull
  public final TextView consolePasswordInstructions;

  @NonNull
  public final TextView empty;

  /**
   * This is the binding object for the included keyboard layout, not a view; the keyboard's own
   * views are reached through it.
   */
  @NonNull
  public final IncKeyboardBinding inc;

  /**
   * The layout's root RelativeLayout; the Impl passes bindings[0] here.
   */
  @NonNull
  public final RelativeLayout rootView;

  protected ActivityRemoteConnectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TerminalViewPager consoleFlip, EditText consolePassword, RelativeLayout consolePasswordGroup,
      TextView consolePasswordInstructions, TextView empty, IncKeyboardBinding inc,
      RelativeLayout rootView) {
    // _localFieldCount sets how many observable fields the subclass can register; the Impl passes
    // 1, for the included keyboard binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.consoleFlip = consoleFlip;
    this.consolePassword = consolePassword;
    this.consolePasswordGroup = consolePasswordGroup;
    this.consolePasswordInstructions = consolePasswordInstructions;
    this.empty = empty;
    this.inc = inc;
    this.rootView = rootView;
  }

  @NonNull
  public static ActivityRemoteConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout params and is attached to only when attachToRoot is true; root may be
    // null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRemoteConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityRemoteConnectionBinding>inflateInternal(inflater, R.layout.activity_remote_connection, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRemoteConnectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRemoteConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller adds the returned root to a
    // hierarchy itself.
    return ViewDataBinding.<ActivityRemoteConnectionBinding>inflateInternal(inflater, R.layout.activity_remote_connection, null, false, component);
  }

  @NonNull
  public static ActivityRemoteConnectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRemoteConnectionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // view should be the root of a layout inflated from activity_remote_connection, since the cast
    // relies on the binding made for that layout id.
    return (ActivityRemoteConnectionBinding)bind(component, view, R.layout.activity_remote_connection);
  }
}
