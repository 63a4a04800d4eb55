/*
 * Wires the search result layout's views into the abstract binding and keeps a dirty-flag word,
 * though no view reads from the view model. The constructor scans the inflated tree once with
 * mapBindings and hands each found view to the superclass. It then tags the root and calls
 * invalidateAll, which schedules one pass of executeBindings; that pass only clears the flags.
 * Every read and write of mDirtyFlags happens under the object's lock.
 */
package com.obvadex.ecloud.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.view.search.model.SearchViewMode;
import com.google.android.material.tabs.TabLayout;
import com.telrotec.ikui.widget.IKRelativeLayout;
import com.telrotec.ikui.widget.textview.IKTextView;

public class ActivityNewSearchResultBindingImpl extends ActivityNewSearchResultBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.search_ll, 1);
        sViewsWithIds.put(R.id.search_back, 2);
        sViewsWithIds.put(R.id.layout_search, 3);
        sViewsWithIds.put(R.id.search_tv, 4);
        sViewsWithIds.put(R.id.search_clear, 5);
        sViewsWithIds.put(R.id.search_button, 6);
        sViewsWithIds.put(R.id.search_result, 7);
        sViewsWithIds.put(R.id.search_tab, 8);
        sViewsWithIds.put(R.id.search_vp, 9);
    }
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Starts with every bit set, so the binding counts as pending even before invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    public ActivityNewSearchResultBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 10 is the root plus the nine mapped ids; for example the view with id
        // search_vp lands in bindings[9].
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityNewSearchResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means no observable is registered, so onFieldChange has nothing to
        // react to.
        super(bindingComponent, root, 0
            , (LinearLayoutCompat) bindings[3]
            , (IKRelativeLayout) bindings[2]
            , (IKTextView) bindings[6]
            , (FrameLayout) bindings[5]
            , (LinearLayoutCompat) bindings[1]
            , (LinearLayoutCompat) bindings[7]
            , (TabLayout) bindings[8]
            , (AppCompatTextView) bindings[4]
            , (ViewPager2) bindings[9]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the root's layout tag after mapBindings has read it; setRootTag then attaches
        // this binding to the root so it can be found from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets a single bit rather than all of them; any nonzero value is enough for
            // hasPendingBindings to report true.
            mDirtyFlags = 0x2L;
        }
        // Schedules executeBindings for a later frame instead of running it now.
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
        // 83 is the generated id of the "viewModel" variable
        if (83 == variableId) {
            setViewModel((SearchViewMode) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SearchViewMode ViewModel) {
        // Stores the reference only: no dirty bit is set and no rebind is requested, so the views
        // are not touched.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing in the layout depends on the view model, so the pass only marks the binding
            // clean.
            mDirtyFlags = 0;
        }
    }
}
