/*
 * Concrete binding for dialog_custom_keyboard3: a static table maps each view id to a slot of the
 * array filled by mapBindings, and the constructor passes those slots, cast, to the abstract
 * class's fields. No expressions are bound, so mDirtyFlags only records a pending rebind, which
 * invalidateAll sets and executeBindings clears.
 */
package com.obvadex.ecloud.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obvadex.ecloud.R;

public class DialogCustomKeyboard3BindingImpl extends DialogCustomKeyboard3Binding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 belongs to the root view, so the ids use slots 1 to 11 and mapBindings needs an
        // array of 12.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.delete, 1);
        sViewsWithIds.put(R.id.ll, 2);
        sViewsWithIds.put(R.id.srl, 3);
        sViewsWithIds.put(R.id.rv, 4);
        sViewsWithIds.put(R.id.cl, 5);
        sViewsWithIds.put(R.id.keyboard_ll_input, 6);
        sViewsWithIds.put(R.id.keyboard_et_input, 7);
        sViewsWithIds.put(R.id.comment_image_layout, 8);
        sViewsWithIds.put(R.id.keyboard_iv_emoji, 9);
        sViewsWithIds.put(R.id.keyboard_iv_photo, 10);
        sViewsWithIds.put(R.id.keyboard_btn_send, 11);
    }
    // views
    @NonNull
    private final com.telrotec.ikui.widget.IKConstraintLayout mboundView0;
    /**
     * All bits set at start, so a rebind counts as pending before the constructor's invalidateAll
     * sets it to 0x2.
     */
    private long mDirtyFlags = -1L;

    public DialogCustomKeyboard3BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private DialogCustomKeyboard3BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields are declared. The casts follow the id table: cl was given slot 5,
        // so bindings[5] becomes the cl field.
        super(bindingComponent, root, 0
            , (com.telrotec.ikui.widget.IKConstraintLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.view.View) bindings[1]
            , (com.telrotec.ikui.widget.textview.IKButton) bindings[11]
            , (com.telrotec.ikui.widget.textview.IKTextView) bindings[7]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[6]
            , (com.telrotec.ikui.widget.IKLinearLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.telrotec.ikui.widget.refresh.SmartRefreshLayout) bindings[3]
            );
        this.mboundView0 = (com.telrotec.ikui.widget.IKConstraintLayout) bindings[0];
        // Removes the layout tag mapBindings used from the root, then setRootTag records this
        // binding on the root so it can be found from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The lock covers only mDirtyFlags; requestRebind, outside it, schedules the pass that
        // calls executeBindings.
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
        // Only this variable id is accepted; every other id returns false, meaning the layout has
        // no such variable.
        if (83 == variableId) {
            setViewModel((com.obvadex.ecloud.view.TransparentActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.obvadex.ecloud.view.TransparentActivity ViewModel) {
        // Only stores the reference: no dirty bit, no rebind, and executeBindings never reads it.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no change can make this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass; hasPendingBindings then returns false until
            // invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
}
