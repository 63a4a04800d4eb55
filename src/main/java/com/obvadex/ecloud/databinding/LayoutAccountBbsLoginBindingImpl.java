/*
 * Keeps the login card's views in sync with a LoginBbsViewModel, a type number and an email
 * string. Setters and observable-field callbacks OR a bit into mDirtyFlags and request a rebind.
 * executeBindings then takes and clears those bits under the lock, recomputes only the values
 * whose inputs changed and writes them to the views. The email and password fields are two-way:
 * text watchers installed on a full rebind copy typed text back into model.email and model.pwd.
 * Bits: 0x1 email field, 0x2 pwd field, 0x4 showPwd field, 0x8 model, 0x10 type, 0x20 email
 * string, 0x40 full rebind.
 */
package com.obvadex.ecloud.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.viewmodel.user.LoginBbsViewModel;
import com.telrotec.ikui.widget.imageview.IKImageView;
import com.telrotec.ikui.widget.textview.IKButton;
import com.telrotec.ikui.widget.textview.IKEditText;
import com.telrotec.ikui.widget.textview.IKTextView;

public class LayoutAccountBbsLoginBindingImpl extends LayoutAccountBbsLoginBinding  {

    /**
     * Both are null because the layout has no included layouts and no extra id-only views for
     * mapBindings to collect.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final CardView mboundView0;
    /**
     * The root card and header text have no public field; the header is kept so executeBindings
     * can set its type-dependent text.
     */
    @NonNull
    private final AppCompatTextView mboundView1;
    // inverse binding listeners
        private InverseBindingListener emailandroidTextAttrChanged = new InverseBindingListener() {
            // Copies the current edit-text content into model.email and drops it if the model or
            // its email field is null. The set fires onChangeModelEmail, and the rebind that
            // follows writes the same text back, which TextViewBindingAdapter.setText skips when
            // the content is unchanged, so the loop ends.
            @Override
            public void onChange() {
                // Inverse of model.email.get()
                //         is model.email.set((java.lang.String) callbackArg_0)
                String callbackArg_0 = TextViewBindingAdapter.getTextString(email);
                // localize variables for thread safety
                // model
                LoginBbsViewModel model = mModel;
                // model.email
                ObservableField<String> modelEmail = null;
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model.email != null
                boolean modelEmailJavaLangObjectNull = false;

                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {

                    modelEmail = model.email;

                    modelEmailJavaLangObjectNull = (modelEmail) != (null);
                    if (modelEmailJavaLangObjectNull) {

                        modelEmail.set(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        };
        /**
         * Does the same write-back for the password field into model.pwd, with the same two null
         * guards.
         */
        private InverseBindingListener pwdandroidTextAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                // Inverse of model.pwd.get()
                //         is model.pwd.set((java.lang.String) callbackArg_0)
                String callbackArg_0 = TextViewBindingAdapter.getTextString(pwd);
                // localize variables for thread safety
                // model
                LoginBbsViewModel model = mModel;
                // model.pwd
                ObservableField<String> modelPwd = null;
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model.pwd != null
                boolean modelPwdJavaLangObjectNull = false;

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
    // dirty flags
    private long mDirtyFlags = -1L;
    /**
     * Collects the 11 tagged views of the inflated root into an array indexed by binding position
     * before delegating.
     */
    public LayoutAccountBbsLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    /**
     * Three local fields give one registration slot each to model.email, model.pwd and
     * model.showPwd (slots 0, 1, 2). Array index to view: 0 root card, 1 header, 2 email, 3
     * clearEmail, 4 pwd, 5 clearPwd, 6 showPwd, 7 tvBindAccount, 8 register, 9 tvLogin, 10
     * loginBtn.
     */
    private LayoutAccountBbsLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
            , (IKImageView) bindings[3]
            , (IKImageView) bindings[5]
            , (IKEditText) bindings[2]
            , (IKTextView) bindings[10]
            , (IKEditText) bindings[4]
            , (IKButton) bindings[8]
            , (IKImageView) bindings[6]
            , (IKTextView) bindings[7]
            , (IKTextView) bindings[9]
            );
        // Clearing each tag removes the binding marker that mapBindings used to locate the view.
        this.clearEmail.setTag(null);
        this.clearPwd.setTag(null);
        this.email.setTag(null);
        this.loginBtn.setTag(null);
        this.mboundView0 = (CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.pwd.setTag(null);
        this.register.setTag(null);
        this.showPwd.setTag(null);
        this.tvBindAccount.setTag(null);
        this.tvLogin.setTag(null);
        // Stores this binding on the root view so later bind calls on that view can return it.
        setRootTag(root);
        // Needed so the first pass computes every value and installs the text watchers, which only
        // the 0x40 bit selects.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns instead of ORing: 0x40 is part of every mask that executeBindings tests, so this
        // bit alone selects every branch.
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the -1 value the field holds before the
            // constructor runs invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches by variable id: 44 model, 78 type, 20 email. Any other id returns false so the
     * caller knows this layout lacks that variable. A value of the wrong class fails its cast with
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (44 == variableId) {
            setModel((LoginBbsViewModel) variable);
        }
        else if (78 == variableId) {
            setType((Integer) variable);
        }
        else if (20 == variableId) {
            setEmail((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets 0x8, which is part of the 0x49, 0x4a and 0x4c masks, so all three model fields are
     * re-read and re-registered on the new model. notifyPropertyChanged(44) informs listeners
     * attached to this binding.
     */
    @Override
    public void setModel(@Nullable LoginBbsViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }
    /**
     * Sets 0x10, which only feeds the 0x50 branch that picks the four type-dependent texts.
     */
    @Override
    public void setType(@Nullable Integer Type) {
        this.mType = Type;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(78);
        super.requestRebind();
    }
    /**
     * Sets 0x20, which only feeds the 0x60 branch that builds the bind-account text.
     */
    @Override
    public void setEmail(@Nullable String Email) {
        this.mEmail = Email;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    /**
     * Routes a change from registration slot 0, 1 or 2 to its handler; a true result makes the
     * base class request a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelEmail((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeModelPwd((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeModelShowPwd((ObservableField<Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * ObservableField.set notifies with property id 0, so only that id marks the field dirty; any
     * other id is ignored and returns false.
     */
    private boolean onChangeModelEmail(ObservableField<String> ModelEmail, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelPwd(ObservableField<String> ModelPwd, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelShowPwd(ObservableField<Boolean> ModelShowPwd, int fieldId) {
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
        // Snapshot and clear under the lock: a change that arrives while the views are being
        // written sets new bits and schedules another pass, so it is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // model
        LoginBbsViewModel model = mModel;
        // model.email
        ObservableField<String> modelEmail = null;
        // type
        Integer type = mType;
        // type == 4116
        boolean typeInt4116 = false;
        // email
        String email = mEmail;
        // model.email.get()
        String modelEmailGet = null;
        // model.pwd
        ObservableField<String> modelPwd = null;
        // model.showPwd.get()
        Boolean modelShowPwdGet = null;
        // model.showPwd
        ObservableField<Boolean> modelShowPwd = null;
        // model.pwd.get()
        String modelPwdGet = null;
        // model.email.get().empty
        boolean modelEmailGetEmpty = false;
        // model.pwd.get().empty
        boolean modelPwdGetEmpty = false;
        // model.email.get().empty ? View.GONE : View.VISIBLE
        int modelEmailGetEmptyViewGONEViewVISIBLE = 0;
        // model.pwd.get().empty ? View.GONE : View.VISIBLE
        int modelPwdGetEmptyViewGONEViewVISIBLE = 0;
        // model.showPwd.get() ? @drawable/view_pwd_show : @drawable/view_pwd_hide
        Drawable modelShowPwdGetViewDrawableViewPwdShowViewDrawableViewPwdHide = null;
        // type == 4116 ? @string/xml_点击登录 : @string/xml_点击注册
        String typeViewStringXml_点击登录ViewStringXml_点击注册 = null;
        // type == 4116 ? @string/xml_已有未绑定账号 : " "
        String typeViewStringXml_已有未绑定账号 = null;
        // type == 4116 ? @string/xml_注册论坛 : @string/xml_登录论坛
        String typeViewStringXml_注册论坛ViewStringXml_登录论坛 = null;
        // type == 4116 ? @string/xml_注册 : @string/xml_登录
        String typeViewStringXml_注册ViewStringXml_登录 = null;
        // @string/xml_绑定当前账号 + email
        String viewStringXml_绑定当前账号Email = null;

        // Mask 0x4f covers the model, its three fields and the full-rebind bit. With a null model
        // every read stays null, so the fields get null text, both clear icons go GONE and showPwd
        // shows the hide drawable.
        if ((dirtyFlags & 0x4fL) != 0) {

                if ((dirtyFlags & 0x49L) != 0) {

                        if (model != null) {
                            // read model.email
                            modelEmail = model.email;
                        }
                        // Registers slot 0 on the current model.email, or on null. Replacing the
                        // slot's target detaches the old model's field, so only edits in the bound
                        // model cause rebinds.
                        updateRegistration(0, modelEmail);

                    if (modelEmail != null) {
                            // read model.email.get()
                            modelEmailGet = modelEmail.get();
                    }

                        // read model.email.get().empty
                        modelEmailGetEmpty = ((modelEmailGet != null) ? modelEmailGet.length() : 0) == 0;
                        // Example: email text "a@b" has length 3, so it is not empty and
                        // clearEmail becomes VISIBLE. Null or "" counts as length 0 and hides
                        // clearEmail with GONE.
                        if((dirtyFlags & 0x49L) != 0) {
                            if(modelEmailGetEmpty) {
                                    dirtyFlags |= 0x400L;
                            }
                            else {
                                    dirtyFlags |= 0x200L;
                            }
                        }

                    // read model.email.get().empty ? View.GONE : View.VISIBLE
                    modelEmailGetEmptyViewGONEViewVISIBLE = (modelEmailGetEmpty) ? (View.GONE) : (View.VISIBLE);
                }

            if ((dirtyFlags & 0x4aL) != 0) {

                        if (model != null) {
                            // read model.pwd
                            modelPwd = model.pwd;
                        }
                        // Slot 1 follows model.pwd the same way; the password's clearPwd icon
                        // follows the same empty check as clearEmail.
                        updateRegistration(1, modelPwd);

                    if (modelPwd != null) {
                            // read model.pwd.get()
                            modelPwdGet = modelPwd.get();
                    }

                        // read model.pwd.get().empty
                        modelPwdGetEmpty = ((modelPwdGet != null) ? modelPwdGet.length() : 0) == 0;
                        if((dirtyFlags & 0x4aL) != 0) {
                            if(modelPwdGetEmpty) {
                                    dirtyFlags |= 0x4000L;
                            }
                            else {
                                    dirtyFlags |= 0x2000L;
                            }
                        }

                    // read model.pwd.get().empty ? View.GONE : View.VISIBLE
                    modelPwdGetEmptyViewGONEViewVISIBLE = (modelPwdGetEmpty) ? (View.GONE) : (View.VISIBLE);
                }

            if ((dirtyFlags & 0x4cL) != 0) {

                    if (model != null) {
                        // read model.showPwd
                        modelShowPwd = model.showPwd;
                    }
                    // Slot 2 watches model.showPwd, so toggling it swaps the eye icon without any
                    // other field being re-read.
                    updateRegistration(2, modelShowPwd);

                    if (modelShowPwd != null) {
                        // read model.showPwd.get()
                        modelShowPwdGet = modelShowPwd.get();
                    }

                if((dirtyFlags & 0x4cL) != 0) {
                    // safeUnbox turns a null Boolean into false, so an unset showPwd shows
                    // view_pwd_hide. The drawable is loaded with the showPwd view's context.
                    if(ViewDataBinding.safeUnbox(modelShowPwdGet)) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }

                // read model.showPwd.get() ? @drawable/view_pwd_show : @drawable/view_pwd_hide
                modelShowPwdGetViewDrawableViewPwdShowViewDrawableViewPwdHide = AppCompatResources.getDrawable(this.showPwd.getContext(), (ViewDataBinding.safeUnbox(modelShowPwdGet)) ? (R.drawable.view_pwd_show) : (R.drawable.view_pwd_hide));
            }
        }

        // safeUnbox maps a null type to 0, which takes the non-4116 branch. When type is 4116, the
        // register button, header, login link and tvLogin take the first resource of each pair.
        // Otherwise they take the second, and tvLogin gets a single space instead of a resource.
        if ((dirtyFlags & 0x50L) != 0) {

                // read type == 4116
                typeInt4116 = (ViewDataBinding.safeUnbox(type)) == (4116);
            if((dirtyFlags & 0x50L) != 0) {
                if(typeInt4116) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x10000L;
                        dirtyFlags |= 0x40000L;
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x20000L;
                        dirtyFlags |= 0x80000L;
                }
            }

                // read type == 4116 ? @string/xml_注册 : @string/xml_登录
                typeViewStringXml_注册ViewStringXml_登录 = register.getResources().getString((typeInt4116) ? (R.string.xml_注册) : (R.string.xml_登录));
                // read type == 4116 ? @string/xml_已有未绑定账号 : " "
                typeViewStringXml_已有未绑定账号 = (typeInt4116) ? (tvLogin.getResources().getString(R.string.xml_已有未绑定账号)) : (" ");
                // read type == 4116 ? @string/xml_点击登录 : @string/xml_点击注册
                typeViewStringXml_点击登录ViewStringXml_点击注册 = loginBtn.getResources().getString((typeInt4116) ? (R.string.xml_点击登录) : (R.string.xml_点击注册));
                // read type == 4116 ? @string/xml_注册论坛 : @string/xml_登录论坛
                typeViewStringXml_注册论坛ViewStringXml_登录论坛 = mboundView1.getResources().getString((typeInt4116) ? (R.string.xml_注册论坛) : (R.string.xml_登录论坛));
        }

        // Java string concatenation appends mEmail after the resource text, so a null email shows
        // up as the characters null.
        if ((dirtyFlags & 0x60L) != 0) {

                // read @string/xml_绑定当前账号 + email
                viewStringXml_绑定当前账号Email = tvBindAccount.getResources().getString(R.string.xml_绑定当前账号) + email;
        }
        // batch finished
        if ((dirtyFlags & 0x49L) != 0) {

            // Each view write sits under the same mask as the value it uses, so a view is only
            // touched when one of its inputs changed.
            this.clearEmail.setVisibility(modelEmailGetEmptyViewGONEViewVISIBLE);
            TextViewBindingAdapter.setText(this.email, modelEmailGet);
        }
        if ((dirtyFlags & 0x4aL) != 0) {

            this.clearPwd.setVisibility(modelPwdGetEmptyViewGONEViewVISIBLE);
            TextViewBindingAdapter.setText(this.pwd, modelPwdGet);
        }
        // Watchers are attached only on a full rebind, so they are installed once after
        // invalidateAll and not added again on every model change.
        if ((dirtyFlags & 0x40L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.email, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, emailandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.pwd, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, pwdandroidTextAttrChanged);
        }
        // The four texts are written together, under the same 0x50 mask that computed them.
        if ((dirtyFlags & 0x50L) != 0) {

            TextViewBindingAdapter.setText(this.loginBtn, typeViewStringXml_点击登录ViewStringXml_点击注册);
            TextViewBindingAdapter.setText(this.mboundView1, typeViewStringXml_注册论坛ViewStringXml_登录论坛);
            TextViewBindingAdapter.setText(this.register, typeViewStringXml_注册ViewStringXml_登录);
            TextViewBindingAdapter.setText(this.tvLogin, typeViewStringXml_已有未绑定账号);
        }
        // The icon is replaced whenever showPwd or the model changes, or on a full rebind.
        if ((dirtyFlags & 0x4cL) != 0) {

            ImageViewBindingAdapter.setImageDrawable(this.showPwd, modelShowPwdGetViewDrawableViewPwdShowViewDrawableViewPwdHide);
        }
        // Also runs on a full rebind, so the bind-account text is set even if setEmail was never
        // called.
        if ((dirtyFlags & 0x60L) != 0) {

            TextViewBindingAdapter.setText(this.tvBindAccount, viewStringXml_绑定当前账号Email);
        }
    }

}
