/*
 * A full-screen web page fragment that loads getUrl() with pinch zoom and decides what the system
 * back key does. While monitorClosed is true, back is sent to the page as a "pageBack" callback;
 * otherwise the handler disables itself and lets the activity handle back normally. Other entry
 * points reload the page or call named page functions through the view model's bridge.
 */
package com.obvadex.ecloud.view.webview;

import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.activity.OnBackPressedCallback;

import com.obvadex.ecloud.viewmodel.webview.IKWebCallHtmlViewModel;
import com.telrotec.common.IKBaseApplication;

public class IKWebFragment<T extends IKWebCallHtmlViewModel> extends IKWebCallHtmlFragment<IKWebCallHtmlViewModel> {
    @Override
    protected void initView() {
        Log.i("GUO", IKBaseApplication.context.getString(com.obvadex.ecloud.R.string.string_当前地址_) + getUrl());
        initZoomSetting();
        getWebView().loadUrl(getUrl());
        // Registered with the view lifecycle owner, so the callback is removed when the fragment's
        // view is destroyed.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (monitorClosed) {
                    pageBack();
                } else {
                    // Disabling first keeps onBackPressed from reaching this callback again, so
                    // the next handler or the default back action runs.
                    setEnabled(false);
                    requireActivity().onBackPressed();
                }
            }
        });
    }

    private void initZoomSetting() {
        WebView mWebView = getWebView();
        if (mWebView == null) return;
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        // Pinch zoom works while the on-screen zoom buttons stay hidden.
        webSettings.setDisplayZoomControls(false);
    }

    @Override
    protected void pageBack() {
        viewModel.callHtml().onCallbackToWeb("pageBack");
    }

    public void setMonitorClosed(boolean closed) {
        this.monitorClosed = closed;
    }

    @Override
    public String getUrl() {
        return super.getUrl() + (super.getUrl().contains("?") ? "&app_platform=android" : "?app_platform=android");
    }

    /**
     * 刷新H5页面
     */
    public void refresh() {
        if (getWebView() != null) {
            getWebView().reload();
        }
    }

    public void refreshs() {
        // Returns quietly if the view model or its bridge does not exist yet.
        if (viewModel != null && viewModel.callHtml() != null) {
            viewModel.callHtml().onCallbackToWeb("onBackPagerResult");
        }
    }

    /**
     * 执行注册在webcallhtml中的回调方法
     */
    public void onCallbackToWebs(String method, String json) {
        viewModel.callHtml().onCallbackToWeb(method, json);
    }

}
