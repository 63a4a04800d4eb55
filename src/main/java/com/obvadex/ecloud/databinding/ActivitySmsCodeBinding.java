/*
 * Exposes the phone label and the loadSmsCode text view of activity_sms_code as typed fields.
 * Static helpers either inflate that layout or wrap an existing view of it. No variable is
 * declared, so other code sets the text on these views itself.
 */
package com.obvadex.ecloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obvadex.ecloud.R;

public abstract class ActivitySmsCodeBinding extends ViewDataBinding {
    @NonNull
    public final TextView loadSmsCode;

    @NonNull
    public final TextView phone;

    /**
     * Both views are assigned once here and never replaced.
     */
    protected ActivitySmsCodeBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView loadSmsCode, TextView phone) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loadSmsCode = loadSmsCode;
        this.phone = phone;
    }

    @NonNull
    public static ActivitySmsCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Delegates with the default DataBindingComponent, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySmsCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout parameters and the new view is not
        // added to it.
        return ViewDataBinding.<ActivitySmsCodeBinding>inflateInternal(inflater, R.layout.activity_sms_code, root, attachToRoot, component);
    }

    @NonNull
    public static ActivitySmsCodeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent by way of the overload below.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySmsCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the view is returned unattached and without container layout
        // parameters.
        return ViewDataBinding.<ActivitySmsCodeBinding>inflateInternal(inflater, R.layout.activity_sms_code, null, false, component);
    }

    public static ActivitySmsCodeBinding bind(@NonNull View view) {
        // Wraps an existing activity_sms_code view rather than inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySmsCodeBinding bind(@NonNull View view, @Nullable Object component) {
        // The base class resolves the binding by layout id, and the cast narrows it to this type.
        return (ActivitySmsCodeBinding)bind(component, view, R.layout.activity_sms_code);
    }
}
