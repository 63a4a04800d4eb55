/*
 * Declares the binding for the item_forum_details_topic layout, exposing its single topic text
 * view. Static inflate and bind methods supply the default component when none is given and cast
 * the result of the inflate or bind call on the fixed layout id to this type.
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

public abstract class ItemForumDetailsTopicBinding extends ViewDataBinding {

    /**
     * Never null after construction, so the topic text can be set right after inflation.
     */
    @NonNull
    public final com.telrotec.ikui.widget.textview.IKTextView itemForumDetailsTopicText;

    protected ItemForumDetailsTopicBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.telrotec.ikui.widget.textview.IKTextView itemForumDetailsTopicText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemForumDetailsTopicText = itemForumDetailsTopicText;
    }

    // methods
    public static ItemForumDetailsTopicBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Delegates with the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemForumDetailsTopicBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // inflateInternal inflates the topic layout, attaching it under root only when
        // attachToRoot is true.
        return (ItemForumDetailsTopicBinding)inflateInternal(inflater, R.layout.item_forum_details_topic, root, attachToRoot, bindingComponent);
    }
    public static ItemForumDetailsTopicBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemForumDetailsTopicBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // A null parent with attach false leaves the caller to add the view to a parent.
        return (ItemForumDetailsTopicBinding)inflateInternal(inflater, R.layout.item_forum_details_topic, null, false, bindingComponent);
    }
    public static ItemForumDetailsTopicBinding bind(@NonNull View view) {
        // The view should be the root of the topic layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemForumDetailsTopicBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ItemForumDetailsTopicBinding)bind(bindingComponent, view, R.layout.item_forum_details_topic);
    }
}
