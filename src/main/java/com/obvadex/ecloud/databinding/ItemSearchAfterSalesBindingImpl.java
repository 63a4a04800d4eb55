/*
 * Binds one search result entry to a row layout. setItem stores the entry, sets a dirty bit and
 * asks for a rebind. executeBindings later copies the entry's problem type, to-do status and order
 * number into six text views. A long bit mask gates that work: bit 0x1 marks a new or changed
 * entry and bit 0x2 marks a full invalidation. The static id table and the private constructor
 * turn the slots of the bindings array into the typed fields of the parent class.
 */
package com.obvadex.ecloud.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obvadex.ecloud.R;

public class ItemSearchAfterSalesBindingImpl extends ItemSearchAfterSalesBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to its slot index in the array built by mapBindings. Slots 0 to 6 are not
        // listed here; those are the bound views whose tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.item_search_after_sales_root, 7);
        sViewsWithIds.put(R.id.item_search_after_sales_line, 8);
        sViewsWithIds.put(R.id.item_search_after_sales_iv, 9);
        sViewsWithIds.put(R.id.item_search_after_sales_title, 10);
        sViewsWithIds.put(R.id.item_search_after_sales_ip_ll, 11);
        sViewsWithIds.put(R.id.item_search_after_sales_status_ll, 12);
        sViewsWithIds.put(R.id.item_search_after_sales_root2, 13);
        sViewsWithIds.put(R.id.item_image, 14);
        sViewsWithIds.put(R.id.item_title, 15);
        sViewsWithIds.put(R.id.item_type_title, 16);
        sViewsWithIds.put(R.id.item_time_title, 17);
        sViewsWithIds.put(R.id.item_line2, 18);
        sViewsWithIds.put(R.id.item_state_title, 19);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;

    public ItemSearchAfterSalesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 is the slot count, covering indices 0 to 19, which matches the highest index, 19,
        // used in the table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ItemSearchAfterSalesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed objects, the single entry that setItem registers in slot
        // 0.
        super(bindingComponent, root, 1
            , (com.telrotec.ikui.widget.imageview.IKImageView) bindings[14]
            , (android.view.View) bindings[18]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.ImageView) bindings[9]
            , (android.view.View) bindings[8]
            , (com.telrotec.ikui.widget.IKConstraintLayout) bindings[7]
            , (com.telrotec.ikui.widget.IKConstraintLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[16]
            );
        // Each bound view's tag is cleared once the view has been captured into its field.
        this.itemStateContent.setTag(null);
        this.itemTimeContent.setTag(null);
        this.itemTypeContent.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Starting with an invalidation makes the first pass write every text view, even when no
        // entry has been set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so any pending bits are replaced by 0x2 alone,
                // which still passes the 0x3 test in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 38 is accepted; any other id returns false and leaves mItem unchanged.
        if (38 == variableId) {
            setItem((com.obvadex.ecloud.view.search.bean.SearchResultListBean.ResultList) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.obvadex.ecloud.view.search.bean.SearchResultListBean.ResultList Item) {
        // Registering the entry in slot 0 routes its change notifications to onFieldChange;
        // passing null drops that registration.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            // OR keeps a pending invalidation bit set alongside the entry bit.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only registered object, so notifications for any other slot report
                // no change.
                return onChangeItem((com.obvadex.ecloud.view.search.bean.SearchResultListBean.ResultList) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(com.obvadex.ecloud.view.search.bean.SearchResultListBean.ResultList Item, int fieldId) {
        // Only fieldId 0, the whole-object change, dirties the entry; a single-property
        // notification returns false and schedules nothing.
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
            // The mask is read and zeroed inside the lock, so a setItem that runs during this pass
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemToDoStatus = null;
        com.obvadex.ecloud.view.search.bean.SearchResultListBean.ResultList item = mItem;
        java.lang.String itemOrderNo = null;
        java.lang.String itemProblemType = null;

        // 0x3 covers both the entry bit and the invalidation bit, so either one refreshes every
        // view.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null entry all three strings stay null and the views end up showing no
                // text.
                if (item != null) {
                    // read item.toDoStatus
                    itemToDoStatus = item.getToDoStatus();
                    // read item.orderNo
                    itemOrderNo = item.getOrderNo();
                    // read item.problemType
                    itemProblemType = item.getProblemType();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Each value goes to two views: the order number to itemStateContent and mboundView3,
            // the to-do status to itemTimeContent and mboundView2, and the problem type to
            // itemTypeContent and mboundView1.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemStateContent, itemOrderNo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemTimeContent, itemToDoStatus);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemTypeContent, itemProblemType);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, itemProblemType);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, itemToDoStatus);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, itemOrderNo);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
