/*
 * Holds the single recycler view of the item_forum_top_rlv layout and provides the usual inflate
 * and bind factories. It declares no bindable variables, so callers configure the list directly
 * through the rlv field.
 */
package com.obvadex.ecloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract, so instances come from inflate or bind with the concrete subclass for this layout.
 */
public abstract class ItemForumTopRlvBinding extends ViewDataBinding {

    /**
     * Root view of the layout, also used as binding slot 0. Adapter and layout manager are set by
     * callers.
     */
    @NonNull
    public final com.telrotec.ikui.widget.recyclerview.IKRecyclerView rlv;

    /**
     * Only stores the view. The superclass keeps the component, root and local field count.
     */
    protected ItemForumTopRlvBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.telrotec.ikui.widget.recyclerview.IKRecyclerView rlv
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rlv = rlv;
    }

    /**
     * Uses the default binding component. With attachToRoot false, root only supplies layout
     * parameters.
     */
    @NonNull
    public static ItemForumTopRlvBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
     */
    @Deprecated
    @NonNull
    public static ItemForumTopRlvBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast fails if item_forum_top_rlv is mapped to another binding class.
        return (ItemForumTopRlvBinding)ViewDataBinding.inflateInternal(inflater, com.obvadex.ecloud.R.layout.item_forum_top_rlv, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemForumTopRlvBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * @deprecated use {@link #inflate(LayoutInflater)}
     */
    @Deprecated
    @NonNull
    public static ItemForumTopRlvBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ItemForumTopRlvBinding)ViewDataBinding.inflateInternal(inflater, com.obvadex.ecloud.R.layout.item_forum_top_rlv, null, false, bindingComponent);
    }
    /**
     * Binds an existing view of this layout instead of inflating one.
     */
    public static ItemForumTopRlvBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * @deprecated use {@link #bind(View)}
     */
    @Deprecated
    public static ItemForumTopRlvBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ItemForumTopRlvBinding)bind(bindingComponent, view, com.obvadex.ecloud.R.layout.item_forum_top_rlv);
    }

}
