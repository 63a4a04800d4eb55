/*
 * Concrete binding for activity_internet_tachometer that locates all twenty-one views in one pass
 * and hands them to the superclass. A static table maps each view id to a slot from 1 to 20, and
 * mapBindings fills a 21-slot array with the root IKRelativeLayout in slot 0. The private
 * constructor casts each slot to the type of its field. invalidateAll sets the dirty flag and
 * requests a rebind, executeBindings clears the flag, and no variable or observed field ever
 * changes the views.
 */
package com.telrotec.tool.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telrotec.tool.R;

public class ActivityInternetTachometerBindingImpl extends ActivityInternetTachometerBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each id gets a unique slot from 1 to 20. A slot must stay below the 21 passed to
        // mapBindings, so tachometer_tv_speed_test at 20 is as high as a slot can go without
        // raising that count.
        sViewsWithIds.put(R.id.tachometer_iv_back, 1);
        sViewsWithIds.put(R.id.tachometer_tv_name, 2);
        sViewsWithIds.put(R.id.tachometer_tv_speed, 3);
        sViewsWithIds.put(R.id.tachometer_tv_address, 4);
        sViewsWithIds.put(R.id.tachometer_tv_speed_down_title, 5);
        sViewsWithIds.put(R.id.tachometer_tv_speed_down, 6);
        sViewsWithIds.put(R.id.tachometer_line_chart_down, 7);
        sViewsWithIds.put(R.id.tachometer_tv_speed_up_title, 8);
        sViewsWithIds.put(R.id.tachometer_tv_speed_up, 9);
        sViewsWithIds.put(R.id.tachometer_line_chart_up, 10);
        sViewsWithIds.put(R.id.tachometer_speed_view, 11);
        sViewsWithIds.put(R.id.tachometer_ping_layout, 12);
        sViewsWithIds.put(R.id.tachometer_tv_ping_title, 13);
        sViewsWithIds.put(R.id.tachometer_tv_ping, 14);
        sViewsWithIds.put(R.id.tachometer_tv_jitter_title, 15);
        sViewsWithIds.put(R.id.tachometer_tv_jitter, 16);
        sViewsWithIds.put(R.id.tachometer_tv_loss_title, 17);
        sViewsWithIds.put(R.id.tachometer_tv_loss, 18);
        sViewsWithIds.put(R.id.tachometer_tv_speed_test_tip, 19);
        sViewsWithIds.put(R.id.tachometer_tv_speed_test, 20);
    }
    @NonNull
    private final com.telrotec.ikui.widget.IKRelativeLayout mboundView0;

    public ActivityInternetTachometerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 slots: the 20 ids in sViewsWithIds plus slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ActivityInternetTachometerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast takes the slot whose id belongs to the matching superclass parameter. For
        // example, the sixth parameter, tachometerTvAddress, receives bindings[4], which the table
        // fills from tachometer_tv_address. Moving an id to another slot means changing both
        // places.
        super(bindingComponent, root, 0
            , (com.telrotec.ikui.widget.imageview.IKImageView) bindings[1]
            , (com.github.mikephil.charting.charts.LineChart) bindings[7]
            , (com.github.mikephil.charting.charts.LineChart) bindings[10]
            , (com.telrotec.ikui.widget.IKConstraintLayout) bindings[12]
            , (com.telrotec.tool.widget.SpeedTestView) bindings[11]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (com.telrotec.ikui.widget.textview.IKTextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (com.telrotec.ikui.widget.IKRelativeLayout) bindings[0];
        // Clears the root view's tag once mapping is done; setRootTag then attaches this binding
        // to the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flag and writes nothing to the views, so text, charts and the speed
            // view must be updated through the public fields.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
