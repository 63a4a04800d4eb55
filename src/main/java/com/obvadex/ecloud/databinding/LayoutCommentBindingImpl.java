/*
 * Binds one ForumDetailsEntity to a comment bar: the comment count text, the like icon and like
 * count, and the favorite icon and label. setForumInfo, or a property change reported by the
 * observed entity through onFieldChange, sets bits in mDirtyFlags and asks for a rebind.
 * executeBindings later takes and clears those bits under the object lock and rewrites only the
 * views whose bits were set. Bit 0x1 stands for the whole entity; 0x2, 0x4, 0x8 and 0x10 stand for
 * single properties; 0x20 comes from invalidateAll. Higher bits are set locally during a pass to
 * record which branch of each expression was chosen.
 */
package com.obvadex.ecloud.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.entity.forum.ForumDetailsEntity;

/**
 * Concrete binding for the comment layout, holding one observed variable, forumInfo, in local
 * field slot 0.
 */
public class LayoutCommentBindingImpl extends LayoutCommentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views reached only by id are placed in slots 6 through 19 of the bindings array; slots 0
        // to 5 hold the views tagged for binding expressions in the layout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.comment_input_layout, 6);
        sViewsWithIds.put(R.id.comment_input, 7);
        sViewsWithIds.put(R.id.comment_send_layout, 8);
        sViewsWithIds.put(R.id.change_emoji_layout, 9);
        sViewsWithIds.put(R.id.icon_emoji, 10);
        sViewsWithIds.put(R.id.comment_send_fl_imgae, 11);
        sViewsWithIds.put(R.id.send, 12);
        sViewsWithIds.put(R.id.comment_options, 13);
        sViewsWithIds.put(R.id.comment_layout, 14);
        sViewsWithIds.put(R.id.like_layout, 15);
        sViewsWithIds.put(R.id.favorite_layout, 16);
        sViewsWithIds.put(R.id.emoji_layout, 17);
        sViewsWithIds.put(R.id.emoji_rlv, 18);
        sViewsWithIds.put(R.id.emoji_delete, 19);
    }
    /**
     * Slot 4, the image view that shows the favorite drawable.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView4;
    /**
     * Slot 5, the text view that shows the favorite label.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView5;

    public LayoutCommentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns a 20-slot array (indexes 0 to 19),
        // which the private constructor splits into fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private LayoutCommentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; setForumInfo registers forumInfo in slot
        // 0.
        super(bindingComponent, root, 1
            , (com.telrotec.ikui.widget.IKFrameLayout) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (com.obvadex.ecloud.widget.comment.CommentEditText) bindings[7]
            , (com.telrotec.ikui.widget.IKFrameLayout) bindings[6]
            , (com.telrotec.ikui.widget.IKLinearLayout) bindings[14]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[13]
            , (com.telrotec.ikui.widget.IKLinearLayout) bindings[0]
            , (com.telrotec.ikui.widget.IKFrameLayout) bindings[11]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[8]
            , (android.widget.ImageView) bindings[19]
            , (com.telrotec.ikui.widget.IKFrameLayout) bindings[17]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (com.telrotec.ikui.widget.IKLinearLayout) bindings[16]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (com.telrotec.ikui.widget.IKLinearLayout) bindings[15]
            , (com.telrotec.ikui.widget.textview.IKButton) bindings[12]
            );
        // The layout tags that mapBindings used to find these views are cleared once the views are
        // held in fields; setRootTag then links the root view to this binding.
        this.commentCount.setTag(null);
        this.commentRoot.setTag(null);
        this.likeCount.setTag(null);
        this.likeIcon.setTag(null);
        this.mboundView4 = (androidx.appcompat.widget.AppCompatImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (androidx.appcompat.widget.AppCompatTextView) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // invalidateAll sets bit 0x20, which lies inside every mask tested in executeBindings, so
        // the first pass fills all bound views even before forumInfo is set; with a null entity
        // that gives the comment label, an empty like count and both _nol drawables.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR replaces any pending bits, but nothing is lost because
                // 0x20 is part of every mask.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set means executeBindings has not yet consumed a change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 28 is the id of the forumInfo variable
        if (28 == variableId) {
            // The cast throws ClassCastException if a caller passes another type under this id.
            setForumInfo((com.obvadex.ecloud.entity.forum.ForumDetailsEntity) variable);
        }
        else {
            // Any other id returns false, telling the caller this layout has no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setForumInfo(@Nullable com.obvadex.ecloud.entity.forum.ForumDetailsEntity ForumInfo) {
        // updateRegistration moves observed slot 0 from the old entity to this one, so later
        // property changes arrive in onFieldChange with localFieldId 0.
        updateRegistration(0, ForumInfo);
        this.mForumInfo = ForumInfo;
        synchronized(this) {
            // Bit 0x1 belongs to every mask in executeBindings, so a new entity refreshes all five
            // bound views.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners on this binding that its forumInfo property changed; requestRebind
        // then schedules executeBindings instead of running it here.
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed slot; any other slot returns false and the change is
        // ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeForumInfo((com.obvadex.ecloud.entity.forum.ForumDetailsEntity) object, fieldId);
        }
        return false;
    }
    /**
     * Maps each entity property id to its own dirty bit and returns true only for ids that some
     * expression reads, which makes the framework request a rebind.
     */
    private boolean onChangeForumInfo(com.obvadex.ecloud.entity.forum.ForumDetailsEntity ForumInfo, int fieldId) {
        // Field id 0 means every property changed, so it sets the same bit as a new entity.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 14) {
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
        else if (fieldId == 40) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 24) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // Other ids do not affect this layout and cause no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed in one locked step, so a change that arrives while views
        // are being written sets fresh bits and triggers another pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ForumDetailsEntity forumInfo = mForumInfo;
        boolean forumInfoNull = false;
        String favoriteText = null;
        Drawable favoriteDrawable = null;
        Drawable likeDrawable = null;

        // 0x3f covers all six pending bits; each inner test uses the subset its views depend on,
        // and every subset includes 0x1 and 0x20.
        if ((dirtyFlags & 0x3fL) != 0) {
            if ((dirtyFlags & 0x31L) != 0) {
                boolean forumInfoFavorite = false;
                if (forumInfo != null) {
                    forumInfoFavorite = forumInfo.isFavorite();
                }
                if (forumInfoFavorite) {
                    dirtyFlags |= 0x200L;
                    dirtyFlags |= 0x800L;
                }
                else {
                    dirtyFlags |= 0x100L;
                    dirtyFlags |= 0x400L;
                }
                // A null entity counts as not favorite, so it gets the second string and the _nol
                // drawable.
                favoriteText = forumInfoFavorite
                        ? mboundView5.getResources().getString(R.string.xml_已收藏)
                        : mboundView5.getResources().getString(R.string.xml_收藏);
                favoriteDrawable = forumInfoFavorite
                        ? AppCompatResources.getDrawable(mboundView4.getContext(), R.drawable.forum_collect_sel)
                        : AppCompatResources.getDrawable(mboundView4.getContext(), R.drawable.forum_collect_nol);
            }

            if ((dirtyFlags & 0x2bL) != 0) {
                // forumInfoNull is computed only here, but later reads happen only under 0x23 or
                // 0x29, both subsets of 0x2b, so every read sees a computed value rather than the
                // false default.
                forumInfoNull = forumInfo == null;
                if ((dirtyFlags & 0x23L) != 0) {
                    // 0x40 is the signal below to fetch the comment count from a non-null entity;
                    // 0x80 marks the null case.
                    if (forumInfoNull) {
                        dirtyFlags |= 0x80L;
                    }
                    else {
                        dirtyFlags |= 0x40L;
                    }
                }
                if ((dirtyFlags & 0x29L) != 0) {
                    // Likewise 0x1000 signals fetching the like count and 0x2000 marks the null
                    // case.
                    if (forumInfoNull) {
                        dirtyFlags |= 0x2000L;
                    }
                    else {
                        dirtyFlags |= 0x1000L;
                    }
                }
            }

            if ((dirtyFlags & 0x25L) != 0) {
                boolean forumInfoLike = false;
                // A null entity counts as not liked and gets the _nol drawable.
                if (forumInfo != null) {
                    forumInfoLike = forumInfo.isLike();
                }
                if (forumInfoLike) {
                    dirtyFlags |= 0x8000L;
                }
                else {
                    dirtyFlags |= 0x4000L;
                }
                likeDrawable = forumInfoLike
                        ? AppCompatResources.getDrawable(likeIcon.getContext(), R.drawable.forum_like_sel)
                        : AppCompatResources.getDrawable(likeIcon.getContext(), R.drawable.forum_like_nol);
            }
        }

        String forumInfoCommentCounts = null;
        // The 0x40 and 0x1000 bits can be set only when forumInfo was non-null above, so the
        // getters are called only on a real entity.
        if ((dirtyFlags & 0x40L) != 0 && forumInfo != null) {
            forumInfoCommentCounts = forumInfo.getCommentCounts();
        }
        String forumInfoLikeCounts = null;
        if ((dirtyFlags & 0x1000L) != 0 && forumInfo != null) {
            forumInfoLikeCounts = forumInfo.getLikeCounts();
        }

        // Without forum info the comment button shows its label and the like count stays empty
        String commentText = null;
        if ((dirtyFlags & 0x23L) != 0) {
            commentText = forumInfoNull ? commentCount.getResources().getString(R.string.xml_评论) : forumInfoCommentCounts;
        }
        String likeText = null;
        if ((dirtyFlags & 0x29L) != 0) {
            likeText = forumInfoNull ? "" : forumInfoLikeCounts;
        }

        // Each view is written only when its mask hit; for example, a change to property 40 alone
        // sets 0x8, so only the 0x2b and 0x29 tests pass, 0x1000 is added for a non-null entity,
        // getLikeCounts is read and only likeCount is rewritten.
        if ((dirtyFlags & 0x23L) != 0) {
            TextViewBindingAdapter.setText(this.commentCount, commentText);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            TextViewBindingAdapter.setText(this.likeCount, likeText);
        }
        if ((dirtyFlags & 0x25L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.likeIcon, likeDrawable);
        }
        // Icon and label share mask 0x31 and are updated together.
        if ((dirtyFlags & 0x31L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.mboundView4, favoriteDrawable);
            TextViewBindingAdapter.setText(this.mboundView5, favoriteText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
