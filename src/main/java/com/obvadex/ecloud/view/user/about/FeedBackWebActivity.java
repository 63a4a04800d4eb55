/*
 * Hosts the help-and-feedback web page in a WebView, with the stored client ID in its query
 * string, and bridges the page to native feedback. The page calls showDialog through the
 * webviewObj interface. Type "1" is submitted at once, while other types open FeedBackWindow so
 * the user can pick a reason before submitting. On success the page's changeState function is
 * called with the same type. The feedBack button opens FeedBackActivity and passes the page's
 * question ID when the current page is not the index.
 */
package com.obvadex.ecloud.view.user.about;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.RequiresApi;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.alert.Alerter;
import com.obvadex.ecloud.base.TitleActivity;
import com.obvadex.ecloud.repository.CachePreferences;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.weight.FeedBackWindow;

public class FeedBackWebActivity extends TitleActivity implements FeedBackView {

    @BindView(R.id.webView)
    WebView webView;
    /**
     * Base help page; setUpData appends clientId from CachePreferences as its query.
     */
    private String url = "https://help.acme.example/help/index.html";
    /**
     * type and id are written by showDialog and read later by the window's confirm handler and by
     * onFeedBackSuccess.
     */
    private String type;
    private String id;
    private FeedBackWindow feedBackWindow;
    private FeedBackPresenter presenter;
    /**
     * The last finished URL without its query. It is null until the first page finishes, so an
     * early tap opens the plain form.
     */
    private String currentUrl;

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_feed_back;
    }

    @Override
    protected void noNetWork() {

    }

    @Override
    protected void setUpData() {
        webView.loadUrl(url + "?clientId=" + CachePreferences.getClientId());
    }

    @Override
    protected void setUpView() {
        presenter = new FeedBackPresenter();
        presenter.attachView(this);
        getTitleView().setText("帮助与反馈");
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // Page script reaches JsOperation as webviewObj; this works only because JavaScript is
        // enabled above.
        webView.addJavascriptInterface(new JsOperation(), "webviewObj");
        webView.setHorizontalScrollBarEnabled(false);//水平不显示滚动条
        webView.setVerticalScrollBarEnabled(false); //垂直不显示滚动条
        settings.setUseWideViewPort(true); //支持viewport
        settings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        settings.setLoadsImagesAutomatically(true);
        settings.setDefaultTextEncodingName("utf-8");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url == null) {
                    return false;
                }
                // Every non-null URL loads inside this WebView instead of in an outside browser.
                view.loadUrl(url);
                return true;
            }


            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The query is dropped so the endsWith check works, e.g.
                // "help/index.html?clientId=7" becomes "help/index.html".
                int end = url.indexOf("?");
                currentUrl = end >= 0 ? url.substring(0, end) : url;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }
        });
        findViewById(R.id.feedBack).setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onClick(View v) {
                //不在首页时，从网页取问题id
                if (currentUrl != null && !currentUrl.endsWith("index.html")) {
                    // evaluateJavascript returns the result JSON-encoded, so a string arrives
                    // wrapped in quotes and a missing value arrives as "null".
                    webView.evaluateJavascript("javascript:getQid()", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                            Intent intent = new Intent(FeedBackWebActivity.this, FeedBackActivity.class);
                            String qid = value;
                            // Strips the JSON quotes, e.g. "\"15\"" becomes "15". The "null" test
                            // below checks the raw value, so a JS null opens the form without
                            // Q_ID.
                            if (qid != null && qid.length() >= 2 && qid.startsWith("\"") && qid.endsWith("\"")) {
                                qid = qid.substring(1, qid.length() - 1);
                            }
                            if (qid != null && !"null".equals(value)) {
                                intent.putExtra("Q_ID", qid);
                            }
                            startActivity(intent);
                        }
                    });
                } else startActivity(new Intent(FeedBackWebActivity.this, FeedBackActivity.class));
            }
        });
        // Confirming with no reason shows an error and keeps the window open. Otherwise the window
        // is closed and cleared before id, type and the reason are sent.
        feedBackWindow = new FeedBackWindow(this, new FeedBackWindow.OnConfirmClickListener() {
            @Override
            public void onConfirm(String content) {
                if (content.isEmpty()) {
                    Alerter.createError(FeedBackWebActivity.this).setText("请选择原因").show();
                    return;
                }
                feedBackWindow.dismiss();
                feedBackWindow.clear();
                presenter.feedBack(id, type, content);
            }
        });
    }

    public class JsOperation {
        @JavascriptInterface
        public void showDialog(String type, String imgUrl) {
            FeedBackWebActivity.this.type = type;
            if (type.equals("1")) {
                presenter.feedBack(imgUrl, type, null);
            } else {
                FeedBackWebActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        FeedBackWebActivity.this.type = type;
                        FeedBackWebActivity.this.id = imgUrl;
                        feedBackWindow.show();
                    }
                });
            }
        }

    }

    @Override
    protected void doOnBackPressed() {
        // Back walks the web history first and leaves the screen only from the first page.
        if (webView.canGoBack()) {
            webView.goBack();
        } else super.doOnBackPressed();
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onFeedBackSuccess() {
        // type is inserted into the script as is, e.g. type "2" runs changeState(2) in the page.
        // Unlike FeedBackActivity, this screen stays open.
        webView.loadUrl("javascript:changeState(" + type + ")");
        Alerter.createSuccess(this).setText("反馈成功").show();
    }

    @Override
    public void onFailed(String message) {
        Alerter.createError(this).setText(message).show();
    }

    @Override
    protected void onDestroy() {
        // Detaches the view from the presenter as the activity goes away.
        presenter.detachView();
        super.onDestroy();
    }

}
