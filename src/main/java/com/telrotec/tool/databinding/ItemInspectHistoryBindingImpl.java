/*
 * Binds the item_inspect_history layout without variables or bound expressions, so its only work
 * is locating views. All five child views are found by id through sViewsWithIds, and slot 0 is the
 * root. executeBindings just clears the pending flag, and setVariable and onFieldChange ignore
 * their input.
 */
package com.telrotec.tool.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telrotec.ikui.widget.IKConstraintLayout;
import com.telrotec.tool.R;

public class ItemInspectHistoryBindingImpl extends ItemInspectHistoryBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.history_title, 1);
    sViewsWithIds.put(R.id.history_time, 2);
    sViewsWithIds.put(R.id.history_speed, 3);
    sViewsWithIds.put(R.id.history_line, 4);
    sViewsWithIds.put(R.id.history_detail, 5);
  }

  // views
  @NonNull
  private final IKConstraintLayout mboundView0;

  /**
   * Only bit 0x1 is used, as the full-rebind bit set by invalidateAll. hasPendingBindings reports
   * true until executeBindings zeroes it.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ItemInspectHistoryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private ItemInspectHistoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field count 0 means nothing is observed. The slots run in reverse of the parameter
    // order: slot 5 is historyDetail and slot 1 is historyTitle.
    super(bindingComponent, root, 0
        , (TextView) bindings[5]
        , (View) bindings[4]
        , (TextView) bindings[3]
        , (TextView) bindings[2]
        , (TextView) bindings[1]
        );
    this.mboundView0 = (IKConstraintLayout) bindings[0];
    // Only the root carries a binding tag to clear; the children were found by id.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    // No slots are registered, so no field change ever leads to a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
