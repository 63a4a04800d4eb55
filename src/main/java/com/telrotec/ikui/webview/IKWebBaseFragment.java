/*
 * Abstract base for web-container fragments that copies page settings from the fragment arguments
 * into fields during initBundle and exposes them through getters. Subclasses read the URL, title,
 * action-bar flag, page type and similar values after initBundle has run. If there are no
 * arguments, every field keeps its initial value.
 */
package com.telrotec.ikui.webview;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.AndroidViewModel;

import com.telrotec.ikui.fragment.IKFragment;

/**
 * Web容器Fragment的基类，从参数中读取页面配置.
 * 应用的Web容器可以继承此类
 */
public abstract class IKWebBaseFragment<VM extends AndroidViewModel> extends IKFragment<VM> {

  private String mTag;
  /**
   * Starts true, so it stays true when no arguments are supplied, matching the default used when
   * the key is absent.
   */
  private boolean mIsIKUrl = true;
  private String mUrl;
  private boolean mShowActionBar;
  private String mTitle;
  //是否是一键登录
  private boolean mIsOneKeyLogin;
  private int mPageType;
  private boolean mWaitWebResponse;
  private String mBackgroundColor;
  /**
   * Public and read from the "web_close_page" argument, so callers can read or overwrite it
   * directly.
   */
  public boolean monitorClosed;

  @Override
  protected void initBundle(Bundle bundle) {
      // Settings come from getArguments(), not from the bundle parameter passed in.
      Bundle arguments = getArguments();
    if (null == arguments) {
      return;
    }
    // Each key falls back to a default: "web_tag_default" for the tag, an empty URL, and null for
    // the title and background colour.
    mTag = arguments.getString("tag", "web_tag_default");
    mUrl = arguments.getString("url", "");
    mIsIKUrl = arguments.getBoolean("ik_url", true);
    mShowActionBar = arguments.getBoolean("show_action_bar", false);
    mTitle = arguments.getString("title", null);
    mIsOneKeyLogin = arguments.getBoolean("is_one_key_login", false);
    mPageType = arguments.getInt("page_type", 0);
    // This field takes its value from the "web_close_loading" key, whose name differs from the
    // field's.
    mWaitWebResponse = arguments.getBoolean("web_close_loading", false);
    mBackgroundColor = arguments.getString("background_color", null);
    monitorClosed = arguments.getBoolean("web_close_page", false);
  }


  /**
   * False for both a null and an empty title, so a fragment created without a "title" argument
   * reports no title text.
   */
  public boolean showTitleText() {
    return !TextUtils.isEmpty(mTitle);
  }

  public String getUrl() {
    return mUrl;
  }

  public String getTitle() {
    return mTitle;
  }

  public boolean isOneKeyLogin() {
    return mIsOneKeyLogin;
  }

  public String getBackgroundColor() {
    return mBackgroundColor;
  }

  public boolean isWaitWebResponse() {
    return mWaitWebResponse;
  }


  /**
   * 是否显示标题栏
   */
  public boolean isShowActionBar() {
    return mShowActionBar;
  }

  public int getPageType() {
    return mPageType;
  }

  public String getPageTag() {
    return mTag;
  }
}
