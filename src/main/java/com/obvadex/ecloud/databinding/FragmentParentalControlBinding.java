package com.obvadex.ecloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.view.network.app_control.ParentalControlVM;
import com.telrotec.ikui.widget.IKFrameLayout;
import com.telrotec.ikui.widget.banner.IKBanner;
import com.telrotec.ikui.widget.textview.IKTextView;

/**
 * Binding for fragment_parental_control. It holds the views of that layout and the
 * ParentalControlVM variable.
 */
public abstract class FragmentParentalControlBinding extends ViewDataBinding {
  @NonNull
  public final IKBanner banner;

  @NonNull
  public final ConstraintLayout changed;

  @NonNull
  public final IKFrameLayout container;

  @NonNull
  public final LinearLayoutCompat content;

  @NonNull
  public final ConstraintLayout gridLayout;

  @NonNull
  public final IKFrameLayout ikMask;

  @NonNull
  public final IKFrameLayout moreLayout;

  @NonNull
  public final TextView parentalControlTvAdd;

  @NonNull
  public final IKTextView selectView;

  @NonNull
  public final AppCompatTextView showMore;

  @NonNull
  public final RecyclerView verticalRlv;

  @Bindable
  protected ParentalControlVM mViewModel;

  /**
   * The order of the view parameters must match the subclass call, since each is assigned by
   * position.
   */
  protected FragmentParentalControlBinding(Object _bindingComponent, View _root,
      int _localFieldCount, IKBanner banner, ConstraintLayout changed, IKFrameLayout container,
      LinearLayoutCompat content, ConstraintLayout gridLayout, IKFrameLayout ikMask,
      IKFrameLayout moreLayout, TextView parentalControlTvAdd, IKTextView selectView,
      AppCompatTextView showMore, RecyclerView verticalRlv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.changed = changed;
    this.container = container;
    this.content = content;
    this.gridLayout = gridLayout;
    this.ikMask = ikMask;
    this.moreLayout = moreLayout;
    this.parentalControlTvAdd = parentalControlTvAdd;
    this.selectView = selectView;
    this.showMore = showMore;
    this.verticalRlv = verticalRlv;
  }

  /**
   * Accepts null, so the layout must tolerate a missing view model.
   */
  public abstract void setViewModel(@Nullable ParentalControlVM viewModel);

  @Nullable
  public ParentalControlVM getViewModel() {
    // Returns the last value set, which may be null.
    return mViewModel;
  }

  @NonNull
  public static FragmentParentalControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use
   * {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static FragmentParentalControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The deprecated overload with an explicit component. The non-deprecated forms pass the
    // default component.
    return ViewDataBinding.<FragmentParentalControlBinding>inflateInternal(inflater, R.layout.fragment_parental_control, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentParentalControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use
   * {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static FragmentParentalControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Not attached to any parent, so the caller adds the root view.
    return ViewDataBinding.<FragmentParentalControlBinding>inflateInternal(inflater, R.layout.fragment_parental_control, null, false, component);
  }

  public static FragmentParentalControlBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use
   * {@link #bind(View)}
   */
  @Deprecated
  public static FragmentParentalControlBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of fragment_parental_control.
    return (FragmentParentalControlBinding)bind(component, view, R.layout.fragment_parental_control);
  }
}
