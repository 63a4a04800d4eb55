package com.obvadex.ecloud.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obvadex.ecloud.R;

public class FragmentMainBindingImpl extends FragmentMainBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized for 31 binding slots, which is the number of view indices used below (0 to 30).
        // The included layout_dealer is placed at slot 5 under the view at slot 1.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(31);
        sIncludes.setIncludes(1, 
            new String[] {"layout_dealer"},
            new int[] {5},
            new int[] {R.layout.layout_dealer});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.container, 6);
        sViewsWithIds.put(R.id.main_navigation_bar, 7);
        sViewsWithIds.put(R.id.nav_home, 8);
        sViewsWithIds.put(R.id.nav_home_icon, 9);
        sViewsWithIds.put(R.id.nav_home_text, 10);
        sViewsWithIds.put(R.id.nav_app, 11);
        sViewsWithIds.put(R.id.nav_app_icon, 12);
        sViewsWithIds.put(R.id.nav_app_text, 13);
        sViewsWithIds.put(R.id.nav_find, 14);
        sViewsWithIds.put(R.id.nav_find_icon, 15);
        sViewsWithIds.put(R.id.nav_find_text, 16);
        sViewsWithIds.put(R.id.nav_community, 17);
        sViewsWithIds.put(R.id.nav_community_icon, 18);
        sViewsWithIds.put(R.id.nav_community_text, 19);
        sViewsWithIds.put(R.id.action_bar, 20);
        sViewsWithIds.put(R.id.action_bar_mine, 21);
        sViewsWithIds.put(R.id.mine_scan, 22);
        sViewsWithIds.put(R.id.user_alarm, 23);
        sViewsWithIds.put(R.id.user_message, 24);
        sViewsWithIds.put(R.id.mine_account_manager, 25);
        sViewsWithIds.put(R.id.address_manager, 26);
        sViewsWithIds.put(R.id.my_after_sales, 27);
        sViewsWithIds.put(R.id.setting, 28);
        sViewsWithIds.put(R.id.about, 29);
        sViewsWithIds.put(R.id.logout, 30);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView2;

    public FragmentMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count 31 must match the size of sIncludes and the highest index in
        // sViewsWithIds, or the casts in the private constructor read the wrong views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    private FragmentMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Uses 3 observed local fields: 0 is userInfo, 1 is layoutDealer and 2 is unreadMsgInfo.
        // These ids must agree with updateRegistration and onFieldChange.
        super(bindingComponent, root, 3
            , (com.telrotec.ikui.widget.IKLinearLayout) bindings[29]
            , (com.telrotec.ikui.widget.IKFrameLayout) bindings[20]
            , (com.telrotec.ikui.widget.IKLinearLayout) bindings[21]
            , (com.telrotec.ikui.widget.IKLinearLayout) bindings[26]
            , (com.telrotec.ikui.widget.textview.IKNumberTagView) bindings[3]
            , (android.widget.FrameLayout) bindings[6]
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            , (com.obvadex.ecloud.databinding.LayoutDealerBinding) bindings[5]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[1]
            , (com.telrotec.ikui.widget.textview.IKTextView) bindings[30]
            , (android.widget.LinearLayout) bindings[7]
            , (com.telrotec.ikui.widget.textview.IKNumberTagView) bindings[4]
            , (com.telrotec.ikui.widget.IKLinearLayout) bindings[25]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[22]
            , (com.telrotec.ikui.widget.IKLinearLayout) bindings[27]
            , (android.widget.RelativeLayout) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (android.widget.RelativeLayout) bindings[17]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (android.widget.RelativeLayout) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (android.widget.RelativeLayout) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (com.telrotec.ikui.widget.IKLinearLayout) bindings[28]
            , (com.telrotec.ikui.widget.IKLinearLayout) bindings[23]
            , (com.telrotec.ikui.widget.IKLinearLayout) bindings[24]
            );
        this.alarmUnreadNumber.setTag(null);
        this.drawerLayout.setTag(null);
        // The included binding is observed as local field 1. A change in it reaches
        // onChangeLayoutDealer.
        setContainedBinding(this.layoutDealer);
        this.layoutMine.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.messageUnreadNumber.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 is the full-refresh bit. Every mask tested in executeBindings includes it,
                // so all views are rebound. The include is invalidated as well.
                mDirtyFlags = 0x100L;
        }
        layoutDealer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending if this binding or the included one has changes not yet applied.
        if (layoutDealer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // These ids match the ones passed to notifyPropertyChanged in the two setters. Any other
        // id returns false and stores nothing.
        if (80 == variableId) {
            setUnreadMsgInfo((com.obvadex.ecloud.entity.user.UnreadMessageEntity) variable);
        }
        else if (82 == variableId) {
            setUserInfo((com.obvadex.ecloud.entity.user.UserInfoEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setUnreadMsgInfo(@Nullable com.obvadex.ecloud.entity.user.UnreadMessageEntity UnreadMsgInfo) {
        // Moves observation to the new entity under local field 2. Bit 0x4 is part of every unread
        // mask, so text and badge visibility are all recomputed.
        updateRegistration(2, UnreadMsgInfo);
        this.mUnreadMsgInfo = UnreadMsgInfo;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(80);
        super.requestRebind();
    }
    public void setUserInfo(@Nullable com.obvadex.ecloud.entity.user.UserInfoEntity UserInfo) {
        // Observes the new user under local field 0. Bit 0x1 is part of mask 0x109, so only the
        // email text is rebound.
        updateRegistration(0, UserInfo);
        this.mUserInfo = UserInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(82);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so that LiveData in the included layout follows the same lifecycle.
        this.layoutDealer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeUserInfo((com.obvadex.ecloud.entity.user.UserInfoEntity) object, fieldId);
            case 1 :
                return onChangeLayoutDealer((com.obvadex.ecloud.databinding.LayoutDealerBinding) object, fieldId);
            case 2 :
                return onChangeUnreadMsgInfo((com.obvadex.ecloud.entity.user.UnreadMessageEntity) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 means the whole object changed. Field 20 sets 0x8, which only gates the email
     * text.
     */
    private boolean onChangeUserInfo(com.obvadex.ecloud.entity.user.UserInfoEntity UserInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 20) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutDealer(com.obvadex.ecloud.databinding.LayoutDealerBinding LayoutDealer, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Each field maps to one bit so that only its view is touched. Field 3 (0x10) is alarm text, 4
     * (0x20) is alarm visibility, 42 (0x40) is message text and 43 (0x80) is message visibility.
     */
    private boolean onChangeUnreadMsgInfo(com.obvadex.ecloud.entity.user.UnreadMessageEntity UnreadMsgInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 3) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 4) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 42) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 43) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock. A change that arrives during binding
        // sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.obvadex.ecloud.entity.user.UserInfoEntity userInfo = mUserInfo;
        com.obvadex.ecloud.entity.user.UnreadMessageEntity unreadMsgInfo = mUnreadMsgInfo;
        java.lang.String userInfoEmail = null;
        java.lang.String unreadMsgInfoAlarmTotalText = null;
        java.lang.String unreadMsgInfoMessageTotalText = null;
        boolean unreadMsgInfoIsNull = false;
        boolean unreadMsgInfoAlarmUnreadTotalZero = false;
        boolean unreadMsgInfoMessageUnreadTotalZero = false;
        boolean alarmUnreadNumberHidden = false;
        boolean messageUnreadNumberHidden = false;
        int alarmUnreadNumberVisibility = android.view.View.VISIBLE;
        int messageUnreadNumberVisibility = android.view.View.VISIBLE;

        // 0x109 = 0x100 | 0x8 | 0x1: a full refresh, user field 20, or a new user. A null user
        // leaves the email null.
        if ((dirtyFlags & 0x109L) != 0) {
                if (userInfo != null) {
                    userInfoEmail = userInfo.getEmail();
                }
        }
        // 0x1f4 is the union of every unread-related bit, so this block is skipped when only user
        // bits are set.
        if ((dirtyFlags & 0x1f4L) != 0) {
            if ((dirtyFlags & 0x114L) != 0) {
                if (unreadMsgInfo != null) {
                    unreadMsgInfoAlarmTotalText = unreadMsgInfo.getAlarmTotalText();
                }
            }
            // 0x1a4 covers both visibility masks, 0x124 and 0x184. The null check is shared by the
            // alarm badge and the message badge.
            if ((dirtyFlags & 0x1a4L) != 0) {
                unreadMsgInfoIsNull = unreadMsgInfo == null;
                if ((dirtyFlags & 0x124L) != 0) {
                    // The local-only bit 0x2000 or 0x4000 records which branch applies. The alarm
                    // count is read only when the entity is non-null.
                    if (unreadMsgInfoIsNull) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                if ((dirtyFlags & 0x184L) != 0) {
                    if (unreadMsgInfoIsNull) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
            }
            if ((dirtyFlags & 0x144L) != 0) {
                if (unreadMsgInfo != null) {
                    unreadMsgInfoMessageTotalText = unreadMsgInfo.getMessageTotalText();
                }
            }
        }
        if ((dirtyFlags & 0x2000L) != 0) {
            // A null entity counts as zero unread.
            unreadMsgInfoAlarmUnreadTotalZero = (unreadMsgInfo != null ? unreadMsgInfo.getAlarm_unread_total() : 0) == 0;
        }
        if ((dirtyFlags & 0x8000L) != 0) {
            unreadMsgInfoMessageUnreadTotalZero = (unreadMsgInfo != null ? unreadMsgInfo.getMessage_unread_total() : 0) == 0;
        }
        // a badge is hidden when there is no unread info or its count is zero
        if ((dirtyFlags & 0x124L) != 0) {
            alarmUnreadNumberHidden = unreadMsgInfoIsNull ? true : unreadMsgInfoAlarmUnreadTotalZero;
            dirtyFlags |= alarmUnreadNumberHidden ? 0x400L : 0x200L;
            alarmUnreadNumberVisibility = alarmUnreadNumberHidden ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        if ((dirtyFlags & 0x184L) != 0) {
            messageUnreadNumberHidden = unreadMsgInfoIsNull ? true : unreadMsgInfoMessageUnreadTotalZero;
            dirtyFlags |= messageUnreadNumberHidden ? 0x1000L : 0x800L;
            messageUnreadNumberVisibility = messageUnreadNumberHidden ? android.view.View.GONE : android.view.View.VISIBLE;
        }

        if ((dirtyFlags & 0x114L) != 0) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.alarmUnreadNumber, unreadMsgInfoAlarmTotalText);
        }
        if ((dirtyFlags & 0x124L) != 0) {
                this.alarmUnreadNumber.setVisibility(alarmUnreadNumberVisibility);
        }
            if ((dirtyFlags & 0x109L) != 0) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, userInfoEmail);
            }
        if ((dirtyFlags & 0x144L) != 0) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageUnreadNumber, unreadMsgInfoMessageTotalText);
        }
            if ((dirtyFlags & 0x184L) != 0) {
                this.messageUnreadNumber.setVisibility(messageUnreadNumberVisibility);
            }
        // The included layout is bound after this layout's own views on every pass.
        executeBindingsOn(layoutDealer);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
