/*
 * Concrete binding for the solution search row: it locates the views, tracks pending work as bits
 * in mDirtyFlags and copies the item's scene text into the name view. setItem, item change events
 * and invalidateAll set bits and request a rebind. executeBindings then takes and clears the bits
 * and writes the text. Bit 0x1 marks an item change and 0x2 a full invalidate.
 */
package com.obvadex.ecloud.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obvadex.ecloud.R;

public class ItemSearchSolutionBindingImpl extends ItemSearchSolutionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 0 and 1, the root and name views, are omitted because they are found through their
        // layout tags.
        sViewsWithIds.put(R.id.item_search_solution_line, 2);
        sViewsWithIds.put(R.id.item_search_solution_iv, 3);
        sViewsWithIds.put(R.id.item_search_solution_title, 4);
        sViewsWithIds.put(R.id.item_search_solution_ip, 5);
    }

    public ItemSearchSolutionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemSearchSolutionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 5 goes to the ip view and slot 0, the root, goes to the root layout field; the
        // order does not follow the constructor's parameter order.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.view.View) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (com.telrotec.ikui.widget.IKConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the placeholder tags used to locate the name and root views.
        this.itemSearchSolutionName.setTag(null);
        this.itemSearchSolutionRoot.setTag(null);
        setRootTag(root);
        // Ensures the first pass runs even if setItem is never called; the name text is then set
        // to null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Accepts only variable id 38, the item; any other id reports false.
        if (38 == variableId) {
            setItem((com.obvadex.ecloud.view.search.bean.SearchResultListBean.ResultList) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.obvadex.ecloud.view.search.bean.SearchResultListBean.ResultList Item) {
        // Attaches this binding as listener on the item at local field 0, releasing any listener
        // on the previous item.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((com.obvadex.ecloud.view.search.bean.SearchResultListBean.ResultList) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(com.obvadex.ecloud.view.search.bean.SearchResultListBean.ResultList Item, int fieldId) {
        // Only a notification for all properties, id 0, marks the item dirty; single-property
        // notices are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and reset happen together under the lock, so a change arriving while
            // the text is written sets new bits for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemScene = null;
        com.obvadex.ecloud.view.search.bean.SearchResultListBean.ResultList item = mItem;

        if ((dirtyFlags & 0x3L) != 0) {



                if (item != null) {
                    // read item.scene
                    itemScene = item.scene;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Example: an item whose scene is "Office" shows "Office"; a null item sets null text
            // and clears the view.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemSearchSolutionName, itemScene);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
