/*
 * Implements the network device list binding by mapping views out of the inflated layout and
 * pushing bindable values into their visibility and text. Setters store a value, set a bit in
 * mDirtyFlags and request a rebind; listeners on the filter entity and the included list set
 * further bits. executeBindings then takes and clears the flags under the lock, recomputes only
 * the values whose masks match, and writes them to the views. Bit 0x400 marks a full refresh and
 * is part of every mask, so invalidateAll causes every view to be written again.
 */
package com.obvadex.ecloud.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityNetworkDeviceListBindingImpl extends ActivityNetworkDeviceListBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Fifteen view slots. Slot 4 hosts the included refresh list, whose binding takes slot 6.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(4, 
            new String[] {"layout_refresh_list"},
            new int[] {6},
            new int[] {com.obvadex.ecloud.R.layout.layout_refresh_list});
        // Plain views are found by id and placed in slots 7 to 14. Slots 0 to 5 are views carrying
        // binding tags in the layout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.obvadex.ecloud.R.id.layout_search, 7);
        sViewsWithIds.put(com.obvadex.ecloud.R.id.search_et, 8);
        sViewsWithIds.put(com.obvadex.ecloud.R.id.search_clear, 9);
        sViewsWithIds.put(com.obvadex.ecloud.R.id.search_button, 10);
        sViewsWithIds.put(com.obvadex.ecloud.R.id.tabs, 11);
        sViewsWithIds.put(com.obvadex.ecloud.R.id.filter_layout, 12);
        sViewsWithIds.put(com.obvadex.ecloud.R.id.online_tv, 13);
        sViewsWithIds.put(com.obvadex.ecloud.R.id.all_tv, 14);
    }
    @NonNull
    private final android.widget.FrameLayout rootFrame;
    @NonNull
    private final android.widget.RelativeLayout relativeLayout;

    public ActivityNetworkDeviceListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once, filling an array of 15 entries indexed by the slot
        // numbers above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityNetworkDeviceListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local observable slots: 0 for the filter entity and 1 for the included list binding,
        // matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[14]
            , (android.widget.LinearLayout) bindings[12]
            , (com.telrotec.ikui.widget.textview.IKTextView) bindings[3]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[7]
            , (com.obvadex.ecloud.databinding.LayoutRefreshListBinding) bindings[6]
            , (com.telrotec.ikui.widget.IKFrameLayout) bindings[5]
            , (android.widget.TextView) bindings[13]
            , (com.telrotec.ikui.widget.textview.IKTextView) bindings[10]
            , (android.widget.FrameLayout) bindings[9]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[8]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            , (com.telrotec.ikui.widget.IKTabLayout) bindings[11]
            );
        // Clearing the tags used during lookup stops a later bind of the same views from mistaking
        // them for unbound tagged views.
        this.filterTv.setTag(null);
        // Registers the included binding as a child so its changes reach this binding through
        // onChangeList.
        setContainedBinding(this.list);
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.relativeLayout = (android.widget.RelativeLayout) bindings[4];
        this.relativeLayout.setTag(null);
        this.noData.setTag(null);
        this.searchLl.setTag(null);
        this.tabLayout.setTag(null);
        setRootTag(root);
        // Schedules the first full pass; without it the views keep their layout defaults until
        // some setter runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, yet nothing is lost, because 0x400 is included in every
                // mask that executeBindings checks.
                mDirtyFlags = 0x400L;
        }
        // Marks the included list dirty too, so a full refresh reaches its views.
        list.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The included list counts as pending even when this binding has no dirty bits of its own.
        if (list.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The ids are the ones each setter passes to notifyPropertyChanged. An unknown id changes
        // nothing and returns false.
        if (55 == variableId) {
            setShowEmpty((java.lang.Boolean) variable);
        }
        else if (68 == variableId) {
            setStatus((java.lang.String) variable);
        }
        else if (25 == variableId) {
            setFilterBtnE((com.obvadex.ecloud.entity.list.FilterBtnEntity) variable);
        }
        else if (22 == variableId) {
            setExistNetworks((java.lang.Boolean) variable);
        }
        else if (62 == variableId) {
            setShowSearch((java.lang.Boolean) variable);
        }
        else if (71 == variableId) {
            setTabMinWidth((java.lang.Integer) variable);
        }
        else if (65 == variableId) {
            setShowTabs((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setShowEmpty(@Nullable java.lang.Boolean ShowEmpty) {
        this.mShowEmpty = ShowEmpty;
        synchronized(this) {
            // Bit 0x4 is matched only by mask 0x404, which recomputes noData's visibility and
            // forwards the value to the list.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(55);
        // requestRebind batches calls, so several setter calls in a row lead to a single
        // executeBindings pass.
        super.requestRebind();
    }
    public void setStatus(@Nullable java.lang.String Status) {
        this.mStatus = Status;
    }
    public void setFilterBtnE(@Nullable com.obvadex.ecloud.entity.list.FilterBtnEntity FilterBtnE) {
        // Moves the slot 0 listener from the previous entity to this one, so field changes on the
        // current entity reach onChangeFilterBtnE. Passing null only removes the listener.
        updateRegistration(0, FilterBtnE);
        this.mFilterBtnE = FilterBtnE;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    public void setExistNetworks(@Nullable java.lang.Boolean ExistNetworks) {
        this.mExistNetworks = ExistNetworks;
    }
    public void setShowSearch(@Nullable java.lang.Boolean ShowSearch) {
        this.mShowSearch = ShowSearch;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(62);
        super.requestRebind();
    }
    public void setTabMinWidth(int TabMinWidth) {
        this.mTabMinWidth = TabMinWidth;
    }
    public void setShowTabs(@Nullable java.lang.Boolean ShowTabs) {
        this.mShowTabs = ShowTabs;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding lets the included list observe lifecycle-aware data with the same owner.
        list.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeFilterBtnE((com.obvadex.ecloud.entity.list.FilterBtnEntity) object, fieldId);
            case 1 :
                return onChangeList((com.obvadex.ecloud.databinding.LayoutRefreshListBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 means the whole entity changed and sets 0x1, which all filter masks include. Id
     * 74 sets 0x100, found only in text mask 0x501; id 53 sets 0x200, found only in visibility
     * mask 0x601, so each change redoes just its half.
     */
    private boolean onChangeFilterBtnE(com.obvadex.ecloud.entity.list.FilterBtnEntity FilterBtnE, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 74) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 53) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeList(com.obvadex.ecloud.databinding.LayoutRefreshListBinding List, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are read and cleared inside the lock, so a setter that runs during this pass
        // sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are copied to locals so one pass works from a single set of values even if a
        // setter runs partway through.
        java.lang.Boolean showEmpty = mShowEmpty;
        com.obvadex.ecloud.entity.list.FilterBtnEntity filterBtnE = mFilterBtnE;
        java.lang.Boolean showSearch = mShowSearch;
        java.lang.Boolean showTabs = mShowTabs;
        int noDataVisibility = 0;
        java.lang.String filterBtnEText = null;
        boolean filterBtnEIsNull = false;
        int searchLlVisibility = 0;
        int tabLayoutVisibility = 0;
        boolean filterBtnEHidden = false;
        boolean hideFilterTv = true;
        int filterTvVisibility = 0;

        // Example: showEmpty null unboxes to false, showEmptyNot is true, and noData becomes GONE.
        if ((dirtyFlags & 0x404L) != 0) {
                // read !showEmpty
                boolean showEmptyNot = !androidx.databinding.ViewDataBinding.safeUnbox(showEmpty);
            if((dirtyFlags & 0x404L) != 0) {
                if(showEmptyNot) {
                        // These branch bits are set only in the local copy and do not affect the
                        // next pass.
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
                // read !showEmpty ? View.GONE : View.VISIBLE
                noDataVisibility = ((showEmptyNot) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x701L) != 0) {
            if ((dirtyFlags & 0x501L) != 0) {
                    // A null entity leaves the text null, which clears filterTv.
                    if (filterBtnE != null) {
                        // read filterBtnE.text
                        filterBtnEText = filterBtnE.getText();
                    }
            }
            if ((dirtyFlags & 0x601L) != 0) {
                    // read (filterBtnE) == (null)
                    filterBtnEIsNull = (filterBtnE) == (null);
                    if((dirtyFlags & 0x601L) != 0) {
                        if(filterBtnEIsNull) {
                                dirtyFlags |= 0x100000L;
                        }
                        else {
                                dirtyFlags |= 0x80000L;
                        }
                    }
            }
        }
        if ((dirtyFlags & 0x420L) != 0) {
                // read showSearch
                boolean showSearchValue = androidx.databinding.ViewDataBinding.safeUnbox(showSearch);
            if((dirtyFlags & 0x420L) != 0) {
                if(showSearchValue) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }
                // read !showSearch ? View.GONE : View.VISIBLE
                searchLlVisibility = ((showSearchValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x480L) != 0) {
                // read !showTabs
                boolean showTabsNot = !androidx.databinding.ViewDataBinding.safeUnbox(showTabs);
            if((dirtyFlags & 0x480L) != 0) {
                if(showTabsNot) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }
                // read !showTabs ? View.GONE : View.VISIBLE
                tabLayoutVisibility = ((showTabsNot) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Bit 0x80000 is set only when the entity is non-null, so isShow is read only from a real
        // entity; otherwise filterBtnEHidden stays false.
        if ((dirtyFlags & 0x80000L) != 0) {
                // read !filterBtnE.isShow
                filterBtnEHidden = !((filterBtnE != null) ? (filterBtnE.isShow()) : (false));
        }
        if ((dirtyFlags & 0x601L) != 0) {
                // a missing entity hides the filter button as well
                hideFilterTv = ((filterBtnEIsNull) ? (true) : (filterBtnEHidden));
            if((dirtyFlags & 0x601L) != 0) {
                if(hideFilterTv) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
                filterTvVisibility = ((hideFilterTv) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x501L) != 0) {
            // Runs for a new entity, a text change, or a full refresh.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.filterTv, filterBtnEText);
        }
        if ((dirtyFlags & 0x601L) != 0) {
            this.filterTv.setVisibility(filterTvVisibility);
        }
        if ((dirtyFlags & 0x404L) != 0) {
            // The included list receives the raw Boolean, null included, alongside the noData
            // change.
            this.list.setShowEmpty(showEmpty);
            this.noData.setVisibility(noDataVisibility);
        }
        if ((dirtyFlags & 0x420L) != 0) {
            this.searchLl.setVisibility(searchLlVisibility);
        }
        if ((dirtyFlags & 0x480L) != 0) {
            this.tabLayout.setVisibility(tabLayoutVisibility);
        }
        // The included list runs its own pending bindings after receiving showEmpty, so it draws
        // with the new value in the same pass.
        executeBindingsOn(list);
    }
    /**
     * Starts with all bits set; the constructor's invalidateAll replaces this with 0x400.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
