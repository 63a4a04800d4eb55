/*
 * Maps item_rv_route_list's views onto the abstract binding and accepts a RouteListData under
 * variable id 18. mapBindings fills a five-slot array with the root at index 0 and the IDs from
 * sViewsWithIds at 1 to 4. The private constructor reorders those entries to match the superclass
 * parameters. setData only stores the reference. onChangeData sets bit 0x1 when field 0 of an
 * observed data object changes, and executeBindings clears the flags without writing to any view.
 */
package com.obvadex.ecloud.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obvadex.ecloud.R;

public class ItemRvRouteListBindingImpl extends ItemRvRouteListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemRvRouteListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemRvRouteListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, slot 0, is reserved, and onFieldChange maps it to the data object.
        // The order of the casts follows sViewsWithIds: for example, routeRvItemContent is
        // bindings[4] because route_rv_item_content is registered at index 4.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the flag that the mapping below labels null. It marks the whole binding
                // as invalid rather than a single variable.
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
        // Only id 18 is accepted. Any other id leaves the binding unchanged and returns false.
        if (18 == variableId) {
            setData((com.obvadex.ecloud.view.network.bind.bean.RouteListData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable com.obvadex.ecloud.view.network.bind.bean.RouteListData Data) {
            this.mData = Data;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only slot handled here. Callbacks for any other slot return false,
                // so they cause no rebind.
                return onChangeData((com.obvadex.ecloud.view.network.bind.bean.RouteListData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeData(com.obvadex.ecloud.view.network.bind.bean.RouteListData Data, int fieldId) {
        switch (fieldId) {
            // Field id 0 sets the data bit and returns true, which tells the base class that a
            // rebind is needed. Any other field id returns false.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Every bit is set at construction, so hasPendingBindings stays true until the first
     * executeBindings.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Data
        flag 1 (0x2L): null
    flag mapping end*/
    static
    {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.route_rv_item_select, 1);
        sViewsWithIds.put(R.id.route_rv_item_image, 2);
        sViewsWithIds.put(R.id.route_rv_item_title, 3);
        sViewsWithIds.put(R.id.route_rv_item_content, 4);
    }
}
