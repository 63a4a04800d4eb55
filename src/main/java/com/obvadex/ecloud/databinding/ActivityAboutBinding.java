/*
 * Declares typed handles for the views of the about screen layout and an AppConfig variable, plus
 * static factories that inflate or bind R.layout.activity_about through the data binding runtime.
 * The concrete subclass passes the resolved views to the constructor and implements setAppConfig.
 * Callers get an instance from inflate or bind, then set the config so the subclass can update
 * views on its next binding pass.
 */
package com.obvadex.ecloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.config.AppConfig;
import com.telrotec.ikui.widget.IKLinearLayout;
import com.telrotec.ikui.widget.imageview.IKImageView;

public abstract class ActivityAboutBinding extends ViewDataBinding {
    @NonNull
    public final IKImageView appLogo;

    @NonNull
    public final IKLinearLayout checkVersion;

    @NonNull
    public final TextView companyName;

    @NonNull
    public final IKLinearLayout feedback;

    @NonNull
    public final TextView icp;

    @NonNull
    public final TextView icpLabel;

    @NonNull
    public final ImageView ivNewMsg;

    @NonNull
    public final AppCompatTextView nowVersion;

    @NonNull
    public final IKLinearLayout officialWebsite;

    @NonNull
    public final IKLinearLayout privacyPolicy;

    @NonNull
    public final IKLinearLayout serviceTel;

    @NonNull
    public final AppCompatTextView tel;

    @NonNull
    public final IKLinearLayout userAgreement;

    @NonNull
    public final TextView userClientId;

    @NonNull
    public final AppCompatTextView website;

    /**
     * Holds the bound config; the subclass's setAppConfig writes it, and it stays null until that
     * runs, which is why getAppConfig is nullable.
     */
    @Bindable
    protected AppConfig mAppConfig;

    /**
     * Every view argument must already be resolved from the inflated hierarchy; _localFieldCount
     * is how many observable slots the runtime tracks for this binding.
     */
    protected ActivityAboutBinding(Object _bindingComponent, View _root, int _localFieldCount,
        IKImageView appLogo, IKLinearLayout checkVersion, TextView companyName,
        IKLinearLayout feedback, TextView icp, TextView icpLabel, ImageView ivNewMsg,
        AppCompatTextView nowVersion, IKLinearLayout officialWebsite, IKLinearLayout privacyPolicy,
        IKLinearLayout serviceTel, AppCompatTextView tel, IKLinearLayout userAgreement,
        TextView userClientId, AppCompatTextView website) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appLogo = appLogo;
        this.checkVersion = checkVersion;
        this.companyName = companyName;
        this.feedback = feedback;
        this.icp = icp;
        this.icpLabel = icpLabel;
        this.ivNewMsg = ivNewMsg;
        this.nowVersion = nowVersion;
        this.officialWebsite = officialWebsite;
        this.privacyPolicy = privacyPolicy;
        this.serviceTel = serviceTel;
        this.tel = tel;
        this.userAgreement = userAgreement;
        this.userClientId = userClientId;
        this.website = website;
    }

    /**
     * Implementations store the config and schedule a rebind rather than updating views at once.
     */
    public abstract void setAppConfig(@Nullable AppConfig appConfig);

    @Nullable
    public AppConfig getAppConfig() {
        return mAppConfig;
    }

    @NonNull
    public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default component, which is null unless one was set through
        // DataBindingUtil.setDefaultComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and wraps it in the binding class the runtime maps
        // to that layout id; root and attachToRoot follow LayoutInflater rules.
        return ViewDataBinding.<ActivityAboutBinding>inflateInternal(inflater, R.layout.activity_about, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // With a null parent and no attach, the XML root's layout params are not resolved against
        // any parent, so the caller must add the view itself.
        return ViewDataBinding.<ActivityAboutBinding>inflateInternal(inflater, R.layout.activity_about, null, false, component);
    }

    public static ActivityAboutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityAboutBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the runtime mapping activity_about to a subclass of this type; the
        // view must be the root of that layout.
        return (ActivityAboutBinding)bind(component, view, R.layout.activity_about);
    }
}
