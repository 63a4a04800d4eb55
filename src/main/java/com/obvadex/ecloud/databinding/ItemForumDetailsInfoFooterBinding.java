/*
 * Declares the binding type for the item_forum_details_info_footer layout. It exposes no child
 * views, only static entry points that inflate the layout or bind an existing view. The overloads
 * without a component pass DataBindingUtil's default component to the deprecated overloads that do
 * the work.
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

public abstract class ItemForumDetailsInfoFooterBinding extends ViewDataBinding {

    /**
     * Takes no view arguments, because the layout exposes no views with ids beyond its root.
     */
    protected ItemForumDetailsInfoFooterBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    // methods
    public static ItemForumDetailsInfoFooterBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Delegates with the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemForumDetailsInfoFooterBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (ItemForumDetailsInfoFooterBinding)inflateInternal(inflater, R.layout.item_forum_details_info_footer, root, attachToRoot, bindingComponent);
    }
    public static ItemForumDetailsInfoFooterBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemForumDetailsInfoFooterBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // Passes a null parent and attach false, so the caller must add the returned root to a
        // parent itself.
        return (ItemForumDetailsInfoFooterBinding)inflateInternal(inflater, R.layout.item_forum_details_info_footer, null, false, bindingComponent);
    }
    public static ItemForumDetailsInfoFooterBinding bind(@NonNull View view) {
        // The view should be the root of this footer layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemForumDetailsInfoFooterBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ItemForumDetailsInfoFooterBinding)bind(bindingComponent, view, R.layout.item_forum_details_info_footer);
    }
}
