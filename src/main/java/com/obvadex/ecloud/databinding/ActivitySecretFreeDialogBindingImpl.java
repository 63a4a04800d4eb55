/*
 * Completes the dialog binding, which has no variables and no observed fields: the constructor
 * finds the views by id and schedules one rebind, and executeBindings only clears the dirty flag.
 * The flag cycle still runs. invalidateAll sets 0x1 and hasPendingBindings reports true until that
 * pass ends. After the pass nothing is pending.
 */
package com.obvadex.ecloud.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obvadex.ecloud.R;

public class ActivitySecretFreeDialogBindingImpl extends ActivitySecretFreeDialogBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slots 1 to 7 are the id-bearing views; slot 0 is the root, which is found without an entry
    // here.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.dialog_cl_content, 1);
    sViewsWithIds.put(R.id.dialog_iv_logo, 2);
    sViewsWithIds.put(R.id.dialog_tv_title, 3);
    sViewsWithIds.put(R.id.dialog_tv_content, 4);
    sViewsWithIds.put(R.id.dialog_tv_open, 5);
    sViewsWithIds.put(R.id.dialog_tv_no_remind, 6);
    sViewsWithIds.put(R.id.dialog_iv_close, 7);
  }

  @NonNull
  private final com.telrotec.ikui.widget.IKConstraintLayout mboundView0;

  private long mDirtyFlags = -1L;
  public ActivitySecretFreeDialogBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 8 is the bindings array size: the root plus the seven views listed above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private ActivitySecretFreeDialogBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // 0 observable fields; arguments follow the superclass order, so dialogIvClose, second here,
    // comes from slot 7.
    super(bindingComponent, root, 0
        , (com.telrotec.ikui.widget.IKConstraintLayout) bindings[1]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.TextView) bindings[4]
        , (com.telrotec.ikui.widget.textview.IKTextView) bindings[6]
        , (com.telrotec.ikui.widget.textview.IKTextView) bindings[5]
        , (android.widget.TextView) bindings[3]
        );
    this.mboundView0 = (com.telrotec.ikui.widget.IKConstraintLayout) bindings[0];
    // Clears the root's binding tag, and setRootTag ties this binding to the root so bind can
    // return it.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Requests the single pass that clears the initial flag.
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
    boolean variableSet = true;
      // Returns true for any variableId and ignores the object; nothing is stored.
      return variableSet;
  }


  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No fields are registered, so every change report returns false and triggers no rebind.
    switch (localFieldId) {
    }
    return false;
  }


  @Override
  protected void executeBindings() {
    synchronized(this) {
      // With nothing to bind, clearing the flag is what makes hasPendingBindings return false
      // after the first pass.
      mDirtyFlags = 0;
    }
  }
}
