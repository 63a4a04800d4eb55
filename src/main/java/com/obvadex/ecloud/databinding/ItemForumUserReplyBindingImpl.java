/*
 * Binds one forum entity to a reply row and writes three texts: the replied author, the replied
 * time, and the forum name followed by the time. Views are gathered once through mapBindings, and
 * the entity is registered as the single observed field. Setters and change callbacks only OR bits
 * into mDirtyFlags under the object lock and request a rebind. executeBindings later takes and
 * clears those bits and rewrites only the views whose mask they hit. The constructor calls
 * invalidateAll last, so the first pass fills every text.
 */
package com.obvadex.ecloud.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obvadex.ecloud.R;

public class ItemForumUserReplyBindingImpl extends ItemForumUserReplyBinding  {

    /**
     * Null because the layout is mapped with no included sub-layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 4 to 8 hold views that have ids but no binding expressions. Slot 0 is the root,
        // and slots 1 to 3 are the tagged views written in executeBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.replied_layout, 4);
        sViewsWithIds.put(R.id.replied, 5);
        sViewsWithIds.put(R.id.message, 6);
        sViewsWithIds.put(R.id.image, 7);
        sViewsWithIds.put(R.id.recycler_view, 8);
    }

    public ItemForumUserReplyBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots cover indexes 0 to 8. mapBindings fills the array before the private
        // constructor casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemForumUserReplyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields. The entity is field 0, which matches
        // updateRegistration(0, ...) and case 0 in onFieldChange.
        super(bindingComponent, root, 1
            , (com.telrotec.ikui.widget.imageview.IKImageView) bindings[7]
            , (com.telrotec.ikui.widget.IKLinearLayout) bindings[0]
            , (com.obvadex.ecloud.widget.emoji.EmojiTextViews) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (com.obvadex.ecloud.widget.emoji.EmojiTextViews) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (com.telrotec.ikui.widget.IKLinearLayout) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (com.telrotec.ikui.widget.textview.IKTextView) bindings[3]
            );
        // Clears the binding tags that mapBindings used to locate these views.
        this.item.setTag(null);
        this.repliedAuthor.setTag(null);
        this.repliedTime.setTag(null);
        this.time.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 is part of every mask tested in executeBindings (0x9, 0xb, 0xd), so it
                // refreshes all three texts. Assigning instead of OR-ing also replaces the
                // all-ones value the field starts with.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit is set, including the all-ones starting value and the 0x8 left by the
        // constructor.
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
        // Id 28 is the only variable this layout accepts. Any other id leaves the binding
        // unchanged and returns false, so the caller can tell it was ignored.
        if (28 == variableId) {
            setForumInfo((com.obvadex.ecloud.entity.forum.ForumItemEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setForumInfo(@Nullable com.obvadex.ecloud.entity.forum.ForumItemEntity ForumInfo) {
        // Moves the change listener onto the new entity as local field 0. Its property changes
        // then reach onFieldChange, and those of a replaced entity no longer do.
        updateRegistration(0, ForumInfo);
        this.mForumInfo = ForumInfo;
        synchronized(this) {
            // Bit 0x1 is in all three masks, so setting a new entity, or null, rewrites every
            // text.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeForumInfo((com.obvadex.ecloud.entity.forum.ForumItemEntity) object, fieldId);
        }
        return false;
    }
    /**
     * Maps an entity change to a dirty bit: field 0 (the whole object) to 0x1, field 26 to 0x2 and
     * field 75 to 0x4. Any other field returns false, so no rebind is requested.
     */
    private boolean onChangeForumInfo(com.obvadex.ecloud.entity.forum.ForumItemEntity ForumInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 26) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 75) {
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
        // Copying and clearing the bits under the lock means a change that arrives while views are
        // being written sets fresh bits and triggers another pass, instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean forumInfoEqualsNull = false;
        java.lang.String forumInfoForum_name = null;
        java.lang.String forumInfo$forum_name = null;
        java.lang.String messageFirstTimeAndForumInfoTime = null;
        java.lang.String forumInfoFirstAuthor = null;
        com.obvadex.ecloud.entity.forum.ForumItemEntity forumInfo = mForumInfo;
        java.lang.String forumInfoTime = null;
        java.lang.String messageFirstTime = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // Mask 0xd (0x1, 0x4, 0x8) feeds the time view. For example, forum_name "Tech" and
            // time "10:30" give "Tech 10:30". A field-26 change alone (0x2) skips this block.
            if ((dirtyFlags & 0xdL) != 0) {

                if (forumInfo != null) {
                    // read forumInfo.forum_name
                    forumInfoForum_name = forumInfo.getForum_name();
                    // read forumInfo.time
                    forumInfoTime = forumInfo.getTime();
                }
                // read forumInfo.forum_name + " "
                forumInfo$forum_name = forumInfoForum_name + " ";
                // read forumInfo.forum_name + " " + forumInfo.time
                messageFirstTimeAndForumInfoTime = forumInfo$forum_name + forumInfoTime;
            }
            // Mask 0xb (0x1, 0x2, 0x8) needs the null check. Derived bits record which branch each
            // replied text takes: 0x20 or 0x10 for the author, and 0x80 or 0x40 for the first
            // time.
            if ((dirtyFlags & 0xbL) != 0) {
                    // read forumInfo == null
                    forumInfoEqualsNull = (forumInfo) == (null);
                // The author text depends only on 0x1 and 0x8, so a field-26 change alone sets
                // neither 0x10 nor 0x20 and the author is not reread.
                if((dirtyFlags & 0x9L) != 0) {
                    if(forumInfoEqualsNull) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                if((dirtyFlags & 0xbL) != 0) {
                    if(forumInfoEqualsNull) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
            }
        }

        // 0x40 is set only for a non-null entity, so getFirstTime is called only when its value
        // will be shown.
        if ((dirtyFlags & 0x40L) != 0) {

                if (forumInfo != null) {
                    // read forumInfo.firstTime
                    messageFirstTime = forumInfo.getFirstTime();
                }
        }
        if ((dirtyFlags & 0x10L) != 0) {

                if (forumInfo != null) {
                    // read forumInfo.first_author
                    forumInfoFirstAuthor = forumInfo.getFirst_author();
                }
        }

        // A null entity gives an empty author string; otherwise the value read under 0x10 is kept.
        if ((dirtyFlags & 0x9L) != 0) {

                // read forumInfo == null ? "" : forumInfo.first_author
                forumInfoFirstAuthor = forumInfoEqualsNull ? "" : forumInfoFirstAuthor;
        }
        if ((dirtyFlags & 0xbL) != 0) {

                // read forumInfo == null ? "" : forumInfo.firstTime
                messageFirstTime = forumInfoEqualsNull ? "" : messageFirstTime;
        }
        // Each view is written only when its mask matches. A field-75 change (0x4) rewrites only
        // the time view, and a field-26 change (0x2) rewrites only repliedTime.
        if ((dirtyFlags & 0x9L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.repliedAuthor, forumInfoFirstAuthor);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.repliedTime, messageFirstTime);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.time, messageFirstTimeAndForumInfoTime);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
