/*
 * Declares the public view fields and the bindable comment entity for the
 * item_grade2_forum_comment layout, plus static factories that inflate that layout or bind an
 * already inflated view. ItemGrade2ForumCommentBindingImpl implements the abstract setCommentInfo.
 * It passes the views in from its mapBindings array through the protected constructor and decides
 * which views refresh when the entity changes. Callers get an instance from inflate or bind and
 * then set the entity. The views update when the requested rebind runs.
 */
package com.obvadex.ecloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.entity.forum.ForumDetailsItemEntity;
import com.obvadex.ecloud.widget.emoji.EmojiTextViews;
import com.telrotec.ikui.widget.IKLinearLayout;
import com.telrotec.ikui.widget.imageview.IKImageView;
import com.telrotec.ikui.widget.imageview.IkAvatarView;
import com.telrotec.ikui.widget.textview.IKTextView;

/**
 * Gives callers non-null, final references to the layout's views, each assigned once in the
 * constructor.
 */
public abstract class ItemGrade2ForumCommentBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatTextView author;
    @NonNull
    public final IkAvatarView avatar;
    @NonNull
    public final EmojiTextViews comment;
    @NonNull
    public final AppCompatImageView commentImageLive;
    @NonNull
    public final IKTextView commentName;
    @NonNull
    public final IKLinearLayout content;
    @NonNull
    public final IKImageView image;
    @NonNull
    public final IKImageView image2;
    @NonNull
    public final IKImageView image3;
    @NonNull
    public final IKTextView isAuthor;
    @NonNull
    public final IKLinearLayout item;
    @NonNull
    public final LinearLayout itemGradeLl;
    @NonNull
    public final IKLinearLayout likeLayout;
    @NonNull
    public final RecyclerView recyclerGrade2;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final LinearLayout replyLl;
    @NonNull
    public final AppCompatTextView time;
    @Bindable
    protected ForumDetailsItemEntity mCommentInfo;

    /**
     * Views must arrive in exactly this parameter order. The subclass casts them from fixed slots
     * of its bindings array, so a different order would store views in the wrong fields.
     */
    protected ItemGrade2ForumCommentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatTextView author
        , IkAvatarView avatar
        , EmojiTextViews comment
        , AppCompatImageView commentImageLive
        , IKTextView commentName
        , IKLinearLayout content
        , IKImageView image
        , IKImageView image2
        , IKImageView image3
        , IKTextView isAuthor
        , IKLinearLayout item
        , LinearLayout itemGradeLl
        , IKLinearLayout likeLayout
        , RecyclerView recyclerGrade2
        , RecyclerView recyclerView
        , LinearLayout replyLl
        , AppCompatTextView time
    ) {
        // _localFieldCount sizes the base class's table of observed objects; the subclass passes
        // 1, for the comment entity.
        super(_bindingComponent, _root, _localFieldCount);
        this.author = author;
        this.avatar = avatar;
        this.comment = comment;
        this.commentImageLive = commentImageLive;
        this.commentName = commentName;
        this.content = content;
        this.image = image;
        this.image2 = image2;
        this.image3 = image3;
        this.isAuthor = isAuthor;
        this.item = item;
        this.itemGradeLl = itemGradeLl;
        this.likeLayout = likeLayout;
        this.recyclerGrade2 = recyclerGrade2;
        this.recyclerView = recyclerView;
        this.replyLl = replyLl;
        this.time = time;
    }

    /**
     * Accepts null, in which case the subclass shows empty texts, a null avatar path and the
     * unliked icon.
     */
    public abstract void setCommentInfo(@Nullable ForumDetailsItemEntity commentInfo);

    /**
     * Returns the stored reference even before the rebind for it has run, so it can be newer than
     * what the views show.
     */
    @Nullable
    public ForumDetailsItemEntity getCommentInfo() {
        return mCommentInfo;
    }

    /**
     * Uses DataBindingUtil's default component. When attachToRoot is false, the parent only
     * supplies layout parameters and the view is not added to it.
     */
    @NonNull
    public static ItemGrade2ForumCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * For callers that pass their own component. inflateInternal inflates this layout and returns
     * its binding.
     */
    @NonNull
    @Deprecated
    public static ItemGrade2ForumCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemGrade2ForumCommentBinding>inflateInternal(inflater, R.layout.item_grade2_forum_comment, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent, so the root view is detached and receives no parent layout
     * parameters.
     */
    @NonNull
    public static ItemGrade2ForumCommentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Same as the one-argument form but with an explicit component, passing a null parent and
     * attachToRoot false.
     */
    @NonNull
    @Deprecated
    public static ItemGrade2ForumCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemGrade2ForumCommentBinding>inflateInternal(inflater, R.layout.item_grade2_forum_comment, null, false, component);
    }
    /**
     * Wraps a view already inflated from this layout instead of inflating a new one.
     */
    @NonNull
    public static ItemGrade2ForumCommentBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemGrade2ForumCommentBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id ties the lookup to item_grade2_forum_comment.
        return bind(component, view, R.layout.item_grade2_forum_comment);
    }
}
