/*
 * Binds the forum image item layout. The constructor maps the root relative layout, the image and
 * the delete icon into slots and passes the two child views to the parent class. The dirty flag
 * logic marks a rebind as pending until executeBindings clears it. No variables are bound, so no
 * view is ever written.
 */
package com.obvadex.ecloud.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obvadex.ecloud.R;

public class ItemReleaseForumImageAdapterBindingImpl extends ItemReleaseForumImageAdapterBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, the image takes slot 1 and the delete icon slot 2, which is why
        // mapBindings asks for 3 slots and the super call reads bindings[2] before bindings[1].
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.item_image, 1);
        sViewsWithIds.put(R.id.item_delete, 2);
    }
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final com.telrotec.ikui.widget.IKRelativeLayout mboundView0;

    public ItemReleaseForumImageAdapterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemReleaseForumImageAdapterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields; none are registered, so onFieldChange
        // always reports no change.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (com.telrotec.ikui.widget.imageview.IKImageView) bindings[1]
            );
        this.mboundView0 = (com.telrotec.ikui.widget.IKRelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting the flag under the lock before requestRebind lets hasPendingBindings
                // report true until executeBindings runs.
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
