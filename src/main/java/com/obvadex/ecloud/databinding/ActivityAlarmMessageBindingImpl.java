/*
 * Implements the alarm message layout's binding and wires the included search layout in as a child
 * binding. The includes table places that child at slot 2 inside container slot 1, with the frame
 * at slot 3. The constructor registers the child, so invalidation, pending-work checks, the
 * lifecycle owner and rebinding all pass down to it. Dirty flag 0x1 records changes the child
 * reports, and 0x2 is this binding's own bit.
 */
package com.obvadex.ecloud.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obvadex.ecloud.BR;
import com.obvadex.ecloud.R;

public class ActivityAlarmMessageBindingImpl extends ActivityAlarmMessageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four slots: 0 is the root, 1 the container that holds the include, 2 the included
        // binding and 3 the id'd frame. setIncludes is keyed on slot 1, the include's parent.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(1,
            new String[] {"layout_alarm_search"},
            new int[] {2},
            new int[] {com.obvadex.ecloud.R.layout.layout_alarm_search});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fragment, 3);
    }

    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityAlarmMessageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ActivityAlarmMessageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 makes room for the one observed object, the included binding at
        // local id 0.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[3]
            , (com.obvadex.ecloud.databinding.LayoutAlarmSearchBinding) bindings[2]
            );
        // Registers the child so that its changes call onFieldChange with local id 0.
        setContainedBinding(this.layoutSearch);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets only this binding's own bit; the child is invalidated separately on the next
            // line.
            mDirtyFlags = 0x2L;
        }
        layoutSearch.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending here too.
        if (layoutSearch.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed down so the child observes the same lifecycle as this binding.
        layoutSearch.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutSearch((com.obvadex.ecloud.databinding.LayoutAlarmSearchBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeLayoutSearch(com.obvadex.ecloud.databinding.LayoutAlarmSearchBinding LayoutSearch, int fieldId) {
        // Only BR._all, meaning the whole child changed, sets flag 0x1; any other field id is
        // ignored and returns false.
        if (fieldId == BR._all) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the child's own rebinding as part of this pass.
        executeBindingsOn(layoutSearch);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutSearch
        flag 1 (0x2L): null
    flag mapping end*/
}
