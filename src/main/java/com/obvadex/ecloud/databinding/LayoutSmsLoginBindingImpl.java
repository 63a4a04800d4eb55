/*
 * Binds an SMS-login card to a LoginViewModel and an integer type. The phone field's text and the
 * clear-button visibility follow model.phone, edits in the field are written back to model.phone,
 * and the title text and three views' visibility follow type. Setters and observed-field callbacks
 * only set bits in mDirtyFlags and request a rebind. executeBindings later snapshots and clears
 * those bits under the instance lock and refreshes only the views whose mask matches. Bit 0x1 is a
 * change inside model.phone, 0x2 a new model, 0x4 a new type and 0x8 a full refresh, so mask 0xb
 * covers phone-driven views and 0xc type-driven ones.
 */
package com.obvadex.ecloud.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.sdk.ali.AliPhoneNumberAuthManager;

public class LayoutSmsLoginBindingImpl extends LayoutSmsLoginBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression get the fixed slots 7 and 8 of the
        // nine-slot array that mapBindings fills; the other slots come from the layout's binding
        // tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.load_sms_code, 7);
        sViewsWithIds.put(R.id.pwd_login_btn, 8);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView1;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView4;
    @NonNull
    private final com.telrotec.ikui.widget.textview.IKTextView mboundView6;
    // Inverse Binding Event Handlers
    private InverseBindingListener phoneandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the edited text back into model.phone
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(phone);
            // model
            com.obvadex.ecloud.viewmodel.user.LoginViewModel model = mModel;
            if (model != null) {
                // model.phone
                androidx.databinding.ObservableField<java.lang.String> modelPhone = model.phone;
                if (modelPhone != null) {
                    modelPhone.set(callbackArg_0);
                }
            }
        }
    };

    /**
     * Starts with every bit set, so hasPendingBindings reports true until the constructor's
     * invalidateAll narrows the flags to 0x8.
     */
    private long mDirtyFlags = -1L;
    public LayoutSmsLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private LayoutSmsLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observables this binding can register, matching the single slot 0
        // used for model.phone; the cast array slots become the base class's view fields.
        super(bindingComponent, root, 1
            , (com.telrotec.ikui.widget.imageview.IKImageView) bindings[3]
            , (com.telrotec.ikui.widget.textview.IKButton) bindings[7]
            , (com.telrotec.ikui.widget.textview.IKPhoneEditText) bindings[2]
            , (com.telrotec.ikui.widget.textview.IKTextView) bindings[8]
            , (com.telrotec.ikui.widget.textview.IKTextView) bindings[5]
            );
        // The tags were only needed by mapBindings to locate these views, so they are cleared once
        // the references are held.
        this.clearPhone.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (androidx.appcompat.widget.AppCompatTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (com.telrotec.ikui.widget.textview.IKTextView) bindings[6];
        this.mboundView6.setTag(null);
        this.phone.setTag(null);
        this.smsFastLogin.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x8 alone already satisfies both masks 0xb and
                // 0xc; the constructor's call here makes the first pass fill every view and
                // install the text watcher.
                mDirtyFlags = 0x8L;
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
        // 44 and 78 are the same ids that setModel and setType pass to notifyPropertyChanged;
        // false tells the caller this layout has no variable with that id, and a value of the
        // wrong type fails in the cast.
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

    @Override
    public void setModel(@Nullable com.obvadex.ecloud.viewmodel.user.LoginViewModel Model) {
        // The field is written before the flag is set, and executeBindings reads mModel only after
        // taking the flags, so a scheduled pass never pairs the new flag with the old model.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }
    @Override
    public void setType(@Nullable java.lang.Integer Type) {
        this.mType = Type;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(78);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is the slot that executeBindings registers model.phone under; returning
        // true makes the base class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeModelPhone((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelPhone(androidx.databinding.ObservableField<java.lang.String> ModelPhone, int fieldId) {
        // ObservableField.set reports its change with field id 0; any other id is ignored and
        // causes no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the lock means a flag set while views are being updated lands
        // in mDirtyFlags and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelPhoneGet = null;
        int modelPhoneEmptyVisibilityGone = 0;
        java.lang.String typeLoginPhoneText = null;
        int typeLoginPhoneVisibility = 0;
        int smsFastLoginVisibility = 0;
        com.obvadex.ecloud.viewmodel.user.LoginViewModel model = mModel;
        java.lang.Integer type = mType;

        if ((dirtyFlags & 0xbL) != 0) {
                androidx.databinding.ObservableField<java.lang.String> modelPhone = null;
                if (model != null) {
                    // read model.phone
                    modelPhone = model.phone;
                }
                // Re-registering on every phone-driven pass moves the listener to the current
                // model's field; with a null model it registers null, so no field is observed.
                updateRegistration(0, modelPhone);
                if (modelPhone != null) {
                    // read model.phone.get()
                    modelPhoneGet = modelPhone.get();
                }

                // read model.phone.get().length() == 0
                boolean modelPhoneEmpty = ((modelPhoneGet != null) ? modelPhoneGet.length() : 0) == 0;
                // Null text counts as empty, so with no model the clear button is hidden: "" or
                // null gives GONE, "138" gives VISIBLE. Bits 0x1000 and 0x2000 only mark the
                // branch taken in the local copy and never reach mDirtyFlags.
                if ((dirtyFlags & 0xbL) != 0) {
                    if (modelPhoneEmpty) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }

                // read model.phone.get().length() == 0 ? View.GONE : View.VISIBLE
                modelPhoneEmptyVisibilityGone = (modelPhoneEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
        }

        if ((dirtyFlags & 0xcL) != 0) {
                // safeUnbox turns a null type into 0, which matches neither case. Type 1 gives the
                // first string and shows mboundView4, while type 2, type 3 or null give the other
                // string and hide it.
                int typeInt = safeUnbox(type);
                // read type == 1 (phone login)
                boolean typeLoginPhone = typeInt == 1;
                // read type == 3 (bind phone / email)
                boolean typeBindPhoneEmail = typeInt == 3;
                if ((dirtyFlags & 0xcL) != 0) {
                    if (typeLoginPhone) {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                    }
                }
                if ((dirtyFlags & 0xcL) != 0) {
                    if (typeBindPhoneEmail) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                typeLoginPhoneText = mboundView1.getResources().getString((typeLoginPhone) ? (R.string.xml_验证码登录) : (R.string.xml_添加账号));
                typeLoginPhoneVisibility = (typeLoginPhone) ? (android.view.View.VISIBLE) : (android.view.View.GONE);

                // fast login is hidden when binding or when the carrier fast login is unavailable
                boolean hideFastLogin = typeBindPhoneEmail || !AliPhoneNumberAuthManager.getInstance().isPhoneFastLogin();
                // With type 3 the manager is never consulted, because the || short-circuits.
                // Otherwise its answer is read only on passes where type changed or all was
                // invalidated, since nothing here observes it. Type 1 with fast login available
                // gives VISIBLE, and type 3 gives GONE.
                if ((dirtyFlags & 0xcL) != 0) {
                    if (hideFastLogin) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                smsFastLoginVisibility = (hideFastLogin) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
        }

        if ((dirtyFlags & 0xbL) != 0) {
            clearPhone.setVisibility(modelPhoneEmptyVisibilityGone);
            // TextViewBindingAdapter.setText leaves the view alone when the text already matches,
            // so a value that came from the user's own typing does not reset the field or loop
            // back through the inverse listener.
            TextViewBindingAdapter.setText(this.phone, modelPhoneGet);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, typeLoginPhoneText);
            this.mboundView4.setVisibility(typeLoginPhoneVisibility);
            // mboundView6 and smsFastLogin share one computed visibility, so they always appear
            // and disappear together.
            this.mboundView6.setVisibility(smsFastLoginVisibility);
            this.smsFastLogin.setVisibility(smsFastLoginVisibility);
        }
        // Only a full refresh carries 0x8, so the watcher feeding phoneandroidTextAttrChanged is
        // installed once, on the first pass after construction, and not after each setter.
        if ((dirtyFlags & 0x8L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.phone, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null
            , phoneandroidTextAttrChanged);
        }
    }
}
