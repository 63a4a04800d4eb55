/*
 * Exposes the views of the activity_topic_list layout as final typed fields that screen code uses
 * directly. These are an AppBarLayout, a background ImageView, two TextViews, a Toolbar, a
 * SlidingTabLayout, a ViewPager and an IKLinearLayout. The layout binds no variables, so the
 * binding carries only views. The inflate overloads create the binding from the layout, the three-
 * and four-argument ones under an optional parent. The bind overloads wrap an already inflated
 * view. Each path reaches ViewDataBinding helpers that choose the concrete subclass for the
 * layout.
 */
package com.obvadex.ecloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.obvadex.ecloud.R;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.telrotec.ikui.widget.IKLinearLayout;

public abstract class ActivityTopicListBinding extends ViewDataBinding {
  @NonNull
  public final TextView collapsingContent;

  @NonNull
  public final TextView collapsingTitle;

  @NonNull
  public final AppBarLayout topicListAppBar;

  @NonNull
  public final ImageView topicListBg;

  @NonNull
  public final IKLinearLayout topicListPublish;

  @NonNull
  public final SlidingTabLayout topicListTabLayout;

  @NonNull
  public final Toolbar topicListToolbar;

  @NonNull
  public final ViewPager topicListViewPager;

  /**
   * Stores each view located by the subclass in its final field. The subclass must pass them in
   * this parameter order.
   */
  protected ActivityTopicListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView collapsingContent, TextView collapsingTitle, AppBarLayout topicListAppBar,
      ImageView topicListBg, IKLinearLayout topicListPublish, SlidingTabLayout topicListTabLayout,
      Toolbar topicListToolbar, ViewPager topicListViewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.collapsingContent = collapsingContent;
    this.collapsingTitle = collapsingTitle;
    this.topicListAppBar = topicListAppBar;
    this.topicListBg = topicListBg;
    this.topicListPublish = topicListPublish;
    this.topicListTabLayout = topicListTabLayout;
    this.topicListToolbar = topicListToolbar;
    this.topicListViewPager = topicListViewPager;
  }

  @NonNull
  public static ActivityTopicListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTopicListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The root, when given with attachToRoot false, only supplies layout parameters.
    return ViewDataBinding.<ActivityTopicListBinding>inflateInternal(inflater, R.layout.activity_topic_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTopicListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTopicListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent, so the root gets no container layout parameters at inflation.
    return ViewDataBinding.<ActivityTopicListBinding>inflateInternal(inflater, R.layout.activity_topic_list, null, false, component);
  }

  public static ActivityTopicListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTopicListBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from activity_topic_list.
    return (ActivityTopicListBinding)bind(component, view, R.layout.activity_topic_list);
  }
}
