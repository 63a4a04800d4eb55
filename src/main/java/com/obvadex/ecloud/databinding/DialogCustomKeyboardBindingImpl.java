/*
 * Binds the custom keyboard dialog layout to a CustomKeyboardDialog view model, driving the input
 * field's hint and which of two constraint containers is visible. Setting the view model, or a
 * change in either of its two observed fields, sets bits in mDirtyFlags and requests a rebind.
 * executeBindings later takes a snapshot of the flags and clears them under the lock. It then
 * reads only the values whose bits are set, re-registers the two observable fields for change
 * callbacks, and applies the results to the views. The view array from mapBindings fills both the
 * superclass fields and the three container fields held here.
 */
package com.obvadex.ecloud.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obvadex.ecloud.R;

public class DialogCustomKeyboardBindingImpl extends DialogCustomKeyboardBinding  {

    /**
     * Null because no included sub-layouts need bindings of their own.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final android.util.SparseIntArray viewsWithIds;
    static {
        includedLayouts = null;
        // Maps view ids to slots in the bindings array. Slots 0 to 3 are absent: they are the
        // root, the two constraint containers and the input field, whose tags the constructor
        // clears afterwards, so mapBindings locates them by tag rather than by id.
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(R.id.keyboard_iv_emoji1, 4);
        viewsWithIds.put(R.id.keyboard_iv_photo1, 5);
        viewsWithIds.put(R.id.keyboard_ll_input, 6);
        viewsWithIds.put(R.id.comment_image_layout, 7);
        viewsWithIds.put(R.id.keyboard_iv_emoji, 8);
        viewsWithIds.put(R.id.keyboard_iv_photo, 9);
        viewsWithIds.put(R.id.keyboard_btn_send, 10);
        viewsWithIds.put(R.id.keyboard_rlv, 11);
        viewsWithIds.put(R.id.keyboard_tl_layout, 12);
        viewsWithIds.put(R.id.keyboard_tl, 13);
        viewsWithIds.put(R.id.keyboard_vp, 14);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat rootLayout;
    @NonNull
    private final com.telrotec.ikui.widget.IKConstraintLayout firstLayout;
    @NonNull
    private final com.telrotec.ikui.widget.IKConstraintLayout secondLayout;
    // dirty flag
    private  long mDirtyFlags = -1L;
    /**
     * This constructor (called by the layout inflaters) will derive the binding
     * setup and variable count from the layout XML file at compile time.
     *
     * @param bindingComponent The bindings collection to be used in this binding
     * @param root The root view for this binding
     */
    public DialogCustomKeyboardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the size of the bindings array, covering slots 0 through 14 used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, includedLayouts, viewsWithIds));
    }
    private DialogCustomKeyboardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 2 covers the two observables, isShowInput at index 0 and the
        // hint at index 1; these indices are the ones used by updateRegistration and
        // onFieldChange.
        super(bindingComponent, root, 2
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (com.telrotec.ikui.widget.textview.IKButton) bindings[10]
            , (com.obvadex.ecloud.keyboard.ImageEditText) bindings[3]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (com.telrotec.ikui.widget.IKTabLayout) bindings[13]
            , (com.telrotec.ikui.widget.IKLinearLayout) bindings[12]
            , (androidx.viewpager.widget.ViewPager) bindings[14]
            );
        // Clears the binding tags on slots 3, 0, 1 and 2 once the views are resolved.
        this.keyboardEtInput.setTag(null);
        this.rootLayout = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.rootLayout.setTag(null);
        this.firstLayout = (com.telrotec.ikui.widget.IKConstraintLayout) bindings[1];
        this.firstLayout.setTag(null);
        this.secondLayout = (com.telrotec.ikui.widget.IKConstraintLayout) bindings[2];
        this.secondLayout.setTag(null);
        setRootTag(root);
        // Schedules the first full bind; until then mDirtyFlags is still -1, so hasPendingBindings
        // already reports true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 falls inside both masks used by executeBindings (0x8 & 0xd and 0x8 & 0xe are
                // nonzero), so the next pass recomputes both the hint and the visibilities.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, including the initial -1.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 83 is accepted, the same id passed to notifyPropertyChanged in setViewModel; any
        // other id returns false and leaves the binding unchanged.
        if (83 == variableId) {
            setViewModel((com.obvadex.ecloud.keyboard.CustomKeyboardDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.obvadex.ecloud.keyboard.CustomKeyboardDialog ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 lies in both 0xd and 0xe, so a new view model, or null, reloads the hint and
            // both visibilities.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(83);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index given to updateRegistration: 0 for isShowInput, 1 for the
        // hint; any other index reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsShowInput((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelGetHint((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsShowInput(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsShowInput, int fieldId) {
        // fieldId 0 signals that the field's whole value changed. Bit 0x1 lies only in mask 0xd,
        // so only the visibilities are recomputed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelGetHint(androidx.databinding.ObservableField<java.lang.String> ViewModelGetHint, int fieldId) {
        // Bit 0x2 lies only in mask 0xe, so only the hint is reapplied.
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
        // Snapshot-and-clear under the lock: a change arriving during the bind sets fresh bits and
        // leads to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsShowInputGet = false;
        int viewModelIsShowInputInt1 = 0;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelIsShowInput = null;
        com.obvadex.ecloud.keyboard.CustomKeyboardDialog viewModel = mViewModel;
        int viewModelIsShowInputViewVISIBLEViewGONE = 0;
        java.lang.String viewModelGetHintGet = null;
        java.lang.Boolean viewModelIsShowInputGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelGetHint = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is 0x1 | 0x4 | 0x8: the isShowInput value changed, the view model was replaced,
            // or everything was invalidated.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isShowInput()
                        viewModelIsShowInput = viewModel.isShowInput();
                    }
                    // Points listener slot 0 at the current observable, replacing any earlier one;
                    // passing null leaves nothing registered in that slot.
                    updateRegistration(0, viewModelIsShowInput);


                    if (viewModelIsShowInput != null) {
                        // read viewModel.isShowInput().get()
                        viewModelIsShowInputGet = viewModelIsShowInput.get();
                    }

                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isShowInput().get())
                androidxDatabindingViewDataBindingSafeUnboxViewModelIsShowInputGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsShowInputGet);

                    if((dirtyFlags & 0xdL) != 0) {
                        if(androidxDatabindingViewDataBindingSafeUnboxViewModelIsShowInputGet) {
                                dirtyFlags |= 0x20L;
                                dirtyFlags |= 0x80L;
                        }
                        else {
                                dirtyFlags |= 0x10L;
                                dirtyFlags |= 0x40L;
                        }
                    }
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isShowInput().get()) ? View.VISIBLE : View.GONE
                viewModelIsShowInputViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelIsShowInputGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isShowInput().get()) ? View.GONE : View.VISIBLE
                viewModelIsShowInputInt1 = ((androidxDatabindingViewDataBindingSafeUnboxViewModelIsShowInputGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }

            // 0xe is 0x2 | 0x4 | 0x8: the hint changed, the view model was replaced, or everything
            // was invalidated.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getHint()
                        viewModelGetHint = viewModel.getHint();
                    }
                    updateRegistration(1, viewModelGetHint);


                    if (viewModelGetHint != null) {
                        // read viewModel.getHint().get()
                        viewModelGetHintGet = viewModelGetHint.get();
                    }
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // Applied even when the value is null, which clears any earlier hint.
            this.keyboardEtInput.setHint(viewModelGetHintGet);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.firstLayout.setVisibility(viewModelIsShowInputInt1);
            this.secondLayout.setVisibility(viewModelIsShowInputViewVISIBLEViewGONE);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.isShowInput()
        flag 1 (0x2L): viewModel.getHint()
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
        flags 4-7 (0x10L-0x80L): branches of the viewModel.isShowInput() visibility ternaries
    flag mapping end*/
}
