/*
 * Typed handle for the item_popup_menu_grid layout. It exposes the tvMenu TextView and one
 * bindable MenuPopupBaseE, whose text the concrete subclass writes into that view. Callers can
 * reach tvMenu directly, while setMenuInfo drives the bound text. The inflate and bind overloads
 * all defer to ViewDataBinding with this layout id.
 */
package com.telrotec.ikui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrotec.ikui.R;
import com.telrotec.ikui.widget.popup.menu.MenuPopupBaseE;

public abstract class ItemPopupMenuGridBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvMenu;

    @Bindable
    protected MenuPopupBaseE mMenuInfo;

    protected ItemPopupMenuGridBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvMenu) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvMenu = tvMenu;
    }

    /**
     * Unlike item_popup_menu, the subclass does not listen to the object. Changes inside it show
     * only after setMenuInfo is called again or the binding is invalidated.
     */
    public abstract void setMenuInfo(@Nullable MenuPopupBaseE menuInfo);

    @Nullable
    public MenuPopupBaseE getMenuInfo() {
        return mMenuInfo;
    }

    @NonNull
    public static ItemPopupMenuGridBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Path accepting an explicit component; both inflate shapes end in inflateInternal with the
     * same layout id.
     */
    @NonNull
    @Deprecated
    public static ItemPopupMenuGridBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemPopupMenuGridBinding>inflateInternal(inflater, R.layout.item_popup_menu_grid, root, attachToRoot, component);
    }

    @NonNull
    public static ItemPopupMenuGridBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemPopupMenuGridBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemPopupMenuGridBinding>inflateInternal(inflater, R.layout.item_popup_menu_grid, null, false, component);
    }

    /**
     * Attaches to an existing root inflated from item_popup_menu_grid, using the default binding
     * component.
     */
    public static ItemPopupMenuGridBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemPopupMenuGridBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemPopupMenuGridBinding)bind(component, view, R.layout.item_popup_menu_grid);
    }
}
