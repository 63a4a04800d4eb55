/*
 * Drives the routers screen from four variables and two observable Boolean fields of the view
 * model. existRouter swaps mboundView1 and noData, existNetworks shows or hides the llCrad and
 * llOrder rows, and the view model's cradOs and orderOs each choose an icon and a label. Setters
 * and observable callbacks set bits in mDirtyFlags and request a rebind; executeBindings then
 * snapshots and clears the bits, recomputes only the values whose inputs are dirty, and applies
 * them to the views. Listeners on cradOs and orderOs are re-registered whenever the view model
 * changes, so a new view model's fields replace the old ones.
 */
package com.obvadex.ecloud.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obvadex.ecloud.R;

public class FragmentRoutersBindingImpl extends FragmentRoutersBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These ids have no binding expressions and get fixed slots 9 to 12, after the tagged
        // views in slots 0 to 8.
        sViewsWithIds.put(R.id.tabs, 9);
        sViewsWithIds.put(R.id.view_pager, 10);
        sViewsWithIds.put(R.id.tv_refresh, 11);
        sViewsWithIds.put(R.id.no_network, 12);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView1;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView6;

    public FragmentRoutersBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 gives one slot for each index from 0 to 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentRoutersBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields are tracked: slot 0 for viewModel.orderOs and slot 1 for
        // viewModel.cradOs, matching updateRegistration and onFieldChange below.
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            , (com.telrotec.ikui.widget.IKFrameLayout) bindings[8]
            , (com.telrotec.ikui.widget.IKFrameLayout) bindings[12]
            , (com.google.android.material.tabs.TabLayout) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (androidx.viewpager2.widget.ViewPager2) bindings[10]
            );
        this.ivAdd.setTag(null);
        this.llCrad.setTag(null);
        this.llOrder.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (androidx.appcompat.widget.AppCompatImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.noData.setTag(null);
        setRootTag(root);
        // Starts with every update pending, so the first pass sets all eight updated views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is the catch-all flag; each of the masks 0x44, 0x50, 0x61 and 0x62 contains
                // it.
                mDirtyFlags = 0x40L;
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
        // Each id is the one its setter passes to notifyPropertyChanged, except the status setter,
        // which notifies nothing; an unknown id returns false and a wrong value type throws
        // ClassCastException.
        if (23 == variableId) {
            setExistRouter((Boolean) variable);
        }
        else if (68 == variableId) {
            setStatus((String) variable);
        }
        else if (22 == variableId) {
            setExistNetworks((Boolean) variable);
        }
        else if (83 == variableId) {
            setViewModel((com.obvadex.ecloud.viewmodel.router.RoutersViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setExistRouter(@Nullable Boolean ExistRouter) {
        this.mExistRouter = ExistRouter;
        synchronized(this) {
            // 0x4 feeds the 0x44 mask that sets mboundView1 and noData visibility.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    /**
     * Stores the value only: executeBindings reads no status, so no flag is set and no rebind is
     * requested.
     */
    public void setStatus(@Nullable String Status) {
        this.mStatus = Status;
    }
    public void setExistNetworks(@Nullable Boolean ExistNetworks) {
        this.mExistNetworks = ExistNetworks;
        synchronized(this) {
            // 0x10 feeds the 0x50 mask that sets llCrad and llOrder visibility.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.obvadex.ecloud.viewmodel.router.RoutersViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x20 is in both 0x61 and 0x62, so a new view model reloads both observable fields
            // and moves their listeners.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(83);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration; returning true requests a rebind,
        // false ignores the change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelOrderOs((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelCradOs((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelOrderOs(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelOrderOs, int fieldId) {
        // Only fieldId 0, which ObservableField reports when its whole value is set, marks orderOs
        // dirty with 0x1; other ids are ignored.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelCradOs(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelCradOs, int fieldId) {
        // Same rule for cradOs, marked with 0x2.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock lets a change that arrives during this pass
        // set a new bit and schedule another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean existRouterValue = false;
        int existRouterVisibility = 0;
        int networkEmptyVisibility = 0;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelOrderOs = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelCradOs = null;
        android.graphics.drawable.Drawable viewModelOrderOsAndroidStringStringBuilderViewModelOrderOsUrlStringStringAscAndroidStringDesc = null;
        java.lang.Boolean existRouter = mExistRouter;
        java.lang.String viewModelOrderOsAndroidStringStringBuilderViewModelOrderOsUrlStringStringDescAndroidStringAsc = null;
        android.graphics.drawable.Drawable viewModelCradOsAndroidStringStringBuilderViewModelCradOsUrlStringStringListAndroidStringCrad = null;
        java.lang.Boolean viewModelCradOsGet = null;
        java.lang.String viewModelCradOsAndroidStringStringBuilderViewModelCradOsUrlStringStringCradAndroidStringList = null;
        java.lang.Boolean viewModelOrderOsGet = null;
        int noNetworkViewAndroidVisibilityCompanion = 0;
        java.lang.Boolean existNetworks = mExistNetworks;
        com.obvadex.ecloud.viewmodel.router.RoutersViewModel viewModel = mViewModel;

        // 0x44 is existRouter or the catch-all; the extra bits set below go only into the local
        // copy, after mDirtyFlags was cleared. A null existRouter unboxes to false, giving
        // mboundView1 GONE and noData VISIBLE; true reverses both.
        if ((dirtyFlags & 0x44L) != 0) {
            // read existRouter
            existRouterValue = safeUnbox(existRouter);
            if((dirtyFlags & 0x44L) != 0) {
                if(existRouterValue) {
                        dirtyFlags |= 0x10000L;
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x20000L;
                }
            }


            // read existRouter ? View.VISIBLE : View.GONE
            existRouterVisibility = ((existRouterValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // read existRouter ? View.GONE : View.VISIBLE
            networkEmptyVisibility = ((existRouterValue) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // existNetworks true makes llCrad and llOrder VISIBLE; false or null hides both with GONE.
        if ((dirtyFlags & 0x50L) != 0) {
            // read existNetworks ? View.VISIBLE : View.GONE
            noNetworkViewAndroidVisibilityCompanion = ((safeUnbox(existNetworks)) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Runs when cradOs changed (0x2), the view model changed (0x20) or all is dirty;
        // viewModelCradOs stays null when there is no view model.
        if ((dirtyFlags & 0x62L) != 0) {

                if (viewModel != null) {
                    // read viewModel.cradOs
                    viewModelCradOs = viewModel.cradOs;
                }
            // Registering null drops the listener on any previous cradOs, so a replaced or cleared
            // view model no longer triggers rebinds.
            updateRegistration(1, viewModelCradOs);


            if (viewModelCradOs != null) {
                // read viewModel.cradOs.get()
                viewModelCradOsGet = viewModelCradOs.get();
            }

            if ((dirtyFlags & 0x62L) != 0) {
                if(safeUnbox(viewModelCradOsGet)) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x800L;
                }
            }


            // A null field or a null get() unboxes to false; true picks ic_crad and the first of
            // the two string resources, false picks ic_list and the second.
            viewModelCradOsAndroidStringStringBuilderViewModelCradOsUrlStringStringListAndroidStringCrad = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.mboundView4.getContext(), safeUnbox(viewModelCradOsGet) ? R.drawable.ic_crad : R.drawable.ic_list);


            // read viewModel.cradOs.get() ? @string/string_卡片 : @string/string_列表
            viewModelCradOsAndroidStringStringBuilderViewModelCradOsUrlStringStringCradAndroidStringList = ((safeUnbox(viewModelCradOsGet) ? (this.mboundView3.getResources().getString(R.string.string_卡片)) : (this.mboundView3.getResources().getString(R.string.string_列表))));
        }
        if ((dirtyFlags & 0x61L) != 0) {

                if (viewModel != null) {
                    // read viewModel.orderOs
                    viewModelOrderOs = viewModel.orderOs;
                }
            // Slot 0 follows orderOs the same way, and null unregisters it.
            updateRegistration(0, viewModelOrderOs);


            if (viewModelOrderOs != null) {
                // read viewModel.orderOs.get()
                viewModelOrderOsGet = viewModelOrderOs.get();
            }

            if ((dirtyFlags & 0x61L) != 0) {
                if(safeUnbox(viewModelOrderOsGet)) {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x2000L;
                }
            }


            // orderOs true gives the ic_desc icon on ivAdd and the asc text on mboundView6; false
            // or null gives ic_asc and desc.
            viewModelOrderOsAndroidStringStringBuilderViewModelOrderOsUrlStringStringAscAndroidStringDesc = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.ivAdd.getContext(), safeUnbox(viewModelOrderOsGet) ? R.drawable.ic_desc : R.drawable.ic_asc);


            // read viewModel.orderOs.get() ? @string/asc : @string/desc
            viewModelOrderOsAndroidStringStringBuilderViewModelOrderOsUrlStringStringDescAndroidStringAsc = ((safeUnbox(viewModelOrderOsGet) ? (this.mboundView6.getResources().getString(R.string.asc)) : (this.mboundView6.getResources().getString(R.string.desc))));
        }

        // Values are applied only after every read, grouped by the same masks that computed them,
        // so a view is touched only when its inputs were dirty.
        if ((dirtyFlags & 0x50L) != 0) {
            this.llCrad.setVisibility(noNetworkViewAndroidVisibilityCompanion);
            this.llOrder.setVisibility(noNetworkViewAndroidVisibilityCompanion);
        }
        if ((dirtyFlags & 0x44L) != 0) {
            this.mboundView1.setVisibility(existRouterVisibility);
            this.noData.setVisibility(networkEmptyVisibility);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivAdd, viewModelOrderOsAndroidStringStringBuilderViewModelOrderOsUrlStringStringAscAndroidStringDesc);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, viewModelOrderOsAndroidStringStringBuilderViewModelOrderOsUrlStringStringDescAndroidStringAsc);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelCradOsAndroidStringStringBuilderViewModelCradOsUrlStringStringCradAndroidStringList);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView4, viewModelCradOsAndroidStringStringBuilderViewModelCradOsUrlStringStringListAndroidStringCrad);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.orderOs
        flag 1 (0x2L): viewModel.cradOs
        flag 2 (0x4L): existRouter
        flag 3 (0x8L): status
        flag 4 (0x10L): existNetworks
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
        flag 7 (0x80L), flag 11 (0x800L): !viewModel.cradOs.get()
        flag 8 (0x100L), flag 12 (0x1000L): viewModel.cradOs.get()
        flag 9 (0x200L), flag 13 (0x2000L): !viewModel.orderOs.get()
        flag 10 (0x400L), flag 14 (0x4000L): viewModel.orderOs.get()
        flag 15 (0x8000L), flag 17 (0x20000L): !existRouter
        flag 16 (0x10000L), flag 18 (0x40000L): existRouter
    flag mapping end*/
}
