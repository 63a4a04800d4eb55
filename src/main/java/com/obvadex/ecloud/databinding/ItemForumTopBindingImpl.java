/*
 * Fills the author and title text of a forum header item from an observed ForumItemEntity.
 * setForumInfo registers the entity as local field 0, so both a new entity and a property change
 * on the current one set bit 0x1 and request a rebind. executeBindings reads author and subject
 * and writes them to the two text views, using empty strings when there is no entity.
 */
package com.obvadex.ecloud.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obvadex.ecloud.entity.forum.ForumItemEntity;

public class ItemForumTopBindingImpl extends ItemForumTopBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * All three views are reached through binding slots 0 to 2, so no id map is needed.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    /**
     * Three slots: root item at 0, title at 1 and author at 2.
     */
    public ItemForumTopBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemForumTopBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves the single observed slot that setForumInfo registers.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (com.telrotec.ikui.widget.IKLinearLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        this.author.setTag(null);
        this.item.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Bit 0x2 means everything. It is inside the 0x3 mask that executeBindings tests.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // Id 28 is forumInfo. Any other id returns false.
        if (28 == variableId) {
            setForumInfo((com.obvadex.ecloud.entity.forum.ForumItemEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setForumInfo(@Nullable ForumItemEntity ForumInfo) {
        // Registering before the field is stored moves the listener from the old entity to the new
        // one, so changes on the old entity no longer mark this binding dirty. Passing null
        // removes the registration.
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
        // Local field 0 is forumInfo. Changes from any other field return false, so no rebind
        // follows.
        switch (localFieldId) {
            case 0 :
                return onChangeForumInfo((com.obvadex.ecloud.entity.forum.ForumItemEntity) object, fieldId);
        }
        return false;
    }
    /**
     * Returning true marks this binding dirty so it rebinds. Other field ids are ignored.
     */
    private boolean onChangeForumInfo(ForumItemEntity ForumInfo, int fieldId) {
        // any property change of forumInfo
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x1 is forumInfo and bit 0x2 is everything. The bits are taken and cleared under the
     * lock, so a change arriving during the pass schedules a new pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.obvadex.ecloud.entity.forum.ForumItemEntity forumInfo = mForumInfo;
        java.lang.String titleEmptySubject = null;
        java.lang.String forumInfoAuthor = null;
        boolean forumInfoEmpty = false;
        java.lang.String forumInfoSubject = null;
        java.lang.String authorEmptyAuthorForumInfoAuthor = null;

        // A null entity yields "" for both views. A non-null entity with a null author or subject
        // passes null to setText.
        if ((dirtyFlags & 0x3L) != 0) {


                if (forumInfo != null) {
                    // read forumInfo.author
                    forumInfoAuthor = forumInfo.getAuthor();
                    // read forumInfo.subject
                    forumInfoSubject = forumInfo.getSubject();
                }


                // read forumInfo == null
                forumInfoEmpty = (forumInfo) == (null);
            if((dirtyFlags & 0x3L) != 0) {
                if(forumInfoEmpty) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                }
            }


                // read forumInfo == null ? "" : forumInfo.author
                authorEmptyAuthorForumInfoAuthor = ((forumInfoEmpty) ? ("") : (forumInfoAuthor));
                // read forumInfo == null ? "" : forumInfo.subject
                titleEmptySubject = ((forumInfoEmpty) ? ("") : (forumInfoSubject));
        }
        // Both texts are rewritten together, because either bit makes both values stale.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.author, authorEmptyAuthorForumInfoAuthor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, titleEmptySubject);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
