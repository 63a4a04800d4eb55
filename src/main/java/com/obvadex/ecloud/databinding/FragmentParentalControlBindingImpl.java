/*
 * Binds the parental-control layout's views to a ParentalControlVM so that one observable boolean,
 * the view model's showMore, drives what the screen shows. Views are looked up once through
 * mapBindings, and the view model is set through setViewModel or setVariable. Each change sets a
 * bit in mDirtyFlags and schedules a rebind. executeBindings then reads showMore and applies the
 * result. It switches the banner, grid and select view between visible and gone, swaps the arrow
 * icon and picks one of two string resources for the showMore text. All reads and writes of
 * mDirtyFlags happen inside synchronized(this).
 */
package com.obvadex.ecloud.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obvadex.ecloud.R;

public class FragmentParentalControlBindingImpl extends FragmentParentalControlBinding {

    /**
     * Null tells mapBindings that this layout has no included sub-layouts needing their own
     * bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the bindings array, so slots 6 to 12 hold views found by id. Slots
     * 0 to 5 are filled from the layout's binding tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.content, 6);
        sViewsWithIds.put(R.id.parental_control_tv_add, 7);
        sViewsWithIds.put(R.id.vertical_rlv, 8);
        sViewsWithIds.put(R.id.more_layout, 9);
        sViewsWithIds.put(R.id.changed, 10);
        sViewsWithIds.put(R.id.ik_mask, 11);
        sViewsWithIds.put(R.id.container, 12);
    }
    /**
     * Root view at slot 0. It is kept here because the base class has no field for it.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView5;

    public FragmentParentalControlBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the slot count, covering indices 0 to 12, which is the highest value in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentParentalControlBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observable slots, matching the single updateRegistration(0, ...) call
        // in executeBindings. Each cast assumes the layout's view type at that slot, so a layout
        // with a different type there throws ClassCastException.
        super(bindingComponent, root, 1
            , (com.telrotec.ikui.widget.banner.IKBanner) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (com.telrotec.ikui.widget.IKFrameLayout) bindings[12]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (com.telrotec.ikui.widget.IKFrameLayout) bindings[11]
            , (com.telrotec.ikui.widget.IKFrameLayout) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (com.telrotec.ikui.widget.textview.IKTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            );
        // Clearing the tags that mapBindings used to locate the bound views leaves each view's tag
        // free for other code.
        this.banner.setTag(null);
        this.gridLayout.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.selectView.setTag(null);
        this.showMore.setTag(null);
        // invalidateAll must come last so the first rebind sees every view field already assigned.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the bit that forces everything to rebind. It is part of the 0x7 mask
                // tested in executeBindings, so assigning it replaces older bits without skipping
                // any work.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true while any bit is set, including the all-ones value from the field
            // initializer.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 83 is the variable id for viewModel. Any other id returns false so the caller knows
        // nothing was set, and an object of the wrong type throws ClassCastException.
        if (83 == variableId) {
            setViewModel((com.obvadex.ecloud.view.network.app_control.ParentalControlVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.obvadex.ecloud.view.network.app_control.ParentalControlVM ViewModel) {
        // Bit 0x2 records the new view model so executeBindings re-reads its showMore field and
        // moves the slot 0 listener to it.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(83);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the showMore slot registered in executeBindings. Any other slot id is
        // ignored and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelShowMore((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelShowMore(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelShowMore, int fieldId) {
        // Only a change with field id 0 marks bit 0x1, and returning true makes the base class
        // schedule a rebind. Other field ids return false and are ignored.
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
        // Taking and clearing the flags under the lock means a change arriving during this pass
        // sets fresh bits for the next pass instead of being wiped out.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelShowMoreViewTextMoreResUI = null;
        com.obvadex.ecloud.view.network.app_control.ParentalControlVM viewModel = mViewModel;
        java.lang.Boolean viewModelShowMore = null;
        int viewModelShowMoreViewVisibileBanner = 0;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelShowMore1 = null;
        int viewModelShowMoreViewVisibileGridLayout = 0;
        android.graphics.drawable.Drawable viewModelShowMoreViewImageViewDrawableIKMoreIconDownCompatGetDrawableMboundView5Android = null;

        // 0x7 covers showMore changed (0x1), view model replaced (0x2) and invalidate all (0x4).
        // Any one of these recomputes every value below.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.showMore
                    viewModelShowMore1 = viewModel.showMore;
                }
                // Registering on each pass makes slot 0 observe the current view model's field.
                // With a null view model, null is registered and showMore reads as false.
                updateRegistration(0, viewModelShowMore1);


                if (viewModelShowMore1 != null) {
                    // read viewModel.showMore.get()
                    viewModelShowMore = viewModelShowMore1.get();
                }


                // read safeUnbox(viewModel.showMore.get())
                boolean viewModelShowMoreGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowMore);
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelShowMoreGet) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }
            }


                // read viewModel.showMore.get() ? @string/xml_收起 : @string/xml_展开
                viewModelShowMoreViewTextMoreResUI = ((viewModelShowMoreGet) ? (showMore.getResources().getString(R.string.xml_收起)) : (showMore.getResources().getString(R.string.xml_展开)));
                // read viewModel.showMore.get() ? @drawable/ic_arrow_up : @drawable/ic_arrow_down
                viewModelShowMoreViewImageViewDrawableIKMoreIconDownCompatGetDrawableMboundView5Android = ((viewModelShowMoreGet) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView5.getContext(), R.drawable.ic_arrow_up)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView5.getContext(), R.drawable.ic_arrow_down)));
                // read viewModel.showMore.get() ? View.GONE : View.VISIBLE
                viewModelShowMoreViewVisibileBanner = ((viewModelShowMoreGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read viewModel.showMore.get() ? View.VISIBLE : View.GONE
                viewModelShowMoreViewVisibileGridLayout = ((viewModelShowMoreGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Example: with showMore true, banner and selectView become GONE, gridLayout becomes
        // VISIBLE, and the up arrow and first string are applied. With false or null (safeUnbox
        // turns null into false), the banner and selectView show, the grid hides and the down
        // arrow is applied.
        if ((dirtyFlags & 0x7L) != 0) {

            this.banner.setVisibility(viewModelShowMoreViewVisibileBanner);
            this.gridLayout.setVisibility(viewModelShowMoreViewVisibileGridLayout);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView5, viewModelShowMoreViewImageViewDrawableIKMoreIconDownCompatGetDrawableMboundView5Android);
            this.selectView.setVisibility(viewModelShowMoreViewVisibileBanner);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.showMore, viewModelShowMoreViewTextMoreResUI);
        }
    }
    /**
     * Starts with every bit set. The constructor's invalidateAll then replaces this with 0x4,
     * which still passes the 0x7 test for the first full bind.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
