/*
 * Declares the typed view holder for the activity_authentication_entrance_layout layout: thirteen
 * final view references handed in once through the constructor, plus one bindable
 * AuthenticationEntranceActivity variable. Callers get an instance through the static inflate or
 * bind methods, which pass the layout resource to the ViewDataBinding base and return the concrete
 * binding it builds. The variable is written only through the abstract setter, so the subclass
 * decides how the views refresh after it changes. The getter just returns the stored field.
 */
package com.obvadex.ecloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.view.user.authentication.AuthenticationEntranceActivity;
import com.telrotec.ikui.widget.IKConstraintLayout;

public abstract class ActivityAuthenticationEntranceLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView agreeTv;

  @NonNull
  public final AppCompatTextView agreeTv2;

  @NonNull
  public final View box;

  @NonNull
  public final View checkBtn;

  @NonNull
  public final IKConstraintLayout entranceCl;

  @NonNull
  public final TextView entranceContent;

  @NonNull
  public final ImageView entranceImg;

  @NonNull
  public final IKConstraintLayout entranceQyCl;

  @NonNull
  public final LinearLayout entranceQyContent;

  @NonNull
  public final ImageView entranceQyImg;

  @NonNull
  public final TextView entranceQyTitle;

  @NonNull
  public final TextView entranceTitle;

  @NonNull
  public final LinearLayoutCompat ll;

  /**
   * Stays null until setAuthActivity runs; the concrete binding reads its agree field when it
   * picks the box background.
   */
  @Bindable
  protected AuthenticationEntranceActivity mAuthActivity;

  /**
   * _localFieldCount tells the base how many observable fields the subclass may register; every
   * view must arrive already located, as none is looked up here.
   */
  protected ActivityAuthenticationEntranceLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView agreeTv, AppCompatTextView agreeTv2, View box,
      View checkBtn, IKConstraintLayout entranceCl, TextView entranceContent, ImageView entranceImg,
      IKConstraintLayout entranceQyCl, LinearLayout entranceQyContent, ImageView entranceQyImg,
      TextView entranceQyTitle, TextView entranceTitle, LinearLayoutCompat ll) {
    super(_bindingComponent, _root, _localFieldCount);
    this.agreeTv = agreeTv;
    this.agreeTv2 = agreeTv2;
    this.box = box;
    this.checkBtn = checkBtn;
    this.entranceCl = entranceCl;
    this.entranceContent = entranceContent;
    this.entranceImg = entranceImg;
    this.entranceQyCl = entranceQyCl;
    this.entranceQyContent = entranceQyContent;
    this.entranceQyImg = entranceQyImg;
    this.entranceQyTitle = entranceQyTitle;
    this.entranceTitle = entranceTitle;
    this.ll = ll;
  }

  /**
   * Abstract so the concrete binding can both store the activity and mark its bindings stale; null
   * is accepted and clears the variable.
   */
  public abstract void setAuthActivity(@Nullable AuthenticationEntranceActivity authActivity);

  @Nullable
  public AuthenticationEntranceActivity getAuthActivity() {
    return mAuthActivity;
  }

  @NonNull
  public static ActivityAuthenticationEntranceLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses the default component registered with DataBindingUtil and no parent view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAuthenticationEntranceLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false returns the root detached, and no parent layout params
    // are applied to it.
    return ViewDataBinding.<ActivityAuthenticationEntranceLayoutBinding>inflateInternal(inflater, R.layout.activity_authentication_entrance_layout, null, false, component);
  }

  @NonNull
  public static ActivityAuthenticationEntranceLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAuthenticationEntranceLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With a non-null root and attachToRoot true the inflated tree is added to root; with false,
    // root only supplies layout params.
    return ViewDataBinding.<ActivityAuthenticationEntranceLayoutBinding>inflateInternal(inflater, R.layout.activity_authentication_entrance_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAuthenticationEntranceLayoutBinding bind(@NonNull View view) {
    // Wraps a view already inflated elsewhere, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAuthenticationEntranceLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view of activity_authentication_entrance_layout, which is the
    // layout id handed to the base.
    return (ActivityAuthenticationEntranceLayoutBinding)bind(component, view, R.layout.activity_authentication_entrance_layout);
  }
}
