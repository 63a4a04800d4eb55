/*
 * Concrete binding for the account management screen that writes UserInfoEntity.getEmail into the
 * text view at slot 1. setUserInfo registers the entity in observable slot 0, and onFieldChange
 * turns the entity's change events into dirty bits. Any of the three bits (0x1 user set or fully
 * changed, 0x2 the field event with id 20, 0x4 invalidated) makes executeBindings re-read the
 * email, and a null user writes null text.
 */
package com.obvadex.ecloud.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obvadex.ecloud.R;

public class ActivityAccountManagerBindingImpl extends ActivityAccountManagerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views found by id fill slots 2 to 7; slot 1 is the tagged text view that shows the
        // email, and slot 0 is the root.
        sViewsWithIds.put(R.id.account_list, 2);
        sViewsWithIds.put(R.id.forgot_pwd, 3);
        sViewsWithIds.put(R.id.forgot_authentication, 4);
        sViewsWithIds.put(R.id.authentication_tv, 5);
        sViewsWithIds.put(R.id.revoke_account, 6);
        sViewsWithIds.put(R.id.delete_tv, 7);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView1;

    public ActivityAccountManagerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is one more than the highest slot used (7).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityAccountManagerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 here sets up the single observable slot that setUserInfo registers the entity
        // into.
        super(bindingComponent, root, 1
            , (com.telrotec.ikui.widget.IKLinearLayout) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (com.telrotec.ikui.widget.IKLinearLayout) bindings[4]
            , (com.telrotec.ikui.widget.IKLinearLayout) bindings[3]
            , (com.telrotec.ikui.widget.IKLinearLayout) bindings[6]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        // Clears the binding tag on the email view, so app code calling getTag sees null.
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the flag listed as null below; it is within the 0x7 mask, so the first
                // pass writes the email.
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
        // 82 is the only variable id this layout accepts; it routes to setUserInfo, and any other
        // id returns false.
        if (82 == variableId) {
            setUserInfo((com.obvadex.ecloud.entity.user.UserInfoEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setUserInfo(@Nullable com.obvadex.ecloud.entity.user.UserInfoEntity UserInfo) {
        // Registering first drops the listener on any previous entity in slot 0, so only the
        // current user's changes mark the binding dirty.
        updateRegistration(0, UserInfo);
        this.mUserInfo = UserInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(82);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only observed slot, so every other slot id returns false and
                // requests no rebind.
                return onChangeUserInfo((com.obvadex.ecloud.entity.user.UserInfoEntity) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUserInfo(com.obvadex.ecloud.entity.user.UserInfoEntity UserInfo, int fieldId) {
        // Field id 0 is the runtime's whole-object change id, so it is treated like a new user.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 20) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // Other field ids return false, so changes to unrelated properties of the entity cause no
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and reset under the lock, so a change event arriving during this pass sets
            // a fresh bit and triggers another pass instead of being lost.
            mDirtyFlags = 0;
        }
        com.obvadex.ecloud.entity.user.UserInfoEntity userInfo = mUserInfo;
        java.lang.String userInfoEmail = null;

        if ((dirtyFlags & 0x7L) != 0) {



                // A null user leaves userInfoEmail null, so the text view is cleared.
                if (userInfo != null) {
                    // read userInfo.email
                    userInfoEmail = userInfo.getEmail();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // TextViewBindingAdapter.setText returns early when the new text equals the current
            // one, so repeated passes with the same email do not reset the view.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, userInfoEmail);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): userInfo
        flag 1 (0x2L): userInfo.email
        flag 2 (0x4L): null
    flag mapping end*/
}
