/*
 * Typed handle for the item_switch layout: six public views assigned once in the constructor, plus
 * one bindable variable, mSwitchInfo, holding the SwitchEntity shown in the row. setSwitchInfo is
 * left to the subclass, which stores the value and refreshes the views; getSwitchInfo reads the
 * field back. The static inflate and bind overloads all reach ViewDataBinding.inflateInternal or
 * bind with R.layout.item_switch. Those without a component argument use
 * DataBindingUtil.getDefaultComponent().
 */
package com.obvadex.ecloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.entity.router.network.list.SwitchEntity;
import com.telrotec.ikui.widget.IKLinearLayout;
import com.telrotec.ikui.widget.imageview.IKImageView;
import com.telrotec.ikui.widget.textview.IKTextView;

public abstract class ItemSwitchBinding extends ViewDataBinding {

    @NonNull
    public final IKImageView delete;

    @NonNull
    public final IKImageView edit;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final IKLinearLayout item;

    @NonNull
    public final AppCompatTextView name;

    @NonNull
    public final IKTextView onlineStatus;

    /**
     * Null until setSwitchInfo is called; ItemSwitchBindingImpl treats null as an empty row with
     * offline styling.
     */
    @Bindable
    protected SwitchEntity mSwitchInfo;

    protected ItemSwitchBinding(Object _bindingComponent, View _root, int _localFieldCount,
            IKImageView delete, IKImageView edit, AppCompatImageView icon,
            IKLinearLayout item, AppCompatTextView name, IKTextView onlineStatus) {
        super(_bindingComponent, _root, _localFieldCount);
        this.delete = delete;
        this.edit = edit;
        this.icon = icon;
        this.item = item;
        this.name = name;
        this.onlineStatus = onlineStatus;
    }

    /**
     * ItemSwitchBindingImpl also registers the entity as observable field 0, so that later
     * property changes trigger a rebind.
     */
    public abstract void setSwitchInfo(@Nullable SwitchEntity switchInfo);

    @Nullable
    public SwitchEntity getSwitchInfo() {
        return mSwitchInfo;
    }

    @NonNull
    public static ItemSwitchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemSwitchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With a non-null root and attachToRoot false, the root only supplies layout params.
        return ViewDataBinding.<ItemSwitchBinding>inflateInternal(inflater, R.layout.item_switch, root, attachToRoot, component);
    }

    @NonNull
    public static ItemSwitchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemSwitchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ItemSwitchBinding>inflateInternal(inflater, R.layout.item_switch, null, false, component);
    }

    public static ItemSwitchBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemSwitchBinding bind(@NonNull View view, @Nullable Object component) {
        // Returns the binding for a view already inflated from item_switch; the cast relies on
        // that layout id.
        return (ItemSwitchBinding)bind(component, view, R.layout.item_switch);
    }
}
