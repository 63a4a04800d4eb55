/*
 * Holds the banner view of the item_forum_topic layout and offers inflate and bind factories for
 * it. It declares no bindable variables, so the banner is configured through its public field.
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
 * Abstract, so instances come from the static factories with the concrete subclass for this
 * layout.
 */
public abstract class ItemForumTopicBinding extends ViewDataBinding {

    /**
     * Banner widget from the com.youth.banner library. Its data, adapter and start calls are left
     * to callers.
     */
    @NonNull
    public final com.youth.banner.Banner banner;

    protected ItemForumTopicBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.youth.banner.Banner banner
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.banner = banner;
    }

    /**
     * Uses the default component. With attachToRoot false, root only supplies layout parameters.
     */
    @NonNull
    public static ItemForumTopicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
     */
    @Deprecated
    @NonNull
    public static ItemForumTopicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ItemForumTopicBinding)ViewDataBinding.inflateInternal(inflater, com.obvadex.ecloud.R.layout.item_forum_topic, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemForumTopicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * @deprecated use {@link #inflate(LayoutInflater)}
     */
    @Deprecated
    @NonNull
    public static ItemForumTopicBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ItemForumTopicBinding)ViewDataBinding.inflateInternal(inflater, com.obvadex.ecloud.R.layout.item_forum_topic, null, false, bindingComponent);
    }
    /**
     * Binds an existing item_forum_topic view instead of inflating a new one.
     */
    public static ItemForumTopicBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * @deprecated use {@link #bind(View)}
     */
    @Deprecated
    public static ItemForumTopicBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ItemForumTopicBinding)bind(bindingComponent, view, com.obvadex.ecloud.R.layout.item_forum_topic);
    }

}
