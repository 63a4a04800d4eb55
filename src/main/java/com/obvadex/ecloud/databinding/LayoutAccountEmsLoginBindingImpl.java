/*
 * Binds a card-shaped login layout to a LoginEmsViewModel (observable email, password and
 * show-password fields) and to an Integer type, keeping the views and the model in sync in both
 * directions. Setting the model or the type, or a set() on one of the three observed fields, sets
 * a bit in mDirtyFlags and requests a rebind. executeBindings then takes a snapshot of the flags,
 * clears them under the lock, and recomputes only the view groups whose masks match. Text typed
 * into the email and password boxes flows back into model.email and model.pwd through two inverse
 * listeners. Bit 0x20 marks a full refresh, which invalidateAll sets from the constructor; it is
 * the only case that attaches those listeners and reads the phone fast-login state.
 */
package com.obvadex.ecloud.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.sdk.ali.AliPhoneNumberAuthManager;

public class LayoutAccountEmsLoginBindingImpl extends LayoutAccountEmsLoginBinding  {

    /**
     * No included layouts, so mapBindings receives null here.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These views carry no binding expression, so mapBindings finds them by id and puts them
        // in slots 9 to 12 of the bindings array; slots 0 to 8 hold the views the expressions
        // touch.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.login, 9);
        sViewsWithIds.put(R.id.register_btn, 10);
        sViewsWithIds.put(R.id.find_pwd, 11);
        sViewsWithIds.put(R.id.sms_login_btn, 12);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    /**
     * Title text view; executeBindings picks one of two string resources for it from type.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView1;
    /**
     * Shown or hidden together with accountFastLogin, using the same fast-login visibility value.
     */
    @NonNull
    private final com.telrotec.ikui.widget.textview.IKTextView mboundView8;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener emailandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when the email box's text changes. It reads the current text and writes it into
        // model.email; if the model or model.email is null, the text stays only in the view. The
        // model is copied to a local first so that a concurrent setModel cannot swap it between
        // the null check and the write.
        @Override
        public void onChange() {
            //         is model.email.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(email);
            // localize variables for thread safety
            // model
            com.obvadex.ecloud.viewmodel.user.LoginEmsViewModel model = mModel;
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model.email
            androidx.databinding.ObservableField<java.lang.String> modelEmail = null;
            // model.email != null
            boolean modelEmailJavaLangObjectNull = false;



            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {


                modelEmail = model.email;

                modelEmailJavaLangObjectNull = (modelEmail) != (null);
                if (modelEmailJavaLangObjectNull) {




                    // This set() notifies the registered field, which reaches onChangeModelEmail,
                    // sets bit 0x1 and schedules a rebind of the email group.
                    modelEmail.set(((java.lang.String) (callbackArg0)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener pwdandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Password counterpart of the email listener: it copies the pwd box's text into model.pwd,
        // or drops it when the model or model.pwd is null.
        @Override
        public void onChange() {
            //         is model.pwd.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(pwd);
            // localize variables for thread safety
            // model
            com.obvadex.ecloud.viewmodel.user.LoginEmsViewModel model = mModel;
            // model.pwd != null
            boolean modelPwdJavaLangObjectNull = false;
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model.pwd
            androidx.databinding.ObservableField<java.lang.String> modelPwd = null;



            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {


                modelPwd = model.pwd;

                modelPwdJavaLangObjectNull = (modelPwd) != (null);
                if (modelPwdJavaLangObjectNull) {




                    // Triggers onChangeModelPwd, which sets bit 0x2 and schedules a rebind of the
                    // password group.
                    modelPwd.set(((java.lang.String) (callbackArg0)));
                }
            }
        }
    };

    /**
     * mapBindings walks the inflated tree and fills a 13-slot array: slots 0 to 8 for expression
     * views, 9 to 12 for the ids listed in sViewsWithIds.
     */
    public LayoutAccountEmsLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private LayoutAccountEmsLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable field slots this binding watches: 0 email, 1 pwd and 2
        // showPwd, matching updateRegistration and onFieldChange. The array casts must follow the
        // superclass constructor's parameter order, for example bindings[7] becomes
        // accountFastLogin.
        super(bindingComponent, root, 3
            , (com.telrotec.ikui.widget.textview.IKTextView) bindings[7]
            , (com.telrotec.ikui.widget.imageview.IKImageView) bindings[3]
            , (com.telrotec.ikui.widget.imageview.IKImageView) bindings[5]
            , (com.telrotec.ikui.widget.textview.IKEditText) bindings[2]
            , (com.telrotec.ikui.widget.textview.IKTextView) bindings[11]
            , (com.telrotec.ikui.widget.textview.IKButton) bindings[9]
            , (com.telrotec.ikui.widget.textview.IKEditText) bindings[4]
            , (com.telrotec.ikui.widget.textview.IKTextView) bindings[10]
            , (com.telrotec.ikui.widget.imageview.IKImageView) bindings[6]
            , (com.telrotec.ikui.widget.textview.IKTextView) bindings[12]
            );
        // initialize components
        this.accountFastLogin.setTag(null);
        // The tag of each mapped view is cleared once it has been located.
        this.clearEmail.setTag(null);
        this.clearPwd.setTag(null);
        this.email.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView8 = (com.telrotec.ikui.widget.textview.IKTextView) bindings[8];
        this.mboundView8.setTag(null);
        this.pwd.setTag(null);
        this.showPwd.setTag(null);
        // Links the root view back to this binding, so a later bind on the same view can find it.
        setRootTag(root);
        // Schedules the first bind, which runs with only the full-refresh bit set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are assigned rather than OR-ed, which replaces the all-ones start
                // value. 0x20 alone still matches every mask in executeBindings (0x2f, 0x29, 0x2a,
                // 0x2c, 0x30 and 0x20), so the first pass computes every view.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work while any dirty bit is set; the read is under the same lock that
        // the setters and change handlers use.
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
        // 44 and 78 are the ids that setModel and setType pass to notifyPropertyChanged. Any other
        // id returns false, meaning the variable does not belong to this layout. A value of the
        // wrong class fails the cast with a ClassCastException.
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

    public void setModel(@Nullable com.obvadex.ecloud.viewmodel.user.LoginEmsViewModel Model) {
        // Bit 0x8 is in masks 0x29, 0x2a and 0x2c, so a new model recomputes the email, password
        // and show-password groups and re-registers their fields.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }
    public void setType(@Nullable java.lang.Integer Type) {
        this.mType = Type;
        synchronized(this) {
            // Bit 0x10 is only in mask 0x30, so changing the type recomputes only the title.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(78);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration; any other slot is ignored and
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeModelEmail((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeModelPwd((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeModelShowPwd((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelEmail(androidx.databinding.ObservableField<java.lang.String> ModelEmail, int fieldId) {
        // fieldId 0 is the id an ObservableField reports when its value is set; other ids leave
        // the flags unchanged.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelPwd(androidx.databinding.ObservableField<java.lang.String> ModelPwd, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelShowPwd(androidx.databinding.ObservableField<java.lang.Boolean> ModelShowPwd, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed inside the lock. A change that arrives during this pass
        // sets fresh bits for the next pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelEmailGet = null;
        androidx.databinding.ObservableField<java.lang.String> modelPwd = null;
        androidx.databinding.ObservableField<java.lang.String> modelEmail = null;
        java.lang.Boolean modelShowPwdGet = null;
        com.obvadex.ecloud.viewmodel.user.LoginEmsViewModel model = mModel;
        java.lang.Integer type = mType;
        android.graphics.drawable.Drawable modelShowPwdDrawable = null;
        int modelEmailGetLength = 0;
        java.lang.String modelPwdGet = null;
        java.lang.String typeTitle = null;
        int modelPwdGetLength = 0;
        androidx.databinding.ObservableField<java.lang.Boolean> modelShowPwd = null;
        boolean modelEmailEmpty = false;
        int modelEmailEmptyVisibility = 0;
        boolean modelPwdEmpty = false;
        int modelPwdEmptyVisibility = 0;
        boolean modelShowPwdUnboxed = false;
        boolean userTypeInt2 = false;
        int typeTitleRes = 0;
        boolean isPhoneFastLogin = false;
        int isPhoneFastLoginVisibility = 0;

        // 0x2f combines the email, pwd, showPwd, model and full-refresh bits, so this block runs
        // if any model-derived value may have changed.
        if ((dirtyFlags & 0x2fL) != 0) {


            // 0x29 is email 0x1, model 0x8 and full refresh 0x20; for example, a setModel call
            // (0x8) matches this group.
            if ((dirtyFlags & 0x29L) != 0) {


                    // read model.email
                    modelEmail = null;
                    if ((model) != (null)) {
                        // read model.email
                        modelEmail = model.email;
                    }
                    // Re-points watch slot 0 at the current model.email, so later set() calls on
                    // it reach onChangeModelEmail.
                    updateRegistration(0, modelEmail);


                    if (modelEmail != null) {
                        // read model.email.get()
                        modelEmailGet = modelEmail.get();
                    }


                    // read (model.email.get()).length()
                    modelEmailGetLength = 0;
                    // A null email counts as length 0, the same as a box with no text.
                    if ((modelEmailGet) != (null)) {
                        // read (model.email.get()).length()
                        modelEmailGetLength = modelEmailGet.length();
                    }


                    // read (model.email.get()).length() == 0
                    modelEmailEmpty = (modelEmailGetLength) == (0);
                // The branch bits are OR-ed into the local snapshot only; mDirtyFlags is not
                // touched.
                if((dirtyFlags & 0x29L) != 0) {
                    if(modelEmailEmpty) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                    // read (model.email.get()).length() == 0 ? View.GONE : View.VISIBLE
                    modelEmailEmptyVisibility = ((modelEmailEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // 0x2a is pwd 0x2, model 0x8 and full refresh 0x20.
            if ((dirtyFlags & 0x2aL) != 0) {


                    // read model.pwd
                    modelPwd = null;
                    if ((model) != (null)) {
                        // read model.pwd
                        modelPwd = model.pwd;
                    }
                    // Watch slot 1 follows the current model.pwd, so its set() calls reach
                    // onChangeModelPwd.
                    updateRegistration(1, modelPwd);


                    if (modelPwd != null) {
                        // read model.pwd.get()
                        modelPwdGet = modelPwd.get();
                    }


                    // read (model.pwd.get()).length()
                    modelPwdGetLength = 0;
                    // A null password is treated as length 0, which hides the clear-password icon.
                    if ((modelPwdGet) != (null)) {
                        // read (model.pwd.get()).length()
                        modelPwdGetLength = modelPwdGet.length();
                    }


                    // read (model.pwd.get()).length() == 0
                    modelPwdEmpty = (modelPwdGetLength) == (0);
                if((dirtyFlags & 0x2aL) != 0) {
                    if(modelPwdEmpty) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
                    // read (model.pwd.get()).length() == 0 ? View.GONE : View.VISIBLE
                    modelPwdEmptyVisibility = ((modelPwdEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // 0x2c is showPwd 0x4, model 0x8 and full refresh 0x20.
            if ((dirtyFlags & 0x2cL) != 0) {


                    // read model.showPwd
                    modelShowPwd = null;
                    if ((model) != (null)) {
                        // read model.showPwd
                        modelShowPwd = model.showPwd;
                    }
                    updateRegistration(2, modelShowPwd);


                    if (modelShowPwd != null) {
                        // read model.showPwd.get()
                        modelShowPwdGet = modelShowPwd.get();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(model.showPwd.get())
                    modelShowPwdUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(modelShowPwdGet);
                if((dirtyFlags & 0x2cL) != 0) {
                    if(modelShowPwdUnboxed) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(model.showPwd.get()) ? @drawable/view_pwd_hide : @drawable/view_pwd_show
                    modelShowPwdDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(showPwd.getContext(), ((modelShowPwdUnboxed) ? (R.drawable.view_pwd_hide) : (R.drawable.view_pwd_show)));
            }
        }
        // 0x30 is type 0x10 and full refresh 0x20.
        if ((dirtyFlags & 0x30L) != 0) {


                // read type == 2
                userTypeInt2 = (androidx.databinding.ViewDataBinding.safeUnbox(type)) == (2);
            if((dirtyFlags & 0x30L) != 0) {
                if(userTypeInt2) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
            if (userTypeInt2) {
                    // read @string/xml_密码登录
                    typeTitleRes = R.string.xml_密码登录;
            }
            else {
                    // read @string/xml_添加账号
                    typeTitleRes = R.string.xml_添加账号;
            }
            // read type == 2 ? @string/xml_密码登录 : @string/xml_添加账号
            typeTitle = mboundView1.getResources().getString(typeTitleRes);
        }
        // The fast-login state is read only on a full refresh. A later change in
        // AliPhoneNumberAuthManager shows up only after the next invalidateAll.
        if ((dirtyFlags & 0x20L) != 0) {


            if ((dirtyFlags & 0x20L) != 0) {
                    // read AliPhoneNumberAuthManager.getInstance().isPhoneFastLogin()
                    isPhoneFastLogin = AliPhoneNumberAuthManager.getInstance().isPhoneFastLogin();
                if((dirtyFlags & 0x20L) != 0) {
                    if(isPhoneFastLogin) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }


                    // read AliPhoneNumberAuthManager.getInstance().isPhoneFastLogin() ? View.VISIBLE : View.GONE
                    isPhoneFastLoginVisibility = ((isPhoneFastLogin) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // batch finished
        if ((dirtyFlags & 0x20L) != 0) {

            // The inverse text listeners are attached only on a full refresh. Until the first bind
            // has run, typing does not reach the model.
            this.accountFastLogin.setVisibility(isPhoneFastLoginVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.email, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, emailandroidTextAttrChanged);
            this.mboundView8.setVisibility(isPhoneFastLoginVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.pwd, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, pwdandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            this.clearEmail.setVisibility(modelEmailEmptyVisibility);
            // Pushes model.email into the box whenever the email group is dirty.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.email, modelEmailGet);
        }
        if ((dirtyFlags & 0x2aL) != 0) {

            this.clearPwd.setVisibility(modelPwdEmptyVisibility);
            // Pushes model.pwd into the box when the password group is dirty.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pwd, modelPwdGet);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            // Applies the title computed from type when bit 0x10 or 0x20 is set.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, typeTitle);
        }
        if ((dirtyFlags & 0x2cL) != 0) {

            // Updates the show-password eye icon only when showPwd, the model or the full-refresh
            // bit changed.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.showPwd, modelShowPwdDrawable);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.email
        flag 1 (0x2L): model.pwd
        flag 2 (0x4L): model.showPwd
        flag 3 (0x8L): model
        flag 4 (0x10L): type
        flag 5 (0x20L): null
        flag 6 (0x40L): (model.email.get()).length() != 0
        flag 7 (0x80L): (model.email.get()).length() == 0
        flag 8 (0x100L): !safeUnbox(model.showPwd.get())
        flag 9 (0x200L): safeUnbox(model.showPwd.get())
        flag 10 (0x400L): !AliPhoneNumberAuthManager.getInstance().isPhoneFastLogin()
        flag 11 (0x800L): AliPhoneNumberAuthManager.getInstance().isPhoneFastLogin()
        flag 12 (0x1000L): type != 2
        flag 13 (0x2000L): type == 2
        flag 14 (0x4000L): (model.pwd.get()).length() != 0
        flag 15 (0x8000L): (model.pwd.get()).length() == 0
    flag mapping end*/
}
