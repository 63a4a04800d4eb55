/*
 * Shows one fixed web page chosen by the Type enum. getStartIntent puts the Type into the intent
 * as a serializable extra, init reads it back, and setUpView uses it to set the title and load the
 * page. setUpView needs init to have run first. Links open inside the same WebView.
 */
package com.obvadex.ecloud.view.user.about;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.base.TitleActivity;
import com.obvadex.ecloud.util.BindView;

/**
 * 隐私政策等网页的WebView
 */
public class PrivacyPolicyActivity extends TitleActivity {

    @BindView(R.id.webview)
    WebView webView;

    private Type type;

    /**
     * Callers should build the intent here so the "type" extra is present, because setUpView reads
     * type's fields directly.
     */
    public static Intent getStartIntent(Context context, Type type) {
        Intent intent = new Intent(context, PrivacyPolicyActivity.class);
        intent.putExtra("type", type);
        return intent;
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_privacy_policy;
    }

    @Override
    protected void noNetWork() {

    }

    @Override
    protected void init() {
        type = (Type) getIntent().getSerializableExtra("type");
    }

    @Override
    protected void setUpData() {

    }

    @Override
    protected void setUpView() {
        getTitleView().setText(type.title);

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);// 缩放至屏幕大小
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });

        webView.loadUrl(type.url);
    }

    /**
     * Each constant pairs a page address with the title shown above it. setUpView reads both
     * fields directly, and getUrl exposes only the address.
     */
    public enum Type {
        PRIVACY_POLICY("https://cloud.acme.example/privacy_policy.html", "隐私政策"),

        TELROTEC("https://www.acme.example/", "Acme官网"),

        ICP("https://beian.miit.gov.cn", "ICP/IP地址/域名信息备案管理系统"),

        USER_AGREEMENT("https://cloud.acme.example/user_agreement.html", "用户协议");

        private String url;

        private String title;

        Type(String url, String title) {
            this.url = url;
            this.title = title;
        }

        public String getUrl() {
            return url;
        }
    }
}
