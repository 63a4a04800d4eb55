/*
 * Binds the views of the search fragment layout to fields and carries no data variables. The
 * public constructor walks the root view tree with mapBindings into an 8-slot array, using
 * sViewsWithIds to place views by id. The private constructor passes slots 1 to 7 to the
 * superclass and keeps slot 0 as the root scroll view. mDirtyFlags starts with every bit set,
 * invalidateAll resets it to one bit and executeBindings clears it, so hasPendingBindings reports
 * true until a binding pass runs.
 */
package com.obvadex.ecloud.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obvadex.ecloud.R;

public class FragmentSrarchLayoutBindingImpl extends FragmentSrarchLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.search_history_ll, 1);
        sViewsWithIds.put(R.id.history, 2);
        sViewsWithIds.put(R.id.clear_history, 3);
        sViewsWithIds.put(R.id.history_layout, 4);
        sViewsWithIds.put(R.id.history_tv_empty, 5);
        sViewsWithIds.put(R.id.recommend, 6);
        sViewsWithIds.put(R.id.recommend_layout, 7);
    }
    @NonNull
    private final androidx.core.widget.NestedScrollView scrollRoot;

    public FragmentSrarchLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the array size: slot 0 for the root plus the seven ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentSrarchLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.telrotec.ikui.widget.imageview.IKImageView) bindings[3]
            , (com.telrotec.ikui.widget.IKLinearLayout) bindings[2]
            , (com.obvadex.ecloud.widget.history.HistoryScrollView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (com.telrotec.ikui.widget.IKLinearLayout) bindings[6]
            , (com.obvadex.ecloud.widget.history.HistoryScrollView) bindings[7]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[1]
            );
        this.scrollRoot = (androidx.core.widget.NestedScrollView) bindings[0];
        // Clears the root view's tag after mapping, then setRootTag stores this binding on root.
        this.scrollRoot.setTag(null);
        setRootTag(root);
        // Sets the single dirty bit and requests the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag this layout has, as the flag mapping below shows.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flags under the same lock that invalidateAll and executeBindings use to
            // write them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts any variable id and returns true without storing the value, since the layout
     * declares no variables.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the superclass gets a local field count of 0), so
        // no change is handled here.
        return false;
    }

    @Override
    protected void executeBindings() {
        // No variables are bound in this layout; only the dirty flags are cleared.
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
