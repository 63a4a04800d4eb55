/*
 * Declares the typed handle for the item_secret_free_list layout: five public view fields, filled
 * once by the constructor, plus static inflate and bind factories. Each factory ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id, which produce the
 * concrete subclass. Overloads without a component parameter pass
 * DataBindingUtil.getDefaultComponent(). No variables are declared, so the views are reached only
 * through these fields.
 */
package com.obvadex.ecloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obvadex.ecloud.R;
import com.telrotec.ikui.widget.IKLinearLayout;

public abstract class ItemSecretFreeListBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatTextView content;

    @NonNull
    public final IKLinearLayout item;

    @NonNull
    public final AppCompatTextView name;

    @NonNull
    public final TextView switchTv;

    @NonNull
    public final TextView tvThisDevice;

    /**
     * _localFieldCount is the number of observable fields the subclass tracks;
     * ItemSecretFreeListBindingImpl passes 0 because it observes nothing.
     */
    protected ItemSecretFreeListBinding(Object _bindingComponent, View _root,
            int _localFieldCount, AppCompatTextView content, IKLinearLayout item,
            AppCompatTextView name, TextView switchTv, TextView tvThisDevice) {
        super(_bindingComponent, _root, _localFieldCount);
        this.content = content;
        this.item = item;
        this.name = name;
        this.switchTv = switchTv;
        this.tvThisDevice = tvThisDevice;
    }

    @NonNull
    public static ItemSecretFreeListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the app-wide default component, so callers need not supply one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemSecretFreeListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemSecretFreeListBinding>inflateInternal(inflater, R.layout.item_secret_free_list, root, attachToRoot, component);
    }

    @NonNull
    public static ItemSecretFreeListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemSecretFreeListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Passes a null parent and false, so the returned root is not attached and gets no layout
        // params derived from a parent.
        return ViewDataBinding.<ItemSecretFreeListBinding>inflateInternal(inflater, R.layout.item_secret_free_list, null, false, component);
    }

    public static ItemSecretFreeListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemSecretFreeListBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from item_secret_free_list; bind looks up the
        // binding for that layout id.
        return (ItemSecretFreeListBinding)bind(component, view, R.layout.item_secret_free_list);
    }
}
