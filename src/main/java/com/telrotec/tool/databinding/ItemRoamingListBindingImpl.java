/*
 * Fills a roaming-list row from a RoamDetail. setData stores the object, sets a dirty bit and asks
 * for a rebind, and executeBindings later copies its delayed, MAC, channel and signal strings into
 * four TextViews. Those four views have no ids, so mapBindings places them in slots 3 to 6 while
 * the two views with ids take slots 1 and 2. One dirty-flag word is shared by the setter,
 * invalidateAll and executeBindings, each of which reads or writes it under this object's lock.
 */
package com.telrotec.tool.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telrotec.tool.BR;
import com.telrotec.tool.R;

public class ItemRoamingListBindingImpl extends ItemRoamingListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only slots 1 and 2 come from ids; slots 3 to 6 are the unnamed TextViews filled from
        // data.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.item_roam_ll, 1);
        sViewsWithIds.put(R.id.item_roam_tv_frequency, 2);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;

    public ItemRoamingListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root, the two views with ids and the four views filled from data.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ItemRoamingListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is the layout-wide bit, and it falls inside the 0x3 mask that executeBindings
            // tests.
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
        // Only BR.data is accepted; any other id returns false and the value is ignored.
        if (BR.data == variableId) {
            setData((com.telrotec.tool.data.RoamDetail) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setData(@Nullable com.telrotec.tool.data.RoamDetail Data) {
        this.mData = Data;
        synchronized(this) {
            // Bit 0x1 marks data as changed, and the OR keeps any bits already pending.
            mDirtyFlags |= 0x1L;
        }
        // Observers registered for BR.data on this binding hear about the new value before the
        // rebind is requested.
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataDelayed = null;
        java.lang.String dataMac = null;
        java.lang.String dataChannel = null;
        java.lang.String dataSignal = null;
        // mData is read once, so all four getters below use the same object even if setData runs
        // again meanwhile.
        com.telrotec.tool.data.RoamDetail data = mData;

        // 0x3 covers both bits. After setData alone dirtyFlags is 0x1, and after invalidateAll it
        // is 0x2. Either gives a non-zero AND, so the texts are rewritten; with 0 nothing happens.
        if ((dirtyFlags & 0x3L) != 0) {
            // With null data all four strings stay null, and each TextView is given null text.
            if (data != null) {
                dataDelayed = data.getDelayed();
                dataMac = data.getMac();
                dataChannel = data.getChannel();
                dataSignal = data.getSignal();
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, dataDelayed);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, dataMac);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, dataChannel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, dataSignal);
        }
    }

    /**
     * All bits are set until the constructor's invalidateAll replaces them with 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
