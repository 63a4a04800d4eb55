package com.obvadex.ecloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obvadex.ecloud.R;

public abstract class ItemUserMessagePopupBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView image;
    @NonNull
    public final com.telrotec.ikui.widget.IKLinearLayout item;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView msg;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView time;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView title;
    @Bindable
    protected com.obvadex.ecloud.entity.message.MessageEntity mMsgInfo;

    protected ItemUserMessagePopupBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatImageView image
        , com.telrotec.ikui.widget.IKLinearLayout item
        , androidx.appcompat.widget.AppCompatTextView msg
        , androidx.appcompat.widget.AppCompatTextView time
        , androidx.appcompat.widget.AppCompatTextView title
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.item = item;
        this.msg = msg;
        this.time = time;
        this.title = title;
    }
    public abstract void setMsgInfo(@Nullable com.obvadex.ecloud.entity.message.MessageEntity MsgInfo);

    @Nullable
    public com.obvadex.ecloud.entity.message.MessageEntity getMsgInfo() {
        return mMsgInfo;
    }

    @NonNull
    public static ItemUserMessagePopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemUserMessagePopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemUserMessagePopupBinding>inflateInternal(inflater, R.layout.item_user_message_popup, root, attachToRoot, component);
    }
    @NonNull
    public static ItemUserMessagePopupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemUserMessagePopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemUserMessagePopupBinding>inflateInternal(inflater, R.layout.item_user_message_popup, null, false, component);
    }
    public static ItemUserMessagePopupBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemUserMessagePopupBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemUserMessagePopupBinding)bind(component, view, R.layout.item_user_message_popup);
    }
}
