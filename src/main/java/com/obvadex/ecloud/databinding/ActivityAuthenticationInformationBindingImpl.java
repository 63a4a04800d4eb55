/*
 * Implements the information binding for a layout that has views but no bound variables or
 * expressions. The constructor finds all nineteen views in one mapBindings pass, keeps the root
 * LinearLayout and requests a first bind; as nothing is bound, each bind only clears mDirtyFlags.
 * The flag word is still guarded by this object's lock, so hasPendingBindings reports correctly
 * between invalidateAll and the next executeBindings.
 */
package com.obvadex.ecloud.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obvadex.ecloud.R;

public class ActivityAuthenticationInformationBindingImpl extends ActivityAuthenticationInformationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slots 1 to 18 come from view ids; slot 0, the root, is found without an id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.enterprise_qycl, 1);
        sViewsWithIds.put(R.id.enterprise_cl1, 2);
        sViewsWithIds.put(R.id.enterprise_tv, 3);
        sViewsWithIds.put(R.id.enterprise_tv_selected, 4);
        sViewsWithIds.put(R.id.enterprise_cl2, 5);
        sViewsWithIds.put(R.id.enterprise_tv_qyzj, 6);
        sViewsWithIds.put(R.id.enterprise_img, 7);
        sViewsWithIds.put(R.id.enterprise_tv_yq, 8);
        sViewsWithIds.put(R.id.enterprise_tv_sl, 9);
        sViewsWithIds.put(R.id.enterprise_tv_sl_bz, 10);
        sViewsWithIds.put(R.id.enterprise_tv_title, 11);
        sViewsWithIds.put(R.id.enterprise_tv_qyname, 12);
        sViewsWithIds.put(R.id.enterprise_tv_zjh, 13);
        sViewsWithIds.put(R.id.enterprise_tv_yxq, 14);
        sViewsWithIds.put(R.id.enterprise_is_ll, 15);
        sViewsWithIds.put(R.id.enterprise_is_ll_img, 16);
        sViewsWithIds.put(R.id.enterprise_tv_count, 17);
        sViewsWithIds.put(R.id.enterprise_bt, 18);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityAuthenticationInformationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 slots: the root at 0 plus the eighteen id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    private ActivityAuthenticationInformationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0, as no observable is ever registered.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[18]
                , (com.telrotec.ikui.widget.IKConstraintLayout) bindings[2]
                , (com.telrotec.ikui.widget.IKConstraintLayout) bindings[5]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.LinearLayout) bindings[15]
                , (android.widget.ImageView) bindings[16]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[17]
                , (com.telrotec.ikui.widget.textview.IKEditText) bindings[12]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[8]
                , (com.telrotec.ikui.widget.textview.IKTextView) bindings[14]
                , (com.telrotec.ikui.widget.textview.IKEditText) bindings[13]
        );
        // Root kept at slot 0 so its binding tag can be cleared.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag bit this binding uses.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Nothing is stored; every id gets true back and the value is dropped.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no registered observables there is nothing to route, so no field change triggers a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is the whole bind; afterwards hasPendingBindings returns false.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * All bits set at start; the constructor's invalidateAll narrows it to 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
