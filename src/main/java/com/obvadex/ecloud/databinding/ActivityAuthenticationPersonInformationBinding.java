/*
 * Abstract binding for activity_authentication_person_information that exposes thirteen views to
 * callers. These include plain text and image views, a LinearLayout, two fields of a custom
 * edit-text type and one of a custom text-view type. The constructor stores each view passed by
 * the concrete subclass in a final field. The static factories either inflate
 * R.layout.activity_authentication_person_information or attach to a view already built from it.
 * Inflate calls go through ViewDataBinding.inflateInternal and bind calls through the base bind
 * lookup, so both return whichever subclass is registered for that layout id.
 */
package com.obvadex.ecloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obvadex.ecloud.R;
import com.telrotec.ikui.widget.textview.IKEditText;
import com.telrotec.ikui.widget.textview.IKTextView;

public abstract class ActivityAuthenticationPersonInformationBinding extends ViewDataBinding {
    /**
     * Fields are final and declared non-null, so they stay valid for the binding's whole lifetime.
     */
    @NonNull
    public final TextView enterpriseBt;

    @NonNull
    public final ImageView enterpriseGhImg;

    @NonNull
    public final ImageView enterpriseImg;

    @NonNull
    public final LinearLayout enterpriseIsLl;

    @NonNull
    public final ImageView enterpriseIsLlImg;

    @NonNull
    public final TextView enterpriseTv;

    @NonNull
    public final TextView enterpriseTvCount;

    @NonNull
    public final TextView enterpriseTvNameTitle;

    @NonNull
    public final IKEditText enterpriseTvQyname;

    @NonNull
    public final TextView enterpriseTvSelected;

    @NonNull
    public final TextView enterpriseTvSl;

    @NonNull
    public final IKTextView enterpriseTvYxq;

    @NonNull
    public final IKEditText enterpriseTvZjh;

    /**
     * Each argument is assigned to the field of the same name, and the subclass supplies them in
     * this order from its bindings array.
     */
    protected ActivityAuthenticationPersonInformationBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView enterpriseBt, ImageView enterpriseGhImg, ImageView enterpriseImg, LinearLayout enterpriseIsLl, ImageView enterpriseIsLlImg, TextView enterpriseTv, TextView enterpriseTvCount, TextView enterpriseTvNameTitle, IKEditText enterpriseTvQyname, TextView enterpriseTvSelected, TextView enterpriseTvSl, IKTextView enterpriseTvYxq, IKEditText enterpriseTvZjh) {
        super(_bindingComponent, _root, _localFieldCount);
        this.enterpriseBt = enterpriseBt;
        this.enterpriseGhImg = enterpriseGhImg;
        this.enterpriseImg = enterpriseImg;
        this.enterpriseIsLl = enterpriseIsLl;
        this.enterpriseIsLlImg = enterpriseIsLlImg;
        this.enterpriseTv = enterpriseTv;
        this.enterpriseTvCount = enterpriseTvCount;
        this.enterpriseTvNameTitle = enterpriseTvNameTitle;
        this.enterpriseTvQyname = enterpriseTvQyname;
        this.enterpriseTvSelected = enterpriseTvSelected;
        this.enterpriseTvSl = enterpriseTvSl;
        this.enterpriseTvYxq = enterpriseTvYxq;
        this.enterpriseTvZjh = enterpriseTvZjh;
    }

    @NonNull
    public static ActivityAuthenticationPersonInformationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Delegates with the default component, so callers need not pass one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityAuthenticationPersonInformationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityAuthenticationPersonInformationBinding>inflateInternal(inflater, R.layout.activity_authentication_person_information, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityAuthenticationPersonInformationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityAuthenticationPersonInformationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and attachToRoot false, so the returned root has no parent and the
        // caller attaches it.
        return ViewDataBinding.<ActivityAuthenticationPersonInformationBinding>inflateInternal(inflater, R.layout.activity_authentication_person_information, null, false, component);
    }

    public static ActivityAuthenticationPersonInformationBinding bind(@NonNull View view) {
        // Wraps an existing view, which must be the root of this layout for the lookup to yield
        // this binding type.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityAuthenticationPersonInformationBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast is needed because the base bind returns a general ViewDataBinding.
        return (ActivityAuthenticationPersonInformationBinding)bind(component, view, R.layout.activity_authentication_person_information);
    }
}
