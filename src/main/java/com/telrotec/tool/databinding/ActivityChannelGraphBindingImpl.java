/*
 * Binds the activity_channel_graph layout without any variables. It maps each view with an id into
 * a slot of a 13-entry array, hands the slots to the base constructor, and keeps a dirty flag so
 * the data binding framework can ask whether a rebind is pending. Because nothing is bound,
 * executeBindings only clears that flag.
 */
package com.telrotec.tool.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telrotec.tool.R;

public class ActivityChannelGraphBindingImpl extends ActivityChannelGraphBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot numbers index the array filled by mapBindings. Slot 0 is kept for the root view, so
        // ids run from 1 to 12 and mapBindings is given a count of 13.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.content, 1);
        sViewsWithIds.put(R.id.ll_tab, 2);
        sViewsWithIds.put(R.id.change_view, 3);
        sViewsWithIds.put(R.id.change_signal, 4);
        sViewsWithIds.put(R.id.channel_number, 5);
        sViewsWithIds.put(R.id.hz_2_4, 6);
        sViewsWithIds.put(R.id.hz_5, 7);
        sViewsWithIds.put(R.id.signal_strength, 8);
        sViewsWithIds.put(R.id.mFl_content, 9);
        sViewsWithIds.put(R.id.layout_open_gps, 10);
        sViewsWithIds.put(R.id.open, 11);
        sViewsWithIds.put(R.id.no_jurisdiction, 12);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityChannelGraphBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityChannelGraphBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match its slot: change_signal is slot 4 and goes to the first view
        // parameter, changeSignal. A wrong index throws a ClassCastException when the types
        // differ, or binds the wrong view when they match.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (com.telrotec.ikui.widget.IKLinearLayout) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, so executeBindings runs once after
        // creation.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        // Accepts every variable id and stores nothing.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
