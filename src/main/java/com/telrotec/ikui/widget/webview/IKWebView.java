/*
 * Configures a WebView the same way from every constructor: init turns off over-scroll and both
 * scroll bars, then initSetting enables JavaScript, DOM storage, wide-viewport overview layout,
 * and file and content access, and fixes text zoom at 100%. A static flag shared by all instances
 * makes only the first view created in the process skip the cache.
 */
package com.telrotec.ikui.widget.webview;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class IKWebView extends WebView {

    /**
     * This flag is process-wide, not per view: once it flips to false it stays false until the
     * process restarts.
     */
    private static boolean isFirstLaunch = true;

    public IKWebView(Context context) {
        super(context);
        init();
    }

    public IKWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public IKWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOverScrollMode(OVER_SCROLL_NEVER);
        setScrollBarStyle(SCROLLBARS_OUTSIDE_OVERLAY);
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
        initSetting();
    }

    private void initSetting() {
        WebSettings mSettings = getSettings();
        mSettings.setDomStorageEnabled(true);
        mSettings.setJavaScriptEnabled(true);

        mSettings.setUseWideViewPort(true);
        mSettings.setLoadWithOverviewMode(true);
        mSettings.setLoadsImagesAutomatically(true);
        mSettings.supportMultipleWindows();
        mSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        mSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        mSettings.setAllowFileAccess(true);
        mSettings.setAllowContentAccess(true);
        mSettings.setAllowUniversalAccessFromFileURLs(false);
        mSettings.setAllowFileAccessFromFileURLs(false);
        mSettings.setTextZoom(100);
        // Remote debugging is a global WebView switch. It is enabled only when the app is marked
        // debuggable.
        setWebContentsDebuggingEnabled(
                (getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);

        mSettings.setDefaultTextEncodingName("utf-8");

        // 首次启动时不使用缓存，之后使用默认缓存策略
        if (isFirstLaunch) {
            // For example, the first IKWebView built loads with no cache, and a second one, even
            // on another screen, uses LOAD_DEFAULT.
            mSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            isFirstLaunch = false;
        } else {
            mSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        }

    }
}
