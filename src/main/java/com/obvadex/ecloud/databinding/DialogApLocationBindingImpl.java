/*
 * Concrete binding for dialog_ap_location with no variables or observed fields. Construction
 * collects the root and three id'd views into a four-slot array, passes slots 1 to 3 to the
 * superclass, and calls invalidateAll to schedule one rebind. That rebind only resets mDirtyFlags,
 * since there is nothing to bind.
 */
package com.obvadex.ecloud.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obvadex.ecloud.R;

public class DialogApLocationBindingImpl extends DialogApLocationBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slot numbers here must match the bindings indices the constructor reads: bg is 1,
    // location_icon is 2 and stop is 3.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.bg, 1);
    sViewsWithIds.put(R.id.location_icon, 2);
    sViewsWithIds.put(R.id.stop, 3);
  }
  // views
  @NonNull
  private final com.telrotec.ikui.widget.IKLinearLayout mboundView0;

  /**
   * All bits are set until the constructor's invalidateAll replaces them with 0x1.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public DialogApLocationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // The 4 is the array size: slot 0 for the root plus the three mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private DialogApLocationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
      , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
      , (com.telrotec.ikui.widget.textview.IKTextView) bindings[3]
      );
    this.mboundView0 = (com.telrotec.ikui.widget.IKLinearLayout) bindings[0];
    // Drops the root's plain tag after mapBindings has used it for the view lookup.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // The lock serialises writes to mDirtyFlags with the reads in hasPendingBindings and the clear
    // in executeBindings.
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    // Queues executeBindings instead of running it immediately.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returns true without storing anything, because the layout defines no variables.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, so this never asks for a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // Zero flags make hasPendingBindings return false until invalidateAll is called again.
        mDirtyFlags = 0;
    }
    // batch finished
  }
}
