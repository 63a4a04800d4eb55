/*
 * Concrete binding for the tool screen layout. The public constructor has mapBindings collect the
 * root and twenty-four id'd views into a twenty-five-slot array. The private constructor casts
 * each slot and passes it to the parent in the parent's alphabetical parameter order. The layout
 * root is reused as the parent's toolClRoot field instead of a separate private field. One dirty
 * bit is set by invalidateAll and cleared by executeBindings, since there are no variables or
 * expressions to apply.
 */
package com.telrotec.tool.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telrotec.tool.R;

public class FragmentToolBindingImpl extends FragmentToolBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids take slots 1 to 24, and slot 0 is the root. That is why toolClRoot reads bindings[0]
        // while every other field reads the slot assigned here.
        sViewsWithIds.put(R.id.tachometer_iv_back, 1);
        sViewsWithIds.put(R.id.tool_tv_wifi_name, 2);
        sViewsWithIds.put(R.id.tool_tv_wifi_mac, 3);
        sViewsWithIds.put(R.id.tool_rl_cal, 4);
        sViewsWithIds.put(R.id.tool_ll_cal, 5);
        sViewsWithIds.put(R.id.tool_tv_signal_title, 6);
        sViewsWithIds.put(R.id.tool_tv_signal_value, 7);
        // Example: tool_tv_signal is slot 8. toolTvSignal is the eighteenth view parameter of the
        // parent, so bindings[8] appears eighteenth in the constructor's list.
        sViewsWithIds.put(R.id.tool_tv_signal, 8);
        sViewsWithIds.put(R.id.tool_lc, 9);
        sViewsWithIds.put(R.id.tool_rl_wifi, 10);
        sViewsWithIds.put(R.id.tool_tv_band, 11);
        sViewsWithIds.put(R.id.tool_tv_bandwidth, 12);
        sViewsWithIds.put(R.id.tool_tv_channel, 13);
        sViewsWithIds.put(R.id.tool_ll_ip, 14);
        sViewsWithIds.put(R.id.tool_tv_ip, 15);
        sViewsWithIds.put(R.id.tool_tv_out_ip, 16);
        sViewsWithIds.put(R.id.tool_tv_gateway, 17);
        sViewsWithIds.put(R.id.tool_tv_dns, 18);
        sViewsWithIds.put(R.id.tool_rl_tool, 19);
        sViewsWithIds.put(R.id.tool_tv_tool, 20);
        sViewsWithIds.put(R.id.tool_rv, 21);
        sViewsWithIds.put(R.id.tool_rl_yw, 22);
        sViewsWithIds.put(R.id.tool_tv_yw, 23);
        sViewsWithIds.put(R.id.tool_yw_rv, 24);
    }

    public FragmentToolBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 slots: the root plus the 24 ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private FragmentToolBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast throws ClassCastException if the view at that id changes type in the layout,
        // so, for example, tool_lc must stay a LineChart.
        super(bindingComponent, root, 0
            , (com.telrotec.ikui.widget.imageview.IKImageView) bindings[1]
            , (com.telrotec.ikui.widget.IKConstraintLayout) bindings[0]
            , (com.github.mikephil.charting.charts.LineChart) bindings[9]
            , (com.telrotec.ikui.widget.IKLinearLayout) bindings[5]
            , (com.telrotec.ikui.widget.IKLinearLayout) bindings[14]
            , (com.telrotec.ikui.widget.IKRelativeLayout) bindings[4]
            , (com.telrotec.ikui.widget.IKRelativeLayout) bindings[19]
            , (com.telrotec.ikui.widget.IKRelativeLayout) bindings[10]
            , (com.telrotec.ikui.widget.IKRelativeLayout) bindings[22]
            , (androidx.recyclerview.widget.RecyclerView) bindings[21]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[23]
            , (androidx.recyclerview.widget.RecyclerView) bindings[24]
            );
        // The root is reached through the parent's public toolClRoot field. Its tag is cleared,
        // and then setRootTag ties the root to this binding.
        this.toolClRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the only dirty bit and schedules a rebind, so hasPendingBindings is true
                // right after construction.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag counts as pending. Only bit 0 is ever set by invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist, so nothing is stored, and true is returned for every id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag completes the rebind. No view is written.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
