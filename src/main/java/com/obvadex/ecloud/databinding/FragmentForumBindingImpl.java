/*
 * Binds the forum fragment's views to an account entity and an unread-count entity through a
 * dirty-bit scheme. Setters and observed field changes set low bits in mDirtyFlags and request a
 * rebind; executeBindings takes and clears those bits under the lock, then sets higher bits in a
 * local copy to record which null branch was taken, so each getter is called only when its bits
 * allow. Account info drives the label, colors, avatar and message entries; count info drives two
 * indicator views. The included dialog_forum_account binding is invalidated, given the lifecycle
 * owner and executed along with this one.
 */
package com.obvadex.ecloud.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.obvadex.ecloud.R;

public class FragmentForumBindingImpl extends FragmentForumBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Nineteen slots; slot 8 holds the action bar background, whose include of
        // dialog_forum_account is bound into slot 9.
        sIncludes = new ViewDataBinding.IncludedLayouts(19);
        sIncludes.setIncludes(8, 
            new String[] {"dialog_forum_account"},
            new int[] {9},
            new int[] {R.layout.dialog_forum_account});
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 7 are not in this map; mapBindings fills them from the bound views' tags,
        // which the constructor later clears.
        sViewsWithIds.put(R.id.action_bar, 10);
        sViewsWithIds.put(R.id.account_layout, 11);
        sViewsWithIds.put(R.id.forum_avatar_bg, 12);
        sViewsWithIds.put(R.id.search_layout, 13);
        sViewsWithIds.put(R.id.comment_icon, 14);
        sViewsWithIds.put(R.id.like_icon, 15);
        sViewsWithIds.put(R.id.tab_layout, 16);
        sViewsWithIds.put(R.id.vp, 17);
        sViewsWithIds.put(R.id.release_forum, 18);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView3;
    @NonNull
    private final android.view.View mboundView5;
    @NonNull
    private final android.view.View mboundView7;

    public FragmentForumBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private FragmentForumBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: slot 0 for the included binding and slot 1 for forumCountInfo,
        // matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (com.telrotec.ikui.widget.textview.IKTextView) bindings[1]
            , (com.telrotec.ikui.widget.IKFrameLayout) bindings[11]
            , (com.telrotec.ikui.widget.IKLinearLayout) bindings[10]
            , (com.telrotec.ikui.widget.imageview.IkAvatarView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (com.telrotec.ikui.widget.IKRelativeLayout) bindings[4]
            , (com.telrotec.ikui.widget.IKFrameLayout) bindings[12]
            , (com.obvadex.ecloud.databinding.DialogForumAccountBinding) bindings[9]
            , (android.widget.RelativeLayout) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (com.telrotec.ikui.widget.IKRelativeLayout) bindings[6]
            , (com.telrotec.ikui.widget.IKLinearLayout) bindings[18]
            , (com.telrotec.ikui.widget.IKFrameLayout) bindings[13]
            , (com.telrotec.ikui.widget.IKTabLayout) bindings[16]
            , (androidx.viewpager.widget.ViewPager) bindings[17]
            );
        this.account.setTag(null);
        this.avatar.setTag(null);
        this.commentMsg.setTag(null);
        this.likeMsg.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (androidx.appcompat.widget.AppCompatImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.view.View) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (android.view.View) bindings[7];
        this.mboundView7.setTag(null);
        // Registers the included binding as contained, so this binding drives its invalidation and
        // execution.
        setContainedBinding(this.ikActionBar);
        this.ikActionBarBg.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is in every mask executeBindings tests (0x24, 0x3a, 0x2a, 0x32), so the
                // next pass recomputes every bound view.
                mDirtyFlags = 0x20L;
        }
        // The included binding is invalidated too, since its pass runs at the end of
        // executeBindings.
        ikActionBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts as pending here.
        if (ikActionBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 28 and 27 are the same ids the setters pass to notifyPropertyChanged; any other id
        // leaves variableSet false.
        if (28 == variableId) {
            setForumInfo((com.obvadex.ecloud.entity.forum.ForumAccountEntity) variable);
        }
        else if (27 == variableId) {
            setForumCountInfo((com.obvadex.ecloud.entity.forum.ForumUnReadCountEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setForumInfo(@Nullable com.obvadex.ecloud.entity.forum.ForumAccountEntity ForumInfo) {
        // forumInfo is not registered as an observed field, so changes inside the entity reach the
        // views only when it is set again.
        this.mForumInfo = ForumInfo;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    public void setForumCountInfo(@Nullable com.obvadex.ecloud.entity.forum.ForumUnReadCountEntity ForumCountInfo) {
        // Registers the new object under local field 1, replacing the old registration, so its
        // property changes come back through onFieldChange.
        updateRegistration(1, ForumCountInfo);
        this.mForumCountInfo = ForumCountInfo;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same lifecycle owner.
        ikActionBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIkActionBar((com.obvadex.ecloud.databinding.DialogForumAccountBinding) object, fieldId);
            case 1 :
                return onChangeForumCountInfo((com.obvadex.ecloud.entity.forum.ForumUnReadCountEntity) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIkActionBar(com.obvadex.ecloud.databinding.DialogForumAccountBinding IkActionBar, int fieldId) {
        // Field id 0 reports a change of the whole included binding and sets flag 0x1.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeForumCountInfo(com.obvadex.ecloud.entity.forum.ForumUnReadCountEntity ForumCountInfo, int fieldId) {
        // Field 0 means the whole entity changed and reruns both indicator paths through 0x2;
        // field 48 sets 0x8 and field 30 sets 0x10, so only the newprompt or the hotreply view is
        // recomputed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 48) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 30) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so changes arriving during the pass
            // stay set for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.obvadex.ecloud.entity.forum.ForumAccountEntity forumInfo = mForumInfo;
        com.obvadex.ecloud.entity.forum.ForumUnReadCountEntity forumCountInfo = mForumCountInfo;
        boolean forumInfoIsNull = false;
        int accountBackgroundColor = 0;
        int accountTextColor = 0;
        int msgVisibility = 0;
        boolean forumCountInfoIsNull = false;
        java.lang.String forumInfoUsername = null;
        boolean newpromptIsZero = false;
        boolean hotreplyIsZero = false;
        java.lang.String forumInfoHead_img = null;
        boolean avatarMissing = false;
        java.lang.String avatarPath = null;
        java.lang.String accountText = null;
        int avatarVisibility = 0;
        int defaultAvatarVisibility = 0;
        int newpromptVisibility = 0;
        int hotreplyVisibility = 0;

        // Runs when forumInfo changed or on full invalidation; the high bits record the null
        // branch, e.g. a non-null entity sets 0x1000000 so the username is read and 0x1000 and
        // 0x100000 so head_img is read.
        if ((dirtyFlags & 0x24L) != 0) {
            forumInfoIsNull = forumInfo == null;
            if (forumInfoIsNull) {
                dirtyFlags |= 0x80L | 0x800L | 0x2000L | 0x200000L | 0x2000000L | 0x8000000L;
            }
            else {
                dirtyFlags |= 0x40L | 0x400L | 0x1000L | 0x100000L | 0x1000000L | 0x4000000L;
            }
            accountBackgroundColor = forumInfoIsNull ? getColorFromResource(this.account, R.color.white) : getColorFromResource(this.account, R.color.transparent);
            accountTextColor = forumInfoIsNull ? getColorFromResource(this.account, R.color.ik_text) : getColorFromResource(this.account, R.color.white);
            // without account info the message entries are hidden
            msgVisibility = forumInfoIsNull ? View.GONE : View.VISIBLE;
        }
        // 0x3a covers count changes: 0x2a is the newprompt path and 0x32 the hotreply path, each
        // also reached through 0x2 and 0x20.
        if ((dirtyFlags & 0x3aL) != 0) {
            forumCountInfoIsNull = forumCountInfo == null;
            if ((dirtyFlags & 0x2aL) != 0) {
                if (forumCountInfoIsNull) {
                    dirtyFlags |= 0x80000L;
                }
                else {
                    dirtyFlags |= 0x40000L;
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {
                if (forumCountInfoIsNull) {
                    dirtyFlags |= 0x800000L;
                }
                else {
                    dirtyFlags |= 0x400000L;
                }
            }
        }
        if ((dirtyFlags & 0x1000000L) != 0 && forumInfo != null) {
            forumInfoUsername = forumInfo.getUsername();
        }
        if ((dirtyFlags & 0x40000L) != 0) {
            // A null entity counts as zero; e.g. newprompt 3 gives false, so the slot 5 view
            // becomes VISIBLE below.
            newpromptIsZero = (forumCountInfo != null ? forumCountInfo.getNewprompt() : 0L) == 0L;
        }
        if ((dirtyFlags & 0x400000L) != 0) {
            hotreplyIsZero = (forumCountInfo != null ? forumCountInfo.getHotreply() : 0L) == 0L;
        }
        if ((dirtyFlags & 0x101000L) != 0) {
            if (forumInfo != null) {
                forumInfoHead_img = forumInfo.getHead_img();
            }
            // For an account whose head_img is null, avatarMissing becomes true, which hides the
            // avatar view and shows the default image in slot 3.
            avatarMissing = (dirtyFlags & 0x1000L) != 0 && forumInfoHead_img == null;
        }
        if ((dirtyFlags & 0x24L) != 0) {
            if (forumInfoIsNull) {
                // Without account info the default image is shown whatever was computed above.
                avatarMissing = true;
            }
            if (!forumInfoIsNull) {
                avatarPath = forumInfoHead_img;
            }
            // a guest label replaces the username when no account is set
            accountText = forumInfoIsNull ? this.account.getResources().getString(R.string.xml_游客) : forumInfoUsername;
            if (avatarMissing) {
                dirtyFlags |= 0x200L | 0x20000L;
            }
            else {
                dirtyFlags |= 0x100L | 0x10000L;
            }
            avatarVisibility = avatarMissing ? View.GONE : View.VISIBLE;
            defaultAvatarVisibility = avatarMissing ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x2aL) != 0) {
            if (forumCountInfoIsNull) {
                newpromptIsZero = true;
            }
            dirtyFlags |= newpromptIsZero ? 0x20000000L : 0x10000000L;
            // E.g. a non-null entity with newprompt 0 hides the slot 5 view, and a null entity
            // hides it too.
            newpromptVisibility = newpromptIsZero ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 0x32L) != 0) {
            if (forumCountInfoIsNull) {
                hotreplyIsZero = true;
            }
            dirtyFlags |= hotreplyIsZero ? 0x8000L : 0x4000L;
            // Same rule for hotreply on the slot 7 view: zero or a null entity gives GONE.
            hotreplyVisibility = hotreplyIsZero ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 0x24L) != 0) {
            // View writes run only for the groups whose masks matched, so a count-only change
            // leaves the account views untouched.
            ViewBindingAdapter.setBackground(this.account, Converters.convertColorToDrawable(accountBackgroundColor));
            TextViewBindingAdapter.setText(this.account, accountText);
            this.account.setTextColor(accountTextColor);
            this.avatar.setVisibility(avatarVisibility);
            // avatarPath stays null when there is no account.
            com.telrotec.ikui.widget.imageview.IkAvatarView.setAvatarPath(this.avatar, avatarPath);
            this.commentMsg.setVisibility(msgVisibility);
            this.likeMsg.setVisibility(msgVisibility);
            this.mboundView3.setVisibility(defaultAvatarVisibility);
        }
        if ((dirtyFlags & 0x2aL) != 0) {
            this.mboundView5.setVisibility(newpromptVisibility);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            this.mboundView7.setVisibility(hotreplyVisibility);
        }
        // The included binding is bound last, after this layout's own views.
        executeBindingsOn(ikActionBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): ikActionBar
        flag 1 (0x2L): forumCountInfo
        flag 2 (0x4L): forumInfo
        flag 3 (0x8L): forumCountInfo.newprompt
        flag 4 (0x10L): forumCountInfo.hotreply
        flag 5 (0x20L): null
    flag mapping end*/
}
