/*
 * Typed handle for the account management layout: it exposes the account-list, forgot-password,
 * forgot-authentication and revoke-account rows and two text views, plus a UserInfoEntity
 * variable, with static factories that inflate or bind R.layout.activity_account_manager. The
 * concrete subclass passes the views to the constructor and implements setUserInfo. Callers
 * inflate or bind, then set the user so the email text is filled on the next binding pass.
 */
package com.obvadex.ecloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obvadex.ecloud.R;
import com.telrotec.ikui.widget.IKLinearLayout;

public abstract class ActivityAccountManagerBinding extends ViewDataBinding {
    @NonNull
    public final IKLinearLayout accountList;

    @NonNull
    public final TextView authenticationTv;

    @NonNull
    public final AppCompatTextView deleteTv;

    @NonNull
    public final IKLinearLayout forgotAuthentication;

    @NonNull
    public final IKLinearLayout forgotPwd;

    @NonNull
    public final IKLinearLayout revokeAccount;

    /**
     * Null until setUserInfo runs; getUserInfo returns it as is, so callers must handle null.
     */
    @Bindable
    protected com.obvadex.ecloud.entity.user.UserInfoEntity mUserInfo;

    /**
     * _localFieldCount is how many observable slots the runtime tracks; the concrete subclass
     * passes 1, the slot it uses for the user entity.
     */
    protected ActivityAccountManagerBinding(Object _bindingComponent, View _root,
        int _localFieldCount, IKLinearLayout accountList, TextView authenticationTv,
        AppCompatTextView deleteTv, IKLinearLayout forgotAuthentication,
        IKLinearLayout forgotPwd, IKLinearLayout revokeAccount) {
        super(_bindingComponent, _root, _localFieldCount);
        this.accountList = accountList;
        this.authenticationTv = authenticationTv;
        this.deleteTv = deleteTv;
        this.forgotAuthentication = forgotAuthentication;
        this.forgotPwd = forgotPwd;
        this.revokeAccount = revokeAccount;
    }

    /**
     * The shown subclass also registers for the entity's change events, so later edits to it mark
     * the binding dirty.
     */
    public abstract void setUserInfo(@Nullable com.obvadex.ecloud.entity.user.UserInfoEntity userInfo);

    @Nullable
    public com.obvadex.ecloud.entity.user.UserInfoEntity getUserInfo() {
        return mUserInfo;
    }

    @NonNull
    public static ActivityAccountManagerBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default component, which is null unless one was set through
        // DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityAccountManagerBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityAccountManagerBinding>inflateInternal(inflater, R.layout.activity_account_manager, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityAccountManagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityAccountManagerBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // With a null parent and no attach, the caller must add the returned root view to a
        // container itself.
        return ViewDataBinding.<ActivityAccountManagerBinding>inflateInternal(inflater, R.layout.activity_account_manager, null, false, component);
    }

    public static ActivityAccountManagerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityAccountManagerBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The cast relies on the runtime mapping activity_account_manager to a subclass of this
        // type.
        return (ActivityAccountManagerBinding)bind(component, view, R.layout.activity_account_manager);
    }
}
