/*
 * Customer service screen that shows a web page in a WebView. The caller builds an intent with a
 * title and URL, and init reads them back. setUpView sets up the title bar, a loading spinner and
 * the WebView, and setUpData loads the URL. Page titles replace the bar title unless the starting
 * URL is the official site. When a page asks for a file, the image is picked from the app's
 * gallery and handed back to the page in onActivityResult.
 */
package com.obvadex.ecloud.view.network.route;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.alert.Alerter;
import com.obvadex.ecloud.base.TitleActivity;
import com.obvadex.ecloud.gallery.model.Item;
import com.obvadex.ecloud.gallery.view.GalleryActivity;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.util.LogUtils;
import com.obvadex.ecloud.view.main.MainActivity;
import com.obvadex.ecloud.weight.CustomProgressDialog;
import com.obvadex.ecloud.weight.LoadingDialog;
import com.telrotec.ikui.widget.loading.MaterialProgressDrawable;
import com.obvadex.ecloud.weight.MineDialog;

import java.util.List;

/**
 * Describe: 客服中心
 */
public class CustomerServiceActivity extends TitleActivity {

    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.refresh)
    TextView refresh;
    @BindView(R.id.layout_error)
    RelativeLayout layout_error;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.layout_loading_layout)
    FrameLayout layout_loading_layout;
    @BindView(R.id.loading_img)
    ImageView loadingImg;

    /**
     * Starting address and bar title, both read from the intent in init; setUpView reads title and
     * setUpData loads url, so init has to run before them.
     */
    private String url;
    private String title;
    //判断清不清除加载历史
    private boolean clearHistory;
    //当前url
    private String currentUrl;
    private MineDialog messageDialog;

    private LoadingDialog loadingDialog;

    /**
     * Stores the title under "titleName" and the address under "url", the same keys init reads
     * back, so the keys must be changed together.
     */
    public static Intent getStartIntent(Context context, String title, String url) {
        Intent intent = new Intent(context, CustomerServiceActivity.class);
        intent.putExtra("titleName", title);
        intent.putExtra("url", url);
        return intent;
    }

    @Override
    protected void init() {
        loadingDialog = new LoadingDialog(this);
        dialog = CustomProgressDialog.createLoadingDialog(this, R.color.colorPrimaryDark);
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("titleName");
        LogUtils.i("url = " + url);
    }

    private MaterialProgressDrawable mProgress;
    private AlertDialog dialog;

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    protected void setUpView() {

        // Tapping the right title button calls onTitleButtonClick in the loaded page's JavaScript,
        // which only works because JavaScript is enabled below.
        getRightView().setOnClickListener(v -> webView.loadUrl("javascript:onTitleButtonClick()"));
        getTitleView().setText(title);

        // Spinner shown in the loading image: background colour 0 is transparent and alpha 255
        // draws it fully opaque.
        mProgress = new MaterialProgressDrawable(layout_loading_layout);
        mProgress.setBackgroundColor(0);
        mProgress.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        mProgress.setAlpha(255);
        loadingImg.setImageDrawable(mProgress);

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setUseWideViewPort(true); //将图片调整到适合webView的大小
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小

        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        // With no HTTP cache and no app cache, every load and reload fetches the page again from
        // the network.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setAppCacheEnabled(false);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url1) {
                if (url1 == null) return false;
                LogUtils.i("--- url = " + url1);

                // Returning false lets the WebView open every link itself instead of passing it to
                // another app; a null URL also returns false, just without the log line.
                return false;
            }

            @Nullable
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                return super.shouldInterceptRequest(view, url);
            }

            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                LogUtils.i("完成啦 ----- " + url);
                // Keeps the last finished address. When clearHistory is set, history is cleared
                // once after this page finishes, and the flag is reset so later pages keep their
                // history.
                currentUrl = url;
                if (clearHistory) {
                    webView.clearHistory();
                    clearHistory = false;
                }
            }

            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                //官网页面不使用网页标题
                if (!url.startsWith("https://www.router-vendor.example")) {
                    getTitleView().setText(title);
                }
            }

            @SuppressWarnings("all")
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallbacks, FileChooserParams fileChooserParams) {
                // Kept in a field because the answer comes later, from denied or from
                // onActivityResult.
                fileCallback = filePathCallbacks;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // From Android 6.0 on, storage is a runtime permission, so it is requested
                    // before the gallery opens; on denial the page gets null (no file chosen) and
                    // an error banner is shown.
                    requestRuntimePermissions(MainActivity.PERMISSIONS_STORAGE, new PermissionListener() {
                        @Override
                        public void granted() {
                            GalleryActivity.start(CustomerServiceActivity.this, 1);
                        }

                        @Override
                        public void denied(List<String> deniedPermissions) {
                            fileCallback.onReceiveValue(null);
                            Alerter.createError(CustomerServiceActivity.this)
                                    .setText(getString(R.string.please_give_permission_first))
                                    .show();
                        }
                    });

                } else {
                    GalleryActivity.start(CustomerServiceActivity.this, 1);
                }
                // Returning true tells the WebView that this activity will deliver the result
                // through the callback.
                return true;
            }

        });
        //刷新
        refresh.setOnClickListener(this);
    }

    private ValueCallback<Uri[]> fileCallback;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @androidx.annotation.Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // No intent, a missing list or an empty list all answer the page with null; otherwise only
        // the first item's URI is sent as a one-element array, even if several were picked.
        if (requestCode == 100) {
            if (data == null) {
                fileCallback.onReceiveValue(null);
                return;
            }
            List<Item> list = data.getParcelableArrayListExtra("list");
            if (list == null || list.size() == 0) {
                fileCallback.onReceiveValue(null);
                return;
            }
            final Item img = list.get(0);
            Uri[] uris = new Uri[1];
            uris[0] = img.uri;
            fileCallback.onReceiveValue(uris);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backView:
                onBackPressed();
                break;
            case R.id.refresh:
                // Reloads whatever page is shown now, which after navigation can differ from the
                // starting url.
                webView.reload();
                break;


        }

    }

    @Override
    protected void setUpData() {
        webView.loadUrl(url);
    }


    @Override
    protected void noNetWork() {

    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_cuustomer_service;
    }
}
