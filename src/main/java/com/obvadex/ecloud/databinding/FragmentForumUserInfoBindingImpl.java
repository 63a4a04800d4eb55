/*
 * Finds the ten views of the forum user info layout, tracks changed inputs in a bit mask, and
 * copies the ForumAccountEntity's username, group name, avatar path and IP location into four
 * views when bindings run. setForumInfo and invalidateAll set bits in mDirtyFlags and request a
 * rebind. executeBindings later takes and clears the mask under the object's lock and writes the
 * views. With no entity the texts become empty and the avatar path null. setVariable routes the
 * generic binding id 28 to setForumInfo.
 */
package com.obvadex.ecloud.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obvadex.ecloud.R;

public class FragmentForumUserInfoBindingImpl extends FragmentForumUserInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have ids but no expressions take slots 5 to 9 of the bindings array; slots 0
        // to 4 belong to the five views whose tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar, 5);
        sViewsWithIds.put(R.id.toolbar_layout, 6);
        sViewsWithIds.put(R.id.user_icon, 7);
        sViewsWithIds.put(R.id.tabs, 8);
        sViewsWithIds.put(R.id.view_pager, 9);
    }

    public FragmentForumUserInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the total slot count: five tagged views plus the five views listed by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentForumUserInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (com.telrotec.ikui.widget.imageview.IkAvatarView) bindings[1]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (com.telrotec.ikui.widget.IKTabLayout) bindings[8]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.viewpager.widget.ViewPager) bindings[9]
            );
        // These five are the views that executeBindings writes to.
        this.author.setTag(null);
        this.avatar.setTag(null);
        this.coordinator.setTag(null);
        this.ip.setTag(null);
        this.userGroupTitle.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first rebind fills all four views even if setForumInfo is
        // never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit; with 0x1 for forumInfo it makes up the 0x3 mask
                // that executeBindings tests.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set since the last executeBindings means the views are stale.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 28 is the binding id of forumInfo
        if (28 == variableId) {
            setForumInfo((com.obvadex.ecloud.entity.forum.ForumAccountEntity) variable);
        }
        else {
            // Any other id is not a variable of this layout, so false tells the caller nothing was
            // set.
            variableSet = false;
        }
        return variableSet;
    }

    public void setForumInfo(@Nullable com.obvadex.ecloud.entity.forum.ForumAccountEntity ForumInfo) {
        this.mForumInfo = ForumInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells property listeners on this binding that id 28 changed, then requests a rebind so
        // executeBindings runs.
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable fields are watched and there is nothing to
        // react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Because the mask is copied and cleared under the lock, a setter running during binding
        // sets a fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String ForumInfoUsername = null;
        java.lang.String ForumInfoGroupName = null;
        java.lang.String ForumInfoHead_img = null;
        java.lang.String ForumInfoIpLocation = null;
        com.obvadex.ecloud.entity.forum.ForumAccountEntity forumInfo = mForumInfo;
        boolean forumInfoNull = false;
        java.lang.String forumInfoUserName = "";
        java.lang.String forumInfoGroupName = "";
        java.lang.String forumInfoHeadImg = "";
        java.lang.String forumInfoIpLocation = "";

        // Runs when forumInfo changed (0x1) or everything was invalidated (0x2); after only
        // setForumInfo the mask is 0x1, and 0x1 & 0x3 = 0x1.
        if ((dirtyFlags & 0x3L) != 0) {
                    forumInfoNull = forumInfo == null;
            if((dirtyFlags & 0x3L) != 0) {
                // These bits are set only in the local copy: 0x4, 0x10, 0x40 and 0x100 enable the
                // four getters below for a non-null entity, and 0x8, 0x20, 0x80 and 0x200 mark the
                // null case.
                if(forumInfoNull) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
            }
                if(forumInfoNull) {
                    // texts fall back to empty, the avatar path to null
                    forumInfoUserName = "";
                    forumInfoGroupName = "";
                    forumInfoHeadImg = null;
                    forumInfoIpLocation = "";
                }
                else {
                    // The else branch above has just set all four getter bits, so for a non-null
                    // entity every getter runs here.
                    if((dirtyFlags & 0x40L) != 0) {
                                if (forumInfo != null) {
                            // read forumInfo.username
                            ForumInfoUsername = forumInfo.getUsername();
                        }
                    }
                    if((dirtyFlags & 0x4L) != 0) {
                                if (forumInfo != null) {
                            // read forumInfo.groupName
                            ForumInfoGroupName = forumInfo.getGroupName();
                        }
                    }
                    if((dirtyFlags & 0x10L) != 0) {
                                if (forumInfo != null) {
                            // read forumInfo.head_img
                            ForumInfoHead_img = forumInfo.getHead_img();
                        }
                    }
                    if((dirtyFlags & 0x100L) != 0) {
                                if (forumInfo != null) {
                            // read forumInfo.ipLocation
                            ForumInfoIpLocation = forumInfo.getIpLocation();
                        }
                    }
                    // Getter results replace the empty-string defaults, so a null returned by a
                    // getter reaches the view as null.
                    forumInfoUserName = ForumInfoUsername;
                    forumInfoGroupName = ForumInfoGroupName;
                    forumInfoHeadImg = ForumInfoHead_img;
                    forumInfoIpLocation = ForumInfoIpLocation;
                }
        }
        // All four views are written under one mask test, so a change to any input rewrites every
        // one of them.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.author, forumInfoUserName);
            com.telrotec.ikui.widget.imageview.IkAvatarView.setAvatarPath(this.avatar, forumInfoHeadImg);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ip, forumInfoIpLocation);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userGroupTitle, forumInfoGroupName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
