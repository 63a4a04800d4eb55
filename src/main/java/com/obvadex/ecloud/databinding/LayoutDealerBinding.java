/*
 * Abstract binding for layout_dealer that exposes eight views of the layout as public final
 * fields, set once by the constructor, and offers static inflate and bind factories; it has no
 * bindable variables.
 */
package com.obvadex.ecloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obvadex.ecloud.R;

public abstract class LayoutDealerBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.LinearLayoutCompat buttons;
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView corporateName;
  @NonNull
  public final android.widget.ImageView dealerEdit;
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView dealerIcon;
  @NonNull
  public final com.telrotec.ikui.widget.textview.IKTextView dealerTv;
  @NonNull
  public final TextView dealerType;
  @NonNull
  public final com.telrotec.ikui.widget.IKLinearLayout layoutDealer;
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView mineEngineerNol;

  protected LayoutDealerBinding(Object _bindingComponent, View _root, int _localFieldCount
      ,androidx.appcompat.widget.LinearLayoutCompat buttons,androidx.appcompat.widget.AppCompatTextView corporateName
      ,android.widget.ImageView dealerEdit,androidx.appcompat.widget.AppCompatImageView dealerIcon
      ,com.telrotec.ikui.widget.textview.IKTextView dealerTv,TextView dealerType
      ,com.telrotec.ikui.widget.IKLinearLayout layoutDealer,androidx.appcompat.widget.AppCompatImageView mineEngineerNol
      ) {
    // super stores the component, root and local field count before the view fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.buttons = buttons;
    this.corporateName = corporateName;
    this.dealerEdit = dealerEdit;
    this.dealerIcon = dealerIcon;
    this.dealerTv = dealerTv;
    this.dealerType = dealerType;
    this.layoutDealer = layoutDealer;
    this.mineEngineerNol = mineEngineerNol;
  }

  @NonNull
  public static LayoutDealerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component and forwards to the deprecated overload, which does the
    // inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutDealerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.layout_dealer under root, attaching it only when attachToRoot is true, and
    // returns the binding tied to the new tree.
    return ViewDataBinding.<LayoutDealerBinding>inflateInternal(inflater, R.layout.layout_dealer, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutDealerBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutDealerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attach, the caller adds getRoot() to a hierarchy itself.
    return ViewDataBinding.<LayoutDealerBinding>inflateInternal(inflater, R.layout.layout_dealer, null, false, component);
  }

  public static LayoutDealerBinding bind(@NonNull View view) {
      return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutDealerBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing view; the cast assumes the view was inflated from layout_dealer.
    return (LayoutDealerBinding)bind(component, view, R.layout.layout_dealer);
  }
}
