/*
 * Declares the typed view handles for the activity_find_terminal layout and the static entry
 * points that build or attach a binding for it. Each inflate overload ends in inflateInternal with
 * that layout id, filling in the library's default component when the caller gives none. Each bind
 * overload wraps a view that is already inflated, and a concrete subclass fills the three final
 * fields through the protected constructor.
 */
package com.telrotec.tool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telrotec.tool.R;

public abstract class ActivityFindTerminalBinding extends ViewDataBinding {
  @NonNull
  public final TextView finTerminalContent;

  @NonNull
  public final ProgressBar finTerminalProgressBar;

  @NonNull
  public final RecyclerView finTerminalRlv;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass watches; the
   * three views arrive already found and typed, and stay fixed for the binding's life.
   */
  protected ActivityFindTerminalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView finTerminalContent, ProgressBar finTerminalProgressBar,
      RecyclerView finTerminalRlv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.finTerminalContent = finTerminalContent;
    this.finTerminalProgressBar = finTerminalProgressBar;
    this.finTerminalRlv = finTerminalRlv;
  }

  @NonNull
  public static ActivityFindTerminalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFindTerminalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityFindTerminalBinding>inflateInternal(inflater, R.layout.activity_find_terminal, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFindTerminalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFindTerminalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false means the root is created detached, so its layout params are not
    // resolved against any container.
    return ViewDataBinding.<ActivityFindTerminalBinding>inflateInternal(inflater, R.layout.activity_find_terminal, null, false, component);
  }

  public static ActivityFindTerminalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFindTerminalBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of a layout inflated from activity_find_terminal.
    return (ActivityFindTerminalBinding)bind(component, view, R.layout.activity_find_terminal);
  }
}
