/*
 * Pushes a ForumDetailsItemEntity into the comment row's views, using a bit mask of dirty flags so
 * that each change redoes only the work it needs. setCommentInfo and the entity's own change
 * callbacks set low bits and request a rebind. executeBindings then takes and clears the mask
 * under the object lock, derives extra bits for each value it must read, and writes only the views
 * whose inputs changed. Bit 0x8 means everything is invalid and 0x1 means the whole entity
 * changed. Bits 0x2 and 0x4 each mark one entity field whose change touches a single view.
 */
package com.obvadex.ecloud.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obvadex.ecloud.R;

public class ItemForumCommentBindingImpl extends ItemForumCommentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // sViewsWithIds maps the ids of views that take no expression value to slots 8 to 14 of
        // the bindings array, so they can still reach the parent constructor; slots 0 to 7 hold
        // the views written in executeBindings.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.is_author, 8);
        sViewsWithIds.put(R.id.like_layout, 9);
        sViewsWithIds.put(R.id.replied_layout, 10);
        sViewsWithIds.put(R.id.replied, 11);
        sViewsWithIds.put(R.id.comment, 12);
        sViewsWithIds.put(R.id.image, 13);
        sViewsWithIds.put(R.id.recycler_view, 14);
    }
    /**
     * Text view in slot 5 that receives the like count; the parent class has no public field for
     * it, so it is kept here.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView5;

    public ItemForumCommentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills a 15 slot array; the private constructor
        // then casts each slot to the view type the parent constructor expects.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private ItemForumCommentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 as the local field count: the single observable slot that setCommentInfo uses
        // for the entity.
        super(bindingComponent, root, 1
                , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
                , (com.telrotec.ikui.widget.imageview.IkAvatarView) bindings[1]
                , (com.obvadex.ecloud.widget.emoji.EmojiTextViews) bindings[12]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
                , (com.telrotec.ikui.widget.imageview.IKImageView) bindings[13]
                , (com.telrotec.ikui.widget.textview.IKTextView) bindings[8]
                , (com.telrotec.ikui.widget.IKLinearLayout) bindings[0]
                , (com.telrotec.ikui.widget.IKLinearLayout) bindings[9]
                , (androidx.recyclerview.widget.RecyclerView) bindings[14]
                , (com.obvadex.ecloud.widget.emoji.EmojiTextViews) bindings[11]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
                , (com.telrotec.ikui.widget.IKLinearLayout) bindings[10]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        );
        // Clearing the tags frees the markers that were used to locate bound views; the views stay
        // reachable through the fields.
        this.author.setTag(null);
        this.avatar.setTag(null);
        this.commentImageLive.setTag(null);
        this.item.setTag(null);
        this.mboundView5 = (androidx.appcompat.widget.AppCompatTextView) bindings[5];
        this.mboundView5.setTag(null);
        this.repliedAuthor.setTag(null);
        this.repliedTime.setTag(null);
        this.time.setTag(null);
        // setRootTag ties this binding to the root view so a later bind lookup finds it;
        // invalidateAll then queues the first full pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces rather than ORs the mask. 0x8 alone passes every check in executeBindings,
            // because masks 0xf, 0x9, 0xb and 0xd all include it, so one pass refreshes every
            // view.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending work, including the all-ones start value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 15, the commentInfo variable, is accepted; any other id returns false
        // so the caller knows nothing was set.
        if (15 == variableId) {
            setCommentInfo((com.obvadex.ecloud.entity.forum.ForumDetailsItemEntity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setCommentInfo(@Nullable com.obvadex.ecloud.entity.forum.ForumDetailsItemEntity CommentInfo) {
        // updateRegistration moves the listener in slot 0 from the previous entity to this one, so
        // later changes arrive in onFieldChange; passing null just drops the old listener.
        updateRegistration(0, CommentInfo);
        this.mCommentInfo = CommentInfo;
        synchronized (this) {
            // Bit 0x1 is part of the 0x9, 0xb and 0xd masks, so a new entity refreshes author,
            // avatar, like count, reply texts, like icon and time together.
            mDirtyFlags |= 0x1L;
        }
        // Raises change id 15 for listeners on this binding; the view work itself is deferred by
        // requestRebind.
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local field 0 is the only registered observable; any other slot returns false,
                // which tells the runtime no rebind is needed.
                return onChangeCommentInfo((com.obvadex.ecloud.entity.forum.ForumDetailsItemEntity) object, fieldId);
        }
        return false;
    }

    private boolean onChangeCommentInfo(com.obvadex.ecloud.entity.forum.ForumDetailsItemEntity CommentInfo, int fieldId) {
        // Field id 0 is the catch-all notification and dirties everything bit 0x1 covers. Ids 75
        // and 39 dirty 0x2 and 0x4, which are read only inside the 0xb time mask and the 0xd like
        // icon mask. Example: a change with id 39 leaves mask 0x4, so only the like drawable is
        // reloaded. Other ids return false and schedule nothing.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 75) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 39) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and zeroing in one locked block means a change that arrives during this pass
            // sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean commentInfoJavaLangObjectNull = false;
        boolean commentInfoReplyInfoJavaLangObjectNull = false;
        boolean commentInfoReplyHidden = false;
        boolean commentInfoNotLiked = false;
        boolean commentImageLiveNormal = true;
        android.graphics.drawable.Drawable commentImageLiveDrawable = null;
        com.obvadex.ecloud.entity.forum.ReplyInfoEntity commentInfoReplyInfo = null;
        java.lang.String commentInfoAuthor = null;
        java.lang.String commentInfoTime = null;
        java.lang.String commentInfoLikeCount = null;
        java.lang.String commentInfoAvatar = null;
        java.lang.String commentInfoReplyInfoTime = null;
        java.lang.String commentInfoReplyInfoAuthor = null;
        java.lang.String repliedTimeText = null;
        java.lang.String repliedAuthorText = null;
        com.obvadex.ecloud.entity.forum.ForumDetailsItemEntity commentInfo = mCommentInfo;

        // The null test runs once and is turned into branch bits. For the 0x9 group these are
        // 0x10, 0x100, 0x4000 and 0x100000 when non-null, or 0x20, 0x200, 0x8000 and 0x200000 when
        // null. The like icon gets 0x40 or 0x80, and the time gets 0x400 or 0x800. Later steps
        // call a getter only when its non-null bit is set.
        if ((dirtyFlags & 0xfL) != 0) {
            // read commentInfo == null
            commentInfoJavaLangObjectNull = (commentInfo) == (null);
            if ((dirtyFlags & 0x9L) != 0) {
                if (commentInfoJavaLangObjectNull) {
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x200L;
                    dirtyFlags |= 0x8000L;
                    dirtyFlags |= 0x200000L;
                }
                else {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x100L;
                    dirtyFlags |= 0x4000L;
                    dirtyFlags |= 0x100000L;
                }
            }
            if ((dirtyFlags & 0xdL) != 0) {
                if (commentInfoJavaLangObjectNull) {
                    dirtyFlags |= 0x80L;
                }
                else {
                    dirtyFlags |= 0x40L;
                }
            }
            if ((dirtyFlags & 0xbL) != 0) {
                if (commentInfoJavaLangObjectNull) {
                    dirtyFlags |= 0x800L;
                }
                else {
                    dirtyFlags |= 0x400L;
                }
            }
        }

        // reply_info is read only when the 0x9 group runs with a non-null entity; whether it is
        // null decides if the reply texts are shown.
        if ((dirtyFlags & 0x10L) != 0) {
            if (commentInfo != null) {
                // read commentInfo.reply_info
                commentInfoReplyInfo = commentInfo.getReply_info();
            }
            // read commentInfo.reply_info == null
            commentInfoReplyInfoJavaLangObjectNull = (commentInfoReplyInfo) == (null);
        }
        if ((dirtyFlags & 0x100000L) != 0 && commentInfo != null) {
            commentInfoAuthor = commentInfo.getAuthor();
        }
        if ((dirtyFlags & 0x400L) != 0 && commentInfo != null) {
            commentInfoTime = commentInfo.getTime();
        }
        if ((dirtyFlags & 0x4000L) != 0 && commentInfo != null) {
            commentInfoLikeCount = commentInfo.getLikeCount();
        }
        if ((dirtyFlags & 0x100L) != 0 && commentInfo != null) {
            commentInfoAvatar = commentInfo.getAvatar();
        }
        // Without an entity, isLike counts as false, so the icon takes the not-liked state.
        if ((dirtyFlags & 0x40L) != 0) {
            commentInfoNotLiked = !(commentInfo != null ? commentInfo.isLike() : false);
        }

        if ((dirtyFlags & 0x9L) != 0) {
            // the reply texts are blank when there is no comment or no reply
            commentInfoReplyHidden = commentInfoJavaLangObjectNull || commentInfoReplyInfoJavaLangObjectNull;
            // A null entity yields empty strings for author and like count and a null avatar, so
            // these views are blanked rather than keeping older values.
            if (commentInfoJavaLangObjectNull) {
                commentInfoAvatar = null;
                commentInfoLikeCount = "";
                commentInfoAuthor = "";
            }
            // Bits 0x1000 and 0x10000 request the reply author and time; 0x2000 and 0x20000 only
            // record that both are blanked.
            if (commentInfoReplyHidden) {
                dirtyFlags |= 0x2000L;
                dirtyFlags |= 0x20000L;
            }
            else {
                dirtyFlags |= 0x1000L;
                dirtyFlags |= 0x10000L;
            }
        }
        else {
            // When the 0x9 group is clean these locals go unused, because the matching views are
            // written only under the same mask.
            commentInfoAuthor = null;
            commentInfoAvatar = null;
            commentInfoLikeCount = null;
        }

        if ((dirtyFlags & 0xdL) != 0) {
            // Example: an entity with isLike true gives commentImageLiveNormal false and drawable
            // forum_like_sel, while a null entity or isLike false gives forum_like_nol. The
            // drawable is looked up again on every pass where this mask fires.
            commentImageLiveNormal = commentInfoJavaLangObjectNull || commentInfoNotLiked;
            if (commentImageLiveNormal) {
                dirtyFlags |= 0x80000L;
            }
            else {
                dirtyFlags |= 0x40000L;
            }
            commentImageLiveDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(
                    commentImageLive.getContext(),
                    commentImageLiveNormal
                            ? R.drawable.forum_like_nol
                            : R.drawable.forum_like_sel);
        }

        // A null entity shows an empty time; otherwise the value read under bit 0x400 is kept.
        if ((dirtyFlags & 0xbL) != 0) {
            if (commentInfoJavaLangObjectNull) {
                commentInfoTime = "";
            }
        }
        else {
            commentInfoTime = null;
        }

        // Reached only when bit 0x1000 or 0x10000 was set above, which happens only when both
        // entity and reply exist; the nested checks then fetch just the requested reply fields.
        if ((dirtyFlags & 0x11000L) != 0) {
            if (commentInfo != null) {
                // read commentInfo.reply_info
                commentInfoReplyInfo = commentInfo.getReply_info();
            }
            if ((dirtyFlags & 0x10000L) != 0 && commentInfoReplyInfo != null) {
                // read commentInfo.reply_info.time
                commentInfoReplyInfoTime = commentInfoReplyInfo.getTime();
            }
            if ((dirtyFlags & 0x1000L) != 0 && commentInfoReplyInfo != null) {
                // read commentInfo.reply_info.author
                commentInfoReplyInfoAuthor = commentInfoReplyInfo.getAuthor();
            }
        }

        if ((dirtyFlags & 0x9L) != 0) {
            // Example: an entity without reply_info makes commentInfoReplyHidden true, so both
            // reply text views get "" instead of null.
            repliedTimeText = commentInfoReplyHidden ? "" : commentInfoReplyInfoTime;
            repliedAuthorText = commentInfoReplyHidden ? "" : commentInfoReplyInfoAuthor;
        }

        // Views are written last and grouped by the same masks that gated the reads, so a change
        // that reaches only 0x2 touches the time view alone.
        if ((dirtyFlags & 0x9L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.author, commentInfoAuthor);
            com.telrotec.ikui.widget.imageview.IkAvatarView.setAvatarPath(this.avatar, commentInfoAvatar);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, commentInfoLikeCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.repliedAuthor, repliedAuthorText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.repliedTime, repliedTimeText);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.commentImageLive, commentImageLiveDrawable);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.time, commentInfoTime);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
