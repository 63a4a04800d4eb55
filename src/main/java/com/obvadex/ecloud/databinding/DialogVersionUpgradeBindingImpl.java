/*
 * Concrete binding for the version-upgrade dialog that turns its two inputs into view state. Each
 * setter stores its value, sets its own dirty bit (0x1 for the force-upgrade switch, 0x2 for the
 * view model) and requests a rebind, while invalidateAll sets 0x4 to refresh everything.
 * executeBindings copies and clears these bits under the lock. It then updates only the views
 * whose inputs changed: the visibility of the forced-version text, and the description and version
 * texts.
 */
package com.obvadex.ecloud.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obvadex.ecloud.R;

public class DialogVersionUpgradeBindingImpl extends DialogVersionUpgradeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Only the referenced-but-unbound views are listed here, in slots 4 to 9. Slots 1 to 3
        // belong to the three text views that receive values, and slot 0 is the root, so the array
        // size is 10.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.upgrade_rl, 4);
        sViewsWithIds.put(R.id.upgrade_cl, 5);
        sViewsWithIds.put(R.id.upgrade_image_bj, 6);
        sViewsWithIds.put(R.id.upgrade_tv_title, 7);
        sViewsWithIds.put(R.id.upgrade_bt, 8);
        sViewsWithIds.put(R.id.upgrade_cloce, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public DialogVersionUpgradeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private DialogVersionUpgradeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.telrotec.ikui.widget.textview.IKButton) bindings[8]
            , (com.telrotec.ikui.widget.IKConstraintLayout) bindings[5]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The three text views that receive bound values have their tags reset along with the
        // root's.
        this.upgradeTvDescription.setTag(null);
        this.upgradeTvVersion.setTag(null);
        this.upgradeTvVersionForce.setTag(null);
        setRootTag(root);
        // Starts with only bit 0x4 set, so the first rebind fills all three bound views from the
        // initial inputs: a null view model and a false switch.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Unknown ids return false, which tells the caller the variable is not part of this
        // layout. For id 37 the value must be a non-null Boolean, or the unboxing cast throws.
        boolean variableSet = true;
        // 37: isShowForceUpgrade, 83: viewModel
        if (37 == variableId) {
            setIsShowForceUpgrade((boolean) variable);
        }
        else if (83 == variableId) {
            setViewModel((com.obvadex.ecloud.versionupgrade.VersionUpgradeDialogViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setIsShowForceUpgrade(boolean IsShowForceUpgrade) {
        this.mIsShowForceUpgrade = IsShowForceUpgrade;
        synchronized(this) {
            // OR keeps bits already pending, so setting both inputs before the pending rebind runs
            // gives 0x3, and one rebind covers both.
            mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners of id 37, then schedules the rebind that applies the new
        // value.
        notifyPropertyChanged(37);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.obvadex.ecloud.versionupgrade.VersionUpgradeDialogViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(83);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing under the lock means a setter that runs while views are being
        // updated sets a new bit and gets another rebind, so its change is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean isShowForceUpgrade = mIsShowForceUpgrade;
        java.lang.String viewModelUpdateDescription = null;
        com.obvadex.ecloud.versionupgrade.VersionUpgradeDialogViewModel viewModel = mViewModel;
        java.lang.String textViewModelVersionNumber = null;
        int isShowForceUpgradeViewVISIBLEViewGONE = 0;

        // 0x5 is the switch bit 0x1 plus the invalidate-all bit 0x4. For example, after
        // setIsShowForceUpgrade(true) the flags are 0x1, so this branch picks View.VISIBLE; false
        // gives View.GONE, which also removes the text from the layout.
        if ((dirtyFlags & 0x5L) != 0) {
            if((dirtyFlags & 0x5L) != 0) {
                if(isShowForceUpgrade) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

                // read isShowForceUpgrade ? View.VISIBLE : View.GONE
            isShowForceUpgradeViewVISIBLEViewGONE = ((isShowForceUpgrade) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // 0x6 is the view-model bit 0x2 plus 0x4. After setViewModel alone (0x2) only this branch
        // runs and the visibility is left as it was. If the view model is null, both strings stay
        // null.
        if ((dirtyFlags & 0x6L) != 0) {
            if (viewModel != null) {
                // read viewModel.updateDescription
                viewModelUpdateDescription = viewModel.getUpdateDescription();
                // read viewModel.versionNumber
                textViewModelVersionNumber = viewModel.getVersionNumber();
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.upgradeTvVersionForce.setVisibility(isShowForceUpgradeViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // TextViewBindingAdapter.setText skips the update when the new text matches what the
            // view already shows.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.upgradeTvDescription, viewModelUpdateDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.upgradeTvVersion, textViewModelVersionNumber);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
