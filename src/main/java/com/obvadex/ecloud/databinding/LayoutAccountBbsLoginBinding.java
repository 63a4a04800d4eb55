/*
 * Declares the typed binding for the layout_account_bbs_login layout: nine non-null view
 * references, three bindable variables (email, model, type) with getters, and abstract setters
 * that a subclass implements. The static inflate methods build the view tree through
 * ViewDataBinding.inflateInternal, and bind wraps a view that is already inflated. The overloads
 * without a component argument pass DataBindingUtil.getDefaultComponent() to the deprecated
 * overloads that take one.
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
import com.obvadex.ecloud.viewmodel.user.LoginBbsViewModel;
import com.telrotec.ikui.widget.imageview.IKImageView;
import com.telrotec.ikui.widget.textview.IKButton;
import com.telrotec.ikui.widget.textview.IKEditText;
import com.telrotec.ikui.widget.textview.IKTextView;

/**
 * Views are final public fields assigned once in the constructor; the variables are protected so
 * subclass setters can store them before scheduling a rebind.
 */
public abstract class LayoutAccountBbsLoginBinding extends ViewDataBinding {

    @NonNull
    public final IKImageView clearEmail;

    @NonNull
    public final IKImageView clearPwd;

    @NonNull
    public final IKEditText email;

    @NonNull
    public final IKTextView loginBtn;

    @NonNull
    public final IKEditText pwd;

    @NonNull
    public final IKButton register;

    @NonNull
    public final IKImageView showPwd;

    @NonNull
    public final IKTextView tvBindAccount;

    @NonNull
    public final IKTextView tvLogin;

    /**
     * A plain string rather than an observable, so the screen only reflects a new value when
     * setEmail is called again.
     */
    @Bindable
    protected String mEmail;

    @Bindable
    protected LoginBbsViewModel mModel;

    @Bindable
    protected Integer mType;

    /**
     * _localFieldCount tells the base class how many observable registration slots to reserve;
     * each view argument becomes a final field.
     */
    protected LayoutAccountBbsLoginBinding(Object _bindingComponent, View _root,
        int _localFieldCount, IKImageView clearEmail, IKImageView clearPwd, IKEditText email,
        IKTextView loginBtn, IKEditText pwd, IKButton register, IKImageView showPwd,
        IKTextView tvBindAccount, IKTextView tvLogin) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clearEmail = clearEmail;
        this.clearPwd = clearPwd;
        this.email = email;
        this.loginBtn = loginBtn;
        this.pwd = pwd;
        this.register = register;
        this.showPwd = showPwd;
        this.tvBindAccount = tvBindAccount;
        this.tvLogin = tvLogin;
    }

    public Integer getType() {
        return mType;
    }

    /**
     * Setters are abstract so that each assignment can also mark the binding dirty and request a
     * rebind; getters only read the stored field.
     */
    public abstract void setModel(@Nullable LoginBbsViewModel model);

    public String getEmail() {
        return mEmail;
    }

    public abstract void setType(@Nullable Integer type);

    public LoginBbsViewModel getModel() {
        return mModel;
    }

    public abstract void setEmail(@Nullable String email);

    /**
     * With attachToRoot false, root only supplies layout parameters and the caller adds the
     * returned root view itself.
     */
    @NonNull
    public static LayoutAccountBbsLoginBinding inflate(LayoutInflater inflater, ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutAccountBbsLoginBinding inflate(LayoutInflater inflater, ViewGroup root,
        boolean attachToRoot, Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.layout_account_bbs_login, root, attachToRoot, component);
    }

    /**
     * Inflates with a null parent, so the root view gets no layout parameters from a container.
     */
    @NonNull
    public static LayoutAccountBbsLoginBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutAccountBbsLoginBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.<LayoutAccountBbsLoginBinding>inflateInternal(inflater, R.layout.layout_account_bbs_login, null, false, component);
    }

    /**
     * The cast in the overload below assumes the view was inflated from layout_account_bbs_login.
     */
    public static LayoutAccountBbsLoginBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutAccountBbsLoginBinding bind(View view, Object component) {
        return (LayoutAccountBbsLoginBinding)bind(component, view, R.layout.layout_account_bbs_login);
    }
}
