/*
 * Binds one forum account row: a Boolean selected flag shows or hides an indicator image, and an
 * account entity supplies the author text and the avatar path. Each setter stores its value, sets
 * a dirty bit (0x1 for selected, 0x2 for account), notifies listeners and asks for a rebind.
 * executeBindings later takes and clears those bits under the lock and updates only the views
 * whose bits are set. The constructor maps four views, then calls invalidateAll so the first pass
 * fills every view.
 */
package com.obvadex.ecloud.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemForumAccountBindingImpl extends ItemForumAccountBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final com.telrotec.ikui.widget.IKLinearLayout rootLayout;
    @NonNull
    private final android.widget.ImageView imageView;

    public ItemForumAccountBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 is the number of views mapped: index 0 is the root layout, 1 the avatar, 2 the
        // author text and 3 the indicator image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemForumAccountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (com.telrotec.ikui.widget.imageview.IkAvatarView) bindings[1]
            );
        // Each mapped view has its tag cleared once it is found, so the tags no longer hold
        // binding markers.
        this.author.setTag(null);
        this.avatar.setTag(null);
        this.rootLayout = (com.telrotec.ikui.widget.IKLinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.imageView = (android.widget.ImageView) bindings[3];
        this.imageView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 overlaps both masks used in executeBindings, 0x5 and 0x6, so the next pass
                // refreshes the visibility as well as the text and avatar. Plain assignment is
                // enough because 0x4 already covers whatever the setters had marked.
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
        // Returns false for an id this layout does not declare, so the caller can tell the
        // variable was not applied.
        boolean variableSet = true;
        // 52: selected, 1: accountInfo
        if (52 == variableId) {
            // The cast throws ClassCastException if the value passed for this id is not a Boolean.
            setSelected((java.lang.Boolean) variable);
        }
        else if (1 == variableId) {
            setAccountInfo((com.obvadex.ecloud.entity.forum.ForumAccountEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSelected(@Nullable java.lang.Boolean Selected) {
        this.mSelected = Selected;
        synchronized(this) {
            // Bit 0x1 falls inside mask 0x5, so only the indicator visibility is recomputed for
            // this change.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }
    public void setAccountInfo(@Nullable com.obvadex.ecloud.entity.forum.ForumAccountEntity AccountInfo) {
        this.mAccountInfo = AccountInfo;
        synchronized(this) {
            // Bit 0x2 falls inside mask 0x6, so only the author text and avatar are recomputed for
            // this change.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Neither variable is observed field by field, so there is nothing to rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and cleared in one locked step, so a setter that runs during
            // binding marks a fresh pass instead of losing its change.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean selected = mSelected;
        com.obvadex.ecloud.entity.forum.ForumAccountEntity accountInfo = mAccountInfo;
        java.lang.String usernameAccountInfoEmptyUsernameAccountInfoEmptyUsername = null;
        int selectedViewVISIBLEGONE = 0;
        boolean accountInfoEmpty = false;
        java.lang.String headImgAccountInfoEmptyHeadImgAccountInfoEmptyHeadImg = null;
        boolean selectedViewSelected = false;

        // A null selected unboxes to false, so the indicator becomes GONE.
        if ((dirtyFlags & 0x5L) != 0) {



                // read selected.value
                selectedViewSelected = androidx.databinding.ViewDataBinding.safeUnbox(selected);
            if((dirtyFlags & 0x5L) != 0) {
                if(selectedViewSelected) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }


                // read selected.value ? View.VISIBLE : View.GONE
                selectedViewVISIBLEGONE = selectedViewSelected ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        if ((dirtyFlags & 0x6L) != 0) {


                // read accountInfoEmpty
                accountInfoEmpty = (accountInfo) == (null);
            if((dirtyFlags & 0x6L) != 0) {
                // A null account sets 0x10 and 0x40 and leaves 0x8 and 0x20 unset, so the head_img
                // and username reads below are skipped.
                if(accountInfoEmpty) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            }
        }


        if ((dirtyFlags & 0x8L) != 0) {

                if (accountInfo != null) {
                    // read accountInfo.headImg
                    headImgAccountInfoEmptyHeadImgAccountInfoEmptyHeadImg = accountInfo.getHead_img();
                }
        }
        if ((dirtyFlags & 0x20L) != 0) {

                // read accountInfo.username
                usernameAccountInfoEmptyUsernameAccountInfoEmptyUsername = accountInfo!= null ? accountInfo.getUsername() : null;
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Example: setAccountInfo(null) sets 0x2, and 0x2 & 0x6 is nonzero, so
            // accountInfoEmpty is true; the author then shows "" and the avatar gets a null path.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.author, (accountInfoEmpty ? "" : usernameAccountInfoEmptyUsernameAccountInfoEmptyUsername));
            com.telrotec.ikui.widget.imageview.IkAvatarView.setAvatarPath(this.avatar, (accountInfoEmpty ? null : headImgAccountInfoEmptyHeadImgAccountInfoEmptyHeadImg));
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.imageView.setVisibility(selectedViewVISIBLEGONE);
        }
    }
    /**
     * It starts with all bits set, so hasPendingBindings reports true until the constructor's
     * invalidateAll replaces the value with 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
