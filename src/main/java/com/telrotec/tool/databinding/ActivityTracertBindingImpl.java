/*
 * Keeps the tracert screen's views in step with a TracertViewModel by means of a bitmask of dirty
 * flags. Three things set bits in mDirtyFlags and ask for a rebind: setting the view model, a
 * change in one of its observed fields, and invalidateAll. executeBindings later takes those bits
 * and clears them under the object lock. It then re-reads only the fields whose groups are dirty,
 * re-registers listeners on them, and writes text and visibility to the matching views. Bits 0 to
 * 6 belong to the seven observed slots, bit 7 to the view model itself and bit 8 to a full
 * invalidation.
 */
package com.telrotec.tool.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.telrotec.tool.BR;
import com.telrotec.tool.R;

public class ActivityTracertBindingImpl extends ActivityTracertBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Lists the views that have an id but no binding expression. Each value is the slot that
        // mapBindings fills in the bindings array. Slots 0 to 8 hold the tagged, bound views, so
        // these start at 9 and the array needs 13 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tracert_llc, 9);
        sViewsWithIds.put(R.id.tracert_image1, 10);
        sViewsWithIds.put(R.id.tracert_image2, 11);
        sViewsWithIds.put(R.id.tracert_rv, 12);
    }

    // views
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;
    /**
     * mboundView5 shows completeTitle and is visible only while isComplete is true; mboundView6
     * shows hopDescribe. mboundView0 is the root layout and is held only to clear its tag.
     */
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;

    public ActivityTracertBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated hierarchy from root once, filling a 13-slot array by
        // binding tag or by the id table above; the private constructor then casts each slot to
        // its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private ActivityTracertBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 is the number of local observable slots, matching ids 0 to 6 used by
        // updateRegistration and onFieldChange. The view arguments must follow the superclass
        // constructor's parameter order, since each is matched by position.
        super(bindingComponent, root, 7
                , (android.widget.TextView) bindings[8]
                , (android.widget.ImageView) bindings[10]
                , (android.widget.ImageView) bindings[11]
                , (com.telrotec.tool.widget.AnimatedDotsView) bindings[4]
                , (android.view.View) bindings[7]
                , (androidx.appcompat.widget.LinearLayoutCompat) bindings[9]
                , (com.telrotec.ikui.widget.recyclerview.IKRecyclerView) bindings[12]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
        );
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        // The binding tags were needed only by mapBindings to find these views; once the views are
        // held in fields they are cleared, here and in the lines below.
        this.mboundView0.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.pingTvRestart.setTag(null);
        this.tracertImageSvg.setTag(null);
        this.tracertLine.setTag(null);
        this.tracertTvIp1.setTag(null);
        this.tracertTvIp2.setTag(null);
        this.tracertTvIpName.setTag(null);
        setRootTag(root);
        // Leaves only bit 8 set, so the first executeBindings recomputes every group even if no
        // view model has been set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. Bit 8 lies in every group mask, so a single pending full
            // pass covers any other bit, and this also replaces the initial all-ones value.
            mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction until the first executeBindings clears the flags, and again after
        // any setter or field change sets a bit.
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
        // Only the viewModel variable is accepted; any other id returns false, and a value of the
        // wrong type fails on the cast.
        if (BR.viewModel == variableId) {
            setViewModel((com.telrotec.tool.tracert.TracertViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.telrotec.tool.tracert.TracertViewModel ViewModel) {
        // The field is written before bit 7 is set, so a pass that picks up the bit reads the new
        // model.
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        // Bit 7 is in every group mask, so the next pass re-reads every field of the new model and
        // moves each listener from the old model's fields to the new ones.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings. Slots 1 and 6
        // both watch isComplete, so one set on that field marks both 0x2 and 0x40. An unknown slot
        // returns false, which asks for no rebind.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelShowIp((ObservableField<java.lang.String>) object, fieldId);
            case 1:
                return onChangeViewModelIsComplete((ObservableField<java.lang.Boolean>) object, fieldId);
            case 2:
                return onChangeViewModelHopDescribe((ObservableField<java.lang.String>) object, fieldId);
            case 3:
                return onChangeViewModelEndIp((ObservableField<java.lang.String>) object, fieldId);
            case 4:
                return onChangeViewModelCompleteTitle((ObservableField<java.lang.String>) object, fieldId);
            case 5:
                return onChangeViewModelStaticIp((ObservableField<java.lang.String>) object, fieldId);
            case 6:
                return onChangeViewModelIsComplete1((ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelShowIp(ObservableField<java.lang.String> ViewModelShowIp, int fieldId) {
        // ObservableField reports a change of its value with BR._all, so only that id marks the
        // field dirty. Returning true tells the base class to schedule a rebind; the other six
        // handlers repeat this with their own bit.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelIsComplete(ObservableField<java.lang.Boolean> ViewModelIsComplete, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelHopDescribe(ObservableField<java.lang.String> ViewModelHopDescribe, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelEndIp(ObservableField<java.lang.String> ViewModelEndIp, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelCompleteTitle(ObservableField<java.lang.String> ViewModelCompleteTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelStaticIp(ObservableField<java.lang.String> ViewModelStaticIp, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelIsComplete1(ObservableField<java.lang.Boolean> ViewModelIsComplete1, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a change that arrives during the
            // pass sets fresh bits and causes another rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelShowIpGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelIsComplete = null;
        java.lang.Boolean viewModelIsCompleteGet = null;
        java.lang.String viewModelEndIpGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelShowIp = null;
        boolean viewModelNotEdit = false;
        androidx.databinding.ObservableField<java.lang.String> viewModelHopDescribe = null;
        com.telrotec.tool.tracert.TracertViewModel viewModel = mViewModel;
        java.lang.String viewModelCompleteTitleGet = null;
        boolean viewModelIsCompleteViewModelNotEditBooleanFalse = false;
        java.lang.String viewModelHopDescribeGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelCompleteTitle = null;
        int viewModelIsCompleteViewModelNotEditBooleanFalseVISIBLEGONE = 0;
        int viewModelIsCompleteVISIBLEGONE = 0;
        int viewModelIsCompleteGONEVISIBLE = 0;
        java.lang.String viewModelStaticIpGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelEndIp = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelIsComplete1 = null;
        java.lang.Boolean viewModelIsComplete1Get = null;
        boolean viewModelIsComplete2 = false;
        boolean viewModelIsComplete3 = false;
        androidx.databinding.ObservableField<java.lang.String> viewModelStaticIp = null;

        // 0x1ff covers bits 0 to 8; the bits from 0x200 upward are added below, only to the local
        // copy, to record which branch was taken.
        if ((dirtyFlags & 0x1ffL) != 0) {


            // Each group mask is its field's bit plus 0x180, so a group runs when that field
            // changed, the model was replaced or everything was invalidated. For example, 0x181 is
            // showIp and 0x182 is isComplete as seen through slot 1.
            if ((dirtyFlags & 0x181L) != 0) {

                // read viewModel != null
                boolean viewModelIsNull1 = (viewModel) != (null);
                if (viewModelIsNull1) {

                    // read viewModel.showIp
                    viewModelShowIp = viewModel.getShowIp();
                }
                // Moves slot 0's listener onto the current field, or drops it when the model is
                // null, so a later showIp.set reaches onFieldChange with id 0.
                updateRegistration(0, viewModelShowIp);



                if (viewModelShowIp != null) {
                    // read viewModel.showIp.get()
                    viewModelShowIpGet = viewModelShowIp.get();
                }
            }
            if ((dirtyFlags & 0x182L) != 0) {

                // read viewModel != null
                boolean viewModelIsNull2 = (viewModel) != (null);
                if (viewModelIsNull2) {

                    // read viewModel.isComplete
                    viewModelIsComplete = viewModel.isComplete();
                }
                updateRegistration(1, viewModelIsComplete);



                if (viewModelIsComplete != null) {
                    // read viewModel.isComplete.get()
                    viewModelIsCompleteGet = viewModelIsComplete.get();
                }
                // read safeUnbox(viewModel.isComplete.get())
                viewModelIsComplete2 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsCompleteGet);
                // 0x4000 marks isComplete as true, and it is the only gate for reading isEdit
                // further down; 0x2000 marks false. safeUnbox has already turned a null value into
                // false.
                if((dirtyFlags & 0x182L) != 0) {
                    if(viewModelIsComplete2) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
            }
            if ((dirtyFlags & 0x184L) != 0) {

                // read viewModel != null
                boolean viewModelIsNull3 = (viewModel) != (null);
                if (viewModelIsNull3) {

                    // read viewModel.hopDescribe
                    viewModelHopDescribe = viewModel.getHopDescribe();
                }
                updateRegistration(2, viewModelHopDescribe);



                if (viewModelHopDescribe != null) {
                    // read viewModel.hopDescribe.get()
                    viewModelHopDescribeGet = viewModelHopDescribe.get();
                }
            }
            if ((dirtyFlags & 0x188L) != 0) {

                // read viewModel != null
                boolean viewModelIsNull4 = (viewModel) != (null);
                if (viewModelIsNull4) {

                    // read viewModel.endIp
                    viewModelEndIp = viewModel.getEndIp();
                }
                updateRegistration(3, viewModelEndIp);



                if (viewModelEndIp != null) {
                    // read viewModel.endIp.get()
                    viewModelEndIpGet = viewModelEndIp.get();
                }
            }
            if ((dirtyFlags & 0x190L) != 0) {

                // read viewModel != null
                boolean viewModelIsNull5 = (viewModel) != (null);
                if (viewModelIsNull5) {

                    // read viewModel.completeTitle
                    viewModelCompleteTitle = viewModel.getCompleteTitle();
                }
                updateRegistration(4, viewModelCompleteTitle);



                if (viewModelCompleteTitle != null) {
                    // read viewModel.completeTitle.get()
                    viewModelCompleteTitleGet = viewModelCompleteTitle.get();
                }
            }
            if ((dirtyFlags & 0x1a0L) != 0) {

                // read viewModel != null
                boolean viewModelIsNull6 = (viewModel) != (null);
                if (viewModelIsNull6) {

                    // read viewModel.staticIp
                    viewModelStaticIp = viewModel.getStaticIp();
                }
                updateRegistration(5, viewModelStaticIp);



                if (viewModelStaticIp != null) {
                    // read viewModel.staticIp.get()
                    viewModelStaticIpGet = viewModelStaticIp.get();
                }
            }
            // Slot 6 reads the same isComplete field again, this time for the title and the dots
            // view. If it is true, mboundView5 becomes VISIBLE and tracertImageSvg GONE; if it is
            // false or null, the reverse.
            if ((dirtyFlags & 0x1c0L) != 0) {

                // read viewModel != null
                boolean viewModelIsNull7 = (viewModel) != (null);
                if (viewModelIsNull7) {

                    // read viewModel.isComplete
                    viewModelIsComplete1 = viewModel.isComplete();
                }
                updateRegistration(6, viewModelIsComplete1);



                if (viewModelIsComplete1 != null) {
                    // read viewModel.isComplete.get()
                    viewModelIsComplete1Get = viewModelIsComplete1.get();
                }
                // read safeUnbox(viewModel.isComplete.get())
                viewModelIsComplete3 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsComplete1Get);
                if((dirtyFlags & 0x1c0L) != 0) {
                    if(viewModelIsComplete3) {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800L;
                    }
                }


                // read safeUnbox(viewModel.isComplete.get()) ? View.VISIBLE : View.GONE
                viewModelIsCompleteVISIBLEGONE = ((viewModelIsComplete3) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read safeUnbox(viewModel.isComplete.get()) ? View.GONE : View.VISIBLE
                viewModelIsCompleteGONEVISIBLE = ((viewModelIsComplete3) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }




        }

        // viewModel.isEdit() is only read when viewModel.isComplete is true
        if ((dirtyFlags & 0x4000L) != 0) {

                // read !viewModel.isEdit()
                viewModelNotEdit = !(((viewModel) != (null)) ? (viewModel.isEdit()) : (false));
        }

        // isEdit has no registration in this class, so changing it alone does not refresh these
        // views; they update only on a pass where 0x182 is dirty. Example: isComplete true and
        // isEdit false set 0x4000, give viewModelNotEdit true and make pingTvRestart and
        // tracertLine VISIBLE. If isEdit is true or isComplete is false, both become GONE.
        if ((dirtyFlags & 0x182L) != 0) {

                // read safeUnbox(viewModel.isComplete.get()) ? !viewModel.isEdit() : false
                viewModelIsCompleteViewModelNotEditBooleanFalse = ((viewModelIsComplete2) ? (viewModelNotEdit) : (false));
                if((dirtyFlags & 0x182L) != 0) {
                    if(viewModelIsCompleteViewModelNotEditBooleanFalse) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }


                // read (safeUnbox(viewModel.isComplete.get()) ? !viewModel.isEdit() : false) ? View.VISIBLE : View.GONE
                viewModelIsCompleteViewModelNotEditBooleanFalseVISIBLEGONE = ((viewModelIsCompleteViewModelNotEditBooleanFalse) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // Each write below is gated by the same mask as the group that computed its value, so a
        // view is never written from a default left by a skipped group.
        if ((dirtyFlags & 0x190L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelCompleteTitleGet);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {

            this.mboundView5.setVisibility(viewModelIsCompleteVISIBLEGONE);
            this.tracertImageSvg.setVisibility(viewModelIsCompleteGONEVISIBLE);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, viewModelHopDescribeGet);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            this.pingTvRestart.setVisibility(viewModelIsCompleteViewModelNotEditBooleanFalseVISIBLEGONE);
            this.tracertLine.setVisibility(viewModelIsCompleteViewModelNotEditBooleanFalseVISIBLEGONE);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tracertTvIp1, viewModelStaticIpGet);
        }
        if ((dirtyFlags & 0x188L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tracertTvIp2, viewModelEndIpGet);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            // A null model or a null field passes null to setText, which leaves the view without
            // text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tracertTvIpName, viewModelShowIpGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.showIp
        flag 1 (0x2L): viewModel.isComplete
        flag 2 (0x4L): viewModel.hopDescribe
        flag 3 (0x8L): viewModel.endIp
        flag 4 (0x10L): viewModel.completeTitle
        flag 5 (0x20L): viewModel.staticIp
        flag 6 (0x40L): viewModel.isComplete
        flag 7 (0x80L): viewModel
        flag 8 (0x100L): null
    flag mapping end*/
}
