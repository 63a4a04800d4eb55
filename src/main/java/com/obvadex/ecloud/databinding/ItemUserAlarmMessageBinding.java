/*
 * Declares the views of the item_user_alarm_message layout and the alarmInfo variable that a
 * concrete subclass binds into them. The static inflate and bind methods create or attach a
 * binding through ViewDataBinding, using the default component unless one is passed.
 */
package com.obvadex.ecloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.entity.message.AlarmMessageEntity;
import com.telrotec.ikui.widget.IKLinearLayout;

public abstract class ItemUserAlarmMessageBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatTextView deviceTitle;
    @NonNull
    public final AppCompatImageView expandIcon;
    @NonNull
    public final AppCompatTextView expandText;
    @NonNull
    public final RelativeLayout iconLayout;
    @NonNull
    public final IKLinearLayout item;
    @NonNull
    public final IKLinearLayout layoutExpand;
    @NonNull
    public final ImageView loginBox;
    @NonNull
    public final AppCompatTextView msg;
    @NonNull
    public final AppCompatTextView time;
    @NonNull
    public final AppCompatTextView title;
    @Bindable
    protected AlarmMessageEntity mAlarmInfo;

    /**
     * Receives views already located in the inflated layout and keeps them in public final fields;
     * _localFieldCount sizes the base class's observer slots.
     */
    protected ItemUserAlarmMessageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatTextView deviceTitle
        , AppCompatImageView expandIcon
        , AppCompatTextView expandText
        , RelativeLayout iconLayout
        , IKLinearLayout item
        , IKLinearLayout layoutExpand
        , ImageView loginBox
        , AppCompatTextView msg
        , AppCompatTextView time
        , AppCompatTextView title
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.deviceTitle = deviceTitle;
        this.expandIcon = expandIcon;
        this.expandText = expandText;
        this.iconLayout = iconLayout;
        this.item = item;
        this.layoutExpand = layoutExpand;
        this.loginBox = loginBox;
        this.msg = msg;
        this.time = time;
        this.title = title;
    }
    /**
     * Abstract here; the concrete binding decides how a new entity reaches the views.
     */
    public abstract void setAlarmInfo(@Nullable AlarmMessageEntity alarmInfo);
    @Nullable
    public AlarmMessageEntity getAlarmInfo() {
        // Returns whatever was last stored, or null before any value is set.
        return mAlarmInfo;
    }

    @NonNull
    public static ItemUserAlarmMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates item_user_alarm_message into the given parent; attachToRoot has
        // LayoutInflater's meaning.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemUserAlarmMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemUserAlarmMessageBinding>inflateInternal(inflater, R.layout.item_user_alarm_message, root, attachToRoot, component);
    }

    @NonNull
    public static ItemUserAlarmMessageBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, leaving the root unattached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemUserAlarmMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemUserAlarmMessageBinding>inflateInternal(inflater, R.layout.item_user_alarm_message, null, false, component);
    }

    public static ItemUserAlarmMessageBinding bind(@NonNull View view) {
        // Attaches to a view already inflated from item_user_alarm_message, using the default
        // component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemUserAlarmMessageBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up the binding for this layout id and casts it to this type.
        return (ItemUserAlarmMessageBinding)bind(component, view, R.layout.item_user_alarm_message);
    }
}
