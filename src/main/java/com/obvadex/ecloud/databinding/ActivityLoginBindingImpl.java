/*
 * Runs the data binding for the login screen, whose root RelativeLayout holds two included
 * sub-bindings (SMS login and account login), a box view, a check button and an agreement text.
 * The setters and the change callbacks only record what changed as bits in mDirtyFlags and request
 * a rebind. executeBindings takes and clears that mask under the lock. It then derives the box
 * background from model.agree and each included layout's visibility from type, passes model and
 * type down to both included bindings, and finally runs their own pending bindings. invalidateAll,
 * hasPendingBindings and setLifecycleOwner all extend to the two included bindings.
 */
package com.obvadex.ecloud.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obvadex.ecloud.R;

public class ActivityLoginBindingImpl extends ActivityLoginBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized to the six binding slots used by mapBindings; slot 0 (the root) includes two
        // layouts, which land in slots 2 and 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"layout_sms_login", "layout_account_login"},
            new int[] {2, 3},
            new int[] {com.obvadex.ecloud.R.layout.layout_sms_login,
                com.obvadex.ecloud.R.layout.layout_account_login});
        // Views that have ids but no binding expressions; they are mapped to slots 4 and 5 so the
        // base class can expose them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.check_btn, 4);
        sViewsWithIds.put(R.id.agree_tv, 5);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree and fills a six-entry array indexed by the static tables
        // above; the private constructor then picks its views out of that array by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable slots: 0 and 1 for the included bindings, 2 for
        // model.agree, matching the cases in onFieldChange.
        super(bindingComponent, root, 3
            , (com.obvadex.ecloud.databinding.LayoutAccountLoginBinding) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[4]
            , (com.obvadex.ecloud.databinding.LayoutSmsLoginBinding) bindings[2]
            );
        // Marks the included account-login binding as contained in this one.
        setContainedBinding(this.accountLogin);
        this.box.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.smsLogin);
        setRootTag(root);
        // Forces a complete first pass so every view gets a value before anything has been set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones starting mask with just bit 5; every mask tested in
                // executeBindings (0x2c, 0x30, 0x28) contains 0x20, so every block runs.
                mDirtyFlags = 0x20L;
        }
        // The included bindings are invalidated as well, so their own first pass is not skipped.
        smsLogin.invalidateAll();
        accountLogin.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending work exists if this mask is non-zero or if either included binding still has
        // pending work.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (smsLogin.hasPendingBindings()) {
            return true;
        }
        if (accountLogin.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // model
        if (44 == variableId) {
            setModel((com.obvadex.ecloud.viewmodel.user.LoginViewModel) variable);
        }
        // type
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
        this.mModel = Model;
        synchronized(this) {
            // Bit 3 feeds both the agree block (mask 0x2c) and the model push to the included
            // layouts (mask 0x28).
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }
    @Override
    public void setType(@Nullable java.lang.Integer Type) {
        this.mType = Type;
        synchronized(this) {
            // Bit 4 feeds the type block (mask 0x30), which covers visibility and the type push.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(78);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Included bindings receive the same owner, so anything they observe follows the same
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        smsLogin.setLifecycleOwner(lifecycleOwner);
        accountLogin.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration; any slot not listed is ignored
        // with false.
        switch (localFieldId) {
            case 0 :
                return onChangeAccountLogin((com.obvadex.ecloud.databinding.LayoutAccountLoginBinding) object, fieldId);
            case 1 :
                return onChangeSmsLogin((com.obvadex.ecloud.databinding.LayoutSmsLoginBinding) object, fieldId);
            case 2 :
                return onChangeModelAgree((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAccountLogin(com.obvadex.ecloud.databinding.LayoutAccountLoginBinding AccountLogin, int fieldId) {
        // Only fieldId 0 sets the bit; any other field id returns false and causes no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSmsLogin(com.obvadex.ecloud.databinding.LayoutSmsLoginBinding SmsLogin, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelAgree(androidx.databinding.ObservableField<java.lang.Boolean> ModelAgree, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 2 lies inside mask 0x2c, so a change to agree re-reads its value and
                    // redraws the box background.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is taken and cleared under the lock, so a change that arrives during this pass
        // sets bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.obvadex.ecloud.viewmodel.user.LoginViewModel model = mModel;
        java.lang.Integer type = mType;
        androidx.databinding.ObservableField<java.lang.Boolean> agree = null;
        java.lang.Boolean agreeValue = null;
        boolean agreeSelected = false;
        android.graphics.drawable.Drawable localAgreeBoxDrawable = null;

        if ((dirtyFlags & 0x2cL) != 0) {

                if (model != null) {
                    // read model.agree
                    agree = model.agree;
                }
                // Re-registers slot 2 on the current agree field, or on null. After setModel with
                // a new model, the listener moves to that model's field.
                updateRegistration(2, agree);

                if (agree != null) {
                    // read model.agree.get()
                    agreeValue = agree.get();
                }
                // safeUnbox turns a null value into false, so with no model or no value the box
                // shows login_box_normal.
                agreeSelected = androidx.databinding.ViewDataBinding.safeUnbox(agreeValue);
            if((dirtyFlags & 0x2cL) != 0) {
                if(agreeSelected) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }

                // read model.agree.get() ? @drawable/login_box_selected : @drawable/login_box_normal
                localAgreeBoxDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(box.getContext(), agreeSelected?R.drawable.login_box_selected:R.drawable.login_box_normal);
        }
        int typeValue = 0;
        boolean typeInt1 = false;
        boolean typeInt2 = false;
        boolean typeInt3 = false;
        boolean typeInt4 = false;
        boolean accountTypeBoolean = false;
        boolean smsTypeBoolean = false;
        int accountLoginVisibleAccountSmsLoginVisibleSmsAccountLoginVisibleGoneAccountSmsLoginVisibleGone = 0;
        int accountLoginRootVISIBLEAccountLoginRootGONE = 0;

        // safeUnbox maps a null type to 0, which matches none of 1 to 4, so both included layouts
        // end up GONE.
        if ((dirtyFlags & 0x30L) != 0) {

                typeValue = androidx.databinding.ViewDataBinding.safeUnbox(type);
                // read type == 1
                typeInt1 = typeValue == 1;
                // read type == 2
                typeInt2 = typeValue == 2;
            if((dirtyFlags & 0x30L) != 0) {
                if(typeInt1) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
            if((dirtyFlags & 0x30L) != 0) {
                if(typeInt2) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
        }
        // typeInt4 is only computed when type != 2. When type is 2 it stays false, which does not
        // matter because typeInt2 already makes accountTypeBoolean true.
        if (((dirtyFlags & 0x400L) != 0)) {

                // read type == 4
                typeInt4 = typeValue == 4;
        }
        // Likewise typeInt3 is only computed when type != 1; type 1 already makes smsTypeBoolean
        // true.
        if (((dirtyFlags & 0x1000L) != 0)) {

                // read type == 3
                typeInt3 = typeValue == 3;
        }

        // Example: type 3 gives typeInt1 false, so bit 0x1000 is set and typeInt3 becomes true.
        // The SMS layout is VISIBLE and the account layout GONE, since neither 2 nor 4 matched.
        if ((dirtyFlags & 0x30L) != 0) {

                // read type == 2 || type == 4
                accountTypeBoolean = typeInt2 ? true : typeInt4;

                // read type == 1 || type == 3
                smsTypeBoolean = typeInt1 ? true : typeInt3;
            if((dirtyFlags & 0x30L) != 0) {
                if(accountTypeBoolean) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x30L) != 0) {
                if(smsTypeBoolean) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }


            // read (type == 2 || type == 4) ? View.VISIBLE : View.GONE
            accountLoginRootVISIBLEAccountLoginRootGONE = ((accountTypeBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // read (type == 1 || type == 3) ? View.VISIBLE : View.GONE
            accountLoginVisibleAccountSmsLoginVisibleSmsAccountLoginVisibleGoneAccountSmsLoginVisibleGone = ((smsTypeBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // Visibility and type are pushed together, so each included layout receives the same type
        // value that decided whether it is shown.
        if ((dirtyFlags & 0x30L) != 0) {

            this.accountLogin.getRoot().setVisibility(accountLoginRootVISIBLEAccountLoginRootGONE);
            this.accountLogin.setType(type);
            this.smsLogin.getRoot().setVisibility(accountLoginVisibleAccountSmsLoginVisibleSmsAccountLoginVisibleGoneAccountSmsLoginVisibleGone);
            this.smsLogin.setType(type);
        }
        // Both included layouts receive the model whenever it is replaced or on a full
        // invalidation.
        if ((dirtyFlags & 0x28L) != 0) {

            this.accountLogin.setModel(model);
            this.smsLogin.setModel(model);
        }
        if ((dirtyFlags & 0x2cL) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.box, localAgreeBoxDrawable);
        }
        // The included bindings execute after values were pushed to them above, so they bind with
        // the current model and type in this same pass.
        executeBindingsOn(smsLogin);
        executeBindingsOn(accountLogin);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): accountLogin
        flag 1 (0x2L): smsLogin
        flag 2 (0x4L): model.agree
        flag 3 (0x8L): model
        flag 4 (0x10L): type
        flag 5 (0x20L): invalidate all
        flag 6 (0x40L): account login hidden
        flag 7 (0x80L): account login shown
        flag 8 (0x100L): model.agree false
        flag 9 (0x200L): model.agree true
        flag 10 (0x400L): type != 2
        flag 11 (0x800L): type == 2
        flag 12 (0x1000L): type != 1
        flag 13 (0x2000L): type == 1
        flag 14 (0x4000L): sms login hidden
        flag 15 (0x8000L): sms login shown
    flag mapping end*/
}
