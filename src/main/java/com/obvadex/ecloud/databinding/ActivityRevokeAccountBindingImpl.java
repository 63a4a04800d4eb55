/*
 * Binds the revoke-account layout to a RevokeAccountViewModel. The box view's background switches
 * between a selected and a normal drawable as the model's agree flag changes. Calling setModel, or
 * a change in the observed agree field, sets a dirty bit and requests a rebind. executeBindings
 * then clears the bits under the lock, subscribes to the current agree field and applies the
 * matching drawable. The constructor maps the views and calls invalidateAll so the first frame is
 * bound.
 */
package com.obvadex.ecloud.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obvadex.ecloud.BR;
import com.obvadex.ecloud.R;

public class ActivityRevokeAccountBindingImpl extends ActivityRevokeAccountBinding {

    /**
     * Stays null because this layout includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is the root and slot 1 (the
        // box) is found by its binding tag rather than by id, so neither appears here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container, 2);
        sViewsWithIds.put(R.id.logo, 3);
        sViewsWithIds.put(R.id.hint, 4);
        sViewsWithIds.put(R.id.bottom_layout, 5);
        sViewsWithIds.put(R.id.check_btn, 6);
        sViewsWithIds.put(R.id.confirm, 7);
    }

    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityRevokeAccountBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills an array of 8 slots, one per index used
        // below (0 through 7).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ActivityRevokeAccountBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observable local fields: only the model's agree field, watched
        // under id 0.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[5]
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[6]
            , (com.telrotec.ikui.widget.textview.IKTextView) bindings[7]
            , (android.widget.FrameLayout) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the placeholder tags left on the bound views, so other code may use these tags.
        this.mboundView0.setTag(null);
        this.box.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets only the 0x2 (all-invalid) bit. executeBindings tests no bits, so any nonzero
            // value triggers a full re-evaluation.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the one from invalidateAll, means a rebind is still pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the model variable id is handled; any other id returns false and leaves the binding
        // unchanged.
        if (BR.model == variableId) {
            setModel((com.obvadex.ecloud.viewmodel.user.account.RevokeAccountViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable com.obvadex.ecloud.viewmodel.user.account.RevokeAccountViewModel Model) {
        // Storing the model does not subscribe to agree; that happens later in executeBindings
        // through updateRegistration.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding's model property hear of the swap before the rebind is
        // scheduled.
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the agree field registered in executeBindings; any other id is
                // not watched and returns false.
                return onChangeModelAgree((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeModelAgree(androidx.databinding.ObservableField<java.lang.Boolean> ModelAgree, int fieldId) {
        synchronized(this) {
            // The changed fieldId is ignored: any change to agree marks bit 0x1, and returning
            // true asks the base class to schedule a rebind.
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so changes arriving during the rebind set fresh
            // bits and lead to another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.obvadex.ecloud.viewmodel.user.account.RevokeAccountViewModel model = mModel;
        // With no model this is null, and updateRegistration(0, null) then drops the listener on
        // any earlier model's field.
        androidx.databinding.ObservableField<java.lang.Boolean> modelAgree = model != null ? model.agree : null;
        updateRegistration(0, modelAgree);
        // safeUnbox turns a null model, field or value into false, so the box falls back to
        // login_box_normal. If agree holds true, login_box_selected is used instead.
        boolean agree = androidx.databinding.ViewDataBinding.safeUnbox(modelAgree != null ? modelAgree.get() : null);
        androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.box,
                androidx.appcompat.content.res.AppCompatResources.getDrawable(box.getContext(), agree ? R.drawable.login_box_selected : R.drawable.login_box_normal));
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces this with 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
