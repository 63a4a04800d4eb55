/*
 * Hosts the bundled HTML pages under the app's asset web folder in a WebView and answers the
 * page's calls through the WebCallListener methods, which FastSetRouterWebInterface posts onto the
 * main thread. Each page is its own instance of this activity, started with a "url" extra; init
 * reads that extra and registers the instance with FastSetRouterStackManager and the event bus,
 * then setUpView loads the page with an app_platform=android parameter. Results go back to the
 * page by loading "javascript:" URLs that call onWiFiStateChanged, onRequestPermissionsResult or
 * pageBack. saveSharedImage renders a second, offscreen WebView into a PNG in the public Pictures
 * folder and reports the outcome with an alert.
 */
package com.obvadex.ecloud.view.set_router;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.alert.Alerter;
import com.obvadex.ecloud.base.TitleActivity;
import com.obvadex.ecloud.event.EventBusMsgBean;
import com.obvadex.ecloud.repository.ProductModelManager;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.util.LogUtils;
import com.obvadex.ecloud.view.scan.ScanActivity;
import com.obvadex.ecloud.weight.LoadingDialog;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * 快速配置路由器-webview
 */
public class FastSetRouterWebActivity extends TitleActivity implements WebCallListener {

    /**
     * Base URL of the pages packaged under assets/web. getWebFolderPath also hands it to the page,
     * which can build links from it that openPager turns into new instances of this activity.
     */
    public static final String WEB_FOLDER = "file:///android_asset/web/";

    @BindView(R.id.web_view)
    WebView webView;
    @BindView(R.id.container)
    FrameLayout container;

    private String mUrl;

    /**
     * Only builds the intent for the start page and leaves starting it to the caller;
     * start(Activity) opens the same page directly.
     */
    public static Intent getIntent(Activity activity) {
        Intent intent = new Intent(activity, FastSetRouterWebActivity.class);
        intent.putExtra("url", WEB_FOLDER + "quick/index.html");
        return intent;
    }

    public static Intent getDetectionIntent(Activity activity) {
        Intent intent = new Intent(activity, FastSetRouterWebActivity.class);
        intent.putExtra("url", WEB_FOLDER + "quick/detection.html");
        return intent;
    }

    public static void start(Activity activity) {
        start(activity, WEB_FOLDER + "quick/index.html");
    }

    /**
     * Every page navigation ends here, so each page becomes a separate activity on the back stack.
     * The url may already carry a query string, which setUpView allows for.
     */
    public static void start(Activity activity, String url) {
        Intent intent = new Intent(activity, FastSetRouterWebActivity.class);
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }

    /**
     * Obtained from the application context in init and read only by checkWiFiStatus.
     */
    private WifiManager wifiManager;

    @Override
    protected void init() {
        // Pairs with the unregister in onDestroy. Adding the instance to the stack manager lets
        // activityFinish and the bridge's finishAll close setup screens through one place.
        EventBus.getDefault().register(this);
        FastSetRouterStackManager.getManager().addActivity(this);

        QMUIStatusBarHelper.setStatusBarLightMode(this);

        wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);

