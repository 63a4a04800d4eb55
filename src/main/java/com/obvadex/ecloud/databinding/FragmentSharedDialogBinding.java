/*
 * Holds typed references to five views of fragment_shared_dialog: a relative layout, a title text,
 * an image view and two lists. It also offers factories that inflate that layout or bind to a view
 * made from it. The fields are final and set only by the protected constructor, which the concrete
 * subclass calls after locating each view. No bindable variables exist.
 */
package com.obvadex.ecloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obvadex.ecloud.R;
import com.telrotec.ikui.widget.imageview.IKImageView;

public abstract class FragmentSharedDialogBinding extends ViewDataBinding {
  /**
   * Mapped from the clear_phone id; non-null once the binding exists.
   */
  @NonNull
  public final IKImageView clearPhone;

  @NonNull
  public final RelativeLayout layoutTitle;

  /**
   * Same type as sharedRlv, so only the parameter order keeps the two lists from being swapped.
   */
  @NonNull
  public final RecyclerView optionRlv;

  @NonNull
  public final RecyclerView sharedRlv;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Parameters follow alphabetical field order, and the subclass supplies views to match.
   */
  protected FragmentSharedDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, IKImageView clearPhone, RelativeLayout layoutTitle,
      RecyclerView optionRlv, RecyclerView sharedRlv, AppCompatTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clearPhone = clearPhone;
    this.layoutTitle = layoutTitle;
    this.optionRlv = optionRlv;
    this.sharedRlv = sharedRlv;
    this.title = title;
  }

  @NonNull
  public static FragmentSharedDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, which can be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSharedDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_shared_dialog; the base class picks the concrete subclass registered for
    // that layout.
    return ViewDataBinding.<FragmentSharedDialogBinding>inflateInternal(inflater, R.layout.fragment_shared_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSharedDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSharedDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root gets no container layout parameters.
    return ViewDataBinding.<FragmentSharedDialogBinding>inflateInternal(inflater, R.layout.fragment_shared_dialog, null, false, component);
  }

  public static FragmentSharedDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSharedDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from fragment_shared_dialog, or the cast fails.
    return (FragmentSharedDialogBinding)bind(component, view, R.layout.fragment_shared_dialog);
  }
}
