/*
 * Typed handle for the account list layout: it exposes the add-account container and the list
 * view, with static factories that inflate or bind R.layout.activity_account_list through the data
 * binding runtime. It declares no bound variables, so after inflate or bind callers work with the
 * two views directly.
 */
package com.obvadex.ecloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obvadex.ecloud.R;
import com.telrotec.ikui.widget.IKFrameLayout;
import com.telrotec.ikui.widget.recyclerview.IKRecyclerView;

public abstract class ActivityAccountListBinding extends ViewDataBinding {
    @NonNull
    public final IKFrameLayout addAccount;

    @NonNull
    public final IKRecyclerView rlv;

    /**
     * _localFieldCount is how many observable slots the runtime tracks; the concrete subclass
     * passes 0 because nothing is observed.
     */
    protected ActivityAccountListBinding(Object _bindingComponent, View _root, int _localFieldCount,
        IKFrameLayout addAccount, IKRecyclerView rlv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addAccount = addAccount;
        this.rlv = rlv;
    }

    @NonNull
    public static ActivityAccountListBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default component, which is null unless one was set through
        // DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityAccountListBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityAccountListBinding>inflateInternal(inflater, R.layout.activity_account_list, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityAccountListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityAccountListBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // With a null parent and no attach, the caller must add the returned root view to a
        // container itself.
        return ViewDataBinding.<ActivityAccountListBinding>inflateInternal(inflater, R.layout.activity_account_list, null, false, component);
    }

    public static ActivityAccountListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityAccountListBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the runtime mapping activity_account_list to a subclass of this type.
        return (ActivityAccountListBinding)bind(component, view, R.layout.activity_account_list);
    }
}
