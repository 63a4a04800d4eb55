/*
 * Connects the item_language views to a binding that carries no data, so setVariable,
 * onFieldChange and executeBindings only return a result or clear the dirty bit. mapBindings fills
 * four slots: the root container at 0 and the three views with ids at 1 to 3. The last three go to
 * the parent's public fields, while the root is kept privately. The constructor schedules one
 * binding pass that just clears the bit.
 */
package com.obvadex.ecloud.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obvadex.ecloud.R;
import com.telrotec.ikui.widget.IKLinearLayout;

public class ItemLanguageBindingImpl extends ItemLanguageBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 1 to 3 are reserved for views found by id; slot 0 is the root.
        sViewsWithIds.put(R.id.ll_language, 1);
        sViewsWithIds.put(R.id.tv_language_title, 2);
        sViewsWithIds.put(R.id.iv_language, 3);
    }
    // views
    @NonNull
    private final IKLinearLayout mboundView0;

    public ItemLanguageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemLanguageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is zero, matching an onFieldChange that reports no change for any
        // id.
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[3]
            , (IKLinearLayout) bindings[1]
            , (AppCompatTextView) bindings[2]
            );
        this.mboundView0 = (IKLinearLayout) bindings[0];
        // Clears the root's layout tag once mapBindings has used it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because there is no per-variable state to track.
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
        // Clearing the bits makes hasPendingBindings return false after the pass; there are no
        // views to write.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
