/*
 * Typed handle for the item_terminal layout: ten public views fixed in the constructor, plus two
 * bindable variables, the TerminalEntity row and an isOsVersion flag. The setters are abstract, so
 * storing a value and refreshing the views belongs to the implementing class; the getters return
 * the protected fields. The static inflate and bind overloads resolve R.layout.item_terminal
 * through ViewDataBinding. They fill in DataBindingUtil.getDefaultComponent() when no component is
 * given.
 */
package com.obvadex.ecloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.entity.router.network.list.TerminalEntity;
import com.telrotec.ikui.widget.IKLinearLayout;
import com.telrotec.ikui.widget.imageview.IKImageView;
import com.telrotec.ikui.widget.textview.IKTextView;

public abstract class ItemTerminalBinding extends ViewDataBinding {

    @NonNull
    public final IKImageView edit;

    @NonNull
    public final IKImageView icon;

    @NonNull
    public final IKTextView iconText;

    @NonNull
    public final IKLinearLayout item;

    @NonNull
    public final IKImageView logo;

    @NonNull
    public final IKTextView logoText;

    @NonNull
    public final AppCompatTextView name;

    @NonNull
    public final IKTextView onlineStatus;

    @NonNull
    public final ImageView signal;

    @NonNull
    public final IKImageView verified;

    @Bindable
    protected TerminalEntity mTerminalInfo;

    /**
     * A boxed Boolean, so it may be null as well as true or false; callers reading it through
     * getIsOsVersion must not unbox it blindly.
     */
    @Bindable
    protected Boolean mIsOsVersion;

    /**
     * Each view is stored once in a final field and never reassigned, so the fields stay valid for
     * the life of the binding.
     */
    protected ItemTerminalBinding(Object _bindingComponent, View _root, int _localFieldCount,
            IKImageView edit, IKImageView icon, IKTextView iconText, IKLinearLayout item,
            IKImageView logo, IKTextView logoText, AppCompatTextView name, IKTextView onlineStatus,
            ImageView signal, IKImageView verified) {
        super(_bindingComponent, _root, _localFieldCount);
        this.edit = edit;
        this.icon = icon;
        this.iconText = iconText;
        this.item = item;
        this.logo = logo;
        this.logoText = logoText;
        this.name = name;
        this.onlineStatus = onlineStatus;
        this.signal = signal;
        this.verified = verified;
    }

    public abstract void setTerminalInfo(@Nullable TerminalEntity terminalInfo);

    /**
     * Reads mTerminalInfo directly; it stays null unless a setter implementation assigns it.
     */
    @Nullable
    public TerminalEntity getTerminalInfo() {
        return mTerminalInfo;
    }

    public abstract void setIsOsVersion(@Nullable Boolean isOsVersion);

    @Nullable
    public Boolean getIsOsVersion() {
        return mIsOsVersion;
    }

    @NonNull
    public static ItemTerminalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // root supplies layout params; whether the view is attached is left to attachToRoot.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemTerminalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemTerminalBinding>inflateInternal(inflater, R.layout.item_terminal, root, attachToRoot, component);
    }

    @NonNull
    public static ItemTerminalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemTerminalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With no parent, the returned root is unattached and carries no parent-derived layout
        // params.
        return ViewDataBinding.<ItemTerminalBinding>inflateInternal(inflater, R.layout.item_terminal, null, false, component);
    }

    public static ItemTerminalBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemTerminalBinding bind(@NonNull View view, @Nullable Object component) {
        // Expects a view inflated from item_terminal; the cast fails if the lookup for that layout
        // id returns a binding of another type.
        return (ItemTerminalBinding)bind(component, view, R.layout.item_terminal);
    }
}
