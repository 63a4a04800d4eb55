/*
 * Concrete binding for dialog_ik. Its constructor walks the inflated tree once, puts every view
 * with a known id into a fourteen-slot array and hands the typed views to the parent's fields. The
 * layout declares no variables or observable fields, so the rebind cycle only moves a dirty flag.
 * invalidateAll sets the flag and schedules a rebind, and executeBindings later clears it without
 * touching any view. hasPendingBindings reports true from construction until that first execution.
 */
package com.telrotec.ikui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telrotec.ikui.R;

public class DialogIkBindingImpl extends DialogIkBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, so the ids
     * take 1 to 13, and the highest fits an array of 14.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.action_bar, 1);
        sViewsWithIds.put(R.id.prompt_text_view, 2);
        sViewsWithIds.put(R.id.title_layout, 3);
        sViewsWithIds.put(R.id.title_text_view, 4);
        sViewsWithIds.put(R.id.content_layout, 5);
        sViewsWithIds.put(R.id.content_text_view, 6);
        sViewsWithIds.put(R.id.input_layout, 7);
        sViewsWithIds.put(R.id.input, 8);
        sViewsWithIds.put(R.id.clear, 9);
        sViewsWithIds.put(R.id.error_text, 10);
        sViewsWithIds.put(R.id.layout_control, 11);
        sViewsWithIds.put(R.id.cancel, 12);
        sViewsWithIds.put(R.id.confirm, 13);
    }
    // views
    @NonNull
    private final com.telrotec.ikui.widget.IKLinearLayout mboundView0;

    public DialogIkBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 14 is thirteen mapped ids plus the root. mapBindings puts the root in bindings[0]
        // and the view whose id maps to n in bindings[n].
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private DialogIkBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable objects are tracked. The casts pair slots
        // with fields: R.id.cancel maps to 12, so bindings[12] becomes cancel, and R.id.confirm
        // maps to 13 for confirm.
        super(bindingComponent, root, 0
            , (com.telrotec.ikui.widget.IKFrameLayout) bindings[1]
            , (com.telrotec.ikui.widget.textview.IKTextView) bindings[12]
            , (android.widget.FrameLayout) bindings[9]
            , (com.telrotec.ikui.widget.textview.IKTextView) bindings[13]
            , (com.telrotec.ikui.widget.IKFrameLayout) bindings[5]
            , (com.telrotec.ikui.widget.textview.IKTextView) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (com.telrotec.ikui.widget.textview.IKEditText) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (com.telrotec.ikui.widget.IKLinearLayout) bindings[11]
            , (com.telrotec.ikui.widget.textview.IKTextView) bindings[2]
            , (com.telrotec.ikui.widget.IKFrameLayout) bindings[3]
            , (com.telrotec.ikui.widget.textview.IKTextView) bindings[4]
            );
        this.mboundView0 = (com.telrotec.ikui.widget.IKLinearLayout) bindings[0];
        // Clears the root's plain tag, which served as its layout marker during mapping, before
        // setRootTag records this binding on the root so it can be found from the view later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves one dirty bit set, so the first rebind after construction runs executeBindings
        // once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock keeps reads and writes of mDirtyFlags consistent when invalidation and
        // execution happen on different threads.
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings for a later frame instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is still owed. Once executeBindings zeroes the flags,
            // this returns false.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so the id and value are ignored and true is returned for
        // every call.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no change notification can trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting the flags is the whole pass, since no view carries a binding expression.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
