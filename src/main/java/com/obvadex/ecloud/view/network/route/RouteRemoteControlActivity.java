/*
 * Shows a router's remote-control web page inside an embedded WebView for the gateway id passed in
 * the start intent. getStartIntent stores the id under "gwid", init reads it back, and setUpView
 * configures the WebView, keeps link navigation inside it, drives the progress bar from page-load
 * progress, and loads the page with the cached client id and the gwid as query parameters.
 * setUpView needs init to have run first, otherwise gwid is still null and the query carries the
 * text "null".
 */
package com.obvadex.ecloud.view.network.route;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.base.TitleActivity;
import com.obvadex.ecloud.repository.CachePreferences;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.util.LogUtils;

public class RouteRemoteControlActivity extends TitleActivity {


    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    private String gwid;

    /**
     * The "gwid" extra key must match the key read back in init.
     */
    public static Intent getStartIntent(Context context, String gwid) {
        Intent intent = new Intent(context, RouteRemoteControlActivity.class);
        intent.putExtra("gwid", gwid);
        return intent;
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_route_remote_control;
    }

    @Override
    protected void init() {
        super.init();
        gwid = getIntent().getStringExtra("gwid");
    }

    @Override
    protected void setUpView() {
        getTitleView().setText("路由远控");

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        //通过自动缩放适应屏幕
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // LOAD_NO_CACHE makes every load go to the network instead of using cached copies, so the
        // control page is always fetched fresh.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // With a wide viewport plus overview mode, the page is laid out at its own viewport width
        // and then zoomed out to fit the screen width.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setDomStorageEnabled(true);
        webSettings.setAppCacheEnabled(true);
        //处理html跳转
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL in this same view and returning true keeps every link inside
                // this WebView rather than handing it to another app.
                view.loadUrl(url);
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Only exactly 100 hides the bar; any lower value shows it again, so a new
                // navigation after a finished one brings the bar back.
                if(newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                }else{
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }
            }
        });
        LogUtils.i("https://mini.router.example/api/router_remote?gwid="+this.gwid);
        // The client id and gwid are concatenated as-is, without URL encoding, so both must
        // already be safe query values.
        webView.loadUrl("https://mini.router.example/api/router_remote?clientId="+ CachePreferences.getClientId()+"&gwid="+this.gwid);
    }

    @Override
    protected void setUpData() {

    }

    @Override
    protected void noNetWork() {

    }
}
