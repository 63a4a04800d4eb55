/*
 * Implements the connection-list binding by turning the view model's observable isShowDelete
 * Boolean into visibility for the two text views. Setting the view model sets dirty bit 0x2. A
 * change inside isShowDelete arrives through onFieldChange with local id 0 and sets bit 0x1, and
 * invalidateAll sets 0x4. executeBindings takes and clears the flags under the lock. When any of
 * those three bits is set, it re-reads the model, registers the current field for observation and
 * applies the visibilities. Each time they are applied, the two views get opposite visibility.
 */
package com.telrotec.tool.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telrotec.tool.BR;
import com.telrotec.tool.R;

public class ActivityRemoteConnectionListBindingImpl extends ActivityRemoteConnectionListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the list is found by id. The text views in slots 1 and 2 have binding expressions
        // and are located by their tags, and slot 0 is the root, which makes the 4 slots passed to
        // mapBindings.
        sViewsWithIds.put(R.id.remote_connection_list, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityRemoteConnectionListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityRemoteConnectionListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.telrotec.ikui.widget.textview.IKTextView) bindings[1]
            , (com.telrotec.ikui.widget.textview.IKTextView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        // Clears the tags that mapBindings used to locate these two views.
        this.createConnection.setTag(null);
        this.deleteConnection.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Requests the first pass; until it runs, the text views keep the visibility they were
        // inflated with.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-invalidate bit; executeBindings tests the mask 0x7, which
                // includes it, so the next pass recomputes everything.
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
        // Only BR.viewModel is accepted; any other id returns false and stores nothing. The cast
        // fails for an object that is not a RemoteConnectionListViewModel, while null passes
        // through.
        if (BR.viewModel == variableId) {
            setViewModel((com.telrotec.tool.remoteconnection.list.RemoteConnectionListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.telrotec.tool.remoteconnection.list.RemoteConnectionListViewModel ViewModel) {
        // Stored before the flag is raised, so the rebind reads the new model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Tells observers of this binding's own viewModel property that it changed.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local id 0 is the slot that executeBindings fills with updateRegistration(0,
                // ...).
                return onChangeViewModelIsShowDelete((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsShowDelete(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsShowDelete, int fieldId) {
        // ObservableField.set reports with BR._all, so that is the id that marks bit 0x1; other
        // ids are ignored.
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
            // Copies and clears under the lock, so a change that arrives during the pass sets
            // fresh bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsShowDeleteGet = null;
        java.lang.Boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsShowDelete = false;
        com.telrotec.tool.remoteconnection.list.RemoteConnectionListViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelIsShowDelete = null;
        int viewModelIsShowDeleteCreateConnectionVIEWENDDeleteConnectionANDROIDVISIBLEViewModelIsShowDeleteCreateConnectionGoneANDROIDVISIBLEVISIBLEViewModelIsShowDelete = 0;
        int viewModelIsShowDeleteViewViewVISIBLEViewViewGONE = 0;

        // Any of the three input bits leads to the same full recompute, since only one derived
        // value feeds both views.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.isShowDelete
                    viewModelIsShowDelete = viewModel.isShowDelete();
                }
                // Points observation slot 0 at the current isShowDelete field, which may be a
                // different field, or null, after the model changes.
                updateRegistration(0, viewModelIsShowDelete);


                // With a null model or a null field the Boolean stays null; safeUnbox then gives
                // false, so those cases behave like isShowDelete false.
                if (viewModelIsShowDelete != null) {
                    // read viewModel.isShowDelete.get()
                    androidxDatabindingViewDataBindingSafeUnboxViewModelIsShowDeleteGet = viewModelIsShowDelete.get();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isShowDelete.get())
                androidxDatabindingViewDataBindingSafeUnboxViewModelIsShowDelete = androidx.databinding.ViewDataBinding.safeUnbox(androidxDatabindingViewDataBindingSafeUnboxViewModelIsShowDeleteGet);
            if((dirtyFlags & 0x7L) != 0) {
                // Records in the local flags which branch each conditional took (bits 0x8 to 0x40,
                // as in the mapping below).
                if(androidxDatabindingViewDataBindingSafeUnboxViewModelIsShowDelete) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isShowDelete.get()) ? View.GONE : View.VISIBLE
                viewModelIsShowDeleteCreateConnectionVIEWENDDeleteConnectionANDROIDVISIBLEViewModelIsShowDeleteCreateConnectionGoneANDROIDVISIBLEVISIBLEViewModelIsShowDelete = ((androidxDatabindingViewDataBindingSafeUnboxViewModelIsShowDelete) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read !androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isShowDelete.get()) ? View.GONE : View.VISIBLE
                viewModelIsShowDeleteViewViewVISIBLEViewViewGONE = (!androidxDatabindingViewDataBindingSafeUnboxViewModelIsShowDelete) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
        }
        // Example: isShowDelete true gives createConnection GONE and deleteConnection VISIBLE;
        // false or null gives createConnection VISIBLE and deleteConnection GONE.
        if ((dirtyFlags & 0x7L) != 0) {

            this.createConnection.setVisibility(viewModelIsShowDeleteCreateConnectionVIEWENDDeleteConnectionANDROIDVISIBLEViewModelIsShowDeleteCreateConnectionGoneANDROIDVISIBLEVISIBLEViewModelIsShowDelete);
            this.deleteConnection.setVisibility(viewModelIsShowDeleteViewViewVISIBLEViewViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isShowDelete
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
        flag 3 (0x8L): viewModel.isShowDelete ? View.GONE : View.VISIBLE (false)
        flag 4 (0x10L): viewModel.isShowDelete ? View.GONE : View.VISIBLE (true)
        flag 5 (0x20L): !viewModel.isShowDelete ? View.GONE : View.VISIBLE (false)
        flag 6 (0x40L): !viewModel.isShowDelete ? View.GONE : View.VISIBLE (true)
    flag mapping end*/
}
