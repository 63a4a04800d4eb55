/*
 * Binds the tracert edit layout to a PingTracertViewModel: the view model's bean string fills the
 * EditText and decides whether the delete icon shows. setViewModel and change notices from bean
 * set bits in mDirtyFlags. executeBindings then takes those bits, rereads bean, moves its observer
 * to the current bean field and writes both views. The bits are 0x1 for a bean change, 0x2 for a
 * replaced view model and 0x4 for full invalidation.
 */
package com.telrotec.tool.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telrotec.tool.BR;
import com.telrotec.tool.R;
import com.telrotec.tool.pingtracert.PingTracertViewModel;

public class ActivityPingTracertEditBindingImpl extends ActivityPingTracertEditBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;

        // Id-only views take slots 3 to 12 of the 13-slot array; slots 0 to 2 are the root, the
        // EditText and the delete icon, the views whose tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.edit_ll_wifi, 3);
        sViewsWithIds.put(R.id.edit_tv_wifi, 4);
        sViewsWithIds.put(R.id.edit_tv_start, 5);
        sViewsWithIds.put(R.id.edit_ll, 6);
        sViewsWithIds.put(R.id.edit_ll_recommend, 7);
        sViewsWithIds.put(R.id.edit_flow_layout, 8);
        sViewsWithIds.put(R.id.edit_tv_common, 9);
        sViewsWithIds.put(R.id.edit_ll_empty, 10);
        sViewsWithIds.put(R.id.title, 11);
        sViewsWithIds.put(R.id.edit_rv, 12);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * -1L marks everything pending until the constructor's invalidateAll narrows it to 0x4.
     */
    private long mDirtyFlags = -1L;

    public ActivityPingTracertEditBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private ActivityPingTracertEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A single observable slot, 0, is reserved for the bean ObservableField.
        super(bindingComponent, root, 1
                , (android.widget.EditText) bindings[1]
                , (com.telrotec.ikui.widget.flowlayout.FlowLayoutScrollView) bindings[8]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.LinearLayout) bindings[6]
                , (android.widget.LinearLayout) bindings[10]
                , (android.widget.LinearLayout) bindings[7]
                , (android.widget.LinearLayout) bindings[3]
                , (com.telrotec.ikui.widget.recyclerview.IKRecyclerView) bindings[12]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[11]
        );
        this.editEt.setTag(null);
        this.editIvDelete.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 lies inside mask 0x7, so the next pass recomputes both the text and the icon
            // visibility.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other id returns false and leaves the binding unchanged.
        if (BR.viewModel == variableId) {
            setViewModel((PingTracertViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable PingTracertViewModel ViewModel) {
        // The view model itself is not observed; setting 0x2 makes executeBindings fetch the new
        // bean and move the slot-0 listener to it.
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelBean((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelBean(androidx.databinding.ObservableField<java.lang.String> ViewModelBean, int fieldId) {
        // ObservableField.set notifies with BR._all, so each new bean value sets 0x1; notices with
        // any other field id are ignored.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copies and clears the flags under the lock, so a change during the pass sets new
            // bits for another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.telrotec.tool.pingtracert.PingTracertViewModel viewModel = mViewModel;
        java.lang.String viewModelBeanGet = null;
        int viewModelBeanGetLength = 0;
        boolean viewModelBeanGetLengthGt0 = false;
        int viewModelBeanGetViewModelBeanBooleanViewEditIvDeleteVISIBLEViewEditIvDeleteGONE = 0;
        androidx.databinding.ObservableField<java.lang.String> viewModelBean = null;

        // Mask 0x7 covers every input bit, so any pending change recomputes both bound values.
        if ((dirtyFlags & 0x7L) != 0) {


            if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.bean
                    viewModelBean = viewModel.getBean();
                }
                // Runs on every pass so the listener follows the current bean field; passing null
                // drops it.
                updateRegistration(0, viewModelBean);


                if (viewModelBean != null) {
                    // read viewModel.bean.get()
                    viewModelBeanGet = viewModelBean.get();
                }


                // A null string counts as length 0. Example: bean "" or null gives length 0 and
                // hides the delete icon; "abc" gives length 3 and shows it.
                if (viewModelBeanGet != null) {
                    // read viewModel.bean.get().length()
                    viewModelBeanGetLength = viewModelBeanGet.length();
                }


                // read viewModel.bean.get().length() > 0
                viewModelBeanGetLengthGt0 = (viewModelBeanGetLength) > (0);
                // 0x8 and 0x10 record which side of the length test was taken, and they are set
                // only on the local copy.
                if ((dirtyFlags & 0x7L) != 0) {
                    if (viewModelBeanGetLengthGt0) {
                        dirtyFlags |= 0x10L;
                    } else {
                        dirtyFlags |= 0x8L;
                    }
                }


                // read viewModel.bean.get().length() > 0 ? View.VISIBLE : View.GONE
                viewModelBeanGetViewModelBeanBooleanViewEditIvDeleteVISIBLEViewEditIvDeleteGONE = ((viewModelBeanGetLengthGt0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The EditText receives the bean's current text, null included, on every pass that ran
            // the block above.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editEt, viewModelBeanGet);
            this.editIvDelete.setVisibility(viewModelBeanGetViewModelBeanBooleanViewEditIvDeleteVISIBLEViewEditIvDeleteGONE);
        }
    }
}
