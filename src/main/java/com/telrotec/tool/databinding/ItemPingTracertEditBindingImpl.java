/*
 * Binds the item_ping_tracert_edit layout, whose root is a ConstraintLayout, to the three view
 * fields of the base class. No variables or expressions are bound. The constructor maps the views
 * by id, clears the root tag and calls invalidateAll. executeBindings only clears the pending
 * flag.
 */
package com.telrotec.tool.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telrotec.ikui.widget.IKLinearLayout;
import com.telrotec.tool.R;

public class ItemPingTracertEditBindingImpl extends ItemPingTracertEditBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Three child views are found by id; with slot 0 for the root, mapBindings below needs 4 slots.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.replied_layout, 1);
    sViewsWithIds.put(R.id.item_tv_title, 2);
    sViewsWithIds.put(R.id.item_img_delete, 3);
  }

  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  private long mDirtyFlags = 0xffffffffffffffffL;

  public ItemPingTracertEditBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ItemPingTracertEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts must match the base constructor's order: slot 3 is the delete image, 2 the title
    // and 1 the replied layout.
    super(bindingComponent, root, 0
        , (ImageView) bindings[3]
        , (TextView) bindings[2]
        , (IKLinearLayout) bindings[1]
        );
    // The root is a plain ConstraintLayout here, unlike the IKConstraintLayout roots of the other
    // item bindings shown.
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets the sole flag bit, which executeBindings does nothing with but zero.
        mDirtyFlags = 0x1L;
    }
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
    // Accepts any id and value without storing them; nothing in this binding reads a variable.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable slots exist (local field count 0), so every change is ignored.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
