/*
 * Binds a layout whose root is an IKRelativeLayout and which has no binding variables or
 * expressions, so the class only locates its 17 views with ids and keeps the rebind bookkeeping
 * the Data Binding library expects. The public constructor has mapBindings walk the view tree into
 * an 18-slot array. The private constructor hands those slots to the superclass as typed fields,
 * tags the root and asks for a first pass. That pass, executeBindings, has nothing to apply and
 * only resets mDirtyFlags, which the overrides below read and write under the instance lock.
 */
package com.telrotec.tool.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telrotec.tool.R;

public class ActivityCustomizeTachometerBindingImpl extends ActivityCustomizeTachometerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to the slot mapBindings fills for it; slot 0 is kept for the root, so the
     * 17 entries take slots 1 to 17 and the array size passed below is 18.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tachometer_tv_address, 1);
        sViewsWithIds.put(R.id.tachometer_tv_address_title, 2);
        sViewsWithIds.put(R.id.tachometer_iv_address_help, 3);
        sViewsWithIds.put(R.id.tachometer_tv_port_title, 4);
        sViewsWithIds.put(R.id.tachometer_et_address, 5);
        sViewsWithIds.put(R.id.tachometer_et_port, 6);
        sViewsWithIds.put(R.id.tachometer_tv_speed_down_title, 7);
        sViewsWithIds.put(R.id.tachometer_tv_speed_down, 8);
        sViewsWithIds.put(R.id.tachometer_line_chart_down, 9);
        sViewsWithIds.put(R.id.tachometer_tv_speed_up_title, 10);
        sViewsWithIds.put(R.id.tachometer_tv_speed_up, 11);
        sViewsWithIds.put(R.id.tachometer_line_chart_up, 12);
        sViewsWithIds.put(R.id.tachometer_speed_view, 13);
        sViewsWithIds.put(R.id.tachometer_ping_layout, 14);
        sViewsWithIds.put(R.id.tachometer_tv_jitter_title, 15);
        sViewsWithIds.put(R.id.tachometer_tv_jitter, 16);
        sViewsWithIds.put(R.id.tachometer_tv_speed_test, 17);
    }
    // views
    @NonNull
    private final com.telrotec.ikui.widget.IKRelativeLayout mboundView0;

    public ActivityCustomizeTachometerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityCustomizeTachometerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the base class that no observable fields are watched; the casts then follow
        // the superclass constructor's parameter order rather than slot order, so the first view
        // passed is slot 5, the tachometer_et_address edit text.
        super(bindingComponent, root, 0
            , (com.telrotec.ikui.widget.textview.IKClearEditText) bindings[5]
            , (com.telrotec.ikui.widget.textview.IKClearEditText) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (com.github.mikephil.charting.charts.LineChart) bindings[9]
            , (com.github.mikephil.charting.charts.LineChart) bindings[12]
            , (com.telrotec.ikui.widget.IKConstraintLayout) bindings[14]
            , (com.telrotec.tool.widget.SpeedTestView) bindings[13]
            , (com.telrotec.ikui.widget.IKConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            );
        this.mboundView0 = (com.telrotec.ikui.widget.IKRelativeLayout) bindings[0];
        // Clearing the root's tag drops the layout marker that mapBindings read, and setRootTag
        // then stores this binding on the root so later lookups by view can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The write is locked on this instance, the same lock hasPendingBindings and
        // executeBindings take, so other threads see the new flag.
        synchronized(this) {
                // One set bit is enough to mark the binding dirty, since no expression needs a
                // flag of its own.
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
            // With no variables declared, every id is reported as accepted and nothing is stored.
            return true;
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
