/*
 * Binds the home screen's views to four inputs: login state, user info, unread-message info and
 * app config. Each setter stores its value, sets one bit in mDirtyFlags and calls requestRebind.
 * Later, executeBindings takes those bits and recomputes only the view values whose inputs
 * changed. User info and unread info are also observed through slots 0 and 1, so their change
 * notifications come back through onFieldChange and set the same bits. Every method that reads or
 * writes mDirtyFlags does so under the instance lock.
 */
package com.obvadex.ecloud.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obvadex.ecloud.R;

public class FragmentHomeBindingImpl extends FragmentHomeBinding {

    /**
     * Stays null because this layout has no included sub-layouts for mapBindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to their slots 9 to 21 in the bindings array, so mapBindings can place views
     * that are found by id rather than by binding tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.action_bar, 9);
        sViewsWithIds.put(R.id.account_icon, 10);
        sViewsWithIds.put(R.id.search_layout, 11);
        sViewsWithIds.put(R.id.alarm_icon, 12);
        sViewsWithIds.put(R.id.option_layout, 13);
        sViewsWithIds.put(R.id.position_ad_view, 14);
        sViewsWithIds.put(R.id.authentication, 15);
        sViewsWithIds.put(R.id.authentication_content, 16);
        sViewsWithIds.put(R.id.authentication_bt, 17);
        sViewsWithIds.put(R.id.recycler_view, 18);
        sViewsWithIds.put(R.id.container, 19);
        sViewsWithIds.put(R.id.position_ad_view2, 20);
        sViewsWithIds.put(R.id.login_btn, 21);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.view.View mboundView4;

    /**
     * mapBindings walks the view tree under root and fills a 22-slot array, indices 0 to 21,
     * covering every slot the private constructor reads.
     */
    public FragmentHomeBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    /**
     * The 2 passed to super is the number of observed slots; it matches the registration indices 0
     * and 1 used by setUserInfo and setUnreadMsgInfo.
     */
    private FragmentHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (com.telrotec.ikui.widget.IKLinearLayout) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (com.telrotec.ikui.widget.IKRelativeLayout) bindings[3]
            , (com.telrotec.ikui.widget.IKLinearLayout) bindings[15]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (android.widget.FrameLayout) bindings[19]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (android.widget.RelativeLayout) bindings[1]
            , (com.telrotec.ikui.widget.textview.IKButton) bindings[21]
            , (android.widget.FrameLayout) bindings[8]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[13]
            , (com.obvadex.ecloud.view.ad.PositionAdView) bindings[14]
            , (com.obvadex.ecloud.view.ad.PositionAdView2) bindings[20]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (com.telrotec.ikui.widget.IKFrameLayout) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            );
        // The nine views this class writes to sit in slots 0 to 8; each has its tag set to null
        // once it has been captured.
        this.account.setTag(null);
        this.alarmMsgBtn.setTag(null);
        this.fastSetRouterBtn.setTag(null);
        this.loggedLayout.setTag(null);
        // Slots 0 and 4 have no field in the superclass, so this class keeps them itself;
        // executeBindings writes to mboundView4.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.view.View) bindings[4];
        this.mboundView4.setTag(null);
        this.notLoggedLayout.setTag(null);
        this.scanBtn.setTag(null);
        this.starBtn.setTag(null);
        // Links the binding to its root view so library lookups on that root can return this
        // instance.
        setRootTag(root);
        // Forces a first full pass, so every view starts out consistent with the initial null
        // inputs.
        invalidateAll();
    }

    /**
     * 0x20 is present in every mask executeBindings tests (0x24, 0x21, 0x32 and 0x28), so it
     * rebuilds everything. Assigning rather than OR-ing drops other bits without losing any work.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    /**
     * Reports true while any bit is set, meaning a setter or change notification ran after the
     * last executeBindings cleared the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Generic entry point keyed by the same ids the setters pass to notifyPropertyChanged. An
     * unknown id returns false and changes nothing. A value of the wrong type for a known id fails
     * at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (34 == variableId) {
            setIsLogin((Boolean) variable);
        }
        else if (82 == variableId) {
            setUserInfo((com.obvadex.ecloud.entity.user.UserInfoEntity) variable);
        }
        else if (80 == variableId) {
            setUnreadMsgInfo((com.obvadex.ecloud.entity.user.UnreadMessageEntity) variable);
        }
        else if (9 == variableId) {
            setAppConfig((com.obvadex.ecloud.config.AppConfig) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x4, which only the 0x24 mask tests. The Boolean is not registered for observation,
     * so only another call to this setter refreshes the login layouts.
     */
    @Override
    public void setIsLogin(@Nullable Boolean IsLogin) {
        this.mIsLogin = IsLogin;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }
    /**
     * updateRegistration runs before the field is stored. It moves observation in slot 0 to the
     * new object, so notifications from the previous object stop arriving here.
     */
    @Override
    public void setUserInfo(@Nullable com.obvadex.ecloud.entity.user.UserInfoEntity UserInfo) {
        updateRegistration(0, UserInfo);
        this.mUserInfo = UserInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(82);
        super.requestRebind();
    }
    /**
     * Uses observer slot 1; bit 0x2 falls inside the 0x32 mask that drives the unread badge.
     */
    @Override
    public void setUnreadMsgInfo(@Nullable com.obvadex.ecloud.entity.user.UnreadMessageEntity UnreadMsgInfo) {
        updateRegistration(1, UnreadMsgInfo);
        this.mUnreadMsgInfo = UnreadMsgInfo;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(80);
        super.requestRebind();
    }
    /**
     * Sets bit 0x8, tested by mask 0x28. Like isLogin, the config is not observed, so changes
     * inside the same AppConfig object are not picked up.
     */
    @Override
    public void setAppConfig(@Nullable com.obvadex.ecloud.config.AppConfig AppConfig) {
        this.mAppConfig = AppConfig;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    /**
     * Returns true when the change requires a rebind. Any slot other than 0 or 1 returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeUserInfo((com.obvadex.ecloud.entity.user.UserInfoEntity) object, fieldId);
            case 1 :
                return onChangeUnreadMsgInfo((com.obvadex.ecloud.entity.user.UnreadMessageEntity) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0, the whole-object notification, marks bit 0x1. Any other id returns false
     * and leaves the account text unchanged.
     */
    private boolean onChangeUserInfo(com.obvadex.ecloud.entity.user.UserInfoEntity UserInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field id 0 marks 0x2 and field id 4 marks 0x10. Both bits lie inside mask 0x32, so either
     * one re-evaluates the badge.
     */
    private boolean onChangeUnreadMsgInfo(com.obvadex.ecloud.entity.user.UnreadMessageEntity UnreadMsgInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 4) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Values are computed first and written to views afterwards; each block only runs when its
     * mask overlaps the dirty bits.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a setter that runs during this pass sets fresh
        // bits for the next pass instead of being wiped out.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isLogin = mIsLogin;
        com.obvadex.ecloud.entity.user.UserInfoEntity userInfo = mUserInfo;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsLogin = false;
        java.lang.String userInfoEmailShow = null;
        com.obvadex.ecloud.entity.user.UnreadMessageEntity unreadMsgInfo = mUnreadMsgInfo;
        boolean unreadMsgInfoJavaLangObjectNull = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxUnreadMsgInfoAlarm_unread_totalInt0 = false;
        boolean unreadMsgInfoJavaLangObjectNullBooleanTrueUnreadMsgInfoAlarm_unread_totalInt0 = false;
        com.obvadex.ecloud.config.AppConfig appConfig = mAppConfig;
        boolean appConfigIsChinaVersion = false;
        android.graphics.drawable.Drawable fastSetRouterBtnAndroidxAppCompatResourcesGetDrawableFastSetRouterBtnContextAppConfigIsChinaVersionHomeFastSetHomeFastSetJaAndroidAttrIsLightAndroidxAppCompatResourcesGetDrawableFastSetRouterBtnContextAppConfigIsChinaVersionHomeFastSetHomeFastSetJaAndroidAttrIsLight = null;
        int unreadMsgInfoAlarm_unread_totalInt00 = 0;
        int androidxDatabindingViewDataBindingSafeUnboxIsLoginViewVISIBLEViewGONE = 0;
        android.graphics.drawable.Drawable scanBtnAndroidxAppCompatResourcesGetDrawableScanBtnContextAppConfigIsChinaVersionHomeScanHomeScanJaAndroidAttrIsLightAndroidxAppCompatResourcesGetDrawableScanBtnContextAppConfigIsChinaVersionHomeScanHomeScanJaAndroidAttrIsLight = null;
        int appConfigIsChinaVersionViewVISIBLEViewGONE = 0;
        int androidxDatabindingViewDataBindingSafeUnboxIsLoginViewVISIBLEViewGONE1 = 0;
        int appConfigIsChinaVersionViewVISIBLEViewINVISIBLE = 0;
        int unreadMsgInfoJavaLangObjectNullBooleanTrueUnreadMsgInfoAlarm_unread_totalInt0ViewGONEViewVISIBLE = 0;

        // safeUnbox turns a null isLogin into false. For null or false, loggedLayout becomes GONE
        // and notLoggedLayout becomes VISIBLE.
        if ((dirtyFlags & 0x24L) != 0) {



                // read androidx.databinding.ViewDataBinding.safeUnbox(isLogin)
                androidxDatabindingViewDataBindingSafeUnboxIsLogin = ViewDataBinding.safeUnbox(isLogin);
            // The higher bits set here and in later blocks exist only in the local copy. They
            // record which branch was taken and never reach mDirtyFlags.
            if((dirtyFlags & 0x24L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxIsLogin) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x10000L;
                }
            }
                // read androidx.databinding.ViewDataBinding.safeUnbox(isLogin) ? View.VISIBLE : View.GONE
                androidxDatabindingViewDataBindingSafeUnboxIsLoginViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxIsLogin) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read androidx.databinding.ViewDataBinding.safeUnbox(isLogin) ? View.GONE : View.VISIBLE
                androidxDatabindingViewDataBindingSafeUnboxIsLoginViewVISIBLEViewGONE1 = ((androidxDatabindingViewDataBindingSafeUnboxIsLogin) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }

        // A null userInfo leaves userInfoEmailShow null, and that null is what the account text
        // view receives.
        if ((dirtyFlags & 0x21L) != 0) {

                if (userInfo != null) {
                    // read userInfo.getEmailShow()
                    userInfoEmailShow = userInfo.getEmailShow();
                }
        }

        // The null result decides which of 0x2000 and 0x1000 is set. Only 0x1000 later allows the
        // unread total to be read.
        if ((dirtyFlags & 0x32L) != 0) {



                // read unreadMsgInfo == null
                unreadMsgInfoJavaLangObjectNull = (unreadMsgInfo) == (null);
            if((dirtyFlags & 0x32L) != 0) {
                if(unreadMsgInfoJavaLangObjectNull) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
        }

        // A null appConfig counts as false. The star button then becomes INVISIBLE, the alarm
        // button GONE, and both image buttons get their home_*_ja drawables.
        if ((dirtyFlags & 0x28L) != 0) {



                // read appConfig.isChinaVersion()
                appConfigIsChinaVersion = (appConfig != null) ? (appConfig.isChinaVersion()) : (false);
            // The four bits set here record the branch taken but are not tested anywhere later in
            // this method.
            if((dirtyFlags & 0x28L) != 0) {
                if(appConfigIsChinaVersion) {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x80000L;
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x40000L;
                        dirtyFlags |= 0x100000L;
                }
            }
                // read appConfig.isChinaVersion() ? View.VISIBLE : View.INVISIBLE
                appConfigIsChinaVersionViewVISIBLEViewINVISIBLE = ((appConfigIsChinaVersion) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                // read androidx.appcompat.content.res.AppCompatResources.getDrawable(fastSetRouterBtn.getContext(), appConfig.isChinaVersion() ? R.drawable.home_fast_set : R.drawable.home_fast_set_ja)
                fastSetRouterBtnAndroidxAppCompatResourcesGetDrawableFastSetRouterBtnContextAppConfigIsChinaVersionHomeFastSetHomeFastSetJaAndroidAttrIsLightAndroidxAppCompatResourcesGetDrawableFastSetRouterBtnContextAppConfigIsChinaVersionHomeFastSetHomeFastSetJaAndroidAttrIsLight = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.fastSetRouterBtn.getContext(), appConfigIsChinaVersion ? R.drawable.home_fast_set:R.drawable.home_fast_set_ja);
                // read androidx.appcompat.content.res.AppCompatResources.getDrawable(scanBtn.getContext(), appConfig.isChinaVersion() ? R.drawable.home_scan : R.drawable.home_scan_ja)
                scanBtnAndroidxAppCompatResourcesGetDrawableScanBtnContextAppConfigIsChinaVersionHomeScanHomeScanJaAndroidAttrIsLightAndroidxAppCompatResourcesGetDrawableScanBtnContextAppConfigIsChinaVersionHomeScanHomeScanJaAndroidAttrIsLight = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.scanBtn.getContext(), appConfigIsChinaVersion ? R.drawable.home_scan:R.drawable.home_scan_ja);
                // read appConfig.isChinaVersion() ? View.VISIBLE : View.GONE
                appConfigIsChinaVersionViewVISIBLEViewGONE = ((appConfigIsChinaVersion) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // the unread total is only read when unreadMsgInfo is not null
        if ((dirtyFlags & 0x1000L) != 0) {
                // read unreadMsgInfo.getAlarm_unread_total()
                unreadMsgInfoAlarm_unread_totalInt00 = (unreadMsgInfo != null) ? unreadMsgInfo.getAlarm_unread_total() : 0;
                // read unreadMsgInfo.getAlarm_unread_total() == 0
                androidxDatabindingViewDataBindingSafeUnboxUnreadMsgInfoAlarm_unread_totalInt0 = (unreadMsgInfoAlarm_unread_totalInt00) == (0);
        }

        // Example: unreadMsgInfo is non-null with total 3, so 0x1000 is set, 3 == 0 is false and
        // the combined flag is false, giving VISIBLE. With unreadMsgInfo null or a total of 0, the
        // result is GONE.
        if ((dirtyFlags & 0x32L) != 0) {

                // read unreadMsgInfo == null ? true : unreadMsgInfo.getAlarm_unread_total() == 0
                unreadMsgInfoJavaLangObjectNullBooleanTrueUnreadMsgInfoAlarm_unread_totalInt0 = ((unreadMsgInfoJavaLangObjectNull) ? (true) : (androidxDatabindingViewDataBindingSafeUnboxUnreadMsgInfoAlarm_unread_totalInt0));
            if((dirtyFlags & 0x32L) != 0) {
                if(unreadMsgInfoJavaLangObjectNullBooleanTrueUnreadMsgInfoAlarm_unread_totalInt0) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
                // read (unreadMsgInfo == null ? true : unreadMsgInfo.getAlarm_unread_total() == 0) ? View.GONE : View.VISIBLE
                unreadMsgInfoJavaLangObjectNullBooleanTrueUnreadMsgInfoAlarm_unread_totalInt0ViewGONEViewVISIBLE = ((unreadMsgInfoJavaLangObjectNullBooleanTrueUnreadMsgInfoAlarm_unread_totalInt0) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Runs on a full pass or after setUserInfo, or after a whole-object change of userInfo.
        if ((dirtyFlags & 0x21L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.account, userInfoEmailShow);
        }
        // The star button is hidden with INVISIBLE, which still takes up layout space, while the
        // alarm button uses GONE, which does not.
        if ((dirtyFlags & 0x28L) != 0) {

            this.alarmMsgBtn.setVisibility(appConfigIsChinaVersionViewVISIBLEViewGONE);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.fastSetRouterBtn, fastSetRouterBtnAndroidxAppCompatResourcesGetDrawableFastSetRouterBtnContextAppConfigIsChinaVersionHomeFastSetHomeFastSetJaAndroidAttrIsLightAndroidxAppCompatResourcesGetDrawableFastSetRouterBtnContextAppConfigIsChinaVersionHomeFastSetHomeFastSetJaAndroidAttrIsLight);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.scanBtn, scanBtnAndroidxAppCompatResourcesGetDrawableScanBtnContextAppConfigIsChinaVersionHomeScanHomeScanJaAndroidAttrIsLightAndroidxAppCompatResourcesGetDrawableScanBtnContextAppConfigIsChinaVersionHomeScanHomeScanJaAndroidAttrIsLight);
            this.starBtn.setVisibility(appConfigIsChinaVersionViewVISIBLEViewINVISIBLE);
        }
        // The two layouts always get opposite visibilities, so exactly one of them is shown at a
        // time.
        if ((dirtyFlags & 0x24L) != 0) {

            this.loggedLayout.setVisibility(androidxDatabindingViewDataBindingSafeUnboxIsLoginViewVISIBLEViewGONE);
            this.notLoggedLayout.setVisibility(androidxDatabindingViewDataBindingSafeUnboxIsLoginViewVISIBLEViewGONE1);
        }
        // mboundView4 is the view whose visibility follows the unread alarm total computed above.
        if ((dirtyFlags & 0x32L) != 0) {

            this.mboundView4.setVisibility(unreadMsgInfoJavaLangObjectNullBooleanTrueUnreadMsgInfoAlarm_unread_totalInt0ViewGONEViewVISIBLE);
        }
    }
    /**
     * The all-ones initial value is set before the constructor body runs; invalidateAll at the end
     * of the constructor replaces it with 0x20.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
