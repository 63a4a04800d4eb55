/*
 * Binds album_media_safety, whose single view is the root itself. With no id table, mapBindings
 * fills a one-slot array, and slot 0 becomes safetyView in the base class. invalidateAll sets the
 * dirty flag and executeBindings clears it without touching any view; setVariable and
 * onFieldChange do no work.
 */
package com.telrotec.ikui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class AlbumMediaSafetyBindingImpl extends AlbumMediaSafetyBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = null;
  }

  private long mDirtyFlags = -1;

  public AlbumMediaSafetyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // A size of 1 holds just the root, because sViewsWithIds is null.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }
  private AlbumMediaSafetyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.view.View) bindings[0]
        );
    // Clears the tag on safetyView, which is the root, before setRootTag tags root with this
    // binding.
    this.safetyView.setTag(null);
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

  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

}
