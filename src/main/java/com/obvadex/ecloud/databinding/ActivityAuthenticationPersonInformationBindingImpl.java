/*
 * Concrete binding for activity_authentication_person_information that locates thirteen views by
 * id, plus the root LinearLayout, and hands them to the abstract parent. The layout declares no
 * variables, so the binding only keeps a dirty-flag word saying whether a rebind is pending, and
 * executeBindings updates no views. mapBindings runs in the public constructor, and the private
 * constructor turns its array into typed fields.
 */
package com.obvadex.ecloud.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obvadex.ecloud.R;

public class ActivityAuthenticationPersonInformationBindingImpl extends ActivityAuthenticationPersonInformationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.enterprise_tv, 1);
        sViewsWithIds.put(R.id.enterprise_tv_selected, 2);
        sViewsWithIds.put(R.id.enterprise_tv_name_title, 3);
        sViewsWithIds.put(R.id.enterprise_tv_qyname, 4);
        sViewsWithIds.put(R.id.enterprise_tv_zjh, 5);
        sViewsWithIds.put(R.id.enterprise_img, 6);
        sViewsWithIds.put(R.id.enterprise_gh_img, 7);
        sViewsWithIds.put(R.id.enterprise_tv_sl, 8);
        sViewsWithIds.put(R.id.enterprise_tv_yxq, 9);
        sViewsWithIds.put(R.id.enterprise_is_ll, 10);
        sViewsWithIds.put(R.id.enterprise_is_ll_img, 11);
        sViewsWithIds.put(R.id.enterprise_tv_count, 12);
        // Slots 1 to 13 follow the ids in layout order, with slot 0 for the root, which is why
        // mapBindings is asked for 14 entries.
        sViewsWithIds.put(R.id.enterprise_bt, 13);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityAuthenticationPersonInformationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private ActivityAuthenticationPersonInformationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent expects its views in field order, so slots are rearranged: enterpriseBt comes
        // first from slot 13, and enterpriseTv from slot 1 sits sixth.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[3]
            , (com.telrotec.ikui.widget.textview.IKEditText) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (com.telrotec.ikui.widget.textview.IKTextView) bindings[9]
            , (com.telrotec.ikui.widget.textview.IKEditText) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Must come last so the first rebind is requested only after every field holds its view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x1 is the single flag this layout has, per the mapping note below.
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
        boolean variableSet = true;
        return variableSet;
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
            // Clears the flags under the lock before any other work, so a flag raised afterwards
            // schedules another pass.
            mDirtyFlags = 0;
        }
    }

    /**
     * All bits stay set until invalidateAll narrows the value to 0x1, and a zero value means no
     * rebind is pending.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
