/*
 * Concrete binding for the authentication information layout that shows one AuthenticationBean:
 * its message and text color go to authenticationTv, and a flag decides whether authenticationBt
 * is shown. setData or setVariable(BR.data) stores the bean, sets dirty bit 0x1 and requests a
 * rebind, and executeBindings later reads mData and writes the views. The bean is not registered
 * as an observable field. Edits made inside it therefore only appear after setData is called again
 * or the binding is invalidated.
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

public class ActivityAuthenticationInformationLayoutBindingImpl extends ActivityAuthenticationInformationLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.authentication_tv, 1);
        sViewsWithIds.put(R.id.account_list, 2);
        sViewsWithIds.put(R.id.forgot_pwd, 3);
        sViewsWithIds.put(R.id.forgot_authentication, 4);
        // Slot numbers are positions in the bindings array, and slot 0 holds the root
        // LinearLayout, giving the size of 6 passed to mapBindings.
        sViewsWithIds.put(R.id.authentication_bt, 5);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityAuthenticationInformationLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ActivityAuthenticationInformationLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.telrotec.ikui.widget.IKLinearLayout) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (com.telrotec.ikui.widget.IKLinearLayout) bindings[4]
            , (com.telrotec.ikui.widget.IKLinearLayout) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x2 marks a rebind with no variable change, per the flag mapping below, and it
            // replaces any earlier bits.
            mDirtyFlags = 0x2L;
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
        // Any other variable id returns false, telling the caller this layout does not declare it;
        // a value of the wrong type for BR.data fails the cast.
        if (BR.data == variableId) {
            setData((com.obvadex.ecloud.entity.AuthenticationBean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setData(@Nullable com.obvadex.ecloud.entity.AuthenticationBean Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.obvadex.ecloud.entity.AuthenticationBean data = mData;
        if (data != null) {
            // Inside this block Color.parseColor must understand getTextColor(), for example a
            // #RRGGBB string; an unrecognized color string throws IllegalArgumentException during
            // the rebind.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.authenticationTv, data.getMessage());
            this.authenticationTv.setTextColor(android.graphics.Color.parseColor(data.getTextColor()));
        }
        // With a null bean the text view keeps whatever it last showed, but the button is still
        // hidden with GONE, so it takes no layout space.
        this.authenticationBt.setVisibility(data != null && data.showAuthenticationBt() ? android.view.View.VISIBLE : android.view.View.GONE);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
