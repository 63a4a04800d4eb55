/*
 * Binds activity_pictures with no variables. The static table assigns three view ids to array
 * slots 1 to 3, and mapBindings fills a four-slot array with the root in slot 0. The private
 * constructor then casts the slots into bg, fingerGroup, page and viewpager. One dirty flag
 * records pending work, and executeBindings only clears it.
 */
package com.telrotec.ikui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telrotec.ikui.R;

public class ActivityPicturesBindingImpl extends ActivityPicturesBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Slot numbers here must match the indices the constructor reads. viewpager is 2 and page is
    // 3, so page is read from bindings[3] even though it is passed before viewpager.
    sViewsWithIds.put(R.id.fingerGroup, 1);
    sViewsWithIds.put(R.id.viewpager, 2);
    sViewsWithIds.put(R.id.page, 3);
  }

  private long mDirtyFlags = -1;

  public ActivityPicturesBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The size of 4 is the root slot plus the three ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ActivityPicturesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[0]
        , (com.telrotec.ikui.widget.pictures.FingerPanGroup) bindings[1]
        , (android.widget.TextView) bindings[3]
        , (androidx.viewpager.widget.ViewPager) bindings[2]
        );
    this.bg.setTag(null);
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
