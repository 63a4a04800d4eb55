/*
 * Declares the typed binding for the item_forum_details_image layout, holding one image view and
 * exposing static inflate and bind entry points. Each overload without a component fetches the
 * default from DataBindingUtil, casts the result to this type, and forwards to the overload that
 * takes a component.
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

public abstract class ItemForumDetailsImageBinding extends ViewDataBinding {

    /**
     * Fixed at construction and never null, so callers can load into it right after inflation.
     */
    @NonNull
    public final com.telrotec.ikui.widget.imageview.IKImageView image;

    protected ItemForumDetailsImageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.telrotec.ikui.widget.imageview.IKImageView image
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
    }

    // methods
    public static ItemForumDetailsImageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Delegates with the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemForumDetailsImageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // inflateInternal inflates the fixed layout id, attaching it under root only when
        // attachToRoot is true.
        return (ItemForumDetailsImageBinding)inflateInternal(inflater, R.layout.item_forum_details_image, root, attachToRoot, bindingComponent);
    }
    public static ItemForumDetailsImageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemForumDetailsImageBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // A null parent with attach false returns a detached view tree.
        return (ItemForumDetailsImageBinding)inflateInternal(inflater, R.layout.item_forum_details_image, null, false, bindingComponent);
    }
    public static ItemForumDetailsImageBinding bind(@NonNull View view) {
        // Expects a view that is the root of this layout, and uses the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemForumDetailsImageBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ItemForumDetailsImageBinding)bind(bindingComponent, view, R.layout.item_forum_details_image);
    }
}
