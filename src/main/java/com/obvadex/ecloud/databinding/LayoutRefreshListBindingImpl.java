/*
 * Binds the refresh-list layout. One Boolean variable, showEmpty, decides whether refreshLayout is
 * VISIBLE or INVISIBLE, while the recycler view and the add row are only looked up by id. Setting
 * the variable, or calling invalidateAll, marks a bit in mDirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits under the lock and applies the visibility. No
 * observable fields are registered, so these two methods are the only paths into a rebind.
 */
package com.obvadex.ecloud.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obvadex.ecloud.R;

public class LayoutRefreshListBindingImpl extends LayoutRefreshListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Views with no binding expressions are found by id at fixed slots in the bindings array.
        // Slots 2 and 3 here match the casts in the private constructor.
        sViewsWithIds.put(R.id.rlv, 2);
        sViewsWithIds.put(R.id.ll_add, 3);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;

    public LayoutRefreshListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has four slots: 0 is the root, 1 is refreshLayout (found by its tag), and 2
        // and 3 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutRefreshListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable slots exist, which is why onFieldChange never reports a
        // change.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[3]
            , (com.telrotec.ikui.widget.refresh.SmartRefreshLayout) bindings[1]
            , (com.telrotec.ikui.widget.recyclerview.IKRecyclerView) bindings[2]
            );
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        // The tags that located these views during mapping are cleared once the fields hold them.
        this.mboundView0.setTag(null);
        this.refreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. Bit 0x2 alone is enough, because executeBindings
                // treats any bit in 0x3 as a refresh of its one binding.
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
            // Only id 55 is accepted. Any other id returns false, so the caller knows the variable
            // does not belong to this layout.
            if (55 == variableId) {
                setShowEmpty((Boolean) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setShowEmpty(@Nullable Boolean ShowEmpty) {
        this.mShowEmpty = ShowEmpty;
        synchronized(this) {
            // Bit 0x1 is set under the same lock that executeBindings uses to take and clear the
            // flags.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                // With no registered observables, every slot falls to the default and returns
                // false.
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and zeroed together under the lock, so a setShowEmpty arriving
            // during this pass is kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean showEmpty = mShowEmpty;
        int showEmptyRefreshLayoutAndroidVisibility = 0;

        // Example: setShowEmpty(true) leaves 0x1 set, so showEmpty unboxes to true and
        // refreshLayout becomes INVISIBLE. A null value unboxes to false and gives VISIBLE.
        if ((dirtyFlags & 0x3L) != 0) {



                // read showEmpty ? View.INVISIBLE : View.VISIBLE
                showEmptyRefreshLayoutAndroidVisibility = ((ViewDataBinding.safeUnbox(showEmpty)) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            this.refreshLayout.setVisibility(showEmptyRefreshLayoutAndroidVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): showEmpty
        flag 1 (0x2L): null
        flag 2 (0x4L): showEmpty ? View.INVISIBLE : View.VISIBLE
        flag 3 (0x8L): showEmpty ? View.INVISIBLE : View.VISIBLE
    flag mapping end*/
}
