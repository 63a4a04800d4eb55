/*
 * Provides typed references to seven views of fragment_srarch_layout. They are two IKLinearLayout
 * containers (history, recommend), two HistoryScrollView instances, a text view, an image view and
 * a LinearLayoutCompat. Static factories inflate that layout or bind to a view built from it,
 * returning the concrete subclass chosen by ViewDataBinding. No bindable variables are declared,
 * so the binding only locates views.
 */
package com.obvadex.ecloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.widget.history.HistoryScrollView;
import com.telrotec.ikui.widget.IKLinearLayout;
import com.telrotec.ikui.widget.imageview.IKImageView;

public abstract class FragmentSrarchLayoutBinding extends ViewDataBinding {
  @NonNull
  public final IKImageView clearHistory;

  /**
   * history and recommend share a type, as do historyLayout and recommendLayout, so the
   * constructor's argument order alone decides which view lands in which field.
   */
  @NonNull
  public final IKLinearLayout history;

  /**
   * HistoryScrollView is a widget from the app's own package; this class only holds the reference.
   */
  @NonNull
  public final HistoryScrollView historyLayout;

  @NonNull
  public final TextView historyTvEmpty;

  @NonNull
  public final IKLinearLayout recommend;

  @NonNull
  public final HistoryScrollView recommendLayout;

  @NonNull
  public final LinearLayoutCompat searchHistoryLl;

  /**
   * Takes seven views in alphabetical field order; each must be non-null to honour the field
   * annotations.
   */
  protected FragmentSrarchLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IKImageView clearHistory, IKLinearLayout history, HistoryScrollView historyLayout,
      TextView historyTvEmpty, IKLinearLayout recommend, HistoryScrollView recommendLayout,
      LinearLayoutCompat searchHistoryLl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clearHistory = clearHistory;
    this.history = history;
    this.historyLayout = historyLayout;
    this.historyTvEmpty = historyTvEmpty;
    this.recommend = recommend;
    this.recommendLayout = recommendLayout;
    this.searchHistoryLl = searchHistoryLl;
  }

  @NonNull
  public static FragmentSrarchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which is null unless one was installed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSrarchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout is referenced as fragment_srarch_layout, so renaming that resource breaks every
    // factory here.
    return ViewDataBinding.<FragmentSrarchLayoutBinding>inflateInternal(inflater, R.layout.fragment_srarch_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSrarchLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSrarchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the caller must add the returned root to a container.
    return ViewDataBinding.<FragmentSrarchLayoutBinding>inflateInternal(inflater, R.layout.fragment_srarch_layout, null, false, component);
  }

  public static FragmentSrarchLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSrarchLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base result, so the view must come from fragment_srarch_layout.
    return (FragmentSrarchLayoutBinding)bind(component, view, R.layout.fragment_srarch_layout);
  }
}
