/*
 * Shows the forum start page in a full-screen WebView that has its own back and close buttons in
 * place of the shared title bar. setUpView configures the WebView and loads FORUM_URL. Links that
 * reach the String-based URL callback are loaded into the same WebView, so the back button first
 * walks the WebView history and only then falls through to the base back handling. After each page
 * finishes, the close button is hidden on the start page, and a script hides a login button. The
 * time between init and onDestroy is reported as a usage duration.
 */
package com.obvadex.ecloud.view.information;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.base.TitleActivity;
import com.obvadex.ecloud.net.ECloudClient;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.util.LogUtils;

public class ForumActivity extends TitleActivity {
    public static final String FORUM_URL = "https://bbs.forum.example/forum.php";

    @BindView(R.id.webView)
    WebView webview;
    @BindView(R.id.finish)
    ImageView finish;
    @BindView(R.id.titleView)
    TextView titleView;
    @BindView(R.id.backView)
    ImageView backView;

    private long runTime;


    @Override
    protected void init() {
        // Starts the session timer; onDestroy subtracts this value to get the milliseconds it
        // reports.
        runTime= System.currentTimeMillis();
    }

    @Override
    protected void setUpView() {
        initWebView();
        finish.setOnClickListener(this);
        backView.setOnClickListener(this);
    }

    private void initWebView() {
        final WebSettings settings = webview.getSettings();
        settings.setJavaScriptEnabled(true);
        //设置自适应屏幕，两者合用
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // 设置 屏幕适应
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //获取网页标题
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The page's own title is written into the layout's title view, since showTitleBar
                // returns false and no shared title bar is shown.
                titleView.setText(title);
            }
        });
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // The request-based callback keeps the default WebViewClient handling.
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtils.i("1111111111111" + webview.canGoBack());
                // Returning false for a null URL leaves the load to the WebView itself.
                if (url == null) {
                    return false;
                }

                // Loading the URL here and returning true keeps navigation inside this WebView and
                // in its history, which doOnBackPressed uses through canGoBack.
                webview.loadUrl(url);

                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Exact string match, so only the start page hides the close button, and every
                // deeper page shows it so the user can leave in one tap.
                if (url.equals(FORUM_URL)) {
                    finish.setVisibility(View.GONE);
                } else {
                    finish.setVisibility(View.VISIBLE);
                }
                // 隐藏页面中的 QQ 登录按钮
                webview.loadUrl("javascript:function hideTitle() { $('.btn_qqlogin').hide();$('.btn_qqlogin').prev().hide(); }");
                // Runs the function that the previous call defined, so the two calls must stay in
                // this order; the function relies on the page providing $.
                webview.loadUrl("javascript:hideTitle();");

            }
        });
        // The first load comes after both clients are set, so the first page's title and finish
        // callbacks are handled.
        webview.loadUrl(FORUM_URL);

    }

    @Override
    protected void noNetWork() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.backView:
                // backView steps back through the WebView history, while finish closes the
                // activity whatever the history holds.
                doOnBackPressed();
                break;
            case R.id.finish:
                finish();
                break;
        }
    }

    @Override
    protected void doOnBackPressed() {
        if (webview.canGoBack()) {
            webview.goBack(); //goBack()表示返回WebView的上一页面
        } else {
            // Only on the first page of the history does the press reach TitleActivity's back
            // handling.
            super.doOnBackPressed();
        }
    }


    @Override
    protected void setUpData() {

    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_forum;
    }

    @Override
    protected boolean showTitleBar() {
        return false;
    }

    @Override
    protected void onDestroy() {
        // Elapsed milliseconds since init, turned into a decimal string by the empty-string
        // concatenation and recorded under a fixed label.
        String unit= System.currentTimeMillis()-runTime+"";
        ECloudClient.getInstance().recordTime("\u7231\u5feb\u8bba\u575b",unit);
        super.onDestroy();
    }
}
