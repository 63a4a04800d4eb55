/*
 * Binds activity_album without variables or expressions. A static table maps eleven view ids to
 * slots 1 to 11 of the array that mapBindings fills, and the private constructor casts each slot
 * into the matching base-class field, with slot 0 going to wrap. A single dirty flag drives the
 * rebind cycle: invalidateAll sets it and requests a rebind, executeBindings only clears it, and
 * hasPendingBindings reads it under the same lock.
 */
package com.telrotec.ikui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telrotec.ikui.R;

public class ActivityAlbumBindingImpl extends ActivityAlbumBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Each value is an array index that the constructor below reads back, so both must change
    // together. For example, R.id.album_rlv maps to 11, and bindings[11] becomes albumRlv.
    sViewsWithIds.put(R.id.container, 1);
    sViewsWithIds.put(R.id.title_bar, 2);
    sViewsWithIds.put(R.id.layout_album_title, 3);
    sViewsWithIds.put(R.id.album_title, 4);
    sViewsWithIds.put(R.id.album_image, 5);
    sViewsWithIds.put(R.id.fragment_album, 6);
    sViewsWithIds.put(R.id.navigation_bar, 7);
    sViewsWithIds.put(R.id.album_container, 8);
    sViewsWithIds.put(R.id.album_mask, 9);
    sViewsWithIds.put(R.id.album_rlv_layout, 10);
    sViewsWithIds.put(R.id.album_rlv, 11);
  }

  /**
   * Starts at -1, with all bits set, so bindings count as pending even before the constructor's
   * invalidateAll narrows the value to 1.
   */
  private long mDirtyFlags = -1;

  public ActivityAlbumBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The array size of 12 is the root slot plus the eleven ids in the table.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  private ActivityAlbumBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.telrotec.ikui.widget.IKFrameLayout) bindings[8]
        , (android.widget.ImageView) bindings[5]
        , (android.view.View) bindings[9]
        , (androidx.recyclerview.widget.RecyclerView) bindings[11]
        , (com.telrotec.ikui.widget.IKFrameLayout) bindings[10]
        , (android.widget.TextView) bindings[4]
        , (com.telrotec.ikui.widget.IKFrameLayout) bindings[1]
        , (android.widget.FrameLayout) bindings[6]
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.FrameLayout) bindings[7]
        , (com.telrotec.ikui.widget.IKFrameLayout) bindings[2]
        , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
        );
    this.wrap.setTag(null);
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
    // Stores nothing and returns true for any id or value, including null.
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
