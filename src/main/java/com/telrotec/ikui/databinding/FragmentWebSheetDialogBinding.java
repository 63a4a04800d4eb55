/*
 * Exposes the hint text view and the web view of fragment_web_sheet_dialog. It obtains them by
 * inflating that layout or by binding an existing inflation. Each overload reaches the data
 * binding runtime with R.layout.fragment_web_sheet_dialog. The ones without a component argument
 * pass the default component, and the parentless ones pass a null parent with no attachment.
 */
package com.telrotec.ikui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrotec.ikui.R;
import com.telrotec.ikui.webview.CustomWebView;
import com.telrotec.ikui.widget.textview.IKTextView;

public abstract class FragmentWebSheetDialogBinding extends ViewDataBinding {
  @NonNull
  public final IKTextView hintView;

  @NonNull
  public final CustomWebView webView;

  /**
   * Both views come from the subclass's mapped array and are assigned once.
   */
  protected FragmentWebSheetDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, IKTextView hintView, CustomWebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.hintView = hintView;
    this.webView = webView;
  }

  /**
   * With attachToParent false, parent only provides layout params and the caller must add the
   * returned root.
   */
  @NonNull
  public static FragmentWebSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentWebSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<FragmentWebSheetDialogBinding>inflateInternal(inflater, R.layout.fragment_web_sheet_dialog, parent, attachToParent, component);
  }

  /**
   * Inflates without a parent, so nothing is attached.
   */
  @NonNull
  public static FragmentWebSheetDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentWebSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentWebSheetDialogBinding>inflateInternal(inflater, R.layout.fragment_web_sheet_dialog, null, false, component);
  }

  /**
   * view must be the root of a fragment_web_sheet_dialog inflation.
   */
  public static FragmentWebSheetDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWebSheetDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The runtime picks the binding class by layout id, and the cast narrows the result.
    return (FragmentWebSheetDialogBinding)bind(component, view, R.layout.fragment_web_sheet_dialog);
  }
}
