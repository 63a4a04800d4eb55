/*
 * Typed handle for the item_popup_menu layout, holding one bindable MenuPopupBaseE. The concrete
 * subclass shows that object's text and selected state in a TextView. No child view is exposed as
 * a field, so callers change the row only through setMenuInfo. The static inflate and bind
 * overloads resolve the concrete class from the layout id through ViewDataBinding.
 */
package com.telrotec.ikui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrotec.ikui.R;
import com.telrotec.ikui.widget.popup.menu.MenuPopupBaseE;

public abstract class ItemPopupMenuBinding extends ViewDataBinding {
    @Bindable
    protected MenuPopupBaseE mMenuInfo;

    protected ItemPopupMenuBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * The subclass also listens to the given object, so later change notifications from it rebind
     * the row. Passing null clears the text and the selected state on the next rebind.
     */
    public abstract void setMenuInfo(@Nullable MenuPopupBaseE menuInfo);

    @Nullable
    public MenuPopupBaseE getMenuInfo() {
        return mMenuInfo;
    }

    @NonNull
    public static ItemPopupMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Variant taking an explicit binding component; the non-deprecated overloads pass
     * DataBindingUtil's default instead.
     */
    @NonNull
    @Deprecated
    public static ItemPopupMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemPopupMenuBinding>inflateInternal(inflater, R.layout.item_popup_menu, root, attachToRoot, component);
    }

    @NonNull
    public static ItemPopupMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemPopupMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemPopupMenuBinding>inflateInternal(inflater, R.layout.item_popup_menu, null, false, component);
    }

    public static ItemPopupMenuBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemPopupMenuBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemPopupMenuBinding)bind(component, view, R.layout.item_popup_menu);
    }
}
