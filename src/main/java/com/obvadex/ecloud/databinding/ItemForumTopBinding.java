/*
 * Gives typed access to the author text, item container and title views of the item_forum_top
 * layout, and holds a bindable ForumItemEntity. The static inflate and bind methods create an
 * instance from the layout or attach to an existing view. The subclass supplies setForumInfo and
 * writes the entity's text into the views.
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

import com.obvadex.ecloud.entity.forum.ForumItemEntity;

/**
 * Abstract, so instances come only from inflate or bind, which return a concrete subclass for this
 * layout.
 */
public abstract class ItemForumTopBinding extends ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView author;
    @NonNull
    public final com.telrotec.ikui.widget.IKLinearLayout item;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView title;

    @Bindable
    protected ForumItemEntity mForumInfo;

    /**
     * The caller passes the bound views and the number of observed local fields. This class only
     * keeps the views.
     */
    protected ItemForumTopBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatTextView author
        , com.telrotec.ikui.widget.IKLinearLayout item
        , androidx.appcompat.widget.AppCompatTextView title
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.author = author;
        this.item = item;
        this.title = title;
    }

    /**
     * Implementations store the entity and schedule a rebind of the author and title text.
     */
    public abstract void setForumInfo(@Nullable ForumItemEntity forumInfo);

    @Nullable
    public ForumItemEntity getForumInfo() {
        return mForumInfo;
    }

    /**
     * The default binding component is used. With attachToRoot false, root only supplies layout
     * parameters.
     */
    @NonNull
    public static ItemForumTopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
     */
    @Deprecated
    @NonNull
    public static ItemForumTopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates item_forum_top and casts the result. The cast fails if the
        // layout maps to another binding class.
        return (ItemForumTopBinding)ViewDataBinding.inflateInternal(inflater, com.obvadex.ecloud.R.layout.item_forum_top, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemForumTopBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * @deprecated use {@link #inflate(LayoutInflater)}
     */
    @Deprecated
    @NonNull
    public static ItemForumTopBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ItemForumTopBinding)ViewDataBinding.inflateInternal(inflater, com.obvadex.ecloud.R.layout.item_forum_top, null, false, bindingComponent);
    }
    /**
     * Binds an already inflated view of this layout instead of inflating a new one.
     */
    public static ItemForumTopBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * @deprecated use {@link #bind(View)}
     */
    @Deprecated
    public static ItemForumTopBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ItemForumTopBinding)bind(bindingComponent, view, com.obvadex.ecloud.R.layout.item_forum_top);
    }

}
