/*
 * Concrete binding for activity_inspect that locates its sixteen views with ids once and has no
 * expressions to evaluate. mapBindings fills a 17-slot array from the id table, and the private
 * constructor casts the slots into the parent's fields and tags the root. invalidateAll then asks
 * for a pass in which executeBindings only clears the dirty flag.
 */
package com.telrotec.tool.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telrotec.tool.R;

public class ActivityInspectBindingImpl extends ActivityInspectBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The slot numbers here are the bindings indices the constructor uses; slot 0 belongs to the
     * IKRelativeLayout root, which has no entry.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.inspect_tv_wifi_name, 1);
        sViewsWithIds.put(R.id.inspect_dash_board_view, 2);
        sViewsWithIds.put(R.id.inspect_ll_wifi_info, 3);
        sViewsWithIds.put(R.id.inspect_tv_signal, 4);
        sViewsWithIds.put(R.id.inspect_tv_signal_desc, 5);
        sViewsWithIds.put(R.id.inspect_tv_interference, 6);
        sViewsWithIds.put(R.id.inspect_tv_interference_desc, 7);
        sViewsWithIds.put(R.id.inspect_tv_speed, 8);
        sViewsWithIds.put(R.id.inspect_tv_speed_desc, 9);
        sViewsWithIds.put(R.id.inspect_tv_connectivity, 10);
        sViewsWithIds.put(R.id.inspect_tv_connectivity_desc, 11);
        sViewsWithIds.put(R.id.inspect_tv_web_experience, 12);
        sViewsWithIds.put(R.id.inspect_tv_web_experience_desc, 13);
        sViewsWithIds.put(R.id.inspect_tv_security, 14);
        sViewsWithIds.put(R.id.inspect_tv_details, 15);
        sViewsWithIds.put(R.id.inspect_tv_address, 16);
    }
    // views
    @NonNull
    private final com.telrotec.ikui.widget.IKRelativeLayout mboundView0;

    public ActivityInspectBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityInspectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast pairs a slot with the parent parameter at the same position; for example,
        // inspect_tv_address is slot 16, and bindings[16] is the third view argument, which the
        // parent stores as inspectTvAddress. Reordering either list without the other would put
        // views under the wrong field or fail the cast.
        super(bindingComponent, root, 0
            , (com.telrotec.tool.widget.SleepDashBoardView) bindings[2]
            , (com.telrotec.ikui.widget.IKLinearLayout) bindings[3]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (com.telrotec.ikui.widget.IKRelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called last, so the first binding pass is requested only after every field and the root
        // tag are in place.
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
            // This layout has no variables, so the value is ignored and true is returned for every
            // id.
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable objects are registered, since the parent got 0 local fields, so no change
        // ever triggers a rebind from here.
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
