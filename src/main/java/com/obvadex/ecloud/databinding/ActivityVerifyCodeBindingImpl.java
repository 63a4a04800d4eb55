/*
 * Concrete verify code binding that finds four views and copies the phone string into a text view
 * on each binding pass. Two bits in a lock-guarded flag word track work: 0x1 is set by setPhone
 * and 0x2 by invalidateAll. Either setter schedules a rebind, and executeBindings clears both bits
 * before writing the text. Construction maps the tree into five slots, clears the tags of the root
 * and the text view, ties the binding to the root and invalidates everything.
 */
package com.obvadex.ecloud.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obvadex.ecloud.BR;
import com.obvadex.ecloud.R;

public class ActivityVerifyCodeBindingImpl extends ActivityVerifyCodeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.verify_edit, 2);
        sViewsWithIds.put(R.id.verify_edit2, 3);
        // Slot 0 is the root and slot 1 is a text view with no id listed here; those two plus
        // slots 2 to 4 give an array size of 5.
        sViewsWithIds.put(R.id.reload, 4);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public ActivityVerifyCodeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ActivityVerifyCodeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor takes the reload view first, so slot 4 is passed ahead of slots 2
        // and 3.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (com.obvadex.ecloud.widget.VerifyCodeEditText) bindings[2]
            , (com.obvadex.ecloud.widget.VerifyCodeEditText) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        // Slot 1 is the view that executeBindings fills with the phone text.
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Uses bit 0x2 so it never overlaps phone's bit 0x1.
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
        // Only the phone id is accepted; any other id leaves state untouched and returns false.
        if (BR.phone == variableId) {
            setPhone((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPhone(@Nullable java.lang.String Phone) {
        this.mPhone = Phone;
        synchronized(this) {
            // OR keeps any bits already set; for example, 0x2 from the constructor becomes 0x3.
            mDirtyFlags |= 0x1L;
        }
        // Tells property observers that the phone value changed before the rebind is scheduled.
        notifyPropertyChanged(BR.phone);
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
            // Taking and clearing under the lock means a setPhone during the pass sets a fresh bit
            // for the next one.
            mDirtyFlags = 0;
        }
        // Writes the text on every pass whatever bits were set; for example, after setPhone with a
        // number, flags 0x3 drop to 0 and the view shows that number.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, mPhone);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): phone
        flag 1 (0x2L): null
    flag mapping end*/
}
