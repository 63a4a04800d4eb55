/*
 * Declares the binding type for the item_forum_class layout, holding its two views and static
 * helpers that either inflate the layout or bind an already inflated view. Each helper names the
 * layout resource and passes on a binding component, falling back to the default one when none is
 * given. The view lookup and rebind logic are left to the subclass.
 */
package com.obvadex.ecloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ItemForumClassBinding extends ViewDataBinding {

    public final com.telrotec.ikui.widget.imageview.IKImageView img;
    public final android.widget.FrameLayout item;

    /**
     * Receives views the subclass has already found; _localFieldCount is the number of observable
     * slots that subclass uses.
     */
    protected ItemForumClassBinding(Object _bindingComponent, View _root, int _localFieldCount
            , com.telrotec.ikui.widget.imageview.IKImageView img
            , android.widget.FrameLayout item
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.img = img;
        this.item = item;
    }

    @NonNull
    public static ItemForumClassBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemForumClassBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates under root and returns the binding; attachToRoot decides whether the inflated
        // row is added to root.
        return ViewDataBinding.<ItemForumClassBinding>inflateInternal(inflater, com.obvadex.ecloud.R.layout.item_forum_class, root, attachToRoot, component);
    }
    @NonNull
    public static ItemForumClassBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemForumClassBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching.
        return ViewDataBinding.<ItemForumClassBinding>inflateInternal(inflater, com.obvadex.ecloud.R.layout.item_forum_class, null, false, component);
    }
    public static ItemForumClassBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemForumClassBinding bind(@NonNull View view, @Nullable Object component) {
        // Builds the binding for an existing view tree of item_forum_class.
        return (ItemForumClassBinding)bind(component, view, com.obvadex.ecloud.R.layout.item_forum_class);
    }
}
