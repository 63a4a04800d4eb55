/*
 * Binds one comment entity to a comment row: author name, avatar path, like count, a liked or
 * unliked like icon, and the post time. The entity is the only observed field. setCommentInfo and
 * onChangeCommentInfo record what changed as bits in mDirtyFlags under the object lock and request
 * a rebind. executeBindings takes those bits, computes each value once and writes only the views
 * whose masks they hit. A null entity yields empty texts, a null avatar path and the unliked icon.
 * invalidateAll runs last in the constructor, so the first pass fills every bound view.
 */
package com.obvadex.ecloud.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obvadex.ecloud.R;

public class ItemGrade2ForumCommentBindingImpl extends ItemGrade2ForumCommentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Null because the layout is mapped with no included sub-layouts.
        sIncludes = null;
        // Slots 6 to 17 hold views that have ids but no binding expressions. Slots 0 to 5 are the
        // root and the five views written in executeBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.is_author, 6);
        sViewsWithIds.put(R.id.like_layout, 7);
        sViewsWithIds.put(R.id.reply_ll, 8);
        sViewsWithIds.put(R.id.comment_name, 9);
        sViewsWithIds.put(R.id.content, 10);
        sViewsWithIds.put(R.id.comment, 11);
        sViewsWithIds.put(R.id.image, 12);
        sViewsWithIds.put(R.id.item_grade_ll, 13);
        sViewsWithIds.put(R.id.image2, 14);
        sViewsWithIds.put(R.id.image3, 15);
        sViewsWithIds.put(R.id.recycler_view, 16);
        sViewsWithIds.put(R.id.recycler_grade2, 17);
    }
    // like count text view
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView5;

    public ItemGrade2ForumCommentBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eighteen slots cover the highest index used, 17.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ItemGrade2ForumCommentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1: the comment entity is observed as field 0, matching
        // updateRegistration(0, ...) and onFieldChange.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (com.telrotec.ikui.widget.imageview.IkAvatarView) bindings[1]
            , (com.obvadex.ecloud.widget.emoji.EmojiTextViews) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (com.telrotec.ikui.widget.textview.IKTextView) bindings[9]
            , (com.telrotec.ikui.widget.IKLinearLayout) bindings[10]
            , (com.telrotec.ikui.widget.imageview.IKImageView) bindings[12]
            , (com.telrotec.ikui.widget.imageview.IKImageView) bindings[14]
            , (com.telrotec.ikui.widget.imageview.IKImageView) bindings[15]
            , (com.telrotec.ikui.widget.textview.IKTextView) bindings[6]
            , (com.telrotec.ikui.widget.IKLinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[13]
            , (com.telrotec.ikui.widget.IKLinearLayout) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        this.author.setTag(null);
        this.avatar.setTag(null);
        this.commentImageLive.setTag(null);
        this.item.setTag(null);
        // The parent class has no public field for slot 5, so this binding keeps the reference
        // itself in order to write the like count.
        this.mboundView5 = (androidx.appcompat.widget.AppCompatTextView) bindings[5];
        this.mboundView5.setTag(null);
        this.time.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is in every mask used by executeBindings (0x9, 0xb, 0xd), so this single
                // value refreshes all five views. It also replaces the all-ones starting value.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit is set, including the all-ones value the field starts with.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 15 is accepted. Other ids change nothing and return false.
        if (15 == variableId) {
            setCommentInfo((com.obvadex.ecloud.entity.forum.ForumDetailsItemEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCommentInfo(@Nullable com.obvadex.ecloud.entity.forum.ForumDetailsItemEntity CommentInfo) {
        // Switches the listener to the new entity so its property changes reach onFieldChange as
        // local field 0, and the old entity's no longer do.
        updateRegistration(0, CommentInfo);
        this.mCommentInfo = CommentInfo;
        synchronized(this) {
            // 0x1 is in every mask, so replacing the entity refreshes every view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCommentInfo((com.obvadex.ecloud.entity.forum.ForumDetailsItemEntity) object, fieldId);
        }
        return false;
    }
    /**
     * Field 0 maps to 0x1, field 75 to 0x2 and field 39 to 0x4. Any other field id returns false,
     * so no rebind is requested.
     */
    private boolean onChangeCommentInfo(com.obvadex.ecloud.entity.forum.ForumDetailsItemEntity CommentInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 75) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 39) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the bits under the lock means bits set while this pass runs start a
        // new pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean commentInfoIsLike = false;
        java.lang.String commentInfoAuthor = null;
        java.lang.String commentInfoTime = null;
        com.obvadex.ecloud.entity.forum.ForumDetailsItemEntity commentInfo = mCommentInfo;
        android.graphics.drawable.Drawable androidxDatabindingViewDataBindingSafeUnboxCommentInfoIsLikeCommentImageLiveAndroidDrawableForumLikeSelCommentImageLiveAndroidDrawableForumLikeNolDrawableFromResource = null;
        boolean commentInfoEqualsNull = false;
        java.lang.String commentInfoLikeCount = null;
        java.lang.String commentInf0Author = null;
        java.lang.String commentInfoAvatar = null;
        java.lang.String commentInfo$time = null;

        // The null check runs once and is reused by every view. Each block below records, as a
        // pair of derived bits, which branch a view needs.
        if ((dirtyFlags & 0xfL) != 0) {

                // read commentInfo == null
                commentInfoEqualsNull = (commentInfo) == (null);
            // Mask 0xd (0x1, 0x4, 0x8) drives the like icon. 0x10 means isLike must be read, and
            // 0x20 means the entity is null.
            if ((dirtyFlags & 0xdL) != 0) {
                if(commentInfoEqualsNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            // Mask 0x9 (0x1, 0x8) drives the author, like count and avatar. For a non-null entity,
            // 0x4000, 0x400 and 0x40 request their getters; for null, the paired bits 0x8000,
            // 0x800 and 0x80 are set instead.
            if((dirtyFlags & 0x9L) != 0) {
                if(commentInfoEqualsNull) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x4000L;
                }
            }
            // Mask 0xb (0x1, 0x2, 0x8) drives the time text. 0x100 requests getTime, and 0x200
            // marks a null entity.
            if((dirtyFlags & 0xbL) != 0) {
                if(commentInfoEqualsNull) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
        }

        // Each getter runs only when its derived bit is set. So a field-75 change (0x2) reads only
        // the time, and a field-39 change (0x4) reads only isLike.
        if ((dirtyFlags & 0x4000L) != 0) {

                if (commentInfo != null) {
                    // read commentInfo.author
                    commentInfoAuthor = commentInfo.getAuthor();
                }
        }
        if ((dirtyFlags & 0x100L) != 0) {

                if (commentInfo != null) {
                    // read commentInfo.time
                    commentInfoTime = commentInfo.getTime();
                }
        }
        if ((dirtyFlags & 0x400L) != 0) {

                if (commentInfo != null) {
                    // read commentInfo.likeCount
                    commentInfoLikeCount = commentInfo.getLikeCount();
                }
        }
        if ((dirtyFlags & 0x40L) != 0) {

                if (commentInfo != null) {
                    // read commentInfo.avatar
                    commentInfoAvatar = commentInfo.getAvatar();
                }
        }
        if ((dirtyFlags & 0x10L) != 0) {

                if (commentInfo != null) {
                    // read commentInfo.isLike
                    commentInfoIsLike = commentInfo.isLike();
                }
        }
        // A non-null entity with isLike true picks forum_like_sel; a null entity or isLike false
        // picks forum_like_nol. The drawable is resolved through the icon view's own context.
        if ((dirtyFlags & 0xdL) != 0) {

                // read commentInfo == null || !commentInfo.isLike ? @drawable/forum_like_nol : @drawable/forum_like_sel
                androidxDatabindingViewDataBindingSafeUnboxCommentInfoIsLikeCommentImageLiveAndroidDrawableForumLikeSelCommentImageLiveAndroidDrawableForumLikeNolDrawableFromResource = androidx.appcompat.content.res.AppCompatResources.getDrawable(commentImageLive.getContext(), commentInfoEqualsNull || !commentInfoIsLike ? R.drawable.forum_like_nol : R.drawable.forum_like_sel);
        }
        // For a null entity, the author and like count become "" and the avatar path becomes null;
        // otherwise the values read above are kept.
        if ((dirtyFlags & 0x9L) != 0) {

                // read commentInfo == null ? "" : commentInfo.author
                commentInf0Author = commentInfoEqualsNull ? "" : commentInfoAuthor;
                // read commentInfo == null ? "" : commentInfo.likeCount
                commentInfoLikeCount = commentInfoEqualsNull ? "" : commentInfoLikeCount;
                // read commentInfo == null ? null : commentInfo.avatar
                commentInfoAvatar = commentInfoEqualsNull ? null : commentInfoAvatar;
        }
        // A null entity shows an empty time string.
        if ((dirtyFlags & 0xbL) != 0) {

                // read commentInfo == null ? "" : commentInfo.time
                commentInfo$time = commentInfoEqualsNull ? "" : commentInfoTime;
        }
        // Writes use the same masks as the values. A field-39 change (0x4) redraws only the icon,
        // and a field-75 change (0x2) rewrites only the time.
        if ((dirtyFlags & 0x9L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.author, commentInf0Author);
            com.telrotec.ikui.widget.imageview.IkAvatarView.setAvatarPath(this.avatar, commentInfoAvatar);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, commentInfoLikeCount);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.commentImageLive, androidxDatabindingViewDataBindingSafeUnboxCommentInfoIsLikeCommentImageLiveAndroidDrawableForumLikeSelCommentImageLiveAndroidDrawableForumLikeNolDrawableFromResource);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.time, commentInfo$time);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
