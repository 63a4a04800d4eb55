/*
 * Binds a forum comment-section header row to a ForumDetailsItemEntity. The entity sets the header
 * title text from its replies, the sort label from its sortText, and the tab colour from its
 * onlyAuthor flag. setCommentTitleInfo registers the entity for change callbacks, and
 * onChangeCommentTitleInfo turns those callbacks into bits in mDirtyFlags. executeBindings later
 * reads and clears those bits, recomputes only the values they select, and pushes them to the
 * views. Bit 0x1 means the entity was replaced or all of its fields changed, bit 0x2 means field
 * 67 changed, and bit 0x4 means a full invalidation.
 */
package com.obvadex.ecloud.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obvadex.ecloud.R;

public class ItemForumCommentTitleBindingImpl extends ItemForumCommentTitleBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Views with ids but no expressions fill slots 4 to 8 of the bindings array; slots 1 to 3
        // hold the views whose text or colour is bound.
        sViewsWithIds.put(R.id.loading_layout, 4);
        sViewsWithIds.put(R.id.comment_loading, 5);
        sViewsWithIds.put(R.id.no_comment_layout, 6);
        sViewsWithIds.put(R.id.no_comment_tv, 7);
        sViewsWithIds.put(R.id.comment_bt, 8);
    }
    // views
    @NonNull
    private final com.telrotec.ikui.widget.IKLinearLayout mboundView0;

    public ItemForumCommentTitleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills a 9-slot array: slot 0 is the root,
        // and the rest are the views indexed as above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemForumCommentTitleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observer slot 0 for the entity. The casts must match
        // the slot each view was given, or construction fails with ClassCastException.
        super(bindingComponent, root, 1
            , (com.telrotec.ikui.widget.textview.IKButton) bindings[8]
            , (com.telrotec.ikui.widget.loading.IKLoading) bindings[5]
            , (com.telrotec.ikui.widget.textview.IKTextView) bindings[1]
            , (com.telrotec.ikui.widget.IKLinearLayout) bindings[4]
            , (com.telrotec.ikui.widget.IKLinearLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (com.telrotec.ikui.widget.textview.IKTextView) bindings[3]
            , (com.telrotec.ikui.widget.textview.IKTextView) bindings[2]
            );
        // Clears the binding tags that mapBindings used to find these views, so the tags do not
        // linger on them.
        this.commentTitle.setTag(null);
        this.mboundView0 = (com.telrotec.ikui.widget.IKLinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.sort.setTag(null);
        this.tab.setTag(null);
        setRootTag(root);
        // The all-ones field initializer runs before this body, so this call replaces it with 0x4
        // and schedules the first full bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is inside both masks used in executeBindings (0x5 and 0x7), so every view is
                // rewritten on the next pass.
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
        // Only variable id 16 is accepted. Any other id returns false and leaves the binding
        // unchanged.
        if (16 == variableId) {
            setCommentTitleInfo((com.obvadex.ecloud.entity.forum.ForumDetailsItemEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCommentTitleInfo(@Nullable com.obvadex.ecloud.entity.forum.ForumDetailsItemEntity CommentTitleInfo) {
        // Registration comes before the field is stored, so observation moves from the old entity
        // to the new one, and null simply unregisters. Bit 0x1 then forces the title, tab colour
        // and sort label to be recomputed.
        updateRegistration(0, CommentTitleInfo);
        this.mCommentTitleInfo = CommentTitleInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCommentTitleInfo((com.obvadex.ecloud.entity.forum.ForumDetailsItemEntity) object, fieldId);
        }
        return false;
    }
    /**
     * A fieldId of 0 means all fields changed and marks 0x1. Field 67 marks only 0x2, which
     * refreshes just the sort label. Returning true asks the base class to rebind.
     */
    private boolean onChangeCommentTitleInfo(com.obvadex.ecloud.entity.forum.ForumDetailsItemEntity CommentTitleInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 67) {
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
            // The flags are copied and cleared under the lock. A change that arrives during
            // binding sets fresh bits and requests another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final com.obvadex.ecloud.entity.forum.ForumDetailsItemEntity commentTitleInfo = mCommentTitleInfo;
        int commentTitleInfoOtherTabColor = 0;
        boolean commentTitleInfoIsNull = false;
        boolean commentTitleInfoIsOnlyAuthor = false;
        java.lang.String commentTitleInfoReplies = null;
        java.lang.String commentTitleInfoSortText = null;
        java.lang.String commentTitleText = null;
        java.lang.String sortText = null;

        if ((dirtyFlags & 0x7L) != 0) {

                    // read commentTitleInfo == null
                    commentTitleInfoIsNull = commentTitleInfo == null;
            // Bits 0x20 and 0x40 are set only on the local copy and choose whether replies must be
            // read; the same pattern follows for sortText with 0x80 and 0x100.
            if((dirtyFlags & 0x5L) != 0) {
                if(commentTitleInfoIsNull) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(commentTitleInfoIsNull) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if ((dirtyFlags & 0x5L) != 0) {

                        // When the entity is null, onlyAuthor stays false, so the tab falls back
                        // to the color_666666 resource.
                        if (commentTitleInfo != null) {
                            // read commentTitleInfo.onlyAuthor
                            commentTitleInfoIsOnlyAuthor = commentTitleInfo.isOnlyAuthor();
                        }
                        if((dirtyFlags & 0x5L) != 0) {
                            if(commentTitleInfoIsOnlyAuthor) {
                                    dirtyFlags |= 0x10L;
                            }
                            else {
                                    dirtyFlags |= 0x8L;
                            }
                        }


                        // read commentTitleInfo.onlyAuthor ? @color/color_48a0fd : @color/color_666666
                        commentTitleInfoOtherTabColor = ((commentTitleInfoIsOnlyAuthor) ? (getColorFromResource(tab, R.color.color_48a0fd)) : (getColorFromResource(tab, R.color.color_666666)));
            }
        }
        // Replies is read only when 0x20 was set, that is when 0x5 matched and the entity is
        // non-null.
        if ((dirtyFlags & 0x20L) != 0) {

                    if (commentTitleInfo != null) {
                        // read commentTitleInfo.replies
                        commentTitleInfoReplies = commentTitleInfo.getReplies();
                    }
        }
        if ((dirtyFlags & 0x80L) != 0) {

                    if (commentTitleInfo != null) {
                        // read commentTitleInfo.sortText
                        commentTitleInfoSortText = commentTitleInfo.getSortText();
                    }
        }
        // With flags 0x4 and a null entity, the title becomes "" rather than null.
        if ((dirtyFlags & 0x5L) != 0) {

                    // read commentTitleInfo == null ? "" : commentTitleInfo.replies
                    commentTitleText = ((commentTitleInfoIsNull) ? ("") : (commentTitleInfoReplies));
        }
        if ((dirtyFlags & 0x7L) != 0) {

                    // read commentTitleInfo == null ? "" : commentTitleInfo.sortText
                    sortText = ((commentTitleInfoIsNull) ? ("") : (commentTitleInfoSortText));
        }

        // Example: flags 0x2 alone (a field-67 change) fails the 0x5 test, so the title and tab
        // colour keep their old values and only the sort label below is rewritten.
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.commentTitle, commentTitleText);
            this.tab.setTextColor(commentTitleInfoOtherTabColor);
        }
        // Mask 0x7 includes the field-67 bit, so the sort label refreshes on any of the three
        // triggers.
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sort, sortText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
