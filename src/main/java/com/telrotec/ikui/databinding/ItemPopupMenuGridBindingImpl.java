/*
 * Concrete binding for item_popup_menu_grid that writes the menu item's text into tvMenu.
 * setMenuInfo stores the object, sets flag 0 and requests a rebind. executeBindings clears the
 * flags under the lock and sets the text from whatever mMenuInfo holds. Only the reference is
 * tracked, not the object's own properties.
 */
package com.telrotec.ikui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telrotec.ikui.BR;
import com.telrotec.ikui.R;

public class ItemPopupMenuGridBindingImpl extends ItemPopupMenuGridBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ItemPopupMenuGridBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root FrameLayout at 0 and the tagged tvMenu at 1. No id-only views need
        // the lookup table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ItemPopupMenuGridBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local field slots, since nothing observable is registered.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // tvMenu is set by the superclass constructor, so its tag can be cleared only after super
        // returns.
        this.tvMenu.setTag(null);
        setRootTag(root);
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
        if (BR.menuInfo == variableId) {
            setMenuInfo((com.telrotec.ikui.widget.popup.menu.MenuPopupBaseE) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setMenuInfo(@Nullable com.telrotec.ikui.widget.popup.menu.MenuPopupBaseE MenuInfo) {
        this.mMenuInfo = MenuInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.menuInfo);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A null menu sets null text, which leaves the TextView empty.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMenu, mMenuInfo != null ? mMenuInfo.getText() : null);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): menuInfo
        flag 1 (0x2L): null
    flag mapping end*/
}
