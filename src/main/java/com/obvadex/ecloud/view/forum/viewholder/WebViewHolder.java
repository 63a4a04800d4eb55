/*
 * Binds an embedded web item of a post's detail view. The web view and a cover image are sized to
 * a 16:9 box as wide as the screen minus 48 dp. The cover is loaded from the entity's web image
 * and the page from its web URL. When the page finishes loading, the cover and start icon are
 * hidden, and tapping the cover shows them again and reloads the URL.
 */
package com.obvadex.ecloud.view.forum.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.databinding.ItemForumDetailsWebviewBinding;
import com.obvadex.ecloud.entity.forum.ForumDetailsItemEntity;
import com.bumptech.glide.Glide;
import com.telrotec.ikui.helper.DisplayHelper;
import com.telrotec.ikui.widget.recyclerview.adapter.IKViewHolder;
import com.telrotec.ikui.widget.refresh.util.DensityUtil;

/**
 * webview
 */
public class WebViewHolder extends IKViewHolder<ForumDetailsItemEntity, ItemForumDetailsWebviewBinding> {


    public WebViewHolder(ViewGroup group) {
        super(group, R.layout.item_forum_details_webview);
    }

    @Override
    public void onBindViewHolder(ForumDetailsItemEntity entity, int position) {
        // For example, on a 1080 px screen at 3x density, 48 dp is 144 px. That gives a width of
        // 936 and a height of 936 * 9 / 16 = 526 after integer division.
        int width = DisplayHelper.getScreenWidth(bindingView.webView.getContext()) - DensityUtil.dp2px(48);
        int height = (width * 9) / 16;
        // The existing LayoutParams objects are changed and then set back on their views so the
        // new size takes effect.
        ViewGroup.LayoutParams fvLayoutParams = bindingView.webView.getLayoutParams();
        ViewGroup.LayoutParams fvIvLayoutParams = bindingView.ivLoading.getLayoutParams();
        fvLayoutParams.width = width;
        fvLayoutParams.height = height;
        fvIvLayoutParams.width = width;
        fvIvLayoutParams.height = height;

        bindingView.webView.setLayoutParams(fvLayoutParams);
        bindingView.ivLoading.setLayoutParams(fvIvLayoutParams);

        Glide.with(bindingView.ivLoading.getContext()).load(entity.getWebImg()).into(bindingView.ivLoading);
        WebSettings webSettings = bindingView.webView.getSettings();
        // Enables JavaScript and DOM storage for the embedded page. Overview mode with a wide
        // viewport scales the page to fit the box.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);

        bindingView.webView.loadUrl(entity.getWebUrl());
        bindingView.webView.setWebViewClient(new WebViewClient());
        bindingView.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
            }
        });
        // Setting a client replaces the earlier one, so this client is the one that receives the
        // page-finished callback.
        bindingView.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                bindingView.ivLoading.setVisibility(View.GONE);
                bindingView.ivStart.setVisibility(View.GONE);
            }
        });
        // Each tap reloads the URL, and the cover and start icon stay visible until onPageFinished
        // fires again.
        bindingView.ivLoading.setOnClickListener(v -> {
            bindingView.ivLoading.setVisibility(View.VISIBLE);
            bindingView.ivStart.setVisibility(View.VISIBLE);
            bindingView.webView.loadUrl(entity.getWebUrl());
        });

    }


}
