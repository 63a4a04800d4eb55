/*
 * Binds the router list layout: it maps the layout's views into fields, keeps a status string and
 * an existNetworks flag, and pushes them into the views. Each setter sets a bit in mDirtyFlags and
 * requests a rebind. The later executeBindings call snapshots and clears those bits under the
 * lock, then updates only the views whose inputs changed.
 */
package com.obvadex.ecloud.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obvadex.ecloud.R;

public class FragmentRouterListBindingImpl extends FragmentRouterListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with ids but no binding expressions get fixed slots 4 and 5 in the bindings array,
        // after the slots used by tagged views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.refresh_layout, 4);
        sViewsWithIds.put(R.id.iv_empty, 5);
    }
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView2;

    public FragmentRouterListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 6 sizes the bindings array that mapBindings fills from the view tree, one slot
        // for each index read below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentRouterListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable fields this binding tracks; none are registered, which
        // is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (com.telrotec.ikui.widget.IKFrameLayout) bindings[1]
            , (com.telrotec.ikui.widget.refresh.SmartRefreshLayout) bindings[4]
            , (com.telrotec.ikui.widget.recyclerview.IKRecyclerView) bindings[3]
            );
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.noNetworks.setTag(null);
        this.rlv.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings pass sets every bound view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the catch-all flag; both masks in executeBindings (0xa and 0x9) include
                // it, so one bit reruns every update.
                mDirtyFlags = 0x8L;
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
        // Each id matches the one its setter passes to notifyPropertyChanged; a value of the wrong
        // type throws ClassCastException from the cast, and an unknown id changes nothing and
        // returns false.
        if (68 == variableId) {
            setStatus((String) variable);
        }
        else if (22 == variableId) {
            setExistNetworks((Boolean) variable);
        }
        else if (83 == variableId) {
            setViewModel((com.obvadex.ecloud.viewmodel.router.RouterListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setStatus(@Nullable String Status) {
        this.mStatus = Status;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }
    public void setExistNetworks(@Nullable Boolean ExistNetworks) {
        this.mExistNetworks = ExistNetworks;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    /**
     * Only stores the reference: executeBindings reads no view model value, so no dirty bit is set
     * and no rebind is requested.
     */
    public void setViewModel(@Nullable com.obvadex.ecloud.viewmodel.router.RouterListViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags inside the lock means a setter that runs during the view
        // updates sets a fresh bit and gets its own pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String status = mStatus;
        java.lang.Boolean existNetworks = mExistNetworks;
        int networkMainListViewAndroidVisibilityCompanion = 0;
        int networkEmptyViewAndroidVisibilityCompanion = 0;

        // 0xa is existNetworks (0x2) or the catch-all (0x8); safeUnbox turns null into false, so
        // with existNetworks null the list rlv is GONE and noNetworks is VISIBLE, and with true
        // the two swap.
        if ((dirtyFlags & 0xaL) != 0) {
            // read existNetworks ? View.VISIBLE : View.GONE
            networkMainListViewAndroidVisibilityCompanion = ((safeUnbox(existNetworks)) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // read existNetworks ? View.GONE : View.VISIBLE
            networkEmptyViewAndroidVisibilityCompanion = ((safeUnbox(existNetworks)) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }

        if ((dirtyFlags & 0xaL) != 0) {
            this.noNetworks.setVisibility(networkEmptyViewAndroidVisibilityCompanion);
            this.rlv.setVisibility(networkMainListViewAndroidVisibilityCompanion);
        }
        // 0x9 is status (0x1) or the catch-all; a null status is handed to setText as is.
        if ((dirtyFlags & 0x9L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, status);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): status
        flag 1 (0x2L): existNetworks
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
