/*
 * Concrete binding for activity_authentication_layout that finds the tab views and the ViewPager2
 * by id and passes them to the abstract parent. No variables are declared, so setVariable,
 * onFieldChange and executeBindings hold no view updates, and the class only tracks whether a
 * rebind is pending. Construction runs mapBindings once, and the private constructor then casts
 * each slot to its view type.
 */
package com.obvadex.ecloud.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obvadex.ecloud.R;

public class ActivityAuthenticationLayoutBindingImpl extends ActivityAuthenticationLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tab_item1, 1);
        sViewsWithIds.put(R.id.tab_item1_img, 2);
        sViewsWithIds.put(R.id.tab_item1_tv, 3);
        sViewsWithIds.put(R.id.tab_item1_hint, 4);
        sViewsWithIds.put(R.id.tab_item2, 5);
        sViewsWithIds.put(R.id.tab_item2_img, 6);
        sViewsWithIds.put(R.id.tab_item2_tv, 7);
        sViewsWithIds.put(R.id.tab_item3, 8);
        sViewsWithIds.put(R.id.tab_item3_img, 9);
        sViewsWithIds.put(R.id.tab_item3_tv, 10);
        sViewsWithIds.put(R.id.tab_item4, 11);
        sViewsWithIds.put(R.id.tab_item4_img, 12);
        sViewsWithIds.put(R.id.tab_item4_tv, 13);
        // Ids take slots 1 to 14 in layout order and slot 0 holds the root LinearLayout, so the
        // array has 15 entries.
        sViewsWithIds.put(R.id.authentication_view_pager, 14);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityAuthenticationLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private ActivityAuthenticationLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered here to match the parent's parameter list. For example, the
        // ViewPager2 at slot 14 goes first, and tabItem1Hint at slot 4 comes before tabItem1Img at
        // slot 2.
        super(bindingComponent, root, 0
            , (androidx.viewpager2.widget.ViewPager2) bindings[14]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[13]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after all fields are set, marking bit 0x1 and scheduling the first rebind.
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
        synchronized(this) {
            // The read takes the same lock as the writers in invalidateAll and executeBindings, so
            // it sees their latest value.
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
            // Zeroing the flags under the lock means any bit set after the lock is released
            // survives for the next pass.
            mDirtyFlags = 0;
        }
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
