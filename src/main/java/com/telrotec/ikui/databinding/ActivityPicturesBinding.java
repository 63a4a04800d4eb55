/*
 * Gives typed access to the four views of the activity_pictures layout, including a ViewPager and
 * a FingerPanGroup, plus static factories that create a binding for it. Overloads without a
 * component supply DataBindingUtil.getDefaultComponent() and defer to the deprecated ones. Those
 * pass R.layout.activity_pictures to inflateInternal or to the base bind and cast the result. The
 * fields are final and set once by the protected constructor.
 */
package com.telrotec.ikui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.telrotec.ikui.R;
import com.telrotec.ikui.widget.pictures.FingerPanGroup;

public abstract class ActivityPicturesBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bg;

  @NonNull
  public final FingerPanGroup fingerGroup;

  @NonNull
  public final TextView page;

  @NonNull
  public final ViewPager viewpager;

  /**
   * A subclass must pass bg, fingerGroup, page and viewpager in this order, whatever their slot
   * order in its own binding array.
   */
  protected ActivityPicturesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bg, FingerPanGroup fingerGroup, TextView page, ViewPager viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bg = bg;
    this.fingerGroup = fingerGroup;
    this.page = page;
    this.viewpager = viewpager;
  }

  /**
   * root supplies layout parameters and receives the new view only when attachToRoot is true.
   */
  @NonNull
  public static ActivityPicturesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPicturesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return inflateInternal(inflater, R.layout.activity_pictures, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent: root is null and attachToRoot is false.
   */
  @NonNull
  public static ActivityPicturesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPicturesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return inflateInternal(inflater, R.layout.activity_pictures, null, false, component);
  }

  /**
   * view should be the root of an activity_pictures layout.
   */
  public static ActivityPicturesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPicturesBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityPicturesBinding) bind(component, view, R.layout.activity_pictures);
  }
}
