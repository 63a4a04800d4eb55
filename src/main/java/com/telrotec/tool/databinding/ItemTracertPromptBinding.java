/*
 * Binding for the item_tracert_prompt layout, which exposes no views or variables, only its root
 * through the base class. Each inflate overload goes to inflateInternal with that layout id, using
 * DataBindingUtil.getDefaultComponent() when no component is given. bind wraps a view that is
 * already inflated.
 */
package com.telrotec.tool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrotec.tool.R;

public abstract class ItemTracertPromptBinding extends ViewDataBinding {
  /**
   * The subclass passes 0 for _localFieldCount because nothing is observed.
   */
  protected ItemTracertPromptBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemTracertPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemTracertPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root lends layout parameters; the root view is added to it only when attachToRoot is true.
    return ViewDataBinding.<ItemTracertPromptBinding>inflateInternal(inflater, R.layout.item_tracert_prompt, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTracertPromptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemTracertPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is used, so the caller must attach the returned root.
    return ViewDataBinding.<ItemTracertPromptBinding>inflateInternal(inflater, R.layout.item_tracert_prompt, null, false, component);
  }

  public static ItemTracertPromptBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTracertPromptBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of item_tracert_prompt.
    return (ItemTracertPromptBinding)bind(component, view, R.layout.item_tracert_prompt);
  }
}
