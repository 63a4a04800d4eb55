/*
 * Binds the router-bind layout so the bind button is enabled exactly when the view model's isClick
 * field holds true. Calling setViewModel, or a change to the observed isClick field, sets a dirty
 * bit and requests a rebind. executeBindings clears the bits under the lock, subscribes to the
 * current isClick field and sets the button's enabled state. The constructor maps the views and
 * calls invalidateAll so the first frame is bound.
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

public class ActivityRouterBindBindingImpl extends ActivityRouterBindBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 1 is the edit text and slot 2 the button; slot 0 is the root, which needs no id
        // here.
        sViewsWithIds.put(R.id.route_bind_tv, 1);
        sViewsWithIds.put(R.id.route_bind_bt, 2);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityRouterBindBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 3-slot array from the view tree, one slot per index the constructor
        // reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ActivityRouterBindBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable local field, the view model's isClick, watched under id 0. The button in
        // slot 2 is passed before the edit text because the parent constructor takes it first.
        super(bindingComponent, root, 1
            , (com.telrotec.ikui.widget.textview.IKButton) bindings[2]
            , (com.telrotec.ikui.widget.textview.IKEditText) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only the 0x2 bit is set, but executeBindings tests no bits, so any nonzero value
            // means a full rebind.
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
        // Only the viewModel variable id is handled; other ids return false and leave the binding
        // unchanged.
        if (BR.viewModel == variableId) {
            setViewModel((com.obvadex.ecloud.view.network.bind.model.RouteBindViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.obvadex.ecloud.view.network.bind.model.RouteBindViewModel ViewModel) {
        // The model is stored now; its isClick field is subscribed only when executeBindings runs.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Id 0 is the isClick field registered in executeBindings; any other id returns
                // false.
                return onChangeViewModelIsClick((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelIsClick(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsClick, int fieldId) {
        synchronized(this) {
            // Which property changed is ignored: any isClick change marks bit 0x1, and returning
            // true asks for a rebind.
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset under the lock, so a change arriving mid-rebind sets new bits for
            // a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.obvadex.ecloud.view.network.bind.model.RouteBindViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelIsClick = viewModel != null ? viewModel.isClick : null;
        // Passing null when there is no model drops the listener on any earlier model's isClick.
        updateRegistration(0, viewModelIsClick);
        // safeUnbox maps a null model, field or value to false, so the button stays disabled until
        // isClick holds true.
        this.routeBindBt.setEnabled(androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsClick != null ? viewModelIsClick.get() : null));
    }

    /**
     * All bits start set; the constructor's invalidateAll then narrows them to 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
