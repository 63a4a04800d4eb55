package com.obvadex.ecloud.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obvadex.ecloud.BR;
import com.obvadex.ecloud.R;

public class ActivityMainBindingImpl extends ActivityMainBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(33);
        sIncludes.setIncludes(4,
            new String[] {"layout_dealer"},
            new int[] {5},
            new int[] {com.obvadex.ecloud.R.layout.layout_dealer});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container, 6);
        sViewsWithIds.put(R.id.main_navigation_bar, 7);
        sViewsWithIds.put(R.id.nav_home, 8);
        sViewsWithIds.put(R.id.nav_home_icon, 9);
        sViewsWithIds.put(R.id.nav_home_text, 10);
        sViewsWithIds.put(R.id.nav_app, 11);
        sViewsWithIds.put(R.id.nav_app_icon, 12);
        sViewsWithIds.put(R.id.nav_app_text, 13);
        sViewsWithIds.put(R.id.nav_app_red_dot, 14);
        sViewsWithIds.put(R.id.nav_find, 15);
        sViewsWithIds.put(R.id.nav_find_icon, 16);
        sViewsWithIds.put(R.id.nav_find_text, 17);
        sViewsWithIds.put(R.id.nav_community, 18);
        sViewsWithIds.put(R.id.nav_community_icon, 19);
        sViewsWithIds.put(R.id.nav_community_text, 20);
        sViewsWithIds.put(R.id.action_bar, 21);
        sViewsWithIds.put(R.id.action_bar_mine, 22);
        sViewsWithIds.put(R.id.mine_scan, 23);
        sViewsWithIds.put(R.id.user_alarm, 24);
        sViewsWithIds.put(R.id.user_message, 25);
        sViewsWithIds.put(R.id.mine_account_manager, 26);
        sViewsWithIds.put(R.id.address_manager, 27);
        sViewsWithIds.put(R.id.my_after_sales, 28);
        sViewsWithIds.put(R.id.pay_setting, 29);
        sViewsWithIds.put(R.id.setting, 30);
        sViewsWithIds.put(R.id.about, 31);
        sViewsWithIds.put(R.id.logout, 32);
    }

    // views
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView1;

    public ActivityMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }

    private ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
            , (com.telrotec.ikui.widget.IKLinearLayout) bindings[31]
            , (com.telrotec.ikui.widget.IKFrameLayout) bindings[21]
            , (com.telrotec.ikui.widget.IKLinearLayout) bindings[22]
            , (com.telrotec.ikui.widget.IKLinearLayout) bindings[27]
            , (com.telrotec.ikui.widget.textview.IKNumberTagView) bindings[2]
            , (android.widget.FrameLayout) bindings[6]
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            , (com.obvadex.ecloud.databinding.LayoutDealerBinding) bindings[5]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[4]
            , (com.telrotec.ikui.widget.textview.IKTextView) bindings[32]
            , (android.widget.LinearLayout) bindings[7]
            , (com.telrotec.ikui.widget.textview.IKNumberTagView) bindings[3]
            , (com.telrotec.ikui.widget.IKLinearLayout) bindings[26]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[23]
            , (com.telrotec.ikui.widget.IKLinearLayout) bindings[28]
            , (android.widget.RelativeLayout) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (android.view.View) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (android.widget.RelativeLayout) bindings[18]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (android.widget.RelativeLayout) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (android.widget.RelativeLayout) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (com.telrotec.ikui.widget.IKLinearLayout) bindings[29]
            , (com.telrotec.ikui.widget.IKLinearLayout) bindings[30]
            , (com.telrotec.ikui.widget.IKLinearLayout) bindings[24]
            , (com.telrotec.ikui.widget.IKLinearLayout) bindings[25]
            );
        setContainedBinding(this.layoutDealer);
        this.drawerLayout.setTag(null);
        this.layoutMine.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.alarmUnreadNumber.setTag(null);
        this.messageUnreadNumber.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x20L;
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
        if (layoutDealer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.userInfo == variableId) {
            setUserInfo((com.obvadex.ecloud.entity.user.UserInfoEntity) variable);
        }
        else if (BR.forumCountInfo == variableId) {
            setForumCountInfo((com.obvadex.ecloud.entity.forum.ForumUnReadCountEntity) variable);
        }
        else if (BR.unreadMsgInfo == variableId) {
            setUnreadMsgInfo((com.obvadex.ecloud.entity.user.UnreadMessageEntity) variable);
        }
        else if (BR.appConfig == variableId) {
            setAppConfig((com.obvadex.ecloud.config.AppConfig) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setUserInfo(@Nullable com.obvadex.ecloud.entity.user.UserInfoEntity UserInfo) {
        updateRegistration(1, UserInfo);
        this.mUserInfo = UserInfo;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.userInfo);
        super.requestRebind();
    }

    @Override
    public void setForumCountInfo(@Nullable com.obvadex.ecloud.entity.forum.ForumUnReadCountEntity ForumCountInfo) {
        this.mForumCountInfo = ForumCountInfo;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.forumCountInfo);
        super.requestRebind();
    }

    @Override
    public void setUnreadMsgInfo(@Nullable com.obvadex.ecloud.entity.user.UnreadMessageEntity UnreadMsgInfo) {
        updateRegistration(2, UnreadMsgInfo);
        this.mUnreadMsgInfo = UnreadMsgInfo;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.unreadMsgInfo);
        super.requestRebind();
    }

    @Override
    public void setAppConfig(@Nullable com.obvadex.ecloud.config.AppConfig AppConfig) {
        this.mAppConfig = AppConfig;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.appConfig);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        layoutDealer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutDealer((com.obvadex.ecloud.databinding.LayoutDealerBinding) object, fieldId);
            case 1 :
                return onChangeUserInfo((com.obvadex.ecloud.entity.user.UserInfoEntity) object, fieldId);
            case 2 :
                return onChangeUnreadMsgInfo((com.obvadex.ecloud.entity.user.UnreadMessageEntity) object, fieldId);
        }
        return false;
    }

    private boolean onChangeUserInfo(com.obvadex.ecloud.entity.user.UserInfoEntity UserInfo, int fieldId) {
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
    }

    private boolean onChangeUnreadMsgInfo(com.obvadex.ecloud.entity.user.UnreadMessageEntity UnreadMsgInfo, int fieldId) {
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        return true;
    }

    private boolean onChangeLayoutDealer(com.obvadex.ecloud.databinding.LayoutDealerBinding LayoutDealer, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.obvadex.ecloud.entity.user.UserInfoEntity userInfo = mUserInfo;
        com.obvadex.ecloud.entity.user.UnreadMessageEntity unreadMsgInfo = mUnreadMsgInfo;
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, userInfo != null ? userInfo.getEmail() : null);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.alarmUnreadNumber, unreadMsgInfo != null ? unreadMsgInfo.getAlarmTotalText() : null);
        this.alarmUnreadNumber.setVisibility(unreadMsgInfo == null || unreadMsgInfo.getAlarm_unread_total() == 0
                ? android.view.View.GONE : android.view.View.VISIBLE);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageUnreadNumber, unreadMsgInfo != null ? unreadMsgInfo.getMessageTotalText() : null);
        this.messageUnreadNumber.setVisibility(unreadMsgInfo == null || unreadMsgInfo.getMessage_unread_total() == 0
                ? android.view.View.GONE : android.view.View.VISIBLE);
        executeBindingsOn(layoutDealer);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutDealer
        flag 1 (0x2L): userInfo
        flag 2 (0x4L): forumCountInfo
        flag 3 (0x8L): unreadMsgInfo
        flag 4 (0x10L): appConfig
        flag 5 (0x20L): null
    flag mapping end*/
}
