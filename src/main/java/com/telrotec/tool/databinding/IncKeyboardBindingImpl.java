/*
 * Concrete binding for the keyboard include layout. The public constructor has mapBindings fill a
 * fifteen-slot array with the root and fourteen id'd views. The private constructor casts the
 * slots into the parent's parameter order. The root itself becomes the parent's keyboardGroup
 * field. There are no variables or observed fields, so the dirty bit set by invalidateAll is
 * simply cleared by executeBindings.
 */
package com.telrotec.tool.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telrotec.tool.R;

public class IncKeyboardBindingImpl extends IncKeyboardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // layout_key and layout_custom take slots 1 and 2, and the keys take 3 to 14.
        // keyboardGroup, the root, fills slot 0 without an entry here.
        sViewsWithIds.put(R.id.layout_key, 1);
        sViewsWithIds.put(R.id.layout_custom, 2);
        sViewsWithIds.put(R.id.button_esc, 3);
        sViewsWithIds.put(R.id.button_ctrl, 4);
        sViewsWithIds.put(R.id.button_tab, 5);
        sViewsWithIds.put(R.id.button_home, 6);
        sViewsWithIds.put(R.id.button_up, 7);
        sViewsWithIds.put(R.id.button_keyboard, 8);
        sViewsWithIds.put(R.id.button_end, 9);
        sViewsWithIds.put(R.id.button_pgup, 10);
        sViewsWithIds.put(R.id.button_pgdn, 11);
        sViewsWithIds.put(R.id.button_left, 12);
        sViewsWithIds.put(R.id.button_down, 13);
        sViewsWithIds.put(R.id.button_right, 14);
    }

    public IncKeyboardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 slots: the root plus the 14 ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private IncKeyboardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example: button_ctrl is slot 4, and buttonCtrl is the parent's first view parameter, so
        // bindings[4] is passed first.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[4]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.Button) bindings[9]
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.Button) bindings[11]
            , (android.widget.Button) bindings[10]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.Button) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            );
        // The root's tag is cleared through keyboardGroup, then setRootTag links the root to this
        // binding for later bind() calls.
        this.keyboardGroup.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 0 and schedules a rebind. After construction the flags equal 1, so
                // hasPendingBindings is true.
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
        // Nothing is stored, since no variables are declared; every id yields true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change is ever handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole rebind, and hasPendingBindings then reports false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