        // setUpView calls contains on mUrl, so an intent without the "url" extra fails there.
        mUrl = getIntent().getStringExtra("url");
        ProductModelManager.getInstance().init(this);
    }

    @Override
    protected boolean showTitleBar() {
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onWifiEvent(EventBusMsgBean event) {
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void setUpView() {
        initWebSetting(webView);
        // Returning true for every URL keeps the WebView on the loaded page and stops link clicks
        // from navigating it. Moving to another page has to go through the bridge's openPager
        // instead.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 拦截所有跳转，不在WebView中加载
                return true;
            }
        });

        //设置js监听
        webView.addJavascriptInterface(new FastSetRouterWebInterface(webView, this), "android");

        // The parameter is joined with "&" when the url already has a query and with "?"
        // otherwise. For example, quick/index.html becomes quick/index.html?app_platform=android,
        // and a.html?x=1 becomes a.html?x=1&app_platform=android.
        webView.loadUrl(mUrl + (mUrl.contains("?") ? "&app_platform=android" : "?app_platform=android"));
    }

    /**
     * Shared by the visible page and the offscreen page in saveSharedImage, so both get
     * JavaScript, DOM storage and the same cache settings.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public void initWebSetting(WebView webView) {
        WebSettings settings = webView.getSettings();

        settings.setAppCacheEnabled(true);// 是否使用缓存
        settings.setDomStorageEnabled(true);// DOM Storage
        settings.setJavaScriptEnabled(true);//是否开启JavaScript支持
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setLoadsImagesAutomatically(true);// 是否自动加载图像资源
        settings.supportMultipleWindows();
        settings.setJavaScriptCanOpenWindowsAutomatically(true);// 支持通过JS打开新窗口

        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        settings.setDefaultTextEncodingName("utf-8");// 设置编码
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);//设置 缓存模式
        settings.setAppCacheEnabled(true);//开启 Application Caches 功能
    }

    /**
     * The JSON is passed to the page as a single-quoted string. For example, state 2 loads
     * javascript:onWiFiStateChanged('{"status":2}'). This touches the WebView, so it must run on
     * the main thread.
     */
    private void onWiFiStateChanged(int state) {
        String json = "{\"status\":" + state + "}";
        LogUtils.i("当前wifi状态 = " + json);
        webView.loadUrl("javascript:onWiFiStateChanged('" + json + "')");
    }

    @Override
    protected void setUpData() {

    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_fast_set_router_web;
    }

    @Override
    protected void noNetWork() {

    }

    @Override
    protected void doOnBackPressed() {
        // Back presses are handed to the page's pageBack function instead of closing the activity.
        // The page then decides whether to step back or close through the bridge.
        webView.loadUrl("javascript:pageBack()");
    }

    /**
     * Reports status 0 when the Wi-Fi radio is off. When it is on, it reports 2 if isWifi()
     * returns true and 3 otherwise.
     */
    @Override
    public void checkWiFiStatus() {
        if (wifiManager.isWifiEnabled()) {
            if (isWifi()) {
                onWiFiStateChanged(2);
            } else {
                onWiFiStateChanged(3);
            }
        } else {
            onWiFiStateChanged(0);
        }
    }

    @Override
    public void activityFinish() {
        // Closing goes through FastSetRouterStackManager, which has held this instance since init.
        FastSetRouterStackManager.getManager().finishActivity(this);
    }

    @Override
    public void openPager(String url) {
        start(this, url);
    }

    @Override
    public void saveSharedImage() {
        // Returns before the dialog is shown, so no dialog is left open without a runnable to
        // dismiss it.
        if (container == null) {
            return;
        }

        // The dialog is not cancelable and is dismissed only by the delayed runnable below, after
        // the capture.
        LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.setCancelable(false);
        loadingDialog.show();

        // A separate, local WebView runs save.html with its own bridge. It is inserted at index 0
        // of the container, so it draws beneath any other children there.
        WebView webView = new WebView(this);
        webView.loadUrl(WEB_FOLDER + "quick/save.html?app_platform=android");
        initWebSetting(webView);



        //设置js监听
        webView.addJavascriptInterface(new FastSetRouterWebInterface(webView, this), "android");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Waits 300 ms after onPageFinished so the page can finish drawing before it is
                // captured. getViewBitmap sets mImageSaved synchronously, so the check right after
                // it sees this attempt's result.
                container.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getViewBitmap(webView);
                        if (mImageSaved) {
                            LogUtils.i("保存成功");
                            Alerter.createSuccess(FastSetRouterWebActivity.this).setText("已保存至相册").show();
                        } else {
                            Alerter.createError(FastSetRouterWebActivity.this).setText("保存失败").show();
                        }
                        // Removes the child at index 0, which is the offscreen WebView as long as
                        // nothing else was inserted at that index in the meantime.
                        container.removeViewAt(0);
                        loadingDialog.dismiss();
                    }
                }, 300);
            }
        });
        // -1 is MATCH_PARENT, so the capture view fills the container in both directions.
        container.addView(webView, 0, new FrameLayout.LayoutParams(-1, -1));
    }

    private static String[] PERMISSIONS_CAMERA = {
            Manifest.permission.CAMERA
    };

    @Override
    public void openScan(String callback) {
        // Runtime permission requests exist only from Android 6.0. Below that the page is told
        // grant 1 straight away. On every path the page gets the permission result before the
        // scanner opens.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestRuntimePermissions(PERMISSIONS_CAMERA, new PermissionListener() {
                @Override
                public void granted() {
                    onPermissionsResult(1);
                    ScanActivity.start(FastSetRouterWebActivity.this, ScanActivity.ScanType.ALL);
                }

                @Override
                public void denied(List<String> deniedPermission) {
                    onPermissionsResult(0);
                    Alerter.createError(FastSetRouterWebActivity.this)
                            .setText(R.string.please_give_permission_first).show();
                }
            });
        } else {
            onPermissionsResult(1);
            ScanActivity.start(this, ScanActivity.ScanType.ALL);
        }
    }

    @Override
    public void startDetectionRouter() {

    }

    @Override
    public void showToast(String text) {
        Alerter.createError(this).setText(text).show();
    }

    /**
     * For example, state 1 produces {"permission":"camera", "grant":1}, passed to
     * onRequestPermissionsResult as a string.
     */
    private void onPermissionsResult(int state) {
        String json = "{\"permission\":\"camera\", \"grant\":" + state + "}";
        webView.loadUrl("javascript:onRequestPermissionsResult('" + json + "')");
    }

    /**
     * Created lazily by getHttp. Its callback sends pageBack to the page whatever JSON comes back.
     */
    private RouterRemoteControlHttp mHttp;

    /**
     * Written by writeFileToSdCard. It is reset to false at the start of each save and becomes
     * true only after the write and the scan broadcast both finish without an exception.
     */
    private boolean mImageSaved;

    public RouterRemoteControlHttp getHttp() {
        if (mHttp == null) {
            mHttp = new RouterRemoteControlHttp();
            mHttp.setOnRouterRemoteCallback(new RouterRemoteControlHttp.OnRouterRemoteCallback() {
                @Override
                public void callback(String json) {
                    webView.loadUrl("javascript:pageBack()");
                }
            });
        }
        return mHttp;
    }

    /**
     * 将View绘制为Bitmap并保存到相册
     */
    private Bitmap getViewBitmap(View view) {
        view.setDrawingCacheEnabled(true);
        // UNSPECIFIED specs with size 0 let the view measure at its own content size, and layout
        // then gives it exactly that size before the drawing cache is built.
        view.measure(View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
                .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());

        view.buildDrawingCache();

        // Copies the cache bitmap because disabling the drawing cache on the next line releases
        // it.
        Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());

        view.setDrawingCacheEnabled(false);


        // The result of the save is reported through mImageSaved, not through the return value.
        writeFileToSdCard(bitmap);
        return bitmap;
    }

    private void writeFileToSdCard(Bitmap bitmap) {
        mImageSaved = false;
        if (bitmap != null) {
            try {
                // Named by the current time in milliseconds, so successive saves get distinct
                // names.
                File file = new File(
                        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                        System.currentTimeMillis() + ".png");
                FileOutputStream fos = new FileOutputStream(file);
                try {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                    fos.flush();
                } finally {
                    // Closes the stream even when compress or flush throws. The exception then
                    // reaches the catch below and mImageSaved stays false.
                    fos.close();
                }
                updateAlbum(file);
                mImageSaved = true;
            } catch (Exception e) {
                LogUtils.i("保存失败 " + e);
            }
        }
    }


    private void updateAlbum(File file) {
        // Asks the media scanner to index the new file so it shows up in the gallery.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(file);
        intent.setData(uri);
        FastSetRouterWebActivity.this.sendBroadcast(intent);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
