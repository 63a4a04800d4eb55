/*
 * Keeps the whole-network upgrade screen in step with a WholeNetworkUpgradeViewModel. Six
 * ObservableField values from the view model decide three device-count labels, their card
 * backgrounds and check marks, and the upgrade button's visibility, enabled state and text.
 * Setters and field listeners only set bits in mDirtyFlags and ask for a rebind. executeBindings
 * later takes and clears those bits, reads the view model, re-registers the fields behind the set
 * bits and writes only the views those bits cover. Views are looked up once in the constructor
 * from a 16-slot array built by mapBindings.
 */
package com.obvadex.ecloud.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.view.network.networkupgrade.WholeNetworkUpgradeViewModel;

public class ActivityWholeNetworkUpgradeBindingImpl extends ActivityWholeNetworkUpgradeBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These views are found by resource id rather than by binding tag. Each id maps to a slot
        // in the bindings array, which is why the constructor reads indices 11 to 15 for them.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.network_upgrade_item1_title, 11);
        sViewsWithIds.put(R.id.network_upgrade_item2_title, 12);
        sViewsWithIds.put(R.id.network_upgrade_item3_title, 13);
        sViewsWithIds.put(R.id.network_upgrade_srl, 14);
        sViewsWithIds.put(R.id.network_upgrade_rv, 15);
    }
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView8;

    public ActivityWholeNetworkUpgradeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the size of the bindings array: slots 0 to 10 hold the tagged views and slots 11
        // to 15 hold the views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityWholeNetworkUpgradeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of observable slots this binding may register, matching the registration
        // indices 0 to 5 used in executeBindings and dispatched in onFieldChange.
        super(bindingComponent, root, 6
            , (com.telrotec.ikui.widget.textview.IKButton) bindings[10]
            , (com.telrotec.ikui.widget.IKConstraintLayout) bindings[4]
            , (com.telrotec.ikui.widget.IKConstraintLayout) bindings[1]
            , (com.telrotec.ikui.widget.IKConstraintLayout) bindings[7]
            , (com.telrotec.ikui.widget.imageview.IKImageView) bindings[3]
            , (android.widget.TextView) bindings[11]
            , (com.telrotec.ikui.widget.imageview.IKImageView) bindings[6]
            , (android.widget.TextView) bindings[12]
            , (com.telrotec.ikui.widget.imageview.IKImageView) bindings[9]
            , (android.widget.TextView) bindings[13]
            , (com.telrotec.ikui.widget.recyclerview.IKRecyclerView) bindings[15]
            , (com.telrotec.ikui.widget.refresh.SmartRefreshLayout) bindings[14]
            );
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        // mapBindings found these views by their tags, so the tags are cleared once the references
        // are stored.
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.networkUpgradeBt.setTag(null);
        this.networkUpgradeClAp.setTag(null);
        this.networkUpgradeClRoute.setTag(null);
        this.networkUpgradeClSwitch.setTag(null);
        this.networkUpgradeItem1Choice.setTag(null);
        this.networkUpgradeItem2Choice.setTag(null);
        this.networkUpgradeItem3Choice.setTag(null);
        setRootTag(root);
        // Runs once all view references are stored, so the first rebind can fill every bound view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x80 is the full-refresh bit, and every mask tested in
                // executeBindings (0xc1, 0xc2, 0xc4, 0xc8, 0xd0, 0xe0) includes it, so every block
                // runs on the next pass.
                mDirtyFlags = 0x80L;
        }
        // Schedules the pass instead of running it, so several invalidations made before it runs
        // are handled by one executeBindings call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, including a bit set by a field change that has not been
            // bound yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id other than the view model's returns false, which reports that this layout has no
        // such variable.
        boolean variableSet = true;
        // 83 is the id of the viewModel variable
        if (83 == variableId) {
            setViewModel((com.obvadex.ecloud.view.network.networkupgrade.WholeNetworkUpgradeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.obvadex.ecloud.view.network.networkupgrade.WholeNetworkUpgradeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x40 is the view-model bit, and every mask in executeBindings includes it. Swapping
            // the view model therefore recomputes all six values and moves each registration to
            // the new model's fields, or drops them all when the model is null.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(83);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 isCanUpgrade, 1 apCount, 2
        // switchCount, 3 and 4 both isPending, 5 routerCount. Returning true lets the base class
        // schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsCanUpgrade((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelApCount((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelSwitchCount((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelIsPending((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelIsPending1((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelRouterCount((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsCanUpgrade(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsCanUpgrade, int fieldId) {
        // fieldId 0 is the whole-object change that ObservableField.set reports. Any other id
        // leaves the flags untouched and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 is covered only by mask 0xc1, so it refreshes only the button's
                    // visibility.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelApCount(androidx.databinding.ObservableField<java.lang.Integer> ViewModelApCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x2 re-runs the access-point label, its card background and its check
                    // mark (mask 0xc2).
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSwitchCount(androidx.databinding.ObservableField<java.lang.Integer> ViewModelSwitchCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x4 re-runs the switch label, its card background and its check mark
                    // (mask 0xc4).
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsPending(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsPending, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x8 refreshes only the button's enabled state (mask 0xc8).
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsPending1(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsPending1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x10 refreshes only the button text (mask 0xd0). Slots 3 and 4 are
                    // registered on the field returned by isPending(), so when both refer to the
                    // same field, one set() raises both 0x8 and 0x10.
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRouterCount(androidx.databinding.ObservableField<java.lang.Integer> ViewModelRouterCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x20 re-runs the router label, its card background and its check mark
                    // (mask 0xe0).
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock. A change that arrives mid-pass then
            // sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once per pass. A null view model leaves every observable null, which unregisters
        // each slot and turns counts into 0 and booleans into false.
        WholeNetworkUpgradeViewModel viewModel = mViewModel;
        int networkUpgradeBtVisibility = 0;
        java.lang.Integer viewModelApCountGet = null;
        boolean viewModelApCountPositive = false;
        int networkUpgradeItem2ChoiceVisibility = 0;
        Drawable networkUpgradeClApBackground = null;
        java.lang.Integer viewModelSwitchCountGet = null;
        boolean viewModelSwitchCountPositive = false;
        int networkUpgradeItem3ChoiceVisibility = 0;
        Drawable networkUpgradeClSwitchBackground = null;
        boolean networkUpgradeBtEnabled = false;
        java.lang.String networkUpgradeBtText = null;
        java.lang.Integer viewModelRouterCountGet = null;
        boolean viewModelRouterCountPositive = false;
        int networkUpgradeItem1ChoiceVisibility = 0;
        Drawable networkUpgradeClRouteBackground = null;

        // 0xff covers the eight input bits 0x1 to 0x80. Bits above 0x80 are added only to this
        // local copy, to record which branch each value took.
        if ((dirtyFlags & 0xffL) != 0) {

            if ((dirtyFlags & 0xc1L) != 0) {
                ObservableField<java.lang.Boolean> viewModelIsCanUpgrade = null;
                if (viewModel != null) {
                    viewModelIsCanUpgrade = viewModel.isCanUpgrade();
                }
                // Registering again on each pass lets a later set() on this field reach
                // onFieldChange as slot 0. Passing null when there is no view model drops the
                // listener.
                updateRegistration(0, viewModelIsCanUpgrade);
                // safeUnbox turns a null field or a null value into false, so the button stays
                // GONE until isCanUpgrade holds true.
                boolean viewModelIsCanUpgradeGet = safeUnbox(viewModelIsCanUpgrade != null ? viewModelIsCanUpgrade.get() : null);
                dirtyFlags |= viewModelIsCanUpgradeGet ? 0x2000L : 0x1000L;
                networkUpgradeBtVisibility = viewModelIsCanUpgradeGet ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0xc2L) != 0) {
                ObservableField<java.lang.Integer> viewModelApCount = null;
                if (viewModel != null) {
                    viewModelApCount = viewModel.getApCount();
                }
                updateRegistration(1, viewModelApCount);
                if (viewModelApCount != null) {
                    viewModelApCountGet = viewModelApCount.get();
                }
                // Example: an apCount of 3 is positive, so the check mark is VISIBLE, the card
                // gets the f8f8fa_to_cde4fb gradient and flag 0x200 is set. An apCount of 0 or
                // null is not positive, so the check mark is GONE, the card gets the e6e6e6
                // background and flag 0x100 is set.
                viewModelApCountPositive = safeUnbox(viewModelApCountGet) > 0;
                if (viewModelApCountPositive) {
                    // Of these recorded flags, only 0x200 is read later. It decides whether
                    // mboundView5Text is built from the count.
                    dirtyFlags |= 0x200L | 0x8000L | 0x800000L;
                } else {
                    dirtyFlags |= 0x100L | 0x4000L | 0x400000L;
                }
                networkUpgradeItem2ChoiceVisibility = viewModelApCountPositive ? View.VISIBLE : View.GONE;
                networkUpgradeClApBackground = AppCompatResources.getDrawable(networkUpgradeClAp.getContext(),
                        viewModelApCountPositive ? R.drawable.vertical_gradient_background_f8f8fa_to_cde4fb
                                : R.drawable.vertical_gradient_background_e6e6e6);
            }
            if ((dirtyFlags & 0xc4L) != 0) {
                ObservableField<java.lang.Integer> viewModelSwitchCount = null;
                if (viewModel != null) {
                    viewModelSwitchCount = viewModel.getSwitchCount();
                }
                updateRegistration(2, viewModelSwitchCount);
                if (viewModelSwitchCount != null) {
                    viewModelSwitchCountGet = viewModelSwitchCount.get();
                }
                // Uses the same positive-count rule as the access-point block. Flag 0x8000000 is
                // the one read later to build the switch label from the count.
                viewModelSwitchCountPositive = safeUnbox(viewModelSwitchCountGet) > 0;
                if (viewModelSwitchCountPositive) {
                    dirtyFlags |= 0x800L | 0x8000000L | 0x20000000L;
                } else {
                    dirtyFlags |= 0x400L | 0x4000000L | 0x10000000L;
                }
                networkUpgradeItem3ChoiceVisibility = viewModelSwitchCountPositive ? View.VISIBLE : View.GONE;
                networkUpgradeClSwitchBackground = AppCompatResources.getDrawable(networkUpgradeClSwitch.getContext(),
                        viewModelSwitchCountPositive ? R.drawable.vertical_gradient_background_f8f8fa_to_cde4fb
                                : R.drawable.vertical_gradient_background_e6e6e6);
            }
            if ((dirtyFlags & 0xc8L) != 0) {
                ObservableField<java.lang.Boolean> viewModelIsPending = null;
                if (viewModel != null) {
                    viewModelIsPending = viewModel.isPending();
                }
                updateRegistration(3, viewModelIsPending);
                // The button's enabled state copies the isPending value directly and is false when
                // the field or its value is null.
                networkUpgradeBtEnabled = safeUnbox(viewModelIsPending != null ? viewModelIsPending.get() : null);
            }
            if ((dirtyFlags & 0xd0L) != 0) {
                ObservableField<java.lang.Boolean> viewModelIsPending1 = null;
                if (viewModel != null) {
                    viewModelIsPending1 = viewModel.isPending();
                }
                updateRegistration(4, viewModelIsPending1);
                boolean viewModelIsPending1Get = safeUnbox(viewModelIsPending1 != null ? viewModelIsPending1.get() : null);
                // The button text uses xml_一键升级 when isPending is true and xml_网络升级中 otherwise,
                // with null counted as false.
                dirtyFlags |= viewModelIsPending1Get ? 0x80000L : 0x40000L;
                networkUpgradeBtText = networkUpgradeBt.getResources().getString(
                        viewModelIsPending1Get ? R.string.xml_一键升级 : R.string.xml_网络升级中);
            }
            if ((dirtyFlags & 0xe0L) != 0) {
                ObservableField<java.lang.Integer> viewModelRouterCount = null;
                if (viewModel != null) {
                    viewModelRouterCount = viewModel.getRouterCount();
                }
                updateRegistration(5, viewModelRouterCount);
                if (viewModelRouterCount != null) {
                    viewModelRouterCountGet = viewModelRouterCount.get();
                }
                // Uses the same positive-count rule again. Flag 0x20000 is the one read later to
                // build the router label from the count.
                viewModelRouterCountPositive = safeUnbox(viewModelRouterCountGet) > 0;
                if (viewModelRouterCountPositive) {
                    dirtyFlags |= 0x20000L | 0x200000L | 0x2000000L;
                } else {
                    dirtyFlags |= 0x10000L | 0x100000L | 0x1000000L;
                }
                networkUpgradeClRouteBackground = AppCompatResources.getDrawable(networkUpgradeClRoute.getContext(),
                        viewModelRouterCountPositive ? R.drawable.vertical_gradient_background_f8f8fa_to_cde4fb
                                : R.drawable.vertical_gradient_background_e6e6e6);
                networkUpgradeItem1ChoiceVisibility = viewModelRouterCountPositive ? View.VISIBLE : View.GONE;
            }
        }
        // a positive count is shown with its unit, otherwise the "none" text is shown
        java.lang.String mboundView2Text = null;
        // Example: a routerCount of 5 set 0x20000 above, so the text becomes "5" followed by the
        // xml_台 string. A count of 0 or null leaves the flag clear, so the text stays null here.
        if ((dirtyFlags & 0x20000L) != 0) {
            mboundView2Text = viewModelRouterCountGet + mboundView2.getResources().getString(R.string.xml_台);
        }
        java.lang.String mboundView5Text = null;
        if ((dirtyFlags & 0x200L) != 0) {
            mboundView5Text = viewModelApCountGet + mboundView5.getResources().getString(R.string.xml_台);
        }
        java.lang.String mboundView8Text = null;
        if ((dirtyFlags & 0x8000000L) != 0) {
            mboundView8Text = viewModelSwitchCountGet + mboundView8.getResources().getString(R.string.xml_台);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            // Uses the xml_无 string only when the count is 0, negative or null. When the mask is
            // not dirty, the text is reset to null, and nothing is written because the matching
            // setText below checks the same mask.
            if (!viewModelApCountPositive) {
                mboundView5Text = mboundView5.getResources().getString(R.string.xml_无);
            }
        } else {
            mboundView5Text = null;
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            if (!viewModelRouterCountPositive) {
                mboundView2Text = mboundView2.getResources().getString(R.string.xml_无);
            }
        } else {
            mboundView2Text = null;
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            if (!viewModelSwitchCountPositive) {
                mboundView8Text = mboundView8.getResources().getString(R.string.xml_无);
            }
        } else {
            mboundView8Text = null;
        }
        // Each group writes its views only when its own mask is dirty. A change to an unrelated
        // field therefore keeps the text, backgrounds and visibility from an earlier pass.
        if ((dirtyFlags & 0xe0L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, mboundView2Text);
            ViewBindingAdapter.setBackground(this.networkUpgradeClRoute, networkUpgradeClRouteBackground);
            this.networkUpgradeItem1Choice.setVisibility(networkUpgradeItem1ChoiceVisibility);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView5, mboundView5Text);
            ViewBindingAdapter.setBackground(this.networkUpgradeClAp, networkUpgradeClApBackground);
            this.networkUpgradeItem2Choice.setVisibility(networkUpgradeItem2ChoiceVisibility);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView8, mboundView8Text);
            ViewBindingAdapter.setBackground(this.networkUpgradeClSwitch, networkUpgradeClSwitchBackground);
            this.networkUpgradeItem3Choice.setVisibility(networkUpgradeItem3ChoiceVisibility);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            this.networkUpgradeBt.setEnabled(networkUpgradeBtEnabled);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            this.networkUpgradeBt.setVisibility(networkUpgradeBtVisibility);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            // Text is written only when the isPending text block ran, so a visibility or
            // enabled-state change leaves the label as it was.
            TextViewBindingAdapter.setText(this.networkUpgradeBt, networkUpgradeBtText);
        }
    }
    /**
     * Starts with every bit set. The constructor's invalidateAll then replaces this with 0x80
     * before any pass runs. Every later read or write happens inside synchronized(this).
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
