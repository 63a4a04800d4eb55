/*
 * Hosts a web page in a WebView and connects it to native code. start() packs the title, url and
 * optional params into the Intent. init() reads them back and registers for EventBus, setUpView()
 * sets the title and configures the WebView, and setUpData() loads the url. The page calls in
 * through VueWebInterface, which lands on the VueWebListener methods here. Answers go back to the
 * page by running its JavaScript functions such as setClientId, setParams, onAppShow and
 * onPaySuccess. Each instance registers with VueWebManage when its layout is requested and leaves
 * it in onDestroy.
 */
package com.obvadex.ecloud.view.webview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.alert.Alerter;
import com.obvadex.ecloud.base.TitleActivity;
import com.obvadex.ecloud.event.EventBusMsgBean;
import com.obvadex.ecloud.repository.CachePreferences;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.util.LogUtils;
import com.obvadex.ecloud.weight.LoadingDialog;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONObject;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

public class VueWebActivity extends TitleActivity implements VueWebListener {

    /**
     * Extra keys shared by start() and init(); renaming one side alone makes init() read null for
     * that value.
     */
    public final static String VUE_WEB_TITLE = "titleName";
    public final static String VUE_WEB_URL = "url";
    public final static String VUE_WEB_PARAMS = "params";

    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.layout_loading_layout)
    FrameLayout layoutLoading;

    private String url;
    private String title;
    private String params;

    private boolean isPay;

    private LoadingDialog loadingDialog;

    /**
     * params is put only when non-empty, so a null or empty value leaves the extra absent and
     * init() reads null; getParams_2 then sends the text "null", because String.valueOf(null)
     * yields "null".
     */
    public static void start(Activity activity, String title, String url, String params) {
        Intent intent = new Intent(activity, VueWebActivity.class);
        intent.putExtra(VUE_WEB_TITLE, title);
        intent.putExtra(VUE_WEB_URL, url);
        if (!TextUtils.isEmpty(params)) intent.putExtra(VUE_WEB_PARAMS, params);

        activity.startActivity(intent);
    }

    @Override
    protected int getResLayoutId() {
        // This override is where each instance is pushed onto the VueWebManage stack that
        // finishWeb and finishAllWeb act on; onDestroy takes it off again.
        VueWebManage.getInstance().addWeb(this);
        return R.layout.activity_web_page;
    }

    @Override
    protected void init() {
        // Must be matched by the unregister in onDestroy; onEvent receives payment results only
        // while this registration holds.
        EventBus.getDefault().register(this);

        url = getIntent().getStringExtra(VUE_WEB_URL);
        title = getIntent().getStringExtra(VUE_WEB_TITLE);
        params = getIntent().getStringExtra(VUE_WEB_PARAMS);
    }

    @Override
    protected void setUpView() {
        getTitleView().setText(title);
        initWebView();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs every time the activity becomes visible again, for example after a page opened
        // through openPager is closed or after returning from the payment app, so the page can
        // refresh itself.
        webView.loadUrl("javascript:onAppShow()");
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        // JavaScript is enabled and a VueWebInterface is exposed under the name "android", so the
        // page calls window.android.*. Those calls arrive on a WebView thread, which is why
        // VueWebInterface posts them to the main looper.
        WebSettings ws = webView.getSettings();
        //设置支持javascript
        ws.setJavaScriptEnabled(true);
        ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //设置js代码与webview交互访问接口
        webView.addJavascriptInterface(new VueWebInterface(this), "android");
        // 扩大比例的缩放
        ws.setUseWideViewPort(true);
        ws.setLoadWithOverviewMode(true);
        ws.setLoadsImagesAutomatically(true);
        ws.setDefaultTextEncodingName("utf-8");

        //缓存
        ws.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // With LOAD_NO_CACHE and the app cache disabled, every load goes to the network instead of
        // reusing cached content.
        ws.setAppCacheEnabled(false);

        webView.setWebViewClient(new WebViewClient() {
            //重写在应用内弹出网页

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links clicked in the page open in this same WebView rather than leaving the app.
                view.loadUrl(url);
                return false;
            }

            @Nullable
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                return super.shouldInterceptRequest(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Hides the loading overlay once a page finishes; nothing in this class shows it
                // again, so later navigations run without it.
                layoutLoading.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }
        });
    }

    @Override
    protected void setUpData() {
        // Initial load of the url read from the Intent in init().
        webView.loadUrl(url);
    }

    @Override
    protected void noNetWork() {

    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {


        }
    };

    @Override
    public void openPager(String title, String url, String params) {
        // Each request stacks a new VueWebActivity on top, and that instance registers with
        // VueWebManage in turn.
        VueWebActivity.start(this, title, url, params);
    }

    @Override
    public void getClientId() {
        // Answers the page's getClientId call by invoking its setClientId function with the cached
        // id.
        webView.loadUrl("javascript:setClientId('" + CachePreferences.getClientId() + "')");
    }

    @Override
    public void getParams_2() {
        LogUtils.i("调用 getParams");
        // JSONObject.quote wraps the value in double quotes and escapes it, giving a valid
        // JavaScript string literal; for example, absent params produce setParams("null"). The
        // result callback is null, so any return value is ignored.
        webView.evaluateJavascript("setParams(" + JSONObject.quote(String.valueOf(params)) + ")", null);
    }

    @Override
    public void showAlert(int toastType, String message) {
        // Type 0 shows a success alert; every other value shows an error alert.
        if (toastType == 0) {
            Alerter.createSuccess(this).setText(message).show();
        } else {
            Alerter.createError(this).setText(message).show();
        }
    }

    @Override
    public void wechatPay(PayReq req) {
        // Marks that this instance started the payment, so onEvent reacts only here; other open
        // VueWebActivity instances receive the same event but return early.
        isPay = true;
        IWXAPI api = WXAPIFactory.createWXAPI(this, "WECHAT_APP_ID", false);
        api.sendReq(req);
    }

    @Override
    public void aliPay(String data) {

    }

    @Override
    public void showLoading() {
        // The dialog is created once and reused; a call made while it is already showing does
        // nothing.
        if (loadingDialog == null) loadingDialog = new LoadingDialog(this);
        if (loadingDialog.isShowing()) return;
        loadingDialog.show();
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(EventBusMsgBean msgBean) {
        // After handling success (144) or cancel (145), isPay is reset, so later events are
        // ignored until another payment starts.
        switch (msgBean.id) {
            // 微信支付成功
            case 144:
                if (!isPay) return;
                webView.loadUrl("javascript:onPaySuccess()");
                isPay = false;
                break;
            // 微信支付取消
            case 145:
                if (!isPay) return;
                Alerter.createError(this).setText("支付已取消").show();
                isPay = false;
                break;
        }
    }


    @Override
    protected void onDestroy() {
        // Removes this instance from the VueWebManage stack so finishWeb and currentWeb no longer
        // reach it.
        EventBus.getDefault().unregister(this);
        VueWebManage.getInstance().finishWeb(this);
        super.onDestroy();
    }
}
