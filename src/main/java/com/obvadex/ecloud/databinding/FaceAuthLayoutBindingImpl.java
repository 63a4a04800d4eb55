/*
 * Concrete binding for face_auth_layout that only connects view references: all fifteen child
 * views are found by id and placed in a sixteen-slot array whose slot 0 is the root. It has no
 * variables or observed fields, so its rebind has nothing to apply. The dirty flag only tracks
 * whether a requested rebind is still pending.
 */
package com.obvadex.ecloud.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obvadex.ecloud.R;

public class FaceAuthLayoutBindingImpl extends FaceAuthLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Values are slot indices 1 to 15 in the bindings array; mapBindings is called with 16 so
        // slot 0 can hold the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.face_auth_cl, 1);
        sViewsWithIds.put(R.id.remote_cl, 2);
        sViewsWithIds.put(R.id.face_auth_remote_title, 3);
        sViewsWithIds.put(R.id.face_auth_remote_img1, 4);
        sViewsWithIds.put(R.id.face_auth_remote_img2, 5);
        sViewsWithIds.put(R.id.face_auth_remote_img3, 6);
        sViewsWithIds.put(R.id.face_auth_remote_img4, 7);
        sViewsWithIds.put(R.id.code_cl, 8);
        sViewsWithIds.put(R.id.face_auth_code_remote_title, 9);
        sViewsWithIds.put(R.id.face_auth_code_ll, 10);
        sViewsWithIds.put(R.id.face_auth_code_img, 11);
        sViewsWithIds.put(R.id.code_img, 12);
        sViewsWithIds.put(R.id.generate_code, 13);
        sViewsWithIds.put(R.id.face_auth_bt, 14);
        sViewsWithIds.put(R.id.face_auth_tv_count, 15);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FaceAuthLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FaceAuthLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the parent's parameter order, not slot order. For example, codeCl,
        // the first parameter, comes from slot 8, and remoteCl, the last, comes from slot 2. The 0
        // is the number of observed fields.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (com.telrotec.ikui.widget.IKLinearLayout) bindings[1]
            , (android.widget.ImageView) bindings[11]
            , (com.telrotec.ikui.widget.IKLinearLayout) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            );
        // Slot 0 must be a ConstraintLayout or this cast throws; its tag is cleared before
        // setRootTag records this binding on root.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial value with 0x1 and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction until executeBindings runs, because invalidateAll leaves 0x1 set.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Holds no variables; any id returns true and is otherwise ignored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a field change never causes a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is the whole rebind and marks the binding as up to date.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
