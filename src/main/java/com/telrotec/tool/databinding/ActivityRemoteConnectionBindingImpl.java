/*
 * Ties the remote-connection layout's views, including a nested keyboard binding, to the base
 * class's fields. The included keyboard binding is the only observed field, under local id 0. A
 * whole-object change in it sets bit 0x1 through onFieldChange, while invalidateAll sets 0x2 and
 * cascades to the child. executeBindings has no expressions of its own: it clears the flags and
 * runs the child's pending bindings in the same pass. hasPendingBindings checks the child as well,
 * and setLifecycleOwner is passed on to it.
 */
package com.telrotec.tool.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telrotec.tool.BR;
import com.telrotec.tool.R;

public class ActivityRemoteConnectionBindingImpl extends ActivityRemoteConnectionBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized to the 7 binding slots; setIncludes(0, ...) says the view in slot 0, the root,
        // contains inc_keyboard, whose binding fills slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0
            , new String[] {"inc_keyboard"}
            , new int[] {1}
            , new int[] {R.layout.inc_keyboard});
        sViewsWithIds = new SparseIntArray();
        // Slots 2 to 6 are views found by id, with slot 0 the root and slot 1 the included
        // binding; the constructor's casts index the array the same way.
        sViewsWithIds.put(android.R.id.empty, 2);
        sViewsWithIds.put(R.id.console_flip, 3);
        sViewsWithIds.put(R.id.console_password_group, 4);
        sViewsWithIds.put(R.id.console_password_instructions, 5);
        sViewsWithIds.put(R.id.console_password, 6);
    }

    public ActivityRemoteConnectionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityRemoteConnectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed field, which inc takes under local id 0.
        super(bindingComponent, root, 1
            , (com.telrotec.telnet.util.TerminalViewPager) bindings[3]
            , (android.widget.EditText) bindings[6]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (com.telrotec.tool.databinding.IncKeyboardBinding) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            );
        // Registers inc as a child, so its changes come back through onFieldChange with local id
        // 0.
        setContainedBinding(this.inc);
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The child is invalidated too, so a full rebind also reaches the keyboard views.
        inc.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The keyboard binding can have pending work while this one has none, so both are checked.
        if (inc.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so the included binding observes with the same lifecycle owner as this one.
        inc.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeInc((com.telrotec.tool.databinding.IncKeyboardBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInc(com.telrotec.tool.databinding.IncKeyboardBinding Inc, int fieldId) {
        // Only a whole-object change (BR._all) marks bit 0x1; any other field id returns false and
        // leaves the flags alone.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the keyboard's pending bindings now, in the same pass as this binding.
        executeBindingsOn(inc);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): inc
        flag 1 (0x2L): null
    flag mapping end*/
}
