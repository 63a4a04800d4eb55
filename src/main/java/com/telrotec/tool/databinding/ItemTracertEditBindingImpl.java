/*
 * Concrete binding for item_tracert_edit that finds the title and content views by id and keeps
 * one dirty bit. The layout binds no variables, so executeBindings only clears that bit.
 * invalidateAll, hasPendingBindings and executeBindings share mDirtyFlags under the instance lock.
 * requestRebind schedules the next executeBindings.
 */
package com.telrotec.tool.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telrotec.tool.R;

public class ItemTracertEditBindingImpl extends ItemTracertEditBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to slots in the array that mapBindings fills: title to slot 1 and content
        // to slot 2, with slot 0 kept for the root layout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.item_tv_title, 1);
        sViewsWithIds.put(R.id.item_tv_content, 2);
    }
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;

    public ItemTracertEditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 3 covers the root plus the two views mapped by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemTracertEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor expects content before title, so slot 2 is passed first and slot 1
        // second; swapping them would cross the two fields.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        // The root's layout tag is cleared once it is mapped, and setRootTag ties root to this
        // binding so a later bind on that view finds it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty bit so the first pass runs when the rebind fires.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1L is the only flag; the map below lists it as null because no variable feeds
                // it.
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
        // No field is observed, so every change report returns false and causes no rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the flags, so hasPendingBindings returns false until invalidateAll runs
        // again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
