/*
 * Gathers the shared constants for the web view screens: string key names, integer page-type and
 * link-type codes, two tag values, a margin given as a resource reference, and two asset folder
 * URLs. These are plain values with no logic.
 */
package com.telrotec.ikui.webview.utils;

import com.telrotec.ikui.R;

/**
 * Fields in an interface are implicitly public, static and final, so any class can read them
 * without an instance or implementing the interface.
 */
public interface IKWebConstant {
    String URL = "url";
    String TITLE = "title";
    String LABEL = "label";
    String TAG = "tag";
    String CALLBACK = "callback";
    String THEME_OPTIONS_BUILDER = "theme_options_builder";
    String IS_ONE_KEY_LOGIN = "is_one_key_login";
    String BUNDLE = "bundle";
    String GREY = "grey";
    String WHITE = "white";
    String BACKGROUND_COLOR = "background_color";
    int CODE = 1000;
    String SHOW_ACTION_BAR = "show_action_bar";
    String KEY = "key";
    String VALUE = "value";
    String PARAMS = "params";
    String GWID = "gwid";
    String QR_CODE = "qr_code";
    String MAC = "mac";
    String IS_SHEET_DIALOG = "is_sheet_dialog";
    String WEB_INTERFACE_NAME = "android";

    String MONITOR_CLOSED = "web_close_page";
    String WAIT_WEB_RESPONSE = "web_close_loading";
    String SCREEN_ORIENTATION = "orientation";
    String PAGE_TYPE = "page_type";
    int PAGER_TYPE_DEFAULT = 0;  //普通网页
    int PAGER_TYPE_SHEET = 1;  //底部弹出popuwindow
    String IS_IK_URL = "ik_url";

    String TAG_DEFAULT = "web_tag_default";
    String TAG_PRO = "web_tag_pro";

    /**
     * Holds a dimension resource id, not a size in pixels, so it must be resolved through the
     * app's Resources before it is used as a margin.
     */
    int BOTTOM_FLOAT_MARGIN = R.dimen.dp_110;

    String WEB_FOLDER = "file:///android_asset/web/";
    String WEB_FOLDER_JP = "file:///android_asset/webjp/";

    String WEB_TYPE = "type";    // 区分美恰和其他咨询公司链接
    int WEB_TYPE_MQ = 0; // 美恰消息链接
    int WEB_TYPE_OTHER=1; // 其他咨询公司链接
}
