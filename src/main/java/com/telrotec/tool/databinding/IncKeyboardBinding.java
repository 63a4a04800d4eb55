/*
 * Abstract binding for the keyboard include layout. It exposes fifteen final views: seven Buttons,
 * five ImageViews and three LinearLayouts. Every static inflate and bind overload resolves to
 * R.layout.inc_keyboard, and the versions without a component pass DataBindingUtil's default. A
 * concrete subclass gathers the views and hands them to the protected constructor. The
 * constructor's parameters are ordered alphabetically by field name.
 */
package com.telrotec.tool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrotec.tool.R;

public abstract class IncKeyboardBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonCtrl;

  /**
   * buttonDown, buttonKeyboard, buttonLeft, buttonRight and buttonUp are ImageViews, not Buttons.
   * Code that sets text on keys can use only the Button fields.
   */
  @NonNull
  public final ImageView buttonDown;

  @NonNull
  public final Button buttonEnd;

  @NonNull
  public final Button buttonEsc;

  @NonNull
  public final Button buttonHome;

  @NonNull
  public final ImageView buttonKeyboard;

  @NonNull
  public final ImageView buttonLeft;

  @NonNull
  public final Button buttonPgdn;

  @NonNull
  public final Button buttonPgup;

  @NonNull
  public final ImageView buttonRight;

  @NonNull
  public final Button buttonTab;

  @NonNull
  public final ImageView buttonUp;

  /**
   * This is the layout's root. The concrete binding reads it from slot 0, and it has no entry in
   * the id table.
   */
  @NonNull
  public final LinearLayout keyboardGroup;

  @NonNull
  public final LinearLayout layoutCustom;

  @NonNull
  public final LinearLayout layoutKey;

  /**
   * The subclass's bindings indices are matched to this parameter order. A new field must be added
   * here and in the subclass's casts in the same position.
   */
  protected IncKeyboardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button buttonCtrl, ImageView buttonDown, Button buttonEnd, Button buttonEsc,
      Button buttonHome, ImageView buttonKeyboard, ImageView buttonLeft, Button buttonPgdn,
      Button buttonPgup, ImageView buttonRight, Button buttonTab, ImageView buttonUp,
      LinearLayout keyboardGroup, LinearLayout layoutCustom, LinearLayout layoutKey) {
    // Hands the root and observed-field count to ViewDataBinding before the view fields are set.
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonCtrl = buttonCtrl;
    this.buttonDown = buttonDown;
    this.buttonEnd = buttonEnd;
    this.buttonEsc = buttonEsc;
    this.buttonHome = buttonHome;
    this.buttonKeyboard = buttonKeyboard;
    this.buttonLeft = buttonLeft;
    this.buttonPgdn = buttonPgdn;
    this.buttonPgup = buttonPgup;
    this.buttonRight = buttonRight;
    this.buttonTab = buttonTab;
    this.buttonUp = buttonUp;
    this.keyboardGroup = keyboardGroup;
    this.layoutCustom = layoutCustom;
    this.layoutKey = layoutKey;
  }

  @NonNull
  public static IncKeyboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the keyboard view is added to root; with false, root only supplies
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncKeyboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates inc_keyboard and returns the binding the data binding library
    // creates for it.
    return ViewDataBinding.<IncKeyboardBinding>inflateInternal(inflater, R.layout.inc_keyboard, root, attachToRoot, component);
  }

  @NonNull
  public static IncKeyboardBinding inflate(@NonNull LayoutInflater inflater) {
    // There is no parent here, so this delegates to the overload that inflates detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncKeyboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false leave the view unattached and without parent layout params.
    return ViewDataBinding.<IncKeyboardBinding>inflateInternal(inflater, R.layout.inc_keyboard, null, false, component);
  }

  public static IncKeyboardBinding bind(@NonNull View view) {
    // Binds an already inflated view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncKeyboardBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of an inc_keyboard layout.
    return (IncKeyboardBinding)bind(component, view, R.layout.inc_keyboard);
  }
}
