/*
 * Declares typed fields for the settings screen's switches, rows, cache indicators and labels,
 * plus a bindable AppConfig variable. Static helpers either inflate activity_setting or wrap a
 * view already inflated from it. Subclasses implement setAppConfig and the rebinding. The fields
 * are plain references that other code uses to read and change the views.
 */
package com.obvadex.ecloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.ShSwitchView;
import com.obvadex.ecloud.config.AppConfig;
import com.telrotec.ikui.widget.IKLinearLayout;
import com.telrotec.ikui.widget.loading.IKLoading;

public abstract class ActivitySettingBinding extends ViewDataBinding {
    /**
     * One of three ShSwitchView fields, with alarmPush and messagePush; all are assigned once in
     * the constructor.
     */
    @NonNull
    public final ShSwitchView alarmAllPush;

    @NonNull
    public final ShSwitchView alarmPush;

    @NonNull
    public final ImageView cacheArrow;

    @NonNull
    public final IKLoading cacheLoading;

    @NonNull
    public final FrameLayout cacheLoadingView;

    @NonNull
    public final TextView cacheText;

    @NonNull
    public final IKLinearLayout clearCache;

    /**
     * Typed as a plain View, so only View methods are available without a cast.
     */
    @NonNull
    public final View hide1;

    @NonNull
    public final IKLinearLayout layoutAlarmPush;

    @NonNull
    public final LinearLayout layoutHide;

    @NonNull
    public final IKLinearLayout layoutMessagePush;

    @NonNull
    public final IKLinearLayout llEnvironment;

    @NonNull
    public final IKLinearLayout llLanguage;

    @NonNull
    public final ShSwitchView messagePush;

    @NonNull
    public final TextView settingContentHide;

    @NonNull
    public final IKLinearLayout settingMessageNotification;

    @NonNull
    public final TextView tvEnvironment;

    @NonNull
    public final TextView tvLanguage;

    /**
     * Read by getAppConfig and written by the subclass's setAppConfig, which also schedules a
     * rebind; null until a config is set.
     */
    @Bindable
    protected AppConfig mAppConfig;

    /**
     * The eighteen view arguments must arrive in exactly this order, because the subclass passes
     * each one cast from its slot in the mapped array.
     */
    protected ActivitySettingBinding(Object _bindingComponent, View _root, int _localFieldCount, ShSwitchView alarmAllPush, ShSwitchView alarmPush, ImageView cacheArrow, IKLoading cacheLoading, FrameLayout cacheLoadingView, TextView cacheText, IKLinearLayout clearCache, View hide1, IKLinearLayout layoutAlarmPush, LinearLayout layoutHide, IKLinearLayout layoutMessagePush, IKLinearLayout llEnvironment, IKLinearLayout llLanguage, ShSwitchView messagePush, TextView settingContentHide, IKLinearLayout settingMessageNotification, TextView tvEnvironment, TextView tvLanguage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.alarmAllPush = alarmAllPush;
        this.alarmPush = alarmPush;
        this.cacheArrow = cacheArrow;
        this.cacheLoading = cacheLoading;
        this.cacheLoadingView = cacheLoadingView;
        this.cacheText = cacheText;
        this.clearCache = clearCache;
        this.hide1 = hide1;
        this.layoutAlarmPush = layoutAlarmPush;
        this.layoutHide = layoutHide;
        this.layoutMessagePush = layoutMessagePush;
        this.llEnvironment = llEnvironment;
        this.llLanguage = llLanguage;
        this.messagePush = messagePush;
        this.settingContentHide = settingContentHide;
        this.settingMessageNotification = settingMessageNotification;
        this.tvEnvironment = tvEnvironment;
        this.tvLanguage = tvLanguage;
    }

    /**
     * Implementations store the config, mark it dirty and request a rebind.
     */
    public abstract void setAppConfig(@Nullable AppConfig appConfig);

    @Nullable
    public AppConfig getAppConfig() {
        // Returns the config last passed to setAppConfig, or null if none was set.
        return mAppConfig;
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Delegates with the default DataBindingComponent, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout parameters and the new view is not
        // added to it.
        return ViewDataBinding.<ActivitySettingBinding>inflateInternal(inflater, R.layout.activity_setting, root, attachToRoot, component);
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent by way of the overload below.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the view is returned unattached and without container layout
        // parameters.
        return ViewDataBinding.<ActivitySettingBinding>inflateInternal(inflater, R.layout.activity_setting, null, false, component);
    }

    public static ActivitySettingBinding bind(@NonNull View view) {
        // Wraps an already inflated activity_setting view rather than inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySettingBinding bind(@NonNull View view, @Nullable Object component) {
        // The base class resolves the binding by layout id, and the cast narrows it to this type.
        return (ActivitySettingBinding)bind(component, view, R.layout.activity_setting);
    }
}
