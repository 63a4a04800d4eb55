/*
 * Binds one forum comment entity to a list-item layout: the author and like-count text, an avatar,
 * the time text, and a like icon that switches between two drawables. setCommentInfo stores the
 * entity, registers it as observable local field 0 and sets bit 0x1. Later property changes on
 * that entity arrive through onFieldChange and set narrower bits. executeBindings takes and clears
 * the bit set under the instance lock, then recomputes and writes only the views whose bits are
 * set. When no entity is set it writes empty text, a null avatar path and the unliked drawable.
 */
package com.obvadex.ecloud.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.entity.forum.ForumDetailsItemEntity;
import com.obvadex.ecloud.widget.emoji.EmojiTextViews;
import com.telrotec.ikui.widget.IKLinearLayout;
import com.telrotec.ikui.widget.imageview.IKImageView;
import com.telrotec.ikui.widget.imageview.IkAvatarView;
import com.telrotec.ikui.widget.textview.IKTextView;

/**
 * Input dirty bits are 0x1 for a new entity or a whole-object change (field id 0), 0x2 for field
 * id 75, 0x4 for field id 39 and 0x8 for a full invalidation. Bits 0x10 and above are added only
 * inside executeBindings to pick which getters run.
 */
public class ItemGradeForumCommentBindingImpl extends ItemGradeForumCommentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have an id but no binding expression, mapped to slots 6 to 15 of the bindings
     * array; slots 0 to 5 hold the root and the five views this class tags or writes.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.is_author, 6);
        sViewsWithIds.put(R.id.like_layout, 7);
        sViewsWithIds.put(R.id.content, 8);
        sViewsWithIds.put(R.id.comment, 9);
        sViewsWithIds.put(R.id.image, 10);
        sViewsWithIds.put(R.id.item_grade_ll, 11);
        sViewsWithIds.put(R.id.image2, 12);
        sViewsWithIds.put(R.id.image3, 13);
        sViewsWithIds.put(R.id.recycler_view, 14);
        sViewsWithIds.put(R.id.recycler_grade2, 15);
    }
    // views
    @NonNull
    private final AppCompatTextView mboundView5;

    /**
     * mapBindings walks the inflated root and fills a 16-slot array, one slot per view, which the
     * private constructor then hands out.
     */
    public ItemGradeForumCommentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ItemGradeForumCommentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count, matching the single observable (the comment entity) that
        // setCommentInfo registers as local field 0. Slots are passed in the order of the parent
        // constructor's parameters, so each slot index must stay matched to its parameter
        // position.
        super(bindingComponent, root, 1
            , (AppCompatTextView) bindings[2]
            , (IkAvatarView) bindings[1]
            , (EmojiTextViews) bindings[9]
            , (AppCompatImageView) bindings[4]
            , (IKLinearLayout) bindings[8]
            , (IKImageView) bindings[10]
            , (IKImageView) bindings[12]
            , (IKImageView) bindings[13]
            , (IKTextView) bindings[6]
            , (IKLinearLayout) bindings[0]
            , (LinearLayout) bindings[11]
            , (IKLinearLayout) bindings[7]
            , (RecyclerView) bindings[15]
            , (RecyclerView) bindings[14]
            , (AppCompatTextView) bindings[3]
            );
        // Clears the layout tag each bound view carried; mapBindings needed it only to locate the
        // view.
        this.author.setTag(null);
        this.avatar.setTag(null);
        this.commentImageLive.setTag(null);
        this.item.setTag(null);
        // Slot 5 shows the like count; it is kept here rather than in the parent as a private
        // field.
        this.mboundView5 = (AppCompatTextView) bindings[5];
        this.mboundView5.setTag(null);
        this.time.setTag(null);
        // Associates this binding with the root view so DataBindingUtil can find it from that view
        // later.
        setRootTag(root);
        // Sets bit 0x8 so the first pass fills every view, using the null-entity defaults if no
        // entity has been set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, because 0x8 alone satisfies every mask tested in
                // executeBindings (0x9, 0xb, 0xd, 0xf), so any pending narrower bits add nothing.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones starting value before
            // invalidateAll replaces it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 15 is the one id this layout accepts; any other id returns false so the
        // caller knows it was not applied.
        if (15 == variableId) {
            setCommentInfo((ForumDetailsItemEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCommentInfo(@Nullable ForumDetailsItemEntity CommentInfo) {
        // Registers the entity as observable local field 0, in place of any entity registered
        // before, so its property changes reach onFieldChange.
        updateRegistration(0, CommentInfo);
        this.mCommentInfo = CommentInfo;
        synchronized(this) {
            // Bit 0x1 is in every mask in executeBindings, so a new entity, or null, refreshes all
            // five bound views.
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners on this binding that variable 15 changed; the next line schedules the
        // actual rebind.
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only registered observable; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeCommentInfo((ForumDetailsItemEntity) object, fieldId);
        }
        return false;
    }
    /**
     * Maps an entity property id to dirty bits: 0 marks everything, 75 marks only the time text,
     * and 39 marks only the like icon. It returns true when a rebind is needed; an unknown id
     * returns false and is dropped.
     */
    private boolean onChangeCommentInfo(ForumDetailsItemEntity CommentInfo, int fieldId) {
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
        // Reading and clearing happen under one lock, so a bit set after this point is kept for
        // the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String commentInfoAuthor = null;
        java.lang.String commentInfoTime = null;
        java.lang.String commentInfoLikeCount = null;
        java.lang.String commentInfoAvatar = null;
        java.lang.String commentInfoNullJavaLangStringCommentInfoAuthor = null;
        java.lang.String commentInfoNullJavaLangStringCommentInfoTime = null;
        java.lang.String commentInfoNullJavaLangStringCommentInfoLikeCount = null;
        java.lang.String commentInfoNullObjectNullCommentInfoAvatar = null;
        boolean commentInfoIsLike = false;
        boolean commentInfoIsLikeBoolean = false;
        boolean commentInfoNullBooleanTrueCommentInfoIsLikeBoolean = false;
        Drawable commentInfoNullBooleanTrueCommentInfoIsLikeBooleanForumLikeNolForumLikeSel = null;
        // The field is read once into a local, so every branch below sees the same entity.
        ForumDetailsItemEntity commentInfo = mCommentInfo;
        boolean commentInfoNull = false;

        if ((dirtyFlags & 0xfL) != 0) {

                    // read commentInfo == null
                    commentInfoNull = (commentInfo) == (null);
            // The like icon uses mask 0xd (0x1, 0x4 or 0x8), where bit 0x10 allows isLike to be
            // read. For example, if only field 39 changed, dirty is 0x4: 0x4 & 0xd is nonzero, so
            // 0x10 is added, while 0x9 and 0xb miss and no text view is touched.
            if((dirtyFlags & 0xdL) != 0) {
                if(commentInfoNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            // Author, avatar and like count use mask 0x9 (0x1 or 0x8); the non-null branch adds
            // 0x4000, 0x40 and 0x400, which gate those three getters.
            if((dirtyFlags & 0x9L) != 0) {
                if(commentInfoNull) {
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
            // The time text uses mask 0xb (0x1, 0x2 or 0x8); the non-null branch adds 0x100, which
            // gates getTime.
            if((dirtyFlags & 0xbL) != 0) {
                if(commentInfoNull) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
        }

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
        // This bit is set only for a non-null entity; the value is negated so that true selects
        // the unliked drawable below.
        if ((dirtyFlags & 0x10L) != 0) {

                if (commentInfo != null) {
                    // read commentInfo.isLike()
                    commentInfoIsLike = commentInfo.isLike();
                }

                // read !commentInfo.isLike()
                commentInfoIsLikeBoolean = !commentInfoIsLike;
        }

        // A null entity forces true, giving forum_like_nol; otherwise !isLike decides. For
        // example, an entity with isLike true yields false, so forum_like_sel is loaded using the
        // icon's context.
        if ((dirtyFlags & 0xdL) != 0) {

                // read commentInfo == null ? true : !commentInfo.isLike()
                commentInfoNullBooleanTrueCommentInfoIsLikeBoolean = ((commentInfoNull) ? (true) : (commentInfoIsLikeBoolean));
            if(commentInfoNullBooleanTrueCommentInfoIsLikeBoolean) {
                    dirtyFlags |= 0x2000L;
            }
            else {
                    dirtyFlags |= 0x1000L;
            }

                // read commentInfo == null ? true : !commentInfo.isLike() ? forum_like_nol : forum_like_sel
                commentInfoNullBooleanTrueCommentInfoIsLikeBooleanForumLikeNolForumLikeSel = ((commentInfoNullBooleanTrueCommentInfoIsLikeBoolean) ? (AppCompatResources.getDrawable(commentImageLive.getContext(), R.drawable.forum_like_nol)) : (AppCompatResources.getDrawable(commentImageLive.getContext(), R.drawable.forum_like_sel)));
        }
        // With no entity, author and like count become empty strings and the avatar path becomes
        // null, so values from a previously bound entity are overwritten.
        if ((dirtyFlags & 0x9L) != 0) {

                // read commentInfo == null ? "" : commentInfo.author
                commentInfoNullJavaLangStringCommentInfoAuthor = ((commentInfoNull) ? ("") : (commentInfoAuthor));
                // read commentInfo == null ? null : commentInfo.avatar
                commentInfoNullObjectNullCommentInfoAvatar = ((commentInfoNull) ? (null) : (commentInfoAvatar));
                // read commentInfo == null ? "" : commentInfo.likeCount
                commentInfoNullJavaLangStringCommentInfoLikeCount = ((commentInfoNull) ? ("") : (commentInfoLikeCount));
        }
        // The time text falls back to an empty string in the same way when no entity is set.
        if ((dirtyFlags & 0xbL) != 0) {

                // read commentInfo == null ? "" : commentInfo.time
                commentInfoNullJavaLangStringCommentInfoTime = ((commentInfoNull) ? ("") : (commentInfoTime));
        }

        // Views are written only after all values are computed, and each group is gated by the
        // same mask that computed its values.
        if ((dirtyFlags & 0x9L) != 0) {

            TextViewBindingAdapter.setText(this.author, commentInfoNullJavaLangStringCommentInfoAuthor);
            IkAvatarView.setAvatarPath(this.avatar, commentInfoNullObjectNullCommentInfoAvatar);
            TextViewBindingAdapter.setText(this.mboundView5, commentInfoNullJavaLangStringCommentInfoLikeCount);
        }
        // The like icon is rewritten for bit 0x1, 0x4 or 0x8.
        if ((dirtyFlags & 0xdL) != 0) {

            ImageViewBindingAdapter.setImageDrawable(this.commentImageLive, commentInfoNullBooleanTrueCommentInfoIsLikeBooleanForumLikeNolForumLikeSel);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            TextViewBindingAdapter.setText(this.time, commentInfoNullJavaLangStringCommentInfoTime);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
