/*
 * Concrete binding for dialog_admin_operate, which has no variables and no observed fields. The
 * constructor maps the inflated tree into a four-slot array, passes slots 1 to 3 to the
 * superclass, and then marks the binding dirty so that a rebind is scheduled. executeBindings only
 * clears the dirty flags, because there are no expressions to evaluate.
 */
package com.obvadex.ecloud.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obvadex.ecloud.R;

public class DialogAdminOperateBindingImpl extends DialogAdminOperateBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Maps each view id to its slot in the bindings array; slot 0 is kept for the root, which is
    // found without an id.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.admin_operate_et, 1);
    sViewsWithIds.put(R.id.admin_operate_rv, 2);
    sViewsWithIds.put(R.id.admin_operate_tv_confirm, 3);
  }
  // views
  @NonNull
  private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;

  /**
   * Starts with every bit set, and the constructor's invalidateAll narrows it to the single bit
   * 0x1.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public DialogAdminOperateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // The 4 is the array size: the root plus the three views with ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private DialogAdminOperateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (com.telrotec.ikui.widget.textview.IKEditText) bindings[1]
      , (androidx.recyclerview.widget.RecyclerView) bindings[2]
      , (android.widget.TextView) bindings[3]
      );
    this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
    // Clears the root's plain tag once mapBindings has used it to find views.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // The lock guards mDirtyFlags, because invalidateAll and executeBindings may run on different
    // threads.
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    // requestRebind schedules executeBindings for later instead of running it at once.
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
    // Returns true without storing anything, since this layout declares no variables.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, so no field change ever starts a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // From here on, hasPendingBindings returns false until the next invalidateAll.
        mDirtyFlags = 0;
    }
    // batch finished
  }
}
