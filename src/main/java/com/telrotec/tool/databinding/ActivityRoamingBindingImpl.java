/*
 * Binds the roaming screen layout to a RoamingViewModel. It finds the layout's views once, watches
 * the view model's roamCount and roamPacketLoss fields, and writes them into two text views.
 * Setting the view model, or a change in either watched field, sets a dirty flag and requests a
 * rebind. executeBindings then clears the flags, moves the observers to the current fields and
 * refreshes both texts. The other views are only exposed and are not filled here.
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

public class ActivityRoamingBindingImpl extends ActivityRoamingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is the root LinearLayout, so
        // mapBindings is asked for 8 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ping_cl, 1);
        sViewsWithIds.put(R.id.ping_lc, 2);
        sViewsWithIds.put(R.id.ping_ms, 3);
        sViewsWithIds.put(R.id.roaming_tv_roam, 4);
        sViewsWithIds.put(R.id.roaming_tv_lose, 5);
        sViewsWithIds.put(R.id.roaming_tv_frequency, 6);
        sViewsWithIds.put(R.id.roaming_rv, 7);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityRoamingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ActivityRoamingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed fields, matching local ids 0 and 1 in updateRegistration and
        // onFieldChange.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.github.mikephil.charting.charts.CombinedChart) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 asks for a full pass, so the first executeBindings fills both texts even before
            // a view model is set.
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
        // Any variable id other than viewModel returns false, telling the caller this layout has
        // no such variable.
        if (BR.viewModel == variableId) {
            setViewModel((com.telrotec.tool.roaming.RoamingViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.telrotec.tool.roaming.RoamingViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids follow the updateRegistration calls: 0 is roamCount and 1 is roamPacketLoss.
        // Any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelRoamCount((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelRoamPacketLoss((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelRoamCount(androidx.databinding.ObservableField<java.lang.Integer> ViewModelRoamCount, int fieldId) {
        synchronized(this) {
            // Sets the same bit as setViewModel, since executeBindings refreshes both texts
            // whichever bit is set.
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    private boolean onChangeViewModelRoamPacketLoss(androidx.databinding.ObservableField<java.lang.String> ViewModelRoamPacketLoss, int fieldId) {
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are read and cleared under the lock, so a change that arrives during
            // binding sets a new flag and causes another pass.
            mDirtyFlags = 0;
        }
        com.telrotec.tool.roaming.RoamingViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelRoamCount = viewModel != null ? viewModel.getRoamCount() : null;
        // Moves the observer for local id 0 to the current field instance, or drops it when the
        // view model or field is null.
        updateRegistration(0, viewModelRoamCount);
        androidx.databinding.ObservableField<java.lang.String> viewModelRoamPacketLoss = viewModel != null ? viewModel.getRoamPacketLoss() : null;
        updateRegistration(1, viewModelRoamPacketLoss);
        java.lang.Integer roamCount = viewModelRoamCount != null ? viewModelRoamCount.get() : null;
        // A roamCount of 3 shows "3". A missing view model, field or value sets the text to null.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.roamingTvRoam, roamCount != null ? java.lang.String.valueOf(roamCount) : null);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.roamingTvLose, viewModelRoamPacketLoss != null ? viewModelRoamPacketLoss.get() : null);
    }

    /**
     * All bits are set at first, and the constructor's invalidateAll replaces them with 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
