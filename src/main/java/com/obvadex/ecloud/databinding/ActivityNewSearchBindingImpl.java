/*
 * Implements the search screen binding by locating its views and keeping the history container's
 * visibility in step with the view model's showHistory field. Setting the view model sets bit 0x2,
 * a change inside the observed showHistory field sets 0x1, and invalidateAll sets 0x4.
 * executeBindings takes and clears these bits under the lock; when any is set it re-registers the
 * listener on the current showHistory field and applies the visibility.
 */
package com.obvadex.ecloud.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityNewSearchBindingImpl extends ActivityNewSearchBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Nothing is included. Slots 2 to 7 are found by id, while slots 0 and 1, the root and the
        // history container, come from binding tags.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.obvadex.ecloud.R.id.search_ll, 2);
        sViewsWithIds.put(com.obvadex.ecloud.R.id.search_back, 3);
        sViewsWithIds.put(com.obvadex.ecloud.R.id.layout_search, 4);
        sViewsWithIds.put(com.obvadex.ecloud.R.id.search_et, 5);
        sViewsWithIds.put(com.obvadex.ecloud.R.id.search_clear, 6);
        sViewsWithIds.put(com.obvadex.ecloud.R.id.search_button, 7);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ActivityNewSearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots, one for each view index used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityNewSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, slot 0, which tracks the view model's showHistory field.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[4]
            , (com.telrotec.ikui.widget.IKRelativeLayout) bindings[3]
            , (com.telrotec.ikui.widget.textview.IKTextView) bindings[7]
            , (android.widget.FrameLayout) bindings[6]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[5]
            , (android.widget.FrameLayout) bindings[1]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[2]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Clearing the tags used during lookup stops a later bind of the same views from treating
        // them as unbound tagged views.
        this.searchHistory.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is part of mask 0x7, so a full refresh always recomputes the history
                // visibility.
                mDirtyFlags = 0x4L;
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
        // Id 83 is also the one setViewModel passes to notifyPropertyChanged; any other id returns
        // false and changes nothing.
        if (83 == variableId) {
            setViewModel((com.obvadex.ecloud.view.search.model.SearchViewMode) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.obvadex.ecloud.view.search.model.SearchViewMode ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 makes the next pass read showHistory from the new model and move the
            // listener to it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(83);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 always holds the current showHistory field, registered inside
                // executeBindings.
                return onChangeViewModelShowHistory((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelShowHistory(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelShowHistory, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 makes the next pass read the field again without the view model
                    // having changed.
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
            // Clearing under the lock means a change made during this pass sets fresh bits and
            // schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.obvadex.ecloud.view.search.model.SearchViewMode viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelShowHistory = null;
        int viewModelShowHistoryViewVISIBLEViewGONE = 0;
        boolean viewModelShowHistoryBooleanTrue = false;

        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.showHistory
                    viewModelShowHistory = viewModel.showHistory;
                }
            // Done on every matching pass so the listener follows the current model's field. With
            // a null model it registers null and stops listening to the previous field.
            updateRegistration(0, viewModelShowHistory);

                    // read viewModel.showHistory.get()
                    viewModelShowHistoryBooleanTrue = androidx.databinding.ViewDataBinding.safeUnbox((viewModelShowHistory != null) ? viewModelShowHistory.get() : null);
                if((dirtyFlags & 0x7L) != 0) {
                    if(viewModelShowHistoryBooleanTrue) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }

                    // read viewModel.showHistory.get() ? View.VISIBLE : View.GONE
                    viewModelShowHistoryViewVISIBLEViewGONE = (viewModelShowHistoryBooleanTrue) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.searchHistory.setVisibility(viewModelShowHistoryViewVISIBLEViewGONE);
        }
    }
    /**
     * Starts with all bits set; the constructor's invalidateAll replaces this with 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
