/*
 * Declares the typed view holder for the forum webview item layout, exposing its frame layout, two
 * image views and web view as final fields, and offers static inflate and bind entry points.
 * Overloads without a component pass DataBindingUtil's default component. The overloads that take
 * a component hand the layout id to the data binding library, which returns the concrete binding.
 */
package com.obvadex.ecloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obvadex.ecloud.R;
import com.telrotec.ikui.widget.IKFrameLayout;
import com.telrotec.ikui.widget.webview.IKWebView;

public abstract class ItemForumDetailsWebviewBinding extends ViewDataBinding {
  @NonNull
  public final IKFrameLayout flWebView;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final ImageView ivStart;

  @NonNull
  public final IKWebView webView;

  /**
   * The subclass supplies each view already cast, and the fields are assigned once and never
   * change.
   */
  protected ItemForumDetailsWebviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IKFrameLayout flWebView, ImageView ivLoading, ImageView ivStart, IKWebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flWebView = flWebView;
    this.ivLoading = ivLoading;
    this.ivStart = ivStart;
    this.webView = webView;
  }

  @NonNull
  public static ItemForumDetailsWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemForumDetailsWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the parent only supplies layout parameters and the returned root
    // stays detached.
    return ViewDataBinding.<ItemForumDetailsWebviewBinding>inflateInternal(inflater, R.layout.item_forum_details_webview, root, attachToRoot, component);
  }

  @NonNull
  public static ItemForumDetailsWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemForumDetailsWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root gets no parent layout parameters and is returned
    // unattached.
    return ViewDataBinding.<ItemForumDetailsWebviewBinding>inflateInternal(inflater, R.layout.item_forum_details_webview, null, false, component);
  }

  public static ItemForumDetailsWebviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemForumDetailsWebviewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from item_forum_details_webview.
    return (ItemForumDetailsWebviewBinding)bind(component, view, R.layout.item_forum_details_webview);
  }
}
