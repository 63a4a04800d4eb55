/*
 * Calls JavaScript functions in a WebView by loading 'javascript:' URLs, one per app event or
 * callback. String arguments pass through toJsString first.
 */
package com.obvadex.ecloud.view.webview.call;

import android.util.Log;
import android.webkit.WebView;

public class IKWebCallHtml {

    private static final String TAG = "IKWebCallHtml";

    private final WebView mWebView;

    public IKWebCallHtml(WebView webView) {
        this.mWebView = webView;
    }

    public void onAppShow() {
        mWebView.loadUrl("javascript:onAppShow()");
    }

    public void onAppPause() {
        mWebView.loadUrl("javascript:onAppPause()");
    }

    public void onAppDestroy() {
        mWebView.loadUrl("javascript:onAppDestroy()");
    }

    public void onBackPagerResult(String result) {
        mWebView.loadUrl("javascript:onBackPagerResult(" + toJsString(result) + ")");
    }

    public void onCallbackToWeb(String webCallback) {
        Log.d(TAG, "onCallbackToWeb: " + webCallback);
        // The callback name is inserted as given and called with no arguments.
        mWebView.loadUrl("javascript:" + webCallback +"()");
    }

    public void onCallbackToWeb(String webCallback, String param) {
        Log.d(TAG, "onCallbackToWeb: " + webCallback + "('"+ param +"')");
        mWebView.loadUrl("javascript:" + webCallback + "(" + toJsString(param) + ")");
    }

    private static String toJsString(String value) {
        String text = String.valueOf(value);
        StringBuilder sb = new StringBuilder(text.length() + 2).append('\'');
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
                    || c == ' ' || c == '_' || c == '-' || c == '.' || c == ',' || c == ':') {
                sb.append(c);
            } else {
                sb.append(String.format("\\u%04x", (int) c));
            }
        }
        return sb.append('\'').toString();
    }

    /**
     * wifi状态改变
     */
    public void onWiFiStateChanged(int status) {
        // The JSON holds only braces, quotes and digits and is wrapped in single quotes directly;
        // status 1 gives onWiFiStateChanged('{"status":1}').
        String params = "{" +
                "\"status\":" + status +
                "}";
        mWebView.loadUrl("javascript:onWiFiStateChanged('" + params +"')");
    }
}
