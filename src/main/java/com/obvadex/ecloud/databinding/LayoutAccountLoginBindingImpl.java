/*
 * Binds the account-login card's views to a LoginViewModel and an Integer type, and keeps them in
 * step through one bitmask of dirty flags. Setters and observable-field callbacks only OR a bit
 * into mDirtyFlags and request a rebind. executeBindings later takes a copy of the mask, clears
 * it, recomputes only the values whose bits are set and pushes them to the views. Email and
 * password also flow back: two inverse listeners copy edited text into model.email and model.pwd,
 * which re-enters the dirty-flag path. Bits 0x1, 0x2 and 0x4 track the pwd, email and showPwd
 * fields, 0x8 the model, 0x10 the type and 0x20 a full invalidate.
 */
package com.obvadex.ecloud.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.obvadex.ecloud.R;

public class LayoutAccountLoginBindingImpl extends LayoutAccountLoginBinding  {

    /**
     * There are no included sub-layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views without a binding expression are found by id. login goes to slot 9 and
        // sms_login_btn to slot 10, the last two of the eleven slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.login, 9);
        sViewsWithIds.put(R.id.sms_login_btn, 10);
    }
    // views
    @NonNull
    private final com.telrotec.ikui.widget.textview.IKTextView fastLoginHint;
    @NonNull
    private final androidx.cardview.widget.CardView rootCard;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView titleText;
    // Inverse Binding Event Handlers
    private InverseBindingListener emailandroidTextAttrChanged = new InverseBindingListener() {
        // Runs when the email view's text changes. It reads the current text and writes it into
        // model.email. If the model or its email field is null the edit is dropped, so text typed
        // before setModel is not stored.
        @Override
        public void onChange() {
            // Inverse of model.email.get()
            //         is model.email.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(email);
            // localize variables for thread safety
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model.email != null
            boolean modelEmailJavaLangObjectNull = false;
            // model
            com.obvadex.ecloud.viewmodel.user.LoginViewModel model = mModel;
            // model.email
            androidx.databinding.ObservableField<java.lang.String> modelEmail = null;



            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {


                modelEmail = model.email;

                modelEmailJavaLangObjectNull = (modelEmail) != (null);
                if (modelEmailJavaLangObjectNull) {




                    // Setting the field notifies its observers, which reaches onChangeModelEmail
                    // through the local field 1 registration and marks bit 0x2. The text is then
                    // pushed back on the next rebind, and TextViewBindingAdapter.setText skips the
                    // write when the text is unchanged, so the round trip does not repeat.
                    modelEmail.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same round trip as the email listener, but for the pwd view and model.pwd, which is observed
     * under local field 0 and bit 0x1.
     */
    private InverseBindingListener pwdandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.pwd.get()
            //         is model.pwd.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(pwd);
            // localize variables for thread safety
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model.pwd != null
            boolean modelPwdJavaLangObjectNull = false;
            // model
            com.obvadex.ecloud.viewmodel.user.LoginViewModel model = mModel;
            // model.pwd
            androidx.databinding.ObservableField<java.lang.String> modelPwd = null;



            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {


                modelPwd = model.pwd;

                modelPwdJavaLangObjectNull = (modelPwd) != (null);
                if (modelPwdJavaLangObjectNull) {




                    modelPwd.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    // General
    private long mDirtyFlags = -1L;
    /**
     * mapBindings walks root and fills an eleven-slot array. Slots 9 and 10 come from
     * sViewsWithIds and the rest come from the views' binding tags.
     */
    public LayoutAccountLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private LayoutAccountLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable local fields this binding can register: pwd, email and
        // showPwd under ids 0 to 2. The remaining arguments hand the views to the superclass
        // fields in slot order.
        super(bindingComponent, root, 3
            , (com.telrotec.ikui.widget.textview.IKTextView) bindings[7]
            , (com.telrotec.ikui.widget.imageview.IKImageView) bindings[3]
            , (com.telrotec.ikui.widget.imageview.IKImageView) bindings[5]
            , (com.telrotec.ikui.widget.textview.IKEditText) bindings[2]
            , (com.telrotec.ikui.widget.textview.IKButton) bindings[9]
            , (com.telrotec.ikui.widget.textview.IKEditText) bindings[4]
            , (com.telrotec.ikui.widget.imageview.IKImageView) bindings[6]
            , (com.telrotec.ikui.widget.textview.IKTextView) bindings[10]
            );
        // Tags were only needed to locate views during mapBindings, so they are reset to null
        // here.
        this.accountFastLogin.setTag(null);
        this.clearEmail.setTag(null);
        this.clearPwd.setTag(null);
        this.email.setTag(null);
        this.rootCard = (androidx.cardview.widget.CardView) bindings[0];
        this.rootCard.setTag(null);
        this.titleText = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.titleText.setTag(null);
        this.fastLoginHint = (com.telrotec.ikui.widget.textview.IKTextView) bindings[8];
        this.fastLoginHint.setTag(null);
        this.pwd.setTag(null);
        this.showPwd.setTag(null);
        // setRootTag stores this binding on the root view so a later lookup on that root can find
        // it. invalidateAll then schedules the first full pass.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces the flags with 0x20 rather than ORing it in. 0x20 is part of every mask tested in
     * executeBindings, so every value is recomputed. It is also the only bit that installs the
     * text watchers and applies fast-login visibility.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    /**
     * Returns true while any dirty bit remains. mDirtyFlags starts at -1 (all bits set), so a new
     * binding reports pending work until its first executeBindings clears the mask.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches by variable id: 44 goes to setModel and 78 to setType. Any other id returns false
     * so the caller knows it was not handled. A value of the wrong class throws ClassCastException
     * at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (44 == variableId) {
            setModel((com.obvadex.ecloud.viewmodel.user.LoginViewModel) variable);
        }
        else if (78 == variableId) {
            setType((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model, then marks bit 0x8, so the next pass reads the new model and re-registers
     * its email, pwd and showPwd fields, which drops the listeners on the old model's fields. A
     * null model leaves empty text, both clear buttons GONE and the hide icon.
     */
    public void setModel(@Nullable com.obvadex.ecloud.viewmodel.user.LoginViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }
    /**
     * Marks bit 0x10, which drives only the title text. A null type unboxes to 0 and so selects
     * the second title string.
     */
    public void setType(@Nullable java.lang.Integer Type) {
        this.mType = Type;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(78);
        super.requestRebind();
    }

    /**
     * Routes a change from a registered observable by its local field id. These ids must match the
     * ones passed to updateRegistration: 0 for pwd, 1 for email, 2 for showPwd. Returning true
     * asks for a rebind; an unknown id returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelPwd((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeModelEmail((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeModelShowPwd((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Marks only bit 0x1, and only when the whole field changed (BR._all, which
     * ObservableField.set reports). This refreshes just the password views; other property ids are
     * ignored and return false.
     */
    private boolean onChangeModelPwd(androidx.databinding.ObservableField<java.lang.String> ModelPwd, int fieldId) {
        if (fieldId == com.obvadex.ecloud.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelEmail(androidx.databinding.ObservableField<java.lang.String> ModelEmail, int fieldId) {
        if (fieldId == com.obvadex.ecloud.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelShowPwd(androidx.databinding.ObservableField<java.lang.Boolean> ModelShowPwd, int fieldId) {
        if (fieldId == com.obvadex.ecloud.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Works in two phases on a local copy of the flags. First it reads the model and type and
     * derives each value whose mask matches. Then it writes to the views under the same masks, so
     * what the first phase computed is what the second applies.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies the flags and zeroes the field under the lock. Changes that arrive while
            // views are being updated then set fresh bits and trigger another pass instead of
            // being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelEmailGet = null;
        java.lang.String modelPwdGet = null;
        int modelEmailVISIBLEModelEmailGetJavaLangStringLengthInt0EmptyViewVISIBLE = 0;
        int modelPwdVISIBLEModelPwdGetJavaLangStringLengthInt0EmptyViewVISIBLE = 0;
        int typeInt2 = 0;
        boolean typeEquals2 = false;
        boolean modelShowPwdGet = false;
        com.obvadex.ecloud.viewmodel.user.LoginViewModel model = mModel;
        java.lang.Integer type = mType;
        androidx.databinding.ObservableField<java.lang.String> modelEmail = null;
        androidx.databinding.ObservableField<java.lang.Boolean> modelShowPwd = null;
        androidx.databinding.ObservableField<java.lang.String> modelPwd = null;
        int modelEmailGetJavaLangStringLength = 0;
        int modelPwdGetJavaLangStringLength = 0;
        boolean modelPwdGetJavaLangStringLengthInt0 = false;
        android.graphics.drawable.Drawable drawablePwdShowAndroidShowPwdDrawablePwdHide = null;
        java.lang.String typeInt2TitleTextResourcesGetStringRIdXmlIdXml = null;
        boolean modelEmailGetJavaLangStringLengthInt0 = false;

        // 0x2f is the union of the email (0x2a), password (0x29) and showPwd (0x2c) masks. Each of
        // these includes the model bit 0x8 and the invalidate bit 0x20.
        if ((dirtyFlags & 0x2fL) != 0) {


                // Runs for an email change, a new model or a full invalidate. Example: email "ab"
                // gives length 2, so clearEmail is VISIBLE. A null model, a null field or null
                // text all leave the length at 0, which gives GONE.
                if ((dirtyFlags & 0x2aL) != 0) {
                        // read model.email
                        if (model != null) {
                            modelEmail = model.email;
                        }
                        // Registering under id 1 moves the listener onto the current email field,
                        // or onto none when it is null, so later set calls reach
                        // onChangeModelEmail.
                        updateRegistration(1, modelEmail);

                        if (modelEmail != null) {
                            // read model.email.get()
                            modelEmailGet = modelEmail.get();
                        }


                    if (modelEmailGet != null) {
                        // read model.email.get().length()
                        modelEmailGetJavaLangStringLength = modelEmailGet.length();
                    }


                        // read model.email.get().length() == 0
                        modelEmailGetJavaLangStringLengthInt0 = (modelEmailGetJavaLangStringLength) == (0);
                    if(modelEmailGetJavaLangStringLengthInt0) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                    // read model.email.get().length() == 0 ? View.GONE : View.VISIBLE
                        modelEmailVISIBLEModelEmailGetJavaLangStringLengthInt0EmptyViewVISIBLE = ((modelEmailGetJavaLangStringLengthInt0) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                }


                // Same derivation for the password: a missing or empty value hides clearPwd, and
                // any non-empty value shows it.
                if ((dirtyFlags & 0x29L) != 0) {
                        // read model.pwd
                        if (model != null) {
                            modelPwd = model.pwd;
                        }
                        updateRegistration(0, modelPwd);

                        if (modelPwd != null) {
                            // read model.pwd.get()
                            modelPwdGet = modelPwd.get();
                        }


                    if (modelPwdGet != null) {
                        // read model.pwd.get().length()
                        modelPwdGetJavaLangStringLength = modelPwdGet.length();
                    }


                        // read model.pwd.get().length() == 0
                        modelPwdGetJavaLangStringLengthInt0 = (modelPwdGetJavaLangStringLength) == (0);
                    if(modelPwdGetJavaLangStringLengthInt0) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                    // read model.pwd.get().length() == 0 ? View.GONE : View.VISIBLE
                        modelPwdVISIBLEModelPwdGetJavaLangStringLengthInt0EmptyViewVISIBLE = ((modelPwdGetJavaLangStringLengthInt0) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                }


                // A null showPwd field or value unboxes to false and selects view_pwd_hide. true
                // selects view_pwd_show. Both drawables are loaded through the showPwd view's
                // context.
                if ((dirtyFlags & 0x2cL) != 0) {
                        // read model.showPwd
                        if (model != null) {
                            modelShowPwd = model.showPwd;
                        }
                        updateRegistration(2, modelShowPwd);

                        // read model.showPwd.get()
                        modelShowPwdGet = ViewDataBinding.safeUnbox(modelShowPwd != null ? modelShowPwd.get() : null);
                    if(modelShowPwdGet) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                    // read model.showPwd.get() ? @drawable/view_pwd_show : @drawable/view_pwd_hide
                    drawablePwdShowAndroidShowPwdDrawablePwdHide = ((modelShowPwdGet) ? AppCompatResources.getDrawable(showPwd.getContext(), R.drawable.view_pwd_show) : (AppCompatResources.getDrawable(showPwd.getContext(), R.drawable.view_pwd_hide)));
                }
        }
        if ((dirtyFlags & 0x20L) != 0) {

                if(com.obvadex.ecloud.sdk.ali.AliPhoneNumberAuthManager.getInstance().isPhoneFastLogin()) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
        }
        // 0x30 covers a type change or a full invalidate. Example: type 2 gives typeEquals2 true
        // and the first title string. Type 1, or null unboxed to 0, gives the second.
        if ((dirtyFlags & 0x30L) != 0) {


                // read (type) == (2)
                typeInt2 = ViewDataBinding.safeUnbox(type);



                typeEquals2 = ((typeInt2) == (2));
            if((dirtyFlags & 0x30L) != 0) {
                if(typeEquals2) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // read (type) == (2) ? @string/xml_密码登录 : @string/xml_添加账号
                typeInt2TitleTextResourcesGetStringRIdXmlIdXml = ((typeEquals2) ? (titleText.getResources().getString(R.string.xml_密码登录)) : (titleText.getResources().getString(R.string.xml_添加账号)));
        }
        // Only a full invalidate reaches this block. The two text watchers are attached here, and
        // the fast-login views read their visibility here, never on a model or field change alone.
        if ((dirtyFlags & 0x20L) != 0) {

            // accountFastLogin and fastLoginHint are each VISIBLE only when isPhoneFastLogin()
            // returns true, and each view calls it separately.
            this.accountFastLogin.setVisibility(com.obvadex.ecloud.sdk.ali.AliPhoneNumberAuthManager.getInstance().isPhoneFastLogin() ? View.VISIBLE : View.GONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.email, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, emailandroidTextAttrChanged);
            this.fastLoginHint.setVisibility(com.obvadex.ecloud.sdk.ali.AliPhoneNumberAuthManager.getInstance().isPhoneFastLogin() ? View.VISIBLE : View.GONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.pwd, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, pwdandroidTextAttrChanged);
        }
        // Applies the email text and clear-button visibility computed under the same 0x2a mask
        // above.
        if ((dirtyFlags & 0x2aL) != 0) {

            this.clearEmail.setVisibility(modelEmailVISIBLEModelEmailGetJavaLangStringLengthInt0EmptyViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.email, modelEmailGet);
        }
        // Applies the password text and clearPwd visibility from the 0x29 block.
        if ((dirtyFlags & 0x29L) != 0) {

            this.clearPwd.setVisibility(modelPwdVISIBLEModelPwdGetJavaLangStringLengthInt0EmptyViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pwd, modelPwdGet);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, typeInt2TitleTextResourcesGetStringRIdXmlIdXml);
        }
        // Applies the eye icon chosen in the showPwd block.
        if ((dirtyFlags & 0x2cL) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.showPwd, drawablePwdShowAndroidShowPwdDrawablePwdHide);
        }
    }
}
