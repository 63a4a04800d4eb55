/*
 * Exposes the views of the item_forum_user_reply layout: the replier's message and time, an image,
 * a nested recycler view, and a replied-to section with its own author, time and text. It also
 * holds a bindable ForumItemEntity. Instances come from the static inflate and bind methods, and
 * the concrete subclass implements setForumInfo to push the entity into the views.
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
 * Abstract. The factories return the concrete binding registered for item_forum_user_reply.
 */
public abstract class ItemForumUserReplyBinding extends ViewDataBinding {

    @NonNull
    public final com.telrotec.ikui.widget.imageview.IKImageView image;
    @NonNull
    public final com.telrotec.ikui.widget.IKLinearLayout item;
    @NonNull
    public final com.obvadex.ecloud.widget.emoji.EmojiTextViews message;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final com.obvadex.ecloud.widget.emoji.EmojiTextViews replied;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView repliedAuthor;
    @NonNull
    public final com.telrotec.ikui.widget.IKLinearLayout repliedLayout;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView repliedTime;
    @NonNull
    public final com.telrotec.ikui.widget.textview.IKTextView time;

    @Bindable
    protected ForumItemEntity mForumInfo;

    /**
     * Parameters follow the layout's view order as passed by the subclass. A mismatch there would
     * put views in the wrong fields.
     */
    protected ItemForumUserReplyBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.telrotec.ikui.widget.imageview.IKImageView image
        , com.telrotec.ikui.widget.IKLinearLayout item
        , com.obvadex.ecloud.widget.emoji.EmojiTextViews message
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , com.obvadex.ecloud.widget.emoji.EmojiTextViews replied
        , androidx.appcompat.widget.AppCompatTextView repliedAuthor
        , com.telrotec.ikui.widget.IKLinearLayout repliedLayout
        , androidx.appcompat.widget.AppCompatTextView repliedTime
        , com.telrotec.ikui.widget.textview.IKTextView time
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.item = item;
        this.message = message;
        this.recyclerView = recyclerView;
        this.replied = replied;
        this.repliedAuthor = repliedAuthor;
        this.repliedLayout = repliedLayout;
        this.repliedTime = repliedTime;
        this.time = time;
    }

    /**
     * Implementations store the entity, mark it dirty and request a rebind. Null is accepted.
     */
    public abstract void setForumInfo(@Nullable ForumItemEntity forumInfo);

    @Nullable
    public ForumItemEntity getForumInfo() {
        return mForumInfo;
    }

    /**
     * Uses the default binding component. With attachToRoot false, root only supplies layout
     * parameters.
     */
    @NonNull
    public static ItemForumUserReplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
     */
    @Deprecated
    @NonNull
    public static ItemForumUserReplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast fails if item_forum_user_reply is mapped to another binding class.
        return (ItemForumUserReplyBinding)ViewDataBinding.inflateInternal(inflater, com.obvadex.ecloud.R.layout.item_forum_user_reply, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemForumUserReplyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * @deprecated use {@link #inflate(LayoutInflater)}
     */
    @Deprecated
    @NonNull
    public static ItemForumUserReplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ItemForumUserReplyBinding)ViewDataBinding.inflateInternal(inflater, com.obvadex.ecloud.R.layout.item_forum_user_reply, null, false, bindingComponent);
    }
    /**
     * Attaches to a view already inflated from item_forum_user_reply instead of inflating a new
     * one.
     */
    public static ItemForumUserReplyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * @deprecated use {@link #bind(View)}
     */
    @Deprecated
    public static ItemForumUserReplyBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ItemForumUserReplyBinding)bind(bindingComponent, view, com.obvadex.ecloud.R.layout.item_forum_user_reply);
    }

}
