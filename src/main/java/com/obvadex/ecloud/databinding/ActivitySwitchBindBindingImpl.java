/*
 * Keeps the switch-bind screen's views in step with SwitchBindViewModel. setViewModel and changes
 * to the two observed ObservableField<Boolean> values, isItem and isClick, set bits in mDirtyFlags
 * and request a rebind. executeBindings later takes and clears those bits and updates only the
 * views whose inputs changed: isItem chooses which of switchBindLl2 and switchBindLl3 is shown,
 * and isClick enables switchBindBt. Field changes reach onFieldChange through the local field
 * slots that executeBindings registers. Every read and write of the flags happens under the
 * binding's own lock.
 */
package com.obvadex.ecloud.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obvadex.ecloud.R;

public class ActivitySwitchBindBindingImpl extends ActivitySwitchBindBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Gives the views that have ids but no expressions slots 4 to 12 of the bindings array.
        // Slots 0 to 3 hold the root and the three views found by their binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.switch_bind_line, 4);
        sViewsWithIds.put(R.id.switch_bind_bg, 5);
        sViewsWithIds.put(R.id.switch_bind_ll, 6);
        sViewsWithIds.put(R.id.switch_bind_tv, 7);
        sViewsWithIds.put(R.id.switch_bind_tv_route, 8);
        sViewsWithIds.put(R.id.switch_bind_image, 9);
        sViewsWithIds.put(R.id.switch_bind_tv_title, 10);
        sViewsWithIds.put(R.id.switch_bind_tv_content, 11);
        sViewsWithIds.put(R.id.switch_bind_arrow, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivitySwitchBindBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the bindings array size: slot 0 is the root, 1 to 3 are the bound views, and 4 to
        // 12 are the ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivitySwitchBindBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 local fields are watched: isItem in slot 0 and isClick in slot 1. The order of the
        // casts must match the base constructor's parameters.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[5]
            , (com.telrotec.ikui.widget.textview.IKButton) bindings[3]
            , (android.widget.ImageView) bindings[9]
            , (android.view.View) bindings[4]
            , (com.telrotec.ikui.widget.IKLinearLayout) bindings[6]
            , (com.telrotec.ikui.widget.IKLinearLayout) bindings[1]
            , (com.telrotec.ikui.widget.IKRelativeLayout) bindings[2]
            , (com.telrotec.ikui.widget.textview.IKEditText) bindings[7]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tags that located the bound views during mapping.
        this.mboundView0.setTag(null);
        this.switchBindBt.setTag(null);
        this.switchBindLl2.setTag(null);
        this.switchBindLl3.setTag(null);
        // Tags the root with this binding so a later bind call on the same view can find it.
        setRootTag(root);
        // Makes the first pass evaluate every expression.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 lies inside both masks used in executeBindings (0xd and 0xe), so every bound
                // view is refreshed.
                mDirtyFlags = 0x8L;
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
        // 83: id of the viewModel variable
        if (83 == variableId) {
            setViewModel((com.obvadex.ecloud.view.network.bind.model.SwitchBindViewModel) variable);
        }
        else {
            // Any other id is reported as not handled, and the binding is left unchanged.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets flag 0x4, which lies in both masks, so a new model refreshes both the visibilities and
     * the button. A null model makes isItem and isClick both read as false.
     */
    public void setViewModel(@Nullable com.obvadex.ecloud.view.network.bind.model.SwitchBindViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(83);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // The casts rely on executeBindings registering isItem in slot 0 and isClick in
                // slot 1.
                return onChangeViewModelIsItem((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelIsClick((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        // Any other slot reports no change, so no rebind follows.
        return false;
    }
    private boolean onChangeViewModelIsItem(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsItem, int fieldId) {
        // ObservableField reports a change of its value with field id 0. Other ids are ignored and
        // return false.
        if (fieldId == 0) {
            synchronized(this) {
                    // Marks only the isItem input dirty, so the next pass updates the visibilities
                    // without touching the button.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsClick(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsClick, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock. A change that arrives during this pass sets
        // fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelIsVisible = 0;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelIsItem = null;
        com.obvadex.ecloud.view.network.bind.model.SwitchBindViewModel viewModel = mViewModel;
        boolean viewModelIsClickGet = false;
        int viewModelIsVisible2 = 0;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelIsClick = null;
        boolean viewModelIsItemGet = false;

        // 0xf covers all four flag bits. With none set, nothing is read and no view is written.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd means isItem, viewModel or a full refresh. For example, when only isClick
            // changed, the flags are 0x2 and this block is skipped.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isItem
                        viewModelIsItem = viewModel.isItem;
                    }
                    // Registers the current isItem field in slot 0, replacing any earlier one, so
                    // its later set calls reach onFieldChange. The field is null when there is no
                    // model.
                    updateRegistration(0, viewModelIsItem);


                    // safeUnbox turns a null Boolean into false, so a missing model or value
                    // behaves like isItem false.
                    if (viewModelIsItem != null) {
                        // read viewModel.isItem.get()
                        viewModelIsItemGet = ViewDataBinding.safeUnbox(viewModelIsItem.get());
                    }
                if((dirtyFlags & 0xdL) != 0) {
                    if(viewModelIsItemGet) {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                    }
                }


                    // read viewModel.isItem.get() ? View.VISIBLE : View.GONE
                    viewModelIsVisible = ((viewModelIsItemGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read viewModel.isItem.get() ? View.GONE : View.VISIBLE
                    viewModelIsVisible2 = ((viewModelIsItemGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // 0xe means isClick, viewModel or a full refresh. A change of isItem alone (0x1) skips
            // this block.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isClick
                        viewModelIsClick = viewModel.isClick;
                    }
                    // Registers isClick in slot 1 in the same way.
                    updateRegistration(1, viewModelIsClick);


                    if (viewModelIsClick != null) {
                        // read viewModel.isClick.get()
                        viewModelIsClickGet = ViewDataBinding.safeUnbox(viewModelIsClick.get());
                    }
            }
        }
        // switchBindBt is enabled only when isClick holds true. A null field or model leaves it
        // disabled.
        if ((dirtyFlags & 0xeL) != 0) {

            this.switchBindBt.setEnabled(viewModelIsClickGet);
        }
        // The two views get opposite visibilities. isItem true gives switchBindLl3 VISIBLE and
        // switchBindLl2 GONE, and false gives the reverse, so exactly one of them is shown after
        // this block.
        if ((dirtyFlags & 0xdL) != 0) {

            this.switchBindLl2.setVisibility(viewModelIsVisible2);
            this.switchBindLl3.setVisibility(viewModelIsVisible);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isItem
        flag 1 (0x2L): viewModel.isClick
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
