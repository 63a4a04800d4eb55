/*
 * Implements the search layout's binding: it finds the views, observes the view model's
 * showHistory field and switches searchHistory between VISIBLE and GONE. Shared state is
 * mDirtyFlags, a bit set guarded by synchronized(this). Bit 0x1 marks a showHistory change, 0x2
 * marks a new view model and 0x4 marks a full invalidation. setViewModel and onFieldChange set
 * bits and cause a rebind. executeBindings later takes and clears the bits, re-registers on the
 * current showHistory field and applies the visibility.
 */
package com.obvadex.ecloud.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obvadex.ecloud.R;

public class ActivitySearchBindingImpl extends ActivitySearchBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Maps each view id to its slot in the array that mapBindings fills; slots 0 and 1 are absent
    // here, and those two views, the root and searchHistory, have their tags cleared in the
    // constructor.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.search_ll, 2);
    sViewsWithIds.put(R.id.search_back, 3);
    sViewsWithIds.put(R.id.layout_search, 4);
    sViewsWithIds.put(R.id.search_et, 5);
    sViewsWithIds.put(R.id.search_clear, 6);
    sViewsWithIds.put(R.id.search_button, 7);
    sViewsWithIds.put(R.id.search_result, 8);
    sViewsWithIds.put(R.id.search_tab, 9);
    sViewsWithIds.put(R.id.search_vp, 10);
    sViewsWithIds.put(R.id.search_empty, 11);
  }

  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  /**
   * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x4 before any
   * pass.
   */
  private long mDirtyFlags = -1L;
  public ActivitySearchBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 12 is the bindings array size: slot 0 for the root, 1 for searchHistory and 2 through 11
    // from sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  private ActivitySearchBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 1 tells the base class that one observable is tracked, the showHistory field registered
    // at local id 0; the arguments follow the superclass order rather than slot order, e.g.
    // layoutSearch comes from slot 4.
    super(bindingComponent, root, 1
        , (androidx.appcompat.widget.LinearLayoutCompat) bindings[4]
        , (com.telrotec.ikui.widget.IKRelativeLayout) bindings[3]
        , (com.telrotec.ikui.widget.textview.IKTextView) bindings[7]
        , (android.widget.FrameLayout) bindings[6]
        , (com.telrotec.ikui.widget.empty.IkEmptyViews) bindings[11]
        , (androidx.appcompat.widget.AppCompatEditText) bindings[5]
        , (android.widget.FrameLayout) bindings[1]
        , (androidx.appcompat.widget.LinearLayoutCompat) bindings[2]
        , (androidx.appcompat.widget.LinearLayoutCompat) bindings[8]
        , (com.google.android.material.tabs.TabLayout) bindings[9]
        , (androidx.viewpager2.widget.ViewPager2) bindings[10]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the binding tags on the root and searchHistory once they are found; setRootTag then
    // ties this binding to the root so bind can return it later.
    this.mboundView0.setTag(null);
    this.searchHistory.setTag(null);
    setRootTag(root);
    // Schedules the first executeBindings so the initial history visibility is applied.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns instead of OR-ing, since 0x4 alone already makes executeBindings recompute
        // everything.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Reads under the same lock the writers use, so a bit set on another thread is seen.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returns false for any id but 83, telling the caller this binding has no such variable.
    boolean variableSet = true;
    // 83 is the generated id of the viewModel variable
    if (83 == variableId) {
      setViewModel((com.obvadex.ecloud.view.search.model.SearchViewMode) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable com.obvadex.ecloud.view.search.model.SearchViewMode ViewModel) {
    // Sets 0x2 so the next pass re-reads showHistory from the new model and moves the observer
    // onto its field; notifyPropertyChanged informs listeners on this binding.
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(83);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local id 0 is the only registered observable; any other id returns false and causes no
    // rebind.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelShowHistory((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelShowHistory(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelShowHistory, int fieldId) {
    // Sets 0x1 and returns true, which makes the base class request a rebind; any other fieldId
    // returns false.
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
      // Takes and clears the flags under the lock, so a change that arrives during this pass sets
      // fresh bits and triggers another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.obvadex.ecloud.view.search.model.SearchViewMode viewModel = mViewModel;
    boolean androidDatabindingSafeUnboxViewModelShowHistoryBoolean = false;
    androidx.databinding.ObservableField<java.lang.Boolean> viewModelShowHistory = null;

    // 0x7 covers 0x1, 0x2 and 0x4, so a showHistory change, a new model or a full invalidation all
    // lead to the same recompute.
    if ((dirtyFlags & 0x7L) != 0) {

        if (viewModel != null) {
          // read viewModel.showHistory
          viewModelShowHistory = viewModel.showHistory;
        }
        // Runs even when the field is null, which drops any registration on a previous model's
        // field; a non-null field is observed, and its changes reach onFieldChange with local id
        // 0.
        updateRegistration(0, viewModelShowHistory);

        if (viewModelShowHistory != null) {
          // read viewModel.showHistory.get()
          androidDatabindingSafeUnboxViewModelShowHistoryBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowHistory.get());
        }
        if((dirtyFlags & 0x7L) != 0) {
          if(androidDatabindingSafeUnboxViewModelShowHistoryBoolean) {
                dirtyFlags |= 0x10L;
          }
          else {
                dirtyFlags |= 0x8L;
          }
        }
    }
    if ((dirtyFlags & 0x7L) != 0) {
      // Example: showHistory holding true gives VISIBLE; false or null gives GONE, which also
      // frees the space searchHistory took in the layout.
      this.searchHistory.setVisibility(androidDatabindingSafeUnboxViewModelShowHistoryBoolean ? View.VISIBLE : View.GONE);
    }
  }
}
