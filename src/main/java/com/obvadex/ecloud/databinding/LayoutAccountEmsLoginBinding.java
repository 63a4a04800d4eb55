/*
 * Declares the typed binding for the layout_account_ems_login layout: ten non-null view
 * references, plus a LoginEmsViewModel model and an Integer type as bindable variables. It has
 * getters for both variables and abstract setters that a subclass implements. The static inflate
 * methods build the view tree through ViewDataBinding.inflateInternal, and bind wraps a view that
 * is already inflated. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads that take one.
 */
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
import com.obvadex.ecloud.viewmodel.user.LoginEmsViewModel;
import com.telrotec.ikui.widget.imageview.IKImageView;
import com.telrotec.ikui.widget.textview.IKButton;
import com.telrotec.ikui.widget.textview.IKEditText;
import com.telrotec.ikui.widget.textview.IKTextView;

/**
 * Unlike the bbs login binding there is no email variable here; both variables are protected so
 * subclass setters can store them before marking the binding dirty.
 */
public abstract class LayoutAccountEmsLoginBinding extends ViewDataBinding {

    @NonNull
    public final IKTextView accountFastLogin;

    @NonNull
    public final IKImageView clearEmail;

    @NonNull
    public final IKImageView clearPwd;

    @NonNull
    public final IKEditText email;

    @NonNull
    public final IKTextView findPwd;

    @NonNull
    public final IKButton login;

    @NonNull
    public final IKEditText pwd;

    @NonNull
    public final IKTextView registerBtn;

    @NonNull
    public final IKImageView showPwd;

    @NonNull
    public final IKTextView smsLoginBtn;

    /**
     * Null until setModel is called; getModel returns whatever was last set.
     */
    @Bindable
    protected LoginEmsViewModel mModel;

    @Bindable
    protected Integer mType;

    /**
     * _localFieldCount reserves observable registration slots in the base class; each view
     * argument becomes a final field that does not change after construction.
     */
    protected LayoutAccountEmsLoginBinding(Object _bindingComponent, View _root,
        int _localFieldCount, IKTextView accountFastLogin, IKImageView clearEmail,
        IKImageView clearPwd, IKEditText email, IKTextView findPwd, IKButton login, IKEditText pwd,
        IKTextView registerBtn, IKImageView showPwd, IKTextView smsLoginBtn) {
        super(_bindingComponent, _root, _localFieldCount);
        this.accountFastLogin = accountFastLogin;
        this.clearEmail = clearEmail;
        this.clearPwd = clearPwd;
        this.email = email;
        this.findPwd = findPwd;
        this.login = login;
        this.pwd = pwd;
        this.registerBtn = registerBtn;
        this.showPwd = showPwd;
        this.smsLoginBtn = smsLoginBtn;
    }

    public Integer getType() {
        return mType;
    }

    /**
     * Abstract so that each assignment can also flag the variable dirty and request a rebind;
     * getters only read the stored field.
     */
    public abstract void setModel(@Nullable LoginEmsViewModel model);

    public abstract void setType(@Nullable Integer type);

    public LoginEmsViewModel getModel() {
        return mModel;
    }

    /**
     * With attachToRoot false, root only supplies layout parameters and the caller adds the
     * returned root view itself.
     */
    @NonNull
    public static LayoutAccountEmsLoginBinding inflate(LayoutInflater inflater, ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutAccountEmsLoginBinding inflate(LayoutInflater inflater, ViewGroup root,
        boolean attachToRoot, Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.layout_account_ems_login, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutAccountEmsLoginBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutAccountEmsLoginBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.<LayoutAccountEmsLoginBinding>inflateInternal(inflater, R.layout.layout_account_ems_login, null, false, component);
    }

    /**
     * The cast in the overload below assumes the view was inflated from layout_account_ems_login.
     */
    public static LayoutAccountEmsLoginBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutAccountEmsLoginBinding bind(View view, Object component) {
        return (LayoutAccountEmsLoginBinding)bind(component, view, R.layout.layout_account_ems_login);
    }
}
