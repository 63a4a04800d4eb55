/*
 * Shows a forum class entity's name in adminOperateItemTv. mapBindings fills two slots without an
 * id map, with the root layout in slot 0 and the text view in slot 1. setData sets bit 0x1 and
 * invalidateAll sets bit 0x2. executeBindings copies and clears the flags under the lock, reads
 * the name, and sets the text when either bit is set.
 */
package com.obvadex.ecloud.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemAdminOperateRvBindingImpl extends ItemAdminOperateRvBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    public ItemAdminOperateRvBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 is the slot count: the root IKRelativeLayout and the text view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemAdminOperateRvBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the text view first, from slot 1, and then the root, from slot 0.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (com.telrotec.ikui.widget.IKRelativeLayout) bindings[0]
            );
        this.adminOperateItemTv.setTag(null);
        this.item.setTag(null);
        setRootTag(root);
        // Sets bit 0x2 so that the first pass writes the text even while data is still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // 18 is the id setData passes to notifyPropertyChanged; any other id returns false and
        // nothing changes.
        if (18 == variableId) {
            setData((com.obvadex.ecloud.entity.forum.ForumClassEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.obvadex.ecloud.entity.forum.ForumClassEntity Data) {
        this.mData = Data;
        synchronized(this) {
            // The bit is set under the lock executeBindings uses to read and reset it, so it
            // cannot be dropped during a pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Zeroing here means a setData call during this pass sets a fresh bit and schedules
            // another pass.
            mDirtyFlags = 0;
        }
        com.obvadex.ecloud.entity.forum.ForumClassEntity data = mData;
        java.lang.String dataName = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null entity leaves dataName null, so setText below receives null.
                if (data != null) {
                    // read data.name
                    dataName = data.getName();
                }
        }
        // Mask 0x3 covers a data change (0x1) or a full invalidation (0x2); for example, flags 0x1
        // give 0x1 & 0x3 = 1, so the text is updated.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.adminOperateItemTv, dataName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
