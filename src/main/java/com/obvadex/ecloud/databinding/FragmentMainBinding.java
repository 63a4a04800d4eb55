/*
 * Base binding type for the fragment_main layout, holding a final reference to each view it
 * exposes plus two bindable inputs: unread-message info and user info. The setters are abstract,
 * so a subclass has to store the values, track changes and update the views; the getters here just
 * return the stored fields. The static inflate and bind methods build or attach an instance
 * through ViewDataBinding using R.layout.fragment_main.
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
import com.obvadex.ecloud.entity.user.UnreadMessageEntity;
import com.obvadex.ecloud.entity.user.UserInfoEntity;
import com.telrotec.ikui.widget.IKFrameLayout;
import com.telrotec.ikui.widget.IKLinearLayout;
import com.telrotec.ikui.widget.textview.IKNumberTagView;
import com.telrotec.ikui.widget.textview.IKTextView;

public abstract class FragmentMainBinding extends ViewDataBinding {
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
   * Unlike the other fields, this one holds the binding of a nested layout rather than a view, and
   * it is reached through its own binding members.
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
  public final IKLinearLayout setting;

  @NonNull
  public final IKLinearLayout userAlarm;

  @NonNull
  public final IKLinearLayout userMessage;

  /**
   * Written only by the subclass's setUnreadMsgInfo; it stays null until that setter is called.
   */
  @Bindable
  protected UnreadMessageEntity mUnreadMsgInfo;

  /**
   * Written only by the subclass's setUserInfo; getUserInfo returns null until then.
   */
  @Bindable
  protected UserInfoEntity mUserInfo;

  /**
   * _localFieldCount tells the superclass how many observed slots to allocate for variable change
   * notifications. Every view argument is stored as given, without checks.
   */
  protected FragmentMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IKLinearLayout about, IKFrameLayout actionBar, IKLinearLayout actionBarMine,
      IKLinearLayout addressManager, IKNumberTagView alarmUnreadNumber, FrameLayout container,
      DrawerLayout drawerLayout, LayoutDealerBinding layoutDealer, LinearLayoutCompat layoutMine,
      IKTextView logout, LinearLayout mainNavigationBar, IKNumberTagView messageUnreadNumber,
      IKLinearLayout mineAccountManager, AppCompatImageView mineScan, IKLinearLayout myAfterSales,
      RelativeLayout navApp, AppCompatImageView navAppIcon, AppCompatTextView navAppText,
      RelativeLayout navCommunity, AppCompatImageView navCommunityIcon,
      AppCompatTextView navCommunityText, RelativeLayout navFind, AppCompatImageView navFindIcon,
      AppCompatTextView navFindText, RelativeLayout navHome, AppCompatImageView navHomeIcon,
      AppCompatTextView navHomeText, IKLinearLayout setting, IKLinearLayout userAlarm,
      IKLinearLayout userMessage) {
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
    this.setting = setting;
    this.userAlarm = userAlarm;
    this.userMessage = userMessage;
  }

  /**
   * The implementation must store the value in mUnreadMsgInfo and schedule a rebind; the getter
   * below depends on that.
   */
  public abstract void setUnreadMsgInfo(@Nullable UnreadMessageEntity UnreadMsgInfo);

  @Nullable
  public UnreadMessageEntity getUnreadMsgInfo() {
    return mUnreadMsgInfo;
  }

  public abstract void setUserInfo(@Nullable UserInfoEntity UserInfo);

  @Nullable
  public UserInfoEntity getUserInfo() {
    return mUserInfo;
  }

  /**
   * Uses the default binding component. With attachToRoot true, the inflated layout is attached to
   * root.
   */
  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes the caller's component through and inflates R.layout.fragment_main with the given
   * parent settings.
   */
  @NonNull
  @Deprecated
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMainBinding>inflateInternal(inflater, R.layout.fragment_main, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so the caller has to add the root view to a
   * hierarchy.
   */
  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Uses a null parent and attachToRoot false, the same as the one-argument overload, but with an
   * explicit component.
   */
  @NonNull
  @Deprecated
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMainBinding>inflateInternal(inflater, R.layout.fragment_main, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from fragment_main, using the default component.
   */
  public static FragmentMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The library bind result is cast to this type, so the view has to come from the fragment_main
   * layout for the cast to succeed.
   */
  @Deprecated
  public static FragmentMainBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentMainBinding)bind(component, view, R.layout.fragment_main);
  }
}
