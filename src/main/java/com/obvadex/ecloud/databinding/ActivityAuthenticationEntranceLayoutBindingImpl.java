/*
 * Implements the entrance binding: it finds the layout's fourteen views in one pass, stores the
 * AuthenticationEntranceActivity variable, and keeps the background of box in step with that
 * activity's agree flag. Changes come from two sources, setAuthActivity and the agree
 * ObservableField registered as local field 0. Each sets a bit in mDirtyFlags under this object's
 * lock and asks for a rebind. Bit 0x1 means agree changed, 0x2 that the activity was replaced, 0x4
 * a full invalidation. executeBindings then takes and clears the flags, re-reads agree, and
 * chooses login_box_selected or login_box_normal.
 */
package com.obvadex.ecloud.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obvadex.ecloud.R;

public class ActivityAuthenticationEntranceLayoutBindingImpl extends ActivityAuthenticationEntranceLayoutBinding {

    /**
     * No included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 (the root) and slot 1 (box)
        // are found through their binding tags, not ids, so they are absent here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.entrance_cl, 2);
        sViewsWithIds.put(R.id.entrance_img, 3);
        sViewsWithIds.put(R.id.entrance_title, 4);
        sViewsWithIds.put(R.id.entrance_content, 5);
        sViewsWithIds.put(R.id.entrance_qy_cl, 6);
        sViewsWithIds.put(R.id.entrance_qy_img, 7);
        sViewsWithIds.put(R.id.entrance_qy_title, 8);
        sViewsWithIds.put(R.id.entrance_qy_content, 9);
        sViewsWithIds.put(R.id.ll, 10);
        sViewsWithIds.put(R.id.check_btn, 11);
        sViewsWithIds.put(R.id.agree_tv, 12);
        sViewsWithIds.put(R.id.agree_tv2, 13);
    }
    /**
     * Root LinearLayout at slot 0, kept so its binding tag can be cleared.
     */
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityAuthenticationEntranceLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree once and fills a 14-slot array, indexes 0 to 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private ActivityAuthenticationEntranceLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves the single observable slot that the agree field later
        // occupies.
        super(bindingComponent, root, 1
                , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
                , (android.view.View) bindings[1]
                , (android.view.View) bindings[11]
                , (com.telrotec.ikui.widget.IKConstraintLayout) bindings[2]
                , (android.widget.TextView) bindings[5]
                , (android.widget.ImageView) bindings[3]
                , (com.telrotec.ikui.widget.IKConstraintLayout) bindings[6]
                , (android.widget.LinearLayout) bindings[9]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[4]
                , (androidx.appcompat.widget.LinearLayoutCompat) bindings[10]
        );
        // Clears the binding tags on box and the root now that both views are found.
        this.box.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Ties this binding to root so a later lookup on the same view finds it.
        setRootTag(root);
        // Schedules the first full bind with the 0x4 flag set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, since a full invalidation reruns every binding anyway.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any id other than 11 returns false, telling the caller this layout has no such variable.
        boolean variableSet = true;
        // variable id of authActivity
        if (11 == variableId) {
            setAuthActivity((com.obvadex.ecloud.view.user.authentication.AuthenticationEntranceActivity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setAuthActivity(@Nullable com.obvadex.ecloud.view.user.authentication.AuthenticationEntranceActivity AuthActivity) {
        // Stores the activity first, then sets 0x2 and notifies id 11, so both observers and the
        // rebind see the new value.
        this.mAuthActivity = AuthActivity;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        // Repeated setter calls before the rebind runs merge into one pass, because their flag
        // bits are combined with OR.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the agree ObservableField registered in executeBindings, is routed
        // on; returning true makes the base schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeAuthActivityAgree((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAuthActivityAgree(androidx.databinding.ObservableField<java.lang.Boolean> AuthActivityAgree, int fieldId) {
        // fieldId 0 is the id an ObservableField reports when set replaces its whole value; other
        // ids are ignored.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copies and clears the flags in one locked step, so a change arriving while the views
            // update sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean agreeGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> authActivityAgree = null;
        com.obvadex.ecloud.view.user.authentication.AuthenticationEntranceActivity authActivity = mAuthActivity;
        android.graphics.drawable.Drawable authActivityAgreeBoxAgree7AuthActivityAgreeBoxAgree15AuthActivityAgreeBoxCheckBtndrawableBoxAgreeCheckBtnBoxCheckcheckBtnBoxLoginBoxSelectedboxBoxLoginBoxNormal = null;
        boolean authActivityAgreeBoxAgree = false;

        // 0x7 covers all three change sources, so the drawable is recomputed after any of them.
        if ((dirtyFlags & 0x7L) != 0) {



                if (authActivity != null) {
                    // read authActivity.agree
                    authActivityAgree = authActivity.agree;
                }
                // Runs even when agree is null, so replacing or removing the activity drops the
                // old field's listener and a new field gains one.
                updateRegistration(0, authActivityAgree);


                // A null activity, null field or null value leaves agreeGet null, which safeUnbox
                // turns into false; a field that was never set therefore yields login_box_normal.
                if (authActivityAgree != null) {
                    // read authActivity.agree.get()
                    agreeGet = authActivityAgree.get();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(authActivity.agree.get())
                authActivityAgreeBoxAgree = androidx.databinding.ViewDataBinding.safeUnbox(agreeGet);
            if((dirtyFlags & 0x7L) != 0) {
                if(authActivityAgreeBoxAgree) {
                        // Records the chosen branch in the local copy: 0x10 when agreed, 0x8
                        // otherwise.
                        dirtyFlags |= 0x10L;
                } else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read authActivity.agree.get() ? @drawable/login_box_selected : @drawable/login_box_normal
                authActivityAgreeBoxAgree7AuthActivityAgreeBoxAgree15AuthActivityAgreeBoxCheckBtndrawableBoxAgreeCheckBtnBoxCheckcheckBtnBoxLoginBoxSelectedboxBoxLoginBoxNormal = ((authActivityAgreeBoxAgree) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(box.getContext(), R.drawable.login_box_selected)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(box.getContext(), R.drawable.login_box_normal)));
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Guarded by the same 0x7 test, so box is touched only after one of the three sources
            // changed.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.box, authActivityAgreeBoxAgree7AuthActivityAgreeBoxAgree15AuthActivityAgreeBoxCheckBtndrawableBoxAgreeCheckBtnBoxCheckcheckBtnBoxLoginBoxSelectedboxBoxLoginBoxNormal);
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
