/*
 * Binds a view model's observable email text, in both directions, to two text views and a
 * clear-email control, and sets a heading to one of two strings chosen by an integer type. The
 * setters for model and type record bits in mDirtyFlags and ask for a rebind. executeBindings
 * later takes and clears those bits under the lock and updates only the views whose inputs
 * changed. An edit in either email view is pushed back into model.email by the inverse listeners.
 * The registered email field then sets bit 0x1, so the next pass refreshes both views.
 */
package com.obvadex.ecloud.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.viewmodel.user.LoginEmsViewModel;

public class LayoutFindBindingImpl extends LayoutFindBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that carry an id but no binding expression get fixed slots 5 to 7 in the bindings
        // array. Slots 0 to 4 are the views the layout marks for binding, and the constructor
        // clears their tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.email_layout, 5);
        sViewsWithIds.put(R.id.verify_code_layout, 6);
        sViewsWithIds.put(R.id.confirm, 7);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView1;
    // Inverse Binding Event Handlers
    private InverseBindingListener emailandroidTextAttrChanged = new InverseBindingListener() {
        // Reads the current text of email and stores it in model.email. If no model or no email
        // field is set, the edit is dropped instead of failing.
        @Override
        public void onChange() {
            // write the text of email back to model.email
            String text = TextViewBindingAdapter.getTextString(email);
            LoginEmsViewModel model = mModel;
            if (model != null) {
                ObservableField<String> modelEmail = model.email;
                if (modelEmail != null) {
                    modelEmail.set(text);
                }
            }
        }
    };
    /**
     * Does the same write-back from emailTv, so both views feed the one model.email field.
     */
    private InverseBindingListener emailTvandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // write the text of emailTv back to model.email
            String text = TextViewBindingAdapter.getTextString(emailTv);
            LoginEmsViewModel model = mModel;
            if (model != null) {
                ObservableField<String> modelEmail = model.email;
                if (modelEmail != null) {
                    modelEmail.set(text);
                }
            }
        }
    };

    public LayoutFindBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 8 must cover every slot index used here. The highest is 7, which comes from
        // R.id.confirm.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private LayoutFindBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot, used as local field id 0 for model.email. The order
        // of the casts must match the parameter order of the LayoutFindBinding constructor.
        super(bindingComponent, root, 1
            , (com.telrotec.ikui.widget.imageview.IKImageView) bindings[3]
            , (com.telrotec.ikui.widget.textview.IKButton) bindings[7]
            , (com.telrotec.ikui.widget.textview.IKEditText) bindings[2]
            , (com.telrotec.ikui.widget.IKLinearLayout) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (com.telrotec.ikui.widget.IKLinearLayout) bindings[6]
            );
        // Clears the lookup tags now that these views are held in fields.
        this.clearEmail.setTag(null);
        this.email.setTag(null);
        this.emailTv.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Marks every binding dirty, so the first pass fills all views and attaches the text
        // watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the all bit. It passes both the 0xb mask (email views) and the 0xc mask
                // (heading) in executeBindings, and it alone triggers the text watcher setup.
                // Assigning instead of OR-ing loses no work, because 0x8 already selects every
                // update.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock the setters use, so a bit set on another thread is
        // seen.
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
        // 44 and 78 are the ids this class also passes to notifyPropertyChanged for model and
        // type. Any other id leaves everything unchanged and returns false.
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

    /**
     * Stores the model and sets bit 0x2. In executeBindings, 0x2 & 0xb is nonzero, so the email
     * views are rebound and listening moves to the new model's email field. 0x2 & 0xc is zero, so
     * the heading is left alone. A null model leaves the email views with no text and hides
     * clearEmail.
     */
    public void setModel(@Nullable com.obvadex.ecloud.viewmodel.user.LoginEmsViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }
    /**
     * Stores the type and sets bit 0x4. Only the 0xc mask selects that bit, so just the heading is
     * recomputed.
     */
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
        // Only local field 0, model.email, is observed. Returning true tells the base class to
        // schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeModelEmail((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelEmail(androidx.databinding.ObservableField<java.lang.String> ModelEmail, int fieldId) {
        // fieldId 0 means the whole field changed, which is what ObservableField.set reports. Bit
        // 0x1 then makes the next pass read the text again.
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
        // Taking and zeroing the flags in one locked step matters. A change that arrives during
        // this pass sets fresh bits and is handled by the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelEmailGet = null;
        com.obvadex.ecloud.viewmodel.user.LoginEmsViewModel model = mModel;
        androidx.databinding.ObservableField<java.lang.String> modelEmail = null;
        int androidxDatabindingViewDataBindingSafeUnboxTypeInt0 = 0;
        int ModelEmailIsEmptyViewGONEViewVISIBLE = 0;
        java.lang.Integer type = mType;
        boolean modelEmailIsEmpty = false;
        boolean typeAndroidxDatabindingViewDataBindingSafeUnboxTypeInt06 = false;
        java.lang.String typeAndroidxDatabindingViewDataBindingSafeUnboxTypeInt06AndroidStringForgetPasswordAndroidStringChangePassword = null;

        // 0xb is 0x1|0x2|0x8: a new email value, a new model or a full rebind.
        if ((dirtyFlags & 0xbL) != 0) {


                if (model != null) {
                    // read model.email
                    modelEmail = model.email;
                }
                // Registers local slot 0 on the current email field, so a swapped model stops
                // feeding the old field. A null field just drops the registration.
                updateRegistration(0, modelEmail);


                if (modelEmail != null) {
                    // read model.email.get()
                    modelEmailGet = modelEmail.get();
                }


                // read model.email.get().isEmpty()
                modelEmailIsEmpty = (modelEmailGet) != null ? modelEmailGet.length() == 0 : true;
            if((dirtyFlags & 0xbL) != 0) {
                if(modelEmailIsEmpty) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read model.email.get().isEmpty() ? View.GONE : View.VISIBLE
                ModelEmailIsEmptyViewGONEViewVISIBLE = ((modelEmailIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // 0xc is 0x4|0x8: a new type or a full rebind. A null type unboxes to 0, so null and any
        // value other than 6 select R.string.change_password. Only 6 selects
        // R.string.forget_password.
        if ((dirtyFlags & 0xcL) != 0) {

                // read androidx.databinding.ViewDataBinding.safeUnbox(type)
                androidxDatabindingViewDataBindingSafeUnboxTypeInt0 = androidx.databinding.ViewDataBinding.safeUnbox(type);


                // read androidx.databinding.ViewDataBinding.safeUnbox(type) == 6
                typeAndroidxDatabindingViewDataBindingSafeUnboxTypeInt06 = androidxDatabindingViewDataBindingSafeUnboxTypeInt0 == 6;
            if((dirtyFlags & 0xcL) != 0) {
                if(typeAndroidxDatabindingViewDataBindingSafeUnboxTypeInt06) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(type) == 6 ? @string/forget_password : @string/change_password
                typeAndroidxDatabindingViewDataBindingSafeUnboxTypeInt06AndroidStringForgetPasswordAndroidStringChangePassword = typeAndroidxDatabindingViewDataBindingSafeUnboxTypeInt06 ? mboundView1.getResources().getString(R.string.forget_password) : mboundView1.getResources().getString(R.string.change_password);
        }
        // batch finished

        if ((dirtyFlags & 0xbL) != 0) {

            this.clearEmail.setVisibility(ModelEmailIsEmptyViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.email, modelEmailGet);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emailTv, modelEmailGet);
        }
        // Text watchers are attached only on a full rebind, because the listener objects never
        // change. Each view's watcher calls its own inverse listener when its text changes.
        if ((dirtyFlags & 0x8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.email, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, emailandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.emailTv, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, emailTvandroidTextAttrChanged);
        }
        // The heading is written only when the type changes or a full rebind is pending, so typing
        // in the email views never resets it.
        if ((dirtyFlags & 0xcL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, (java.lang.CharSequence)typeAndroidxDatabindingViewDataBindingSafeUnboxTypeInt06AndroidStringForgetPasswordAndroidStringChangePassword);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.email
        flag 1 (0x2L): model
        flag 2 (0x4L): type
        flag 3 (0x8L): null
        flag 4 (0x10L): model.email.get().isEmpty() ? View.GONE : View.VISIBLE
        flag 5 (0x20L): model.email.get().isEmpty() ? View.GONE : View.VISIBLE
        flag 6 (0x40L): androidx.databinding.ViewDataBinding.safeUnbox(type) == 6 ? @string/forget_password : @string/change_password
        flag 7 (0x80L): androidx.databinding.ViewDataBinding.safeUnbox(type) == 6 ? @string/forget_password : @string/change_password
    flag mapping end*/
}
