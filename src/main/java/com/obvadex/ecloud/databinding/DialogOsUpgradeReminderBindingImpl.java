/*
 * Concrete binding for dialog_os_upgrade_reminder, a layout that declares no variables or
 * expressions. The constructor maps the view tree into an eight-slot array, passes the slots to
 * the parent fields and tags the root. The dirty-flag methods then only mark and clear a single
 * pending pass, and executeBindings changes no view.
 */
package com.obvadex.ecloud.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obvadex.ecloud.R;

public class DialogOsUpgradeReminderBindingImpl extends DialogOsUpgradeReminderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Keys are view ids and values are slot indexes in the array mapBindings fills; slot 0 is
        // the root and needs no entry here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.os_upgrade_title, 1);
        sViewsWithIds.put(R.id.os_upgrade_divider, 2);
        sViewsWithIds.put(R.id.os_upgrade_content, 3);
        sViewsWithIds.put(R.id.os_upgrade_backup, 4);
        sViewsWithIds.put(R.id.os_upgrade_checkbox, 5);
        sViewsWithIds.put(R.id.os_upgrade_cancel, 6);
        sViewsWithIds.put(R.id.os_upgrade_confirm, 7);
    }

    public DialogOsUpgradeReminderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root plus the seven ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private DialogOsUpgradeReminderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable slots, so onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.CheckBox) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the tag left on the root view after mapping; setRootTag then attaches this
        // binding to the root.
        this.osUpgradeContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag this class sets; any non-zero value means a pass is
                // pending.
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
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is all a pass does, because there are no expressions to evaluate.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
