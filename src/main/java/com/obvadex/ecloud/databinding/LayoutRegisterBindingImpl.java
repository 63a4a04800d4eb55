/*
 * Keeps the register form and a LoginEmsViewModel in sync in both directions. Six ObservableFields
 * of the model (email, showPwd2, emailCode, pwd, pwd2, showPwd) are registered in slots 0 to 5. A
 * change in any of them goes through onFieldChange and sets that slot's bit in mDirtyFlags;
 * setModel sets 0x40, and invalidateAll sets 0x100. executeBindings snapshots and clears the bits,
 * reads only the fields whose bits are set, and writes text, clear-button visibility and eye icons
 * to the views. In the other direction, four InverseBindingListeners copy typed text back into the
 * model. They are attached as text watchers only on a pass that carries 0x100.
 */
package com.obvadex.ecloud.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.obvadex.ecloud.BR;
import com.obvadex.ecloud.R;

public class LayoutRegisterBindingImpl extends LayoutRegisterBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // load_email_code and register carry no expressions, so they are found by id at the fixed
        // slots 10 and 11.
        sViewsWithIds.put(R.id.load_email_code, 10);
        sViewsWithIds.put(R.id.register, 11);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    // Inverse Binding Event Handlers
    private InverseBindingListener emailandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.email.get()
            //         is vm.email.set((String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(email);
            // localize variables for thread safety
            // vm.email
            androidx.databinding.ObservableField<java.lang.String> vmEmail = null;
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm
            com.obvadex.ecloud.viewmodel.user.LoginEmsViewModel vm = mModel;
            // vm.email != null
            boolean vmEmailJavaLangObjectNull = false;



            // The model is read once into a local. With no model, or a model whose email field is
            // null, the typed text is dropped and nothing is written.
            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmEmail = vm.email;

                vmEmailJavaLangObjectNull = (vmEmail) != (null);
                if (vmEmailJavaLangObjectNull) {




                    // Setting the field notifies its observers. That reaches onFieldChange slot 0,
                    // which marks the email views for the next rebind.
                    vmEmail.set(((java.lang.String) callbackArg_0));
                }
            }
        }
    };
    /**
     * Same steps as the email listener, copying the emailCode field's text into model.emailCode.
     */
    private InverseBindingListener emailCodeandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.emailCode.get()
            //         is vm.emailCode.set((String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(emailCode);
            // localize variables for thread safety
            // vm.emailCode
            androidx.databinding.ObservableField<java.lang.String> vmEmailCode = null;
            // vm.emailCode != null
            boolean vmEmailCodeJavaLangObjectNull = false;
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm
            com.obvadex.ecloud.viewmodel.user.LoginEmsViewModel vm = mModel;



            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmEmailCode = vm.emailCode;

                vmEmailCodeJavaLangObjectNull = (vmEmailCode) != (null);
                if (vmEmailCodeJavaLangObjectNull) {




                    vmEmailCode.set(((java.lang.String) callbackArg_0));
                }
            }
        }
    };
    /**
     * Same pattern for pwd. The text goes into model.pwd, which drives clearPwd's visibility on
     * the next rebind.
     */
    private InverseBindingListener pwdandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.pwd.get()
            //         is vm.pwd.set((String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(pwd);
            // localize variables for thread safety
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm
            com.obvadex.ecloud.viewmodel.user.LoginEmsViewModel vm = mModel;
            // vm.pwd
            androidx.databinding.ObservableField<java.lang.String> vmPwd = null;
            // vm.pwd != null
            boolean vmPwdJavaLangObjectNull1 = false;



            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmPwd = vm.pwd;

                vmPwdJavaLangObjectNull1 = (vmPwd) != (null);
                if (vmPwdJavaLangObjectNull1) {




                    vmPwd.set(((java.lang.String) callbackArg_0));
                }
            }
        }
    };
    /**
     * Same pattern for pwd2. The text feeds model.pwd2 and, through it, clearPwd2's visibility.
     */
    private InverseBindingListener pwd2androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.pwd2.get()
            //         is vm.pwd2.set((String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(pwd2);
            // localize variables for thread safety
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm
            com.obvadex.ecloud.viewmodel.user.LoginEmsViewModel vm = mModel;
            // vm.pwd2
            androidx.databinding.ObservableField<java.lang.String> vmPwd2 = null;
            // vm.pwd2 != null
            boolean vmPwd2JavaLangObjectNull1 = false;



            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmPwd2 = vm.pwd2;

                vmPwd2JavaLangObjectNull1 = (vmPwd2) != (null);
                if (vmPwd2JavaLangObjectNull1) {




                    vmPwd2.set(((java.lang.String) callbackArg_0));
                }
            }
        }
    };

    public LayoutRegisterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has twelve slots: 0 is the CardView root, 1 to 9 are the tagged views with
        // expressions, and 10 and 11 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private LayoutRegisterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 tells the base class how many observable slots updateRegistration may use. It
        // matches slots 0 to 5 in onFieldChange.
        super(bindingComponent, root, 6
            , (com.telrotec.ikui.widget.imageview.IKImageView) bindings[2]
            , (com.telrotec.ikui.widget.imageview.IKImageView) bindings[4]
            , (com.telrotec.ikui.widget.imageview.IKImageView) bindings[7]
            , (com.telrotec.ikui.widget.textview.IKEditText) bindings[1]
            , (com.telrotec.ikui.widget.textview.IKEditText) bindings[9]
            , (com.telrotec.ikui.widget.textview.IKButton) bindings[10]
            , (com.telrotec.ikui.widget.textview.IKEditText) bindings[3]
            , (com.telrotec.ikui.widget.textview.IKEditText) bindings[6]
            , (com.telrotec.ikui.widget.textview.IKButton) bindings[11]
            , (com.telrotec.ikui.widget.imageview.IKImageView) bindings[5]
            , (com.telrotec.ikui.widget.imageview.IKImageView) bindings[8]
            );
        // Only the views found through tags have their tags cleared. loadEmailCode and register
        // were found by id and are left alone.
        this.clearEmail.setTag(null);
        this.clearPwd.setTag(null);
        this.clearPwd2.setTag(null);
        this.email.setTag(null);
        this.emailCode.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.pwd.setTag(null);
        this.pwd2.setTag(null);
        this.showPwd.setTag(null);
        this.showPwd2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only 0x100. Every block in executeBindings tests a mask containing 0x100,
                // so this one bit refreshes every view and also attaches the text watchers.
                mDirtyFlags = 0x100L;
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
            // Id 44 goes to setModel and id 78 to setType; any other id returns false.
            if (44 == variableId) {
                setModel((com.obvadex.ecloud.viewmodel.user.LoginEmsViewModel) variable);
            }
            else if (78 == variableId) {
                setType((java.lang.Integer) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.obvadex.ecloud.viewmodel.user.LoginEmsViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // 0x40 is part of every field mask (0x140 plus the field's own bit). A new model
            // therefore re-reads all six fields and moves each registration to the new model's
            // observables.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }
    @Override
    public void setType(@Nullable java.lang.Integer Type) {
        // Only stores the value. No bit is set and no rebind is requested, and executeBindings
        // never reads mType.
        this.mType = Type;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings. The casts rely
        // on that pairing, so a slot number must match in both places.
        switch (localFieldId) {
            case 0 :
                return onChangeModelEmail((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeModelShowPwd2((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeModelEmailCode((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeModelPwd((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeModelPwd2((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeModelShowPwd((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Bits follow slot order, with slot n setting 1 << n: email 0x1, showPwd2 0x2, emailCode 0x4,
     * pwd 0x8, pwd2 0x10, showPwd 0x20.
     */
    private boolean onChangeModelEmail(androidx.databinding.ObservableField<java.lang.String> ModelEmail, int fieldId) {
        // Only a whole-object change (BR._all) counts; any other fieldId sets nothing and returns
        // false. The five handlers below follow the same rule.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelShowPwd2(androidx.databinding.ObservableField<java.lang.Boolean> ModelShowPwd2, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelEmailCode(androidx.databinding.ObservableField<java.lang.String> ModelEmailCode, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelPwd(androidx.databinding.ObservableField<java.lang.String> ModelPwd, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelPwd2(androidx.databinding.ObservableField<java.lang.String> ModelPwd2, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelShowPwd(androidx.databinding.ObservableField<java.lang.Boolean> ModelShowPwd, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking and zeroing the bits under the lock means a change arriving during this pass sets
        // fresh bits. It is applied on the next pass rather than lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelEmailGet = null;
        // The model is read once, so the whole pass works against a single model even if setModel
        // runs meanwhile.
        com.obvadex.ecloud.viewmodel.user.LoginEmsViewModel model = mModel;
        java.lang.String modelPwdGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> modelShowPwd = null;
        java.lang.Boolean modelShowPwd2Get = null;
        boolean modelShowPwdGet = false;
        java.lang.String modelEmailCodeGet = null;
        java.lang.String modelPwd2Get = null;
        androidx.databinding.ObservableField<java.lang.String> modelEmail = null;
        java.lang.Boolean modelShowPwdGet1 = null;
        int modelPwd2JavaLangStringLength = 0;
        boolean modelPwd2JavaLangStringLength0 = false;
        androidx.databinding.ObservableField<java.lang.String> modelEmailCode = null;
        int modelPwd2JavaLangStringLengthViewGONEViewVISIBLE = 0;
        int modelPwdJavaLangStringLength = 0;
        boolean modelPwdJavaLangStringLength0 = false;
        int modelPwdJavaLangStringLengthViewGONEViewVISIBLE = 0;
        androidx.databinding.ObservableField<java.lang.String> modelPwd2 = null;
        android.graphics.drawable.Drawable modelShowPwd2GetViewPwdHideViewPwdShow = null;
        androidx.databinding.ObservableField<java.lang.Boolean> modelShowPwd2 = null;
        int modelEmailJavaLangStringLength = 0;
        boolean modelEmailJavaLangStringLength0 = false;
        android.graphics.drawable.Drawable modelShowPwdGetViewPwdHideViewPwdShow = null;
        androidx.databinding.ObservableField<java.lang.String> modelPwd = null;
        int modelEmailJavaLangStringLengthViewGONEViewVISIBLE = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxModelShowPwd2Get = false;

        // 0x17f is the union of every bit that leads to reading model data: the six field bits,
        // 0x40 and 0x100.
        if ((dirtyFlags & 0x17fL) != 0) {


            // Example: typing in email sets 0x1 only. 0x1 & 0x141 is nonzero, so this block runs,
            // while the other fields are neither read nor rewritten.
            if ((dirtyFlags & 0x141L) != 0) {
                if (model != null) {
                    // read model.email
                    modelEmail = model.email;
                }
                // Runs even when modelEmail is null. Passing null drops the registration held in
                // slot 0, so a replaced or missing model stops feeding this binding.
                updateRegistration(0, modelEmail);


                // Example: a null model or field leaves modelEmailGet null and the length 0, so
                // clearEmail is GONE. Text of "a@b" gives length 3 and VISIBLE.
                if (modelEmail != null) {
                    // read model.email.get()
                    modelEmailGet = modelEmail.get();
                }


                // read (model.email.get()).length(), 0 for null text
                modelEmailJavaLangStringLength = (modelEmailGet != null) ? modelEmailGet.length() : 0;
                // read (model.email.get()).length() == 0
                modelEmailJavaLangStringLength0 = (modelEmailJavaLangStringLength) == (0);
                if((dirtyFlags & 0x141L) != 0) {
                    if(modelEmailJavaLangStringLength0) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }


                // read (model.email.get()).length() == 0 ? View.GONE : View.VISIBLE
                modelEmailJavaLangStringLengthViewGONEViewVISIBLE = ((modelEmailJavaLangStringLength0) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // safeUnbox turns a null Boolean into false. A missing showPwd2 value therefore shows
            // view_pwd_show, and true shows view_pwd_hide, both resolved through
            // AppCompatResources with the showPwd2 view's context.
            if ((dirtyFlags & 0x142L) != 0) {
                if (model != null) {
                    // read model.showPwd2
                    modelShowPwd2 = model.showPwd2;
                }
                updateRegistration(1, modelShowPwd2);


                if (modelShowPwd2 != null) {
                    // read model.showPwd2.get()
                    modelShowPwd2Get = modelShowPwd2.get();
                }


                // read safeUnbox(model.showPwd2.get())
                androidxDatabindingViewDataBindingSafeUnboxModelShowPwd2Get = androidx.databinding.ViewDataBinding.safeUnbox(modelShowPwd2Get);
                if((dirtyFlags & 0x142L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxModelShowPwd2Get) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }


                // read model.showPwd2.get() ? @drawable/view_pwd_hide : @drawable/view_pwd_show
                modelShowPwd2GetViewPwdHideViewPwdShow = ((androidxDatabindingViewDataBindingSafeUnboxModelShowPwd2Get) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(this.showPwd2.getContext(), R.drawable.view_pwd_hide)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(this.showPwd2.getContext(), R.drawable.view_pwd_show)));
            }
            // emailCode has no derived state; it only feeds setText on the emailCode field.
            if ((dirtyFlags & 0x144L) != 0) {
                if (model != null) {
                    // read model.emailCode
                    modelEmailCode = model.emailCode;
                }
                updateRegistration(2, modelEmailCode);


                if (modelEmailCode != null) {
                    // read model.emailCode.get()
                    modelEmailCodeGet = modelEmailCode.get();
                }
            }
            // Uses the same length test as email: an empty or null password hides clearPwd, and
            // any character shows it.
            if ((dirtyFlags & 0x148L) != 0) {
                if (model != null) {
                    // read model.pwd
                    modelPwd = model.pwd;
                }
                updateRegistration(3, modelPwd);


                if (modelPwd != null) {
                    // read model.pwd.get()
                    modelPwdGet = modelPwd.get();
                }


                // read (model.pwd.get()).length(), 0 for null text
                modelPwdJavaLangStringLength = (modelPwdGet != null) ? modelPwdGet.length() : 0;
                // read (model.pwd.get()).length() == 0
                modelPwdJavaLangStringLength0 = (modelPwdJavaLangStringLength) == (0);
                if((dirtyFlags & 0x148L) != 0) {
                    if(modelPwdJavaLangStringLength0) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }


                // read (model.pwd.get()).length() == 0 ? View.GONE : View.VISIBLE
                modelPwdJavaLangStringLengthViewGONEViewVISIBLE = ((modelPwdJavaLangStringLength0) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // Mirrors the pwd block for the second password field and clearPwd2.
            if ((dirtyFlags & 0x150L) != 0) {
                if (model != null) {
                    // read model.pwd2
                    modelPwd2 = model.pwd2;
                }
                updateRegistration(4, modelPwd2);


                if (modelPwd2 != null) {
                    // read model.pwd2.get()
                    modelPwd2Get = modelPwd2.get();
                }


                // read (model.pwd2.get()).length(), 0 for null text
                modelPwd2JavaLangStringLength = (modelPwd2Get != null) ? modelPwd2Get.length() : 0;
                // read (model.pwd2.get()).length() == 0
                modelPwd2JavaLangStringLength0 = ((modelPwd2JavaLangStringLength) == (0));
                if((dirtyFlags & 0x150L) != 0) {
                    if(modelPwd2JavaLangStringLength0) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }


                // read (model.pwd2.get()).length() == 0 ? View.GONE : View.VISIBLE
                modelPwd2JavaLangStringLengthViewGONEViewVISIBLE = ((modelPwd2JavaLangStringLength0) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // Mirrors the showPwd2 block for showPwd. The drawable is resolved again on each pass
            // that carries 0x20, 0x40 or 0x100.
            if ((dirtyFlags & 0x160L) != 0) {
                if (model != null) {
                    // read model.showPwd
                    modelShowPwd = model.showPwd;
                }
                updateRegistration(5, modelShowPwd);


                if (modelShowPwd != null) {
                    // read model.showPwd.get()
                    modelShowPwdGet1 = modelShowPwd.get();
                }


                // read safeUnbox(model.showPwd.get())
                modelShowPwdGet = androidx.databinding.ViewDataBinding.safeUnbox(modelShowPwdGet1);
                if((dirtyFlags & 0x160L) != 0) {
                    if(modelShowPwdGet) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }


                // read model.showPwd.get() ? @drawable/view_pwd_hide : @drawable/view_pwd_show
                modelShowPwdGetViewPwdHideViewPwdShow = ((modelShowPwdGet) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(this.showPwd.getContext(), R.drawable.view_pwd_hide)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(this.showPwd.getContext(), R.drawable.view_pwd_show)));
            }
        }
        // batch finished
        if ((dirtyFlags & 0x141L) != 0) {

                // Writes use the same masks as the reads above. A value left at its default
                // because its block was skipped is therefore never applied.
                this.clearEmail.setVisibility(modelEmailJavaLangStringLengthViewGONEViewVISIBLE);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.email, modelEmailGet);
        }
        // Attaches the four text watchers. Only 0x100 gates this, so neither setModel nor a field
        // change reattaches them.
        if ((dirtyFlags & 0x100L) != 0) {

                // Only the inverse listener is supplied; the before, on and after callbacks are
                // passed as null.
                androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.email, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, emailandroidTextAttrChanged);
                androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.emailCode, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, emailCodeandroidTextAttrChanged);
                androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.pwd, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, pwdandroidTextAttrChanged);
                androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.pwd2, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, pwd2androidTextAttrChanged);
        }
        if ((dirtyFlags & 0x144L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emailCode, modelEmailCodeGet);
        }
        if ((dirtyFlags & 0x148L) != 0) {

                this.clearPwd.setVisibility(modelPwdJavaLangStringLengthViewGONEViewVISIBLE);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pwd, modelPwdGet);
        }
        if ((dirtyFlags & 0x150L) != 0) {

                this.clearPwd2.setVisibility(modelPwd2JavaLangStringLengthViewGONEViewVISIBLE);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pwd2, modelPwd2Get);
        }
        if ((dirtyFlags & 0x142L) != 0) {

                // Applies the drawable chosen from showPwd2 above. Its block and this write share
                // mask 0x142.
                androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.showPwd2, modelShowPwd2GetViewPwdHideViewPwdShow);
        }
        if ((dirtyFlags & 0x160L) != 0) {

                // Applies the drawable chosen from showPwd above. Its block and this write share
                // mask 0x160.
                androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.showPwd, modelShowPwdGetViewPwdHideViewPwdShow);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
