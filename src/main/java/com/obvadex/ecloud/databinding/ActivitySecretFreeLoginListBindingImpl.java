/*
 * Completes the login list binding, which has no variables or observed fields. The constructor
 * maps six id-bearing views plus the root and schedules one pass, and executeBindings only clears
 * the dirty flag. invalidateAll sets 0x1, hasPendingBindings stays true until that pass, and
 * nothing is pending afterwards.
 */
package com.obvadex.ecloud.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obvadex.ecloud.R;

public class ActivitySecretFreeLoginListBindingImpl extends ActivitySecretFreeLoginListBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slots 1 to 6 are the id-bearing views; slot 0 is the root, which has no entry here.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.search_iv_logo, 1);
    sViewsWithIds.put(R.id.search_ll_switch, 2);
    sViewsWithIds.put(R.id.search_et_sms, 3);
    sViewsWithIds.put(R.id.search_et_pas, 4);
    sViewsWithIds.put(R.id.search_iv_pas, 5);
    sViewsWithIds.put(R.id.search_tv_switch, 6);
  }

  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  private long mDirtyFlags = -1L;
  public ActivitySecretFreeLoginListBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 7 is the array size: the root plus the six listed views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private ActivitySecretFreeLoginListBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // 0 observable fields; arguments follow the superclass order, e.g. searchEtPas, first here,
    // comes from slot 4 and searchEtSms from slot 3.
    super(bindingComponent, root, 0
        , (com.telrotec.ikui.widget.textview.IKEditText) bindings[4]
        , (com.telrotec.ikui.widget.textview.IKEditText) bindings[3]
        , (com.telrotec.ikui.widget.imageview.IKImageView) bindings[1]
        , (android.widget.ImageView) bindings[5]
        , (com.telrotec.ikui.widget.IKLinearLayout) bindings[2]
        , (android.widget.TextView) bindings[6]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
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
      // Returns true for any variableId and discards the object.
      return variableSet;
  }


  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No fields are registered, so any change report returns false and no rebind follows.
    switch (localFieldId) {
    }
    return false;
  }


  @Override
  protected void executeBindings() {
    synchronized(this) {
      // With nothing to bind, clearing the flag is all this pass does, and it is what ends the
      // pending state.
      mDirtyFlags = 0;
    }
  }
}
