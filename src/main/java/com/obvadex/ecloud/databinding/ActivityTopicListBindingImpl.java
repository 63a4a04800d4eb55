/*
 * Concrete binding for activity_topic_list that only locates views. Eight ids map to slots 1 to 8
 * of the bindings array, and slot 0 is the CoordinatorLayout root. Each slot is cast and handed to
 * the base constructor. With no variables and no observed fields, a rebind pass just clears the
 * single pending flag.
 */
package com.obvadex.ecloud.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obvadex.ecloud.R;

public class ActivityTopicListBindingImpl extends ActivityTopicListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // These slot numbers decide which array entry each view is read from in the constructor
        // below. Changing one means changing the matching cast.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.topic_list_app_bar, 1);
        sViewsWithIds.put(R.id.topic_list_bg, 2);
        sViewsWithIds.put(R.id.collapsing_title, 3);
        sViewsWithIds.put(R.id.collapsing_content, 4);
        sViewsWithIds.put(R.id.topic_list_toolbar, 5);
        sViewsWithIds.put(R.id.topic_list_tab_layout, 6);
        sViewsWithIds.put(R.id.topic_list_view_pager, 7);
        sViewsWithIds.put(R.id.topic_list_publish, 8);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    public ActivityTopicListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots: the root plus the eight ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityTopicListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields. Each cast must match the view's type in the layout, otherwise
        // construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (com.telrotec.ikui.widget.IKLinearLayout) bindings[8]
            , (com.flyco.tablayout.SlidingTabLayout) bindings[6]
            , (androidx.appcompat.widget.Toolbar) bindings[5]
            , (androidx.viewpager.widget.ViewPager) bindings[7]
            );
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // Clears the tag the root carried during mapping before setRootTag tags it with this
        // binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets flag 0x1, so hasPendingBindings returns true until the first executeBindings clears
        // it.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
