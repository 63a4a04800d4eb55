/*
 * Declares the binding for the item_forum_details_user layout, exposing its author, avatar, time
 * and title views plus a bindable ForumDetailsItemEntity held in mForumInfo. getForumInfo reads
 * the stored entity, while setForumInfo is abstract, so a concrete subclass decides how setting it
 * registers the entity and refreshes the views. The static inflate and bind overloads fill in the
 * default component, forward to the deprecated overloads that inflate or bind the fixed layout,
 * and cast the result to this type.
 */
package com.obvadex.ecloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obvadex.ecloud.R;

public abstract class ItemForumDetailsUserBinding extends ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView author;
    @NonNull
    public final com.telrotec.ikui.widget.imageview.IkAvatarView avatar;
    @Bindable
    protected com.obvadex.ecloud.entity.forum.ForumDetailsItemEntity mForumInfo;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView time;
    @NonNull
    public final com.telrotec.ikui.widget.textview.IKTextView title;
    // getters
    public @Nullable com.obvadex.ecloud.entity.forum.ForumDetailsItemEntity getForumInfo() {
        // Returns the stored entity as it is, which may be null before the first call to
        // setForumInfo.
        return mForumInfo;
    }
    // setters
    public abstract void setForumInfo(@Nullable com.obvadex.ecloud.entity.forum.ForumDetailsItemEntity forumInfo);

    protected ItemForumDetailsUserBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatTextView author
        , com.telrotec.ikui.widget.imageview.IkAvatarView avatar
        , androidx.appcompat.widget.AppCompatTextView time
        , com.telrotec.ikui.widget.textview.IKTextView title
    ) {
        // The parameter order must match the order in which the subclass passes its views, because
        // each parameter is assigned straight to the field of the same name.
        super(_bindingComponent, _root, _localFieldCount);
        this.author = author;
        this.avatar = avatar;
        this.time = time;
        this.title = title;
    }

    // methods
    public static ItemForumDetailsUserBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Delegates with the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemForumDetailsUserBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // Inflates the user layout, attaching it under root only when attachToRoot is true.
        return (ItemForumDetailsUserBinding)inflateInternal(inflater, R.layout.item_forum_details_user, root, attachToRoot, bindingComponent);
    }
    public static ItemForumDetailsUserBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemForumDetailsUserBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // The returned view tree is detached, with no parent.
        return (ItemForumDetailsUserBinding)inflateInternal(inflater, R.layout.item_forum_details_user, null, false, bindingComponent);
    }
    public static ItemForumDetailsUserBinding bind(@NonNull View view) {
        // The view should be the root of the user layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemForumDetailsUserBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ItemForumDetailsUserBinding)bind(bindingComponent, view, R.layout.item_forum_details_user);
    }
}
