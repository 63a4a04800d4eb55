/*
 * Declares the typed view fields and bindable variables for the main activity layout: navigation
 * tabs, drawer menu items, unread badges and an included dealer binding. Each view arrives through
 * the constructor and is fixed from then on. The four variables have concrete getters, but their
 * setters are abstract, so storing a value and rebinding happen in an implementing class. The
 * static inflate and bind factories all resolve to R.layout.activity_main, using DataBindingUtil's
 * default component when none is given.
 */
package com.obvadex.ecloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.config.AppConfig;
import com.obvadex.ecloud.entity.forum.ForumUnReadCountEntity;
import com.obvadex.ecloud.entity.user.UnreadMessageEntity;
import com.obvadex.ecloud.entity.user.UserInfoEntity;
import com.telrotec.ikui.widget.IKFrameLayout;
import com.telrotec.ikui.widget.IKLinearLayout;
import com.telrotec.ikui.widget.textview.IKNumberTagView;
import com.telrotec.ikui.widget.textview.IKTextView;

/**
 * Abstract, so instances come only from the inflate and bind factories at the end of the class.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final IKLinearLayout about;

  @NonNull
  public final IKFrameLayout actionBar;

  @NonNull
  public final IKLinearLayout actionBarMine;

  @NonNull
  public final IKLinearLayout addressManager;

  @NonNull
  public final IKNumberTagView alarmUnreadNumber;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final DrawerLayout drawerLayout;

  /**
   * A binding for an included layout, not a plain view; its own views are reached through it.
   */
  @NonNull
  public final LayoutDealerBinding layoutDealer;

  @NonNull
  public final LinearLayoutCompat layoutMine;

  @NonNull
  public final IKTextView logout;

  @NonNull
  public final LinearLayout mainNavigationBar;

  @NonNull
  public final IKNumberTagView messageUnreadNumber;

  @NonNull
  public final IKLinearLayout mineAccountManager;

  @NonNull
  public final AppCompatImageView mineScan;

  @NonNull
  public final IKLinearLayout myAfterSales;

  @NonNull
  public final RelativeLayout navApp;

  @NonNull
  public final AppCompatImageView navAppIcon;

  /**
   * Typed only as View, so only generic View operations are available on it.
   */
  @NonNull
  public final View navAppRedDot;

  @NonNull
  public final AppCompatTextView navAppText;

  @NonNull
  public final RelativeLayout navCommunity;

  @NonNull
  public final AppCompatImageView navCommunityIcon;

  @NonNull
  public final AppCompatTextView navCommunityText;

  @NonNull
  public final RelativeLayout navFind;

  @NonNull
  public final AppCompatImageView navFindIcon;

  @NonNull
  public final AppCompatTextView navFindText;

  @NonNull
  public final RelativeLayout navHome;

  @NonNull
  public final AppCompatImageView navHomeIcon;

  @NonNull
  public final AppCompatTextView navHomeText;

  @NonNull
  public final IKLinearLayout paySetting;

  @NonNull
  public final IKLinearLayout setting;

  @NonNull
  public final IKLinearLayout userAlarm;

  @NonNull
  public final IKLinearLayout userMessage;

  /**
   * The four bindable fields are null until set; their getters return whatever is currently stored
   * without copying.
   */
  @Bindable
  protected UserInfoEntity mUserInfo;

  @Bindable
  protected ForumUnReadCountEntity mForumCountInfo;

  @Bindable
  protected UnreadMessageEntity mUnreadMsgInfo;

  @Bindable
  protected AppConfig mAppConfig;

  /**
   * Views arrive in alphabetical order of their field names; _localFieldCount is passed on to
   * ViewDataBinding and sets how many observable slots it keeps.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IKLinearLayout about, IKFrameLayout actionBar, IKLinearLayout actionBarMine,
      IKLinearLayout addressManager, IKNumberTagView alarmUnreadNumber, FrameLayout container,
      DrawerLayout drawerLayout, LayoutDealerBinding layoutDealer, LinearLayoutCompat layoutMine,
      IKTextView logout, LinearLayout mainNavigationBar, IKNumberTagView messageUnreadNumber,
      IKLinearLayout mineAccountManager, AppCompatImageView mineScan, IKLinearLayout myAfterSales,
      RelativeLayout navApp, AppCompatImageView navAppIcon, View navAppRedDot,
      AppCompatTextView navAppText, RelativeLayout navCommunity, AppCompatImageView navCommunityIcon,
      AppCompatTextView navCommunityText, RelativeLayout navFind, AppCompatImageView navFindIcon,
      AppCompatTextView navFindText, RelativeLayout navHome, AppCompatImageView navHomeIcon,
      AppCompatTextView navHomeText, IKLinearLayout paySetting, IKLinearLayout setting,
      IKLinearLayout userAlarm, IKLinearLayout userMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.about = about;
    this.actionBar = actionBar;
    this.actionBarMine = actionBarMine;
    this.addressManager = addressManager;
    this.alarmUnreadNumber = alarmUnreadNumber;
    this.container = container;
    this.drawerLayout = drawerLayout;
    this.layoutDealer = layoutDealer;
    this.layoutMine = layoutMine;
    this.logout = logout;
    this.mainNavigationBar = mainNavigationBar;
    this.messageUnreadNumber = messageUnreadNumber;
    this.mineAccountManager = mineAccountManager;
    this.mineScan = mineScan;
    this.myAfterSales = myAfterSales;
    this.navApp = navApp;
    this.navAppIcon = navAppIcon;
    this.navAppRedDot = navAppRedDot;
    this.navAppText = navAppText;
    this.navCommunity = navCommunity;
    this.navCommunityIcon = navCommunityIcon;
    this.navCommunityText = navCommunityText;
    this.navFind = navFind;
    this.navFindIcon = navFindIcon;
    this.navFindText = navFindText;
    this.navHome = navHome;
    this.navHomeIcon = navHomeIcon;
    this.navHomeText = navHomeText;
    this.paySetting = paySetting;
    this.setting = setting;
    this.userAlarm = userAlarm;
    this.userMessage = userMessage;
  }

  /**
   * getUserInfo simply reads mUserInfo, returning null until a value is stored there.
   */
  public abstract void setUserInfo(@Nullable UserInfoEntity userInfo);

  @Nullable
  public UserInfoEntity getUserInfo() {
    return mUserInfo;
  }

  /**
   * The getter returns mForumCountInfo as stored, or null when unset.
   */
  public abstract void setForumCountInfo(@Nullable ForumUnReadCountEntity forumCountInfo);

  @Nullable
  public ForumUnReadCountEntity getForumCountInfo() {
    return mForumCountInfo;
  }

  /**
   * The getter returns mUnreadMsgInfo as stored, or null when unset.
   */
  public abstract void setUnreadMsgInfo(@Nullable UnreadMessageEntity unreadMsgInfo);

  @Nullable
  public UnreadMessageEntity getUnreadMsgInfo() {
    return mUnreadMsgInfo;
  }

  /**
   * The getter returns mAppConfig as stored, or null when unset.
   */
  public abstract void setAppConfig(@Nullable AppConfig appConfig);

  @Nullable
  public AppConfig getAppConfig() {
    return mAppConfig;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_main under root, attaching it only when attachToRoot is
    // true, and returns the binding created for it.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the result is not attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false for attach mean the caller must add the returned root view itself.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  public static ActivityMainBinding bind(@NonNull View view) {
    // Binds an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for the activity_main layout on the given view and casts the result to
    // this type.
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }
}
