/*
 * Shows the text of a NetworkMenuEntity in the unnamed text view of a menu icon item. setIconInfo
 * stores the entity and sets bit 0x1, invalidateAll sets bit 0x2, and executeBindings clears both
 * and writes the text when either was set. The entity is not observed, so a change inside it shows
 * only after setIconInfo or invalidateAll runs again.
 */
package com.obvadex.ecloud.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obvadex.ecloud.R;

public class ItemNetworkMenuIconBindingImpl extends ItemNetworkMenuIconBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 2 is the icon found by id; slot 1, the text view, has no id and is kept in
        // mboundView1.
        sViewsWithIds.put(R.id.icon, 2);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView1;

    public ItemNetworkMenuIconBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemNetworkMenuIconBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable local fields, so onFieldChange never triggers a rebind.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (com.telrotec.ikui.widget.IKFrameLayout) bindings[0]
            );
        this.item.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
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
        // Only variable id 32 is accepted; other ids return false without changing state.
        if (32 == variableId) {
            setIconInfo((com.obvadex.ecloud.entity.router.network.NetworkMenuEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIconInfo(@Nullable com.obvadex.ecloud.entity.router.network.NetworkMenuEntity IconInfo) {
        this.mIconInfo = IconInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the bits and resets them under the lock, so a concurrent setter leaves its bit for
        // the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.obvadex.ecloud.entity.router.network.NetworkMenuEntity iconInfo = mIconInfo;
        java.lang.String iconInfoText = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null entity the text stays null and is still written, so any earlier text
                // is replaced.
                if (iconInfo != null) {
                    // read iconInfo.text
                    iconInfoText = iconInfo.getText();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, iconInfoText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
