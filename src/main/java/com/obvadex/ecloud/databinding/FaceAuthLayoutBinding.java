/*
 * Declares fifteen typed view fields for face_auth_layout and the static ways to inflate or bind
 * it through the data binding library; it has no bindable variables. The class only holds
 * references, so any content, visibility or listener on these views is set by the code that uses
 * it. Every overload ends in ViewDataBinding.inflateInternal or bind with this layout's resource
 * id. The overloads without a component pass DataBindingUtil.getDefaultComponent().
 */
package com.obvadex.ecloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obvadex.ecloud.R;
import com.telrotec.ikui.widget.IKLinearLayout;

public abstract class FaceAuthLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout codeCl;

  @NonNull
  public final ImageView codeImg;

  @NonNull
  public final TextView faceAuthBt;

  @NonNull
  public final IKLinearLayout faceAuthCl;

  @NonNull
  public final ImageView faceAuthCodeImg;

  @NonNull
  public final IKLinearLayout faceAuthCodeLl;

  @NonNull
  public final TextView faceAuthCodeRemoteTitle;

  @NonNull
  public final ImageView faceAuthRemoteImg1;

  @NonNull
  public final ImageView faceAuthRemoteImg2;

  @NonNull
  public final ImageView faceAuthRemoteImg3;

  @NonNull
  public final ImageView faceAuthRemoteImg4;

  @NonNull
  public final TextView faceAuthRemoteTitle;

  @NonNull
  public final TextView faceAuthTvCount;

  @NonNull
  public final TextView generateCode;

  @NonNull
  public final ConstraintLayout remoteCl;

  /**
   * Parameters follow alphabetical field order, not position in the layout. The subclass passes
   * its array slots in this same order, so adding a view means changing both lists together.
   */
  protected FaceAuthLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout codeCl, ImageView codeImg, TextView faceAuthBt, IKLinearLayout faceAuthCl,
      ImageView faceAuthCodeImg, IKLinearLayout faceAuthCodeLl, TextView faceAuthCodeRemoteTitle,
      ImageView faceAuthRemoteImg1, ImageView faceAuthRemoteImg2, ImageView faceAuthRemoteImg3,
      ImageView faceAuthRemoteImg4, TextView faceAuthRemoteTitle, TextView faceAuthTvCount,
      TextView generateCode, ConstraintLayout remoteCl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.codeCl = codeCl;
    this.codeImg = codeImg;
    this.faceAuthBt = faceAuthBt;
    this.faceAuthCl = faceAuthCl;
    this.faceAuthCodeImg = faceAuthCodeImg;
    this.faceAuthCodeLl = faceAuthCodeLl;
    this.faceAuthCodeRemoteTitle = faceAuthCodeRemoteTitle;
    this.faceAuthRemoteImg1 = faceAuthRemoteImg1;
    this.faceAuthRemoteImg2 = faceAuthRemoteImg2;
    this.faceAuthRemoteImg3 = faceAuthRemoteImg3;
    this.faceAuthRemoteImg4 = faceAuthRemoteImg4;
    this.faceAuthRemoteTitle = faceAuthRemoteTitle;
    this.faceAuthTvCount = faceAuthTvCount;
    this.generateCode = generateCode;
    this.remoteCl = remoteCl;
  }

  @NonNull
  public static FaceAuthLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Default-component path for inflating into an optional parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FaceAuthLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated view is added to root; the returned binding is for
    // this layout's views either way.
    return ViewDataBinding.<FaceAuthLayoutBinding>inflateInternal(inflater, R.layout.face_auth_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FaceAuthLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FaceAuthLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must add the returned root to a container itself.
    return ViewDataBinding.<FaceAuthLayoutBinding>inflateInternal(inflater, R.layout.face_auth_layout, null, false, component);
  }

  @NonNull
  public static FaceAuthLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FaceAuthLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a face_auth_layout, because the library's result is cast to this
    // type.
    return (FaceAuthLayoutBinding)bind(component, view, R.layout.face_auth_layout);
  }
}
