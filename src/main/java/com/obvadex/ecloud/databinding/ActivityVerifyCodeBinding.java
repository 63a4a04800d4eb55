/*
 * Base binding for the verify code layout: it holds a text view and two code entry fields, and one
 * bindable phone string. setPhone is abstract; the subclass stores the value and schedules a view
 * update, and getPhone returns whatever was last stored. The static inflate and bind overloads
 * without a component fill in DataBindingUtil's default component. They then forward to deprecated
 * overloads that pass this layout's id to the base class.
 */
package com.obvadex.ecloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.widget.VerifyCodeEditText;

public abstract class ActivityVerifyCodeBinding extends ViewDataBinding {
    @NonNull
    public final TextView reload;

    @NonNull
    public final VerifyCodeEditText verifyEdit;

    @NonNull
    public final VerifyCodeEditText verifyEdit2;

    /**
     * Null until setPhone is called; the subclass stores into it and reads it when it writes
     * views.
     */
    @Bindable
    protected String mPhone;

    /**
     * Stores the views after the base class has taken the component, root and observed field
     * count.
     */
    protected ActivityVerifyCodeBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView reload, VerifyCodeEditText verifyEdit, VerifyCodeEditText verifyEdit2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.reload = reload;
        this.verifyEdit = verifyEdit;
        this.verifyEdit2 = verifyEdit2;
    }

    /**
     * An implementation must store the value in mPhone and schedule a rebind for the new text to
     * reach the view.
     */
    public abstract void setPhone(@Nullable String phone);

    @Nullable
    public String getPhone() {
        return mPhone;
    }

    @NonNull
    public static ActivityVerifyCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityVerifyCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // Passes the caller's parent and attach choice through, together with this layout's id.
        return ViewDataBinding.<ActivityVerifyCodeBinding>inflateInternal(inflater, R.layout.activity_verify_code, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityVerifyCodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityVerifyCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller places the returned root
        // itself.
        return ViewDataBinding.<ActivityVerifyCodeBinding>inflateInternal(inflater, R.layout.activity_verify_code, null, false, component);
    }

    public static ActivityVerifyCodeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityVerifyCodeBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the base class result, which is created for this layout's id.
        return (ActivityVerifyCodeBinding)bind(component, view, R.layout.activity_verify_code);
    }
}
