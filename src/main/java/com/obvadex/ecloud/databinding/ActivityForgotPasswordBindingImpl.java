/*
 * Keeps the forgot-password views in step with the model's four observable fields (pwd, rePwd,
 * showPwd, showRePwd) and writes typed text back into pwd and rePwd. Changes are recorded as bits
 * in mDirtyFlags: each observed field owns one bit, setModel owns 0x10 and invalidateAll owns
 * 0x20. executeBindings swaps the flags to zero under the lock and then refreshes only the views
 * whose bits are set. Field changes reach onFieldChange through the registrations made in
 * executeBindings, and user edits reach the model through two text listeners installed on a
 * full-refresh pass. Setters only mark bits and request a rebind, so view writes happen later, in
 * executeBindings.
 */
package com.obvadex.ecloud.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.obvadex.ecloud.R;

public class ActivityForgotPasswordBindingImpl extends ActivityForgotPasswordBinding {

    /**
     * There are no included layouts, so mapBindings resolves only views that belong to this
     * layout.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Maps the confirm view's id to slot 7 of the bindings array so mapBindings finds it by
        // id. The other slots are filled from view tags, which the constructor then clears.
        sViewsWithIds.put(R.id.confirm, 7);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;
    // listeners
    private InverseBindingListener pwdandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.pwd.get()
            //         is model.pwd.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(pwd);
            // localize variables for thread safety
            // model.pwd
            androidx.databinding.ObservableField<java.lang.String> modelPwd = null;
            // model
            com.obvadex.ecloud.viewmodel.user.account.ForgotPasswordViewModel model = mModel;
            // model.pwd != null
            boolean modelPwdJavaLangObjectNull = false;

            // With no model, or with a model whose pwd field is null, the typed text is dropped.
            // Otherwise it is stored, which fires onChangeModelPwd and a rebind that pushes the
            // same text to the view.
            modelPwdJavaLangObjectNull = (model != null);
            if (modelPwdJavaLangObjectNull) {

                modelPwd = model.pwd;

                modelPwdJavaLangObjectNull = (modelPwd) != (null);
                if (modelPwdJavaLangObjectNull) {

                    modelPwd.set((((callbackArg_0) != null) ? (callbackArg_0) : ((java.lang.String)null)));
                }
            }
        }
    };
    private InverseBindingListener rePwdandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.rePwd.get()
            //         is model.rePwd.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(rePwd);
            // localize variables for thread safety
            // model.rePwd
            androidx.databinding.ObservableField<java.lang.String> modelRePwd = null;
            // model.rePwd != null
            boolean modelRePwdJavaLangObjectNull = false;
            // model
            com.obvadex.ecloud.viewmodel.user.account.ForgotPasswordViewModel model = mModel;

            // Same path as the pwd listener, but for rePwd. A missing model or a missing rePwd
            // field drops the typed text.
            modelRePwdJavaLangObjectNull = (model != null);
            if (modelRePwdJavaLangObjectNull) {

                modelRePwd = model.rePwd;

                modelRePwdJavaLangObjectNull = (modelRePwd) != (null);
                if (modelRePwdJavaLangObjectNull) {
                    // model.rePwd.set((java.lang.String) callbackArg_0)
                    modelRePwd.set((((callbackArg_0) != null) ? (callbackArg_0) : ((java.lang.String)null)));
                }
            }
        }
    };

    // Check for rebinding against stale values
    private long mDirtyFlags = -1L;

    /**
     * Finds 8 views in root. Slot 0 is the LinearLayoutCompat container, slots 1 to 6 are the two
     * edit texts with their clear and show icons, and slot 7 is the confirm button.
     */
    public ActivityForgotPasswordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityForgotPasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 4 as the number of observable fields this binding can register, matching local
        // field ids 0 to 3 used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 4
            , (com.telrotec.ikui.widget.imageview.IKImageView) bindings[2]
            , (com.telrotec.ikui.widget.imageview.IKImageView) bindings[5]
            , (com.telrotec.ikui.widget.textview.IKButton) bindings[7]
            , (com.telrotec.ikui.widget.textview.IKEditText) bindings[1]
            , (com.telrotec.ikui.widget.textview.IKEditText) bindings[4]
            , (com.telrotec.ikui.widget.imageview.IKImageView) bindings[3]
            , (com.telrotec.ikui.widget.imageview.IKImageView) bindings[6]
            );
        this.clearPwd.setTag(null);
        this.clearRePwd.setTag(null);
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        this.pwd.setTag(null);
        this.rePwd.setTag(null);
        this.showPwd.setTag(null);
        this.showRePwd.setTag(null);
        // Tags root with this binding, so a later bind on the same view returns this instance.
        setRootTag(root);
        // Sets the 0x20 bit so the first executeBindings pass refreshes every view and installs
        // the text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which is enough because 0x20 is part of every mask
                // tested in executeBindings (0x31, 0x32, 0x34, 0x38 and 0x20 itself). This single
                // bit therefore forces a full refresh.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a change was recorded that executeBindings has not yet consumed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 44: model variable id
        if (44 == variableId) {
            setModel((com.obvadex.ecloud.viewmodel.user.account.ForgotPasswordViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.obvadex.ecloud.viewmodel.user.account.ForgotPasswordViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // 0x10 appears in all four model-dependent masks, so a new model, or null, makes all
            // four fields be re-read. It is not 0x20, so the text watchers are not reinstalled.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration: 0 is pwd, 1 is rePwd, 2 is
        // showRePwd and 3 is showPwd. An unknown slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeModelPwd((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeModelRePwd((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeModelShowRePwd((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeModelShowPwd((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelPwd(androidx.databinding.ObservableField<java.lang.String> ModelPwd, int fieldId) {
        // fieldId 0 means the observable field's whole value changed. Any other property id
        // returns false, so it marks nothing; returning true asks ViewDataBinding for a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 stands for pwd and is matched later by the 0x31 mask.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelRePwd(androidx.databinding.ObservableField<java.lang.String> ModelRePwd, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelShowRePwd(androidx.databinding.ObservableField<java.lang.Boolean> ModelShowRePwd, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x4 stands for showRePwd and is matched by 0x34, while showPwd, in slot
                    // 3, uses bit 0x8 and mask 0x38.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelShowPwd(androidx.databinding.ObservableField<java.lang.Boolean> ModelShowPwd, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock. A change arriving during this pass sets fresh
        // bits and is handled by the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelPwdGet = null;
        java.lang.String modelRePwdGet = null;
        int modelPwdEmptyIntGone = 0;
        java.lang.Boolean modelShowRePwdGet = null;
        java.lang.Boolean modelShowPwdGet = null;
        int modelRePwdEmptyIntVisibilityGone = 0;
        com.obvadex.ecloud.viewmodel.user.account.ForgotPasswordViewModel model = mModel;
        androidx.databinding.ObservableField<java.lang.String> modelPwd = null;
        android.graphics.drawable.Drawable showRePwdAndroidShowRePwdDrawable = null;
        androidx.databinding.ObservableField<java.lang.String> modelRePwd = null;
        android.graphics.drawable.Drawable showPwdAndroidShowPwdDrawable = null;
        boolean modelShowRePwdGetJavaLangObjectNull = false;
        boolean modelShowPwdGetJavaLangObjectNull = false;
        androidx.databinding.ObservableField<java.lang.Boolean> modelShowRePwd = null;
        androidx.databinding.ObservableField<java.lang.Boolean> modelShowPwd = null;
        boolean modelPwdEmpty = false;
        boolean modelRePwdEmpty = false;

        // Runs when pwd changed (0x1), a model was set (0x10) or everything was invalidated
        // (0x20).
        if ((dirtyFlags & 0x31L) != 0) {

                if (model != null) {
                    // read model.pwd
                    modelPwd = model.pwd;
                }
                // Registers slot 0 on the current pwd field, or drops the registration when it is
                // null, so after a model swap the previous model's field is no longer observed.
                updateRegistration(0, modelPwd);

                if (modelPwd != null) {
                    // read model.pwd.get()
                    modelPwdGet = modelPwd.get();
                }

                // read model.pwd.get().empty
                modelPwdEmpty = ((modelPwdGet != null) ? modelPwdGet.length() : 0) == 0;
            // A null model, null field or null text all count as empty. For example, the text
            // "abc" has length 3, so clearPwd becomes VISIBLE, while an empty or null text hides
            // it with GONE.
            if((dirtyFlags & 0x31L) != 0) {
                if(modelPwdEmpty) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }

                // read model.pwd.get().empty ? View.GONE : View.VISIBLE
                modelPwdEmptyIntGone = ((modelPwdEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Same steps for rePwd, triggered by its bit 0x2, the model bit or the full-refresh bit.
        // The result drives clearRePwd's visibility.
        if ((dirtyFlags & 0x32L) != 0) {

                if (model != null) {
                    // read model.rePwd
                    modelRePwd = model.rePwd;
                }
                updateRegistration(1, modelRePwd);

                if (modelRePwd != null) {
                    // read model.rePwd.get()
                    modelRePwdGet = modelRePwd.get();
                }

                // read model.rePwd.get().empty
                modelRePwdEmpty = ((modelRePwdGet != null) ? modelRePwdGet.length() : 0) == 0;
            if((dirtyFlags & 0x32L) != 0) {
                if(modelRePwdEmpty) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }

                // read model.rePwd.get().empty ? View.GONE : View.VISIBLE
                modelRePwdEmptyIntVisibilityGone = ((modelRePwdEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // showRePwd picks the icon: true gives view_pwd_hide, while false or a null model, field
        // or value gives view_pwd_show, because safeUnbox turns null into false.
        if ((dirtyFlags & 0x34L) != 0) {

                if (model != null) {
                    // read model.showRePwd
                    modelShowRePwd = model.showRePwd;
                }
                // Slot 2 must match the case in onFieldChange that sets bit 0x4, otherwise
                // showRePwd changes would mark the wrong bit.
                updateRegistration(2, modelShowRePwd);

                if (modelShowRePwd != null) {
                    // read model.showRePwd.get()
                    modelShowRePwdGet = modelShowRePwd.get();
                }

                // read model.showRePwd.get(), null counts as false
                modelShowRePwdGetJavaLangObjectNull = ViewDataBinding.safeUnbox(modelShowRePwdGet);
            if((dirtyFlags & 0x34L) != 0) {
                if(modelShowRePwdGetJavaLangObjectNull) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }

                // read model.showRePwd.get() ? @drawable/view_pwd_hide : @drawable/view_pwd_show
                showRePwdAndroidShowRePwdDrawable = ((modelShowRePwdGetJavaLangObjectNull) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(this.showRePwd.getContext(), R.drawable.view_pwd_hide)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(this.showRePwd.getContext(), R.drawable.view_pwd_show)));
        }
        // Same choice for showPwd, triggered by bit 0x8 and resolved with the showPwd view's own
        // context.
        if ((dirtyFlags & 0x38L) != 0) {

                if (model != null) {
                    // read model.showPwd
                    modelShowPwd = model.showPwd;
                }
                updateRegistration(3, modelShowPwd);

                if (modelShowPwd != null) {
                    // read model.showPwd.get()
                    modelShowPwdGet = modelShowPwd.get();
                }

                // read model.showPwd.get(), null counts as false
                modelShowPwdGetJavaLangObjectNull = ViewDataBinding.safeUnbox(modelShowPwdGet);
            if((dirtyFlags & 0x38L) != 0) {
                if(modelShowPwdGetJavaLangObjectNull) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }

                // read model.showPwd.get() ? @drawable/view_pwd_hide : @drawable/view_pwd_show
                showPwdAndroidShowPwdDrawable = ((modelShowPwdGetJavaLangObjectNull) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(this.showPwd.getContext(), R.drawable.view_pwd_hide)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(this.showPwd.getContext(), R.drawable.view_pwd_show)));
        }
        // Views are written only after all values are computed, and each write is guarded by the
        // same mask that computed its value, so a value left at its default is never written.
        if ((dirtyFlags & 0x31L) != 0) {

            this.clearPwd.setVisibility(modelPwdEmptyIntGone);
            // Pushes the model text into the edit text, and the pwd listener copies the user's
            // edits back into the model.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pwd, modelPwdGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            this.clearRePwd.setVisibility(modelRePwdEmptyIntVisibilityGone);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rePwd, modelRePwdGet);
        }
        // Only the full-refresh bit installs the watchers, so they are not re-attached on each
        // text change. The listeners read mModel when they fire, so a model swap needs no
        // reinstall.
        if ((dirtyFlags & 0x20L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.pwd, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, pwdandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.rePwd, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, rePwdandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.showPwd, showPwdAndroidShowPwdDrawable);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // The showRePwd icon updates on its own mask, so changing showPwd alone leaves this
            // icon untouched.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.showRePwd, showRePwdAndroidShowRePwdDrawable);
        }
    }
}
