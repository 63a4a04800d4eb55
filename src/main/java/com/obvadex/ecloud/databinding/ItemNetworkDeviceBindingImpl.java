/*
 * Fills the number and tag text views of a device item from a NetworkItemEntity.
 * setNetworkItemInfo stores the entity, sets bit 0x1 and asks for a rebind, and invalidateAll sets
 * bit 0x2. executeBindings takes and clears the bits and rewrites both texts when either bit is
 * set. The entity is not observed, so a change inside it shows only after the setter or
 * invalidateAll runs again.
 */
package com.obvadex.ecloud.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obvadex.ecloud.R;

public class ItemNetworkDeviceBindingImpl extends ItemNetworkDeviceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 3 of the four-slot mapping array is the icon found by id; slots 0 to 2 are the root
        // and the two text views.
        sViewsWithIds.put(R.id.icon, 3);
    }
    // views
    @NonNull
    private final com.telrotec.ikui.widget.IKLinearLayout mboundView0;

    public ItemNetworkDeviceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemNetworkDeviceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable local fields, which is why onFieldChange returns false for every change.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.mboundView0 = (com.telrotec.ikui.widget.IKLinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.number.setTag(null);
        this.tag.setTag(null);
        setRootTag(root);
        // The first pass writes both texts; with no entity set, both become empty strings.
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
        // Only variable id 47 is accepted; the cast throws for an object of another type.
        if (47 == variableId) {
            setNetworkItemInfo((com.obvadex.ecloud.entity.router.network.NetworkItemEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setNetworkItemInfo(@Nullable com.obvadex.ecloud.entity.router.network.NetworkItemEntity NetworkItemInfo) {
        this.mNetworkItemInfo = NetworkItemInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and resets the bits under the lock, so a setter running during this pass schedules
        // another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.obvadex.ecloud.entity.router.network.NetworkItemEntity networkItemInfo = mNetworkItemInfo;
        boolean networkItemInfoNull = false;
        java.lang.String networkItemInfoCounts = null;
        java.lang.String networkItemInfoNullStringEmptyNetworkItemInfoCountsA = null;
        java.lang.String networkItemInfoName = null;
        java.lang.String networkItemInfoNullStringEmptyNetworkItemInfoNameA = null;

        // Bits 0x4 and 0x10 mark a non-null entity and gate the counts and name reads; 0x8 and
        // 0x20 mark null, and then neither getter runs.
        if ((dirtyFlags & 0x3L) != 0) {



                // read (networkItemInfo) == (null)
                networkItemInfoNull = ((networkItemInfo) == (null));
            if((dirtyFlags & 0x3L) != 0) {
                if(networkItemInfoNull) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                }
            }
        }
        if ((dirtyFlags & 0x10L) != 0) {

                if (networkItemInfo != null) {
                    // read networkItemInfo.name
                    networkItemInfoName = networkItemInfo.getName();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {

                if (networkItemInfo != null) {
                    // read networkItemInfo.counts
                    networkItemInfoCounts = networkItemInfo.getCounts();
                }
        }
        // A null entity yields "" for both texts. Otherwise the getters' values pass through
        // unchanged, so an entity whose name is "x" puts "x" in the tag view.
        if ((dirtyFlags & 0x3L) != 0) {

                // read (networkItemInfo) == (null) ? "" : networkItemInfo.name
                networkItemInfoNullStringEmptyNetworkItemInfoNameA = ((networkItemInfoNull) ? ("") : (networkItemInfoName));
                // read (networkItemInfo) == (null) ? "" : networkItemInfo.counts
                networkItemInfoNullStringEmptyNetworkItemInfoCountsA = ((networkItemInfoNull) ? ("") : (networkItemInfoCounts));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // counts goes to number and name goes to tag.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.number, networkItemInfoNullStringEmptyNetworkItemInfoCountsA);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tag, networkItemInfoNullStringEmptyNetworkItemInfoNameA);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
