/*
 * Defines the abstract binding for layout_account_login: it holds eight view references and two
 * bindable variables, a LoginViewModel and an Integer type. A subclass constructor supplies the
 * views and implements the variable setters, while the getters return the stored fields as they
 * are. The static inflate and bind methods are the entry points. Each resolves to inflateInternal
 * or bind for layout_account_login, and when no component is given they use
 * DataBindingUtil.getDefaultComponent().
 */
package com.obvadex.ecloud.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obvadex.ecloud.viewmodel.user.LoginViewModel;

public abstract class LayoutAccountLoginBinding extends ViewDataBinding {

    // views
    @NonNull
    public final com.telrotec.ikui.widget.textview.IKTextView accountFastLogin;
    @NonNull
    public final com.telrotec.ikui.widget.imageview.IKImageView clearEmail;
    @NonNull
    public final com.telrotec.ikui.widget.imageview.IKImageView clearPwd;
    @NonNull
    public final com.telrotec.ikui.widget.textview.IKEditText email;
    @NonNull
    public final com.telrotec.ikui.widget.textview.IKButton login;
    @NonNull
    public final com.telrotec.ikui.widget.textview.IKEditText pwd;
    @NonNull
    public final com.telrotec.ikui.widget.imageview.IKImageView showPwd;
    @NonNull
    public final com.telrotec.ikui.widget.textview.IKTextView smsLoginBtn;
    // variables
    @Bindable
    protected Integer mType;
    @Bindable
    protected LoginViewModel mModel;

    /**
     * _localFieldCount tells ViewDataBinding how many observable slots the subclass will register;
     * each view argument is stored as a public final field.
     */
    protected LayoutAccountLoginBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
        , com.telrotec.ikui.widget.textview.IKTextView accountFastLogin
        , com.telrotec.ikui.widget.imageview.IKImageView clearEmail
        , com.telrotec.ikui.widget.imageview.IKImageView clearPwd
        , com.telrotec.ikui.widget.textview.IKEditText email
        , com.telrotec.ikui.widget.textview.IKButton login
        , com.telrotec.ikui.widget.textview.IKEditText pwd
        , com.telrotec.ikui.widget.imageview.IKImageView showPwd
        , com.telrotec.ikui.widget.textview.IKTextView smsLoginBtn
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.accountFastLogin = accountFastLogin;
        this.clearEmail = clearEmail;
        this.clearPwd = clearPwd;
        this.email = email;
        this.login = login;
        this.pwd = pwd;
        this.showPwd = showPwd;
        this.smsLoginBtn = smsLoginBtn;
    }
    /**
     * Implemented by the subclass; getType returns mType, which is null until a value has been
     * set.
     */
    public abstract void setType(@Nullable java.lang.Integer Type);
    @Nullable
    public java.lang.Integer getType() {
        return mType;
    }

    /**
     * Implemented by the subclass; getModel returns mModel, which is null until a model has been
     * set.
     */
    public abstract void setModel(@Nullable com.obvadex.ecloud.viewmodel.user.LoginViewModel Model);
    @Nullable
    public com.obvadex.ecloud.viewmodel.user.LoginViewModel getModel() {
        return mModel;
    }

    @Deprecated
    @NonNull
    public static LayoutAccountLoginBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true, the inflated layout is added to root; with false, root only
        // supplies layout parameters.
        return ViewDataBinding.<LayoutAccountLoginBinding>inflateInternal(inflater, com.obvadex.ecloud.R.layout.layout_account_login, root, attachToRoot, component);
    }
    @NonNull
    public static LayoutAccountLoginBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutAccountLoginBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflates with no parent and without attaching, using the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static LayoutAccountLoginBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<LayoutAccountLoginBinding>inflateInternal(inflater, com.obvadex.ecloud.R.layout.layout_account_login, null, false, component);
    }
    /**
     * Wraps a view already inflated from layout_account_login, using the default component.
     */
    public static LayoutAccountLoginBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LayoutAccountLoginBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The cast relies on the view having been inflated from layout_account_login.
        return (LayoutAccountLoginBinding)bind(component, view, com.obvadex.ecloud.R.layout.layout_account_login);
    }
}
