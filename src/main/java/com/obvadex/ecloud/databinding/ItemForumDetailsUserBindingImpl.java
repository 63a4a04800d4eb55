/*
 * Keeps a forum-detail user row in sync with a ForumDetailsItemEntity. setForumInfo stores the
 * entity, subscribes to its change events and marks the row dirty, and executeBindings later
 * copies the entity's avatar, author, title and time into the four views. Bits in mDirtyFlags
 * record why a rebind is due, so a change reported for property 75 refreshes only the time text,
 * while a new entity or a full invalidation refreshes all four views. Every read and write of the
 * flags is synchronized on the binding, because change callbacks may set bits while a rebind is
 * clearing them.
 */
package com.obvadex.ecloud.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemForumDetailsUserBindingImpl extends ItemForumDetailsUserBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    /**
     * Starts with every bit set, so the row counts as pending until the constructor's
     * invalidateAll narrows the flags to 0x4.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final com.telrotec.ikui.widget.IKLinearLayout mboundView0;

    public ItemForumDetailsUserBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The root plus four child views make five binding slots; no included layouts or id-only
        // views are registered.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemForumDetailsUserBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, slot 0, is reserved for observing the ForumInfo entity; bindings[0] is
        // the root layout and slots 1 to 4 hold title, avatar, author and time.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (com.telrotec.ikui.widget.imageview.IkAvatarView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (com.telrotec.ikui.widget.textview.IKTextView) bindings[1]
            );
        this.author.setTag(null);
        this.avatar.setTag(null);
        this.mboundView0 = (com.telrotec.ikui.widget.IKLinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.time.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-invalidation bit and lies inside both masks 0x5 and 0x7, so the
                // next rebind redraws every view.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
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
        // 28: forumInfo variable id
        if (28 == variableId) {
            // Any other id leaves the binding untouched and returns false, telling the caller the
            // variable does not belong to this layout.
            setForumInfo((com.obvadex.ecloud.entity.forum.ForumDetailsItemEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setForumInfo(@Nullable com.obvadex.ecloud.entity.forum.ForumDetailsItemEntity ForumInfo) {
        // Registers the entity in local slot 0 before storing it, so its later property changes
        // arrive in onFieldChange with localFieldId 0.
        updateRegistration(0, ForumInfo);
        this.mForumInfo = ForumInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeForumInfo((com.obvadex.ecloud.entity.forum.ForumDetailsItemEntity) object, fieldId);
        }
        return false;
    }
    private boolean onChangeForumInfo(com.obvadex.ecloud.entity.forum.ForumDetailsItemEntity ForumInfo, int fieldId) {
        // A change to all properties is treated like a new entity (bit 0x1), so every view is
        // refreshed.
        if (fieldId == com.obvadex.ecloud.BR._all) {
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
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed under the lock, so bits set by a change during the
            // rebind survive for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.obvadex.ecloud.entity.forum.ForumDetailsItemEntity forumInfo = mForumInfo;
        java.lang.String forumInfoTitle = null;
        java.lang.String forumInfoAuthor = null;
        java.lang.String forumInfoAvatar = null;
        java.lang.String forumInfoTime = null;
        boolean forumInfoIsNull = false;

        if ((dirtyFlags & 0x7L) != 0) {
            forumInfoIsNull = forumInfo == null;
            // Example: after only a property-75 change dirtyFlags is 0x2, and 0x2 & 0x5 is 0, so
            // author, title and avatar stay null here and are not applied below.
            if ((dirtyFlags & 0x5L) != 0) {
                // without an entity the texts are cleared and the avatar reset
                if (forumInfoIsNull) {
                    forumInfoAvatar = null;
                    forumInfoAuthor = "";
                    forumInfoTitle = "";
                } else {
                    forumInfoAvatar = forumInfo.getAvatar();
                    forumInfoAuthor = forumInfo.getAuthor();
                    forumInfoTitle = forumInfo.getTitle();
                }
            }
            // A null entity sets the time to an empty string instead of leaving the previous value
            // on screen.
            if (forumInfoIsNull) {
                forumInfoTime = "";
            } else {
                forumInfoTime = forumInfo.getTime();
            }
        }

        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.author, forumInfoAuthor);
            com.telrotec.ikui.widget.imageview.IkAvatarView.setAvatarPath(this.avatar, forumInfoAvatar);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, forumInfoTitle);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.time, forumInfoTime);
        }
    }
}
