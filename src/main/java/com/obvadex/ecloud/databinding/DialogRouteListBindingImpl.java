/*
 * Concrete binding for dialog_route_list. Its single expression sets the visibility of
 * dialogRouteSearchClear from the view model's showDeleteImg. setViewModel and any change to that
 * observable each set a dirty bit and schedule a pass. executeBindings reads and clears the bits
 * under the lock, re-registers the observable in slot 0 and applies VISIBLE or GONE.
 */
package com.obvadex.ecloud.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obvadex.ecloud.R;

public class DialogRouteListBindingImpl extends DialogRouteListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Values are slot indexes in the array mapBindings fills; slot 0 (the root) and slot 1
        // (dialogRouteSearchClear) reach the array without an entry here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dialog_route_title, 2);
        sViewsWithIds.put(R.id.route_list_cancel, 3);
        sViewsWithIds.put(R.id.route_list_confirm, 4);
        sViewsWithIds.put(R.id.dialog_route_line, 5);
        sViewsWithIds.put(R.id.dialog_route_tv_search, 6);
        sViewsWithIds.put(R.id.dialog_route_fl, 7);
        sViewsWithIds.put(R.id.dialog_route_search_et, 8);
        sViewsWithIds.put(R.id.dialog_route_line2, 9);
        sViewsWithIds.put(R.id.dialog_route_rv, 10);
        sViewsWithIds.put(R.id.dialog_route_empty_cl, 11);
        sViewsWithIds.put(R.id.dialog_route_empty_img, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public DialogRouteListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen slots: the root, the expression-bound view in slot 1 and the eleven ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private DialogRouteListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, used for showDeleteImg.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.FrameLayout) bindings[7]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.FrameLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.dialogRouteSearchClear.setTag(null);
        // The root ConstraintLayout, kept here only so its tag can be cleared; no expression
        // targets it.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit; because executeBindings tests the mask 0x7, it
                // forces the visibility to be recomputed even when nothing else changed.
                mDirtyFlags = 0x4L;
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
        // 83 is the only variable id this binding accepts; it is routed to setViewModel, and any
        // other id is reported as not set.
        if (83 == variableId) {
            setViewModel((com.obvadex.ecloud.view.network.bind.dialog.RouteListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.obvadex.ecloud.view.network.bind.dialog.RouteListViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // 0x2 marks the view model as replaced, which also makes executeBindings move the slot
            // 0 listener to the new model's field.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(83);
        // Schedules a pass rather than running one, so several calls made close together can share
        // a single rebind.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Slot 0 is the showDeleteImg field registered in executeBindings.
            case 0 :
                return onChangeViewModelShowDeleteImg((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelShowDeleteImg(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelShowDeleteImg, int fieldId) {
        // Field id 0 is the whole-object change that an ObservableField reports from set;
        // returning true makes the base class request a rebind.
        if (fieldId == 0) {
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
            // Snapshot and clear under the lock, so a change that arrives during the pass sets
            // fresh bits and is handled by a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.obvadex.ecloud.view.network.bind.dialog.RouteListViewModel viewModel = mViewModel;
        java.lang.Boolean viewModelShowDeleteImgGet = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelShowDeleteImgGet = false;
        int viewModelShowDeleteImgViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelShowDeleteImg = null;

        // Any of the three bits triggers the recompute; for example, a new model sets 0x2, and 0x2
        // & 0x7 is non-zero.
        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    // read viewModel.showDeleteImg
                    viewModelShowDeleteImg = viewModel.showDeleteImg;
                }
                // Listens to the current field and drops the previous listener; with a null model,
                // passing null simply removes it.
                updateRegistration(0, viewModelShowDeleteImg);


                if (viewModelShowDeleteImg != null) {
                    // read viewModel.showDeleteImg.get()
                    viewModelShowDeleteImgGet = viewModelShowDeleteImg.get();
                }
                // safeUnbox maps null to false, so a missing model, a missing field or an unset
                // value all hide dialogRouteSearchClear.
                androidxDatabindingViewDataBindingSafeUnboxViewModelShowDeleteImgGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowDeleteImgGet);
            if((dirtyFlags & 0x7L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxViewModelShowDeleteImgGet) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showDeleteImg.get())
                viewModelShowDeleteImgViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelShowDeleteImgGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // For example, showDeleteImg holding true gives VISIBLE, while holding null gives
            // GONE.
            this.dialogRouteSearchClear.setVisibility(viewModelShowDeleteImgViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.showDeleteImg
        flag 1 (0x2L): viewModel
        flag mapping end*/
}
