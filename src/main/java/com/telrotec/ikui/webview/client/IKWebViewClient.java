/*
 * Routes web view navigation and page events. Addresses starting with http load in the same web
 * view, and the cookies for a requested address are written back and flushed. Finished loads and
 * main-frame errors go to the listener, and each finished page has its reload function replaced by
 * a no-op. A certificate error keeps the default handling and then resets the mixed content mode.
 */
package com.telrotec.ikui.webview.client;

import android.net.http.SslError;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class IKWebViewClient extends WebViewClient {

    private final String TAG = "MQWebViewClient";
    /**
     * Used only to reach its settings when a certificate error arrives.
     */
    private final WebView mWebView;
    private final IKWebClientListener mIkWebClientListener;

    public IKWebViewClient(WebView webView, IKWebClientListener webClientListener) {
        mWebView = webView;
        mIkWebClientListener = webClientListener;
    }


    /**
     * Any address starting with http loads in this same web view and consumes the event; other
     * schemes return false and are left to the web view.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (!(url.startsWith("http") || url.startsWith("https"))) {
            return false;
        }
        view.loadUrl(url);
        Log.i(TAG, "WebView_重定向：" + url);
        return true;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        return super.shouldInterceptRequest(view, request);
    }

    /**
     * Reads the stored cookies for the address and writes each pair back before the default
     * handling decides the navigation.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        String url = request.getUrl().toString();

        // 获取或创建 CookieManager 实例
        CookieManager cookieManager = CookieManager.getInstance();

        // 获取当前请求的 Cookie
        String cookie = cookieManager.getCookie(url);
        Log.i(TAG, "WebView_请求地址：" + url);

        // 解析并设置 Cookie
        if (cookie != null && !cookie.isEmpty()) {
            // 将 Cookie 按 `;` 分割成单独的条目
            String[] cookieArray = cookie.split(";");
            // For example a stored string of "a=1; b=2" becomes "a=1" and "b=2", and each is set
            // again for the same address.
            for (String singleCookie : cookieArray) {
                // 去除前后空白
                singleCookie = singleCookie.trim();
                // 设置每一条 Cookie
                cookieManager.setCookie(url, singleCookie);
                Log.i(TAG, "设置 Cookie");
            }

            // 确保 Cookie 被写入
            cookieManager.flush();
        } else {
            Log.i(TAG, "未找到有效的 Cookie");
        }

        // 处理 URL 加载
        return super.shouldOverrideUrlLoading(view, request);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // The listener hears of the finish before the reload override is injected, so the host's
        // loading cover is hidden at once.
        mIkWebClientListener.onHtmlFinished();
        Log.i(TAG, "WebView_加载结束" + url);

        // 屏蔽页面自身的刷新
        view.evaluateJavascript("window.location.reload = function(){};", null);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        // 判断是否是主资源加载失败
        if (request != null && request.isForMainFrame()) {
            Log.e(TAG, "主页面加载失败: " + error.getDescription() + " | URL=" + request.getUrl());
            if (mIkWebClientListener != null) {
                mIkWebClientListener.onReceivedHtmlError(request, error);
            }
        } else {
            // 子资源错误只记录日志
            Log.w(TAG, "子资源加载失败: " + error.getDescription() + " | URL=" + request.getUrl());
        }
    }


    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // The default handling cancels the load that hit the certificate error.
        super.onReceivedSslError(view, handler, error);
        // A certificate error keeps the compatibility mode the web view was set up with.
        mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
    }
}
