/*
 * Turns the existNetworks flag into view visibility for fragment_search_router. Setting the flag
 * records dirty bit 0x1 and requests a rebind, while invalidateAll records bit 0x2.
 * executeBindings takes and clears the bits under the object's lock. If either bit was set, it
 * shows the list and hides the no-network panel when the flag is true, and does the reverse
 * otherwise. A null flag counts as false.
 */
package com.obvadex.ecloud.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obvadex.ecloud.R;

public class FragmentSearchRouterBindingImpl extends FragmentSearchRouterBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;

        sViewsWithIds = new SparseIntArray();
        // Only the two views without expressions are mapped by id; noNetworks (slot 1) and rlv
        // (slot 2) have no entry because mapBindings finds them by their binding tags.
        sViewsWithIds.put(R.id.refresh_layout, 3);
        sViewsWithIds.put(R.id.iv_empty, 4);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;

    public FragmentSearchRouterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root, the two tagged views and the two id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentSearchRouterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (com.telrotec.ikui.widget.IKFrameLayout) bindings[1]
            , (com.telrotec.ikui.widget.refresh.SmartRefreshLayout) bindings[3]
            , (com.telrotec.ikui.widget.recyclerview.IKRecyclerView) bindings[2]
            );
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the tags mapBindings used to locate these two views.
        this.noNetworks.setTag(null);
        this.rlv.setTag(null);
        setRootTag(root);
        // Forces a first pass so visibility matches the initial null flag, which shows noNetworks
        // and hides rlv.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means "rebind everything", and bit 0x1 marks a change of existNetworks;
                // executeBindings checks both through the 0x3 mask.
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
        // 22 is the id this class uses for existNetworks, the same value it passes to
        // notifyPropertyChanged; any other id gets false.
        if (22 == variableId) {
            setExistNetworks((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setExistNetworks(@Nullable Boolean ExistNetworks) {
        // Stores the value first, then marks bit 0x1 under the lock, notifies listeners of
        // property 22 and schedules a rebind; the views change only when executeBindings runs.
        this.mExistNetworks = ExistNetworks;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the bits together under the lock means a setter call that
            // arrives during the pass sets bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so the whole pass works with a single value.
        java.lang.Boolean existNetworks = mExistNetworks;
        int androidxDatabindingViewDataBindingSafeUnboxExistNetworksViewGONEViewVISIBLE = 0;
        int androidxDatabindingViewDataBindingSafeUnboxExistNetworksViewVISIBLEViewGONE = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxExistNetworks = false;

        if ((dirtyFlags & 0x3L) != 0) {



                    // read ExistNetworks
                    androidxDatabindingViewDataBindingSafeUnboxExistNetworks = androidx.databinding.ViewDataBinding.safeUnbox(existNetworks);
                if((dirtyFlags & 0x3L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxExistNetworks) {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                            dirtyFlags |= 0x10L;
                    }
                }

                // read androidx.databinding.ViewDataBinding.safeUnbox(ExistNetworks) ? View.VISIBLE : View.GONE
                androidxDatabindingViewDataBindingSafeUnboxExistNetworksViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxExistNetworks) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read androidx.databinding.ViewDataBinding.safeUnbox(ExistNetworks) ? View.GONE : View.VISIBLE
                androidxDatabindingViewDataBindingSafeUnboxExistNetworksViewGONEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxExistNetworks) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // The views are touched only when bit 0x1 or 0x2 was set. For example, a TRUE flag gives
        // noNetworks GONE and rlv VISIBLE, while a FALSE or null flag gives noNetworks VISIBLE and
        // rlv GONE.
        if ((dirtyFlags & 0x3L) != 0) {

            this.noNetworks.setVisibility(androidxDatabindingViewDataBindingSafeUnboxExistNetworksViewGONEViewVISIBLE);
            this.rlv.setVisibility(androidxDatabindingViewDataBindingSafeUnboxExistNetworksViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
