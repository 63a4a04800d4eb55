/*
 * Shows a web page in a WebView under the app's title bar and exposes a JavaScript bridge named
 * webViewObj, through which the page drives native UI. init reads the URL, title and optional type
 * from the launch Intent, setUpView configures the WebView and its clients, and setUpData loads
 * the URL. Bridge methods post their UI work with runOnUiThread, while the activity calls into the
 * page through javascript: URLs. currentUrl, set when a page finishes loading, and clearHistory,
 * set by the submit dialog, carry state between these paths. Files the page asks for are saved
 * locally and offered in a share chooser.
 */
package com.obvadex.ecloud.view.web;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.appcompat.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.MimeTypeMap;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvadex.ecloud.ECloudApplication;
import com.obvadex.ecloud.R;
import com.obvadex.ecloud.alert.Alerter;
import com.obvadex.ecloud.base.TitleActivity;
import com.obvadex.ecloud.model.ContactsBean;
import com.obvadex.ecloud.net.ECloudClient;
import com.obvadex.ecloud.repository.CachePreferences;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.util.CommentUtils;
import com.obvadex.ecloud.util.LogUtils;
import com.obvadex.ecloud.view.assist.ContractorRecruitmentActivity;
import com.obvadex.ecloud.view.user.after_sale.ContactsActivity;
import com.obvadex.ecloud.view.user.login.LoginActivity;
import com.obvadex.ecloud.weight.CustomProgressDialog;
import com.obvadex.ecloud.weight.LoadingDialog;
import com.telrotec.ikui.widget.loading.MaterialProgressDrawable;
import com.obvadex.ecloud.weight.MineDialog;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class WebPageActivity extends TitleActivity {

    /**
     * Intent extra keys written by getStartIntent and read back in init.
     */
    public static final String WEB_URL = "url";

    public static final String TITLE_NAME = "titleName";

    public static final String TYPE = "type";

    @BindView(R.id.webView)
    WebView webView;

    @BindView(R.id.refresh)
    TextView refresh;

    @BindView(R.id.layout_error)
    RelativeLayout layout_error;

    @BindView(R.id.layout_loading_layout)
    FrameLayout layout_loading_layout;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    /**
     * url is the start URL from the Intent; reloads, the submit dialog and the title rule all use
     * it rather than the page currently shown. title labels the title bar and the share chooser.
     */
    private String url, title;

    private AlertDialog dialog;

    private MaterialProgressDrawable mProgress;

    private LoadingDialog loadingDialog;
    private MineDialog messageDialog;

    /**
     * Last URL reported by onPageFinished; doOnBackPressed uses it to choose how back is handled.
     */
    private String currentUrl;
    /**
     * Launch type from the Intent, or -1 when the two-argument getStartIntent was used. Only the
     * value 1 changes behaviour, in doOnBackPressed.
     */
    private int type;
    /**
     * Set when the user picks the continue button after a submit. The next finished page clears
     * the WebView history, so back does not return to the submitted form.
     */
    private boolean clearHistory;

    /**
     * The Intent leaves out TYPE, so the activity reads -1 for it and uses plain history
     * navigation on back.
     */
    public static Intent getStartIntent(Context context, String titleName, String url) {
        Intent intent = new Intent(context, WebPageActivity.class);
        intent.putExtra(TITLE_NAME, titleName);
        intent.putExtra(WEB_URL, url);
        return intent;
    }

    public static Intent getStartIntent(Context context, String titleName, String url, int type) {
        Intent intent = new Intent(context, WebPageActivity.class);
        intent.putExtra(TITLE_NAME, titleName);
        intent.putExtra(WEB_URL, url);
        intent.putExtra(TYPE, type);
        return intent;
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_web_page;
    }

    @Override
    protected void init() {


        loadingDialog = new LoadingDialog(this);

        // Created here and cancelled in onDestroy.
        dialog = CustomProgressDialog.createLoadingDialog(this, R.color.colorPrimaryDark);

        url = getIntent().getStringExtra(WEB_URL);
        title = getIntent().getStringExtra(TITLE_NAME);

        type = getIntent().getIntExtra(TYPE, -1);
    }

    @Override
    protected void setUpView() {

        // The right title button forwards its clicks to the page's onTitleButtonClick.
        // setTitleButton on the bridge controls its text and visibility.
        getRightView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //通知H5标题栏按钮被点击
                webView.loadUrl("javascript:onTitleButtonClick()");
            }
        });
        getTitleView().setText(title);
        layout_loading_layout.setVisibility(View.GONE);
        mProgress = new MaterialProgressDrawable(layout_loading_layout);
        mProgress.setBackgroundColor(0);
        mProgress.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        mProgress.setAlpha(255);
        WebSettings settings = webView.getSettings();

        // JavaScript must be enabled for the webViewObj bridge and for the javascript: URLs this
        // activity loads.
        settings.setJavaScriptEnabled(true);
        //自适应屏幕
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        // The page reaches the JsOperation methods as window.webViewObj.
        webView.addJavascriptInterface(new JsOperation(), "webViewObj");

        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        //自动加载图片
        settings.setLoadsImagesAutomatically(true);
        settings.setDefaultTextEncodingName("utf-8");
        //不使用缓存
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //关闭html的缓存
        settings.setAppCacheEnabled(false);

        //使用webView加载
        webView.setWebViewClient(new WebViewClient() {

            //加载完成
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Recorded on every finished load, including in-page navigation, so
                // doOnBackPressed sees the page currently shown.
                currentUrl = url;

                // Clearing history here, after the reload has finished, rather than before loadUrl
                // makes the fresh start page the only history entry. The flag is reset so later
                // loads keep their history.
                if (clearHistory) {
                    webView.clearHistory();
                    clearHistory = false;
                }
            }

            @Nullable
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                return super.shouldInterceptRequest(view, WebPageActivity.this.url);
            }

            //获取数据失败
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }

            // Returning false lets the WebView load every link itself instead of handing it to
            // another app.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                if (url == null) return false;

                return false;
            }

        });
        webView.setWebChromeClient(new WebChromeClient() {
            //获取标题
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                //不是爱快官网页面时，使用网页的标题
                if (!WebPageActivity.this.url.startsWith("https://www.telrotec8.com")) {
                    getTitleView().setText(title);
                }
            }

            //页面加载进度
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }
        });

        refresh.setOnClickListener(this);
    }

    @Override
    protected void setUpData() {
        LogUtils.i("加载地址 = " + url);
        webView.loadUrl(url);
    }

    /**
     * Shows the error layout; its refresh button hides it again and reloads the start URL.
     */
    @Override
    protected void noNetWork() {
        layout_error.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backView:
                onBackPressed();
                break;
            case R.id.close:
                finish();
                break;

            // Reloads the start URL, not currentUrl, so the user returns to the first page.
            case R.id.refresh:
                layout_error.setVisibility(View.GONE);
                webView.loadUrl(url);
                break;
        }
    }

    /**
     * With type 1 and a current page under either fixed prefix, back is handed to the page's own
     * goBack script, which can decide where to go. For example, a type 1 launch showing a plan
     * page calls the page script. Any other case walks the WebView history and finishes the
     * activity once the history is empty.
     */
    @Override
    protected void doOnBackPressed() {
        if (type == 1 && currentUrl != null && (currentUrl.startsWith("https://www.telrotec8.com/projectDesign/plan")
                || currentUrl.startsWith("https://mini.telrotec8.com/agent"))) {
            webView.loadUrl("javascript:goBack()");
        } else {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //选择联系人返回
        if (requestCode == 4113) {
            if (resultCode == RESULT_OK) {

                if (data == null) {
                    return;
                }

                ContactsBean bean = (ContactsBean) data.getSerializableExtra("bean");
                if (bean == null) return;

                // The address is trimmed before serializing so that stray surrounding whitespace
                // does not reach the page.
                if (bean.address != null) bean.address = bean.address.trim();

                String json = new Gson().toJson(bean,ContactsBean.class);

                webView.loadUrl("javascript:setContacts('" + json + "')");
            }
        }
    }

    /**
     * Methods the page calls through webViewObj. WebView runs them off the UI thread, so each one
     * that touches views or dialogs posts its work with runOnUiThread. Inside this class and its
     * anonymous inner classes, an unqualified finish() resolves to JsOperation.finish, which posts
     * the activity's finish rather than calling it directly.
     */
    public class JsOperation {

        /**
         * Shows a two-button dialog after the page reports a successful submit. Continue sets
         * clearHistory and reloads the start URL for a new entry. The other button ends the
         * activity through JsOperation.finish.
         */
        @JavascriptInterface
        public void submitSuccess() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
            messageDialog = new MineDialog.Builder(WebPageActivity.this)
                    .setMessage("提交成功")
                    .setFoce(true)

                    .setNegativeButton("继续提交", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            messageDialog.dismiss();
                            clearHistory = true;

                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    webView.loadUrl(WebPageActivity.this.url);
                                }
                            });

                        }
                    })
                    .setPositiveButton(getString(R.string.off), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            messageDialog.dismiss();
                            finish();
                        }
                    })
                    .createTwoButtonDialog();

            messageDialog.show();
                }
            });
        }

        /**
         * An empty or null string opens the contact screen with a null bean. Otherwise the JSON is
         * parsed into a ContactsBean and passed to ContactsActivity.start.
         */
        @JavascriptInterface
        public void selectContacts(String contacts) {
            final ContactsBean finalBean;

            if (!TextUtils.isEmpty(contacts)) {
                finalBean = new Gson().fromJson(contacts, ContactsBean.class);
            } else {
                finalBean = null;
            }

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ContactsActivity.start(WebPageActivity.this, finalBean);
                }
            });
        }

        /**
         * Opens the URL in a new instance of this activity using the three-argument
         * getStartIntent, so the new screen has type -1.
         */
        @JavascriptInterface
        public void openPager(String url, String title) {

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    startActivity(WebPageActivity.getStartIntent(WebPageActivity.this, title, url));
                }
            });

        }

        @JavascriptInterface
        public void showTabbar() {
        }

        @JavascriptInterface
        public void dialog(String message) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Alerter.createError(WebPageActivity.this)
                            .setText(message)
                            .show();
                }
            });
        }

        @JavascriptInterface
        public void hideTabbar() {
        }

        @JavascriptInterface
        public void showContentLoading() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loadingDialog.show();
                }
            });
        }

        /**
         * The unqualified finish() here is JsOperation.finish, which only posts the activity's
         * finish. The login screen therefore starts first, and this activity closes on a later UI
         * pass.
         */
        @JavascriptInterface
        public void toLogin() {

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    finish();
                    startActivity(LoginActivity.getStartIntent(WebPageActivity.this, 1));
                }
            });
        }

        /**
         * Returns an empty string instead of null when getImei gives no value.
         */
        @JavascriptInterface
        public String getDeviceId() {
            return CommentUtils.getImei() == null ? "" : CommentUtils.getImei();
        }

        /**
         * Returns "" only when both the account and the client id are empty; otherwise it joins
         * them as "clientId,account". For example, a client id "c1" with an empty account gives
         * "c1,".
         */
        @JavascriptInterface
        public String getClientId() {
            return TextUtils.isEmpty(CachePreferences.getUserData().getAccount()) && TextUtils.isEmpty(CachePreferences.getClientId())
                    ? "" : CachePreferences.getClientId() + "," + CachePreferences.getUserData().getAccount();
        }

        @JavascriptInterface
        public String getMobile() {
            // Gives the page an empty string rather than null when no mobile is stored.
            return TextUtils.isEmpty(CachePreferences.getUserData().getMobile())
                    ? "" : CachePreferences.getUserData().getMobile();
        }

        @JavascriptInterface
        public void closeContentLoading() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loadingDialog.dismiss();
                }
            });
        }

        @JavascriptInterface
        public void showProgress() {

        }

        /**
         * Qualified as WebPageActivity.this.finish because the unqualified name inside this class
         * refers to this bridge method itself.
         */
        @JavascriptInterface
        public void finish() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    WebPageActivity.this.finish();
                }
            });
        }

        /**
         * Runs on the bridge thread. downloadFile only enqueues the request, so the call returns
         * at once.
         */
        @JavascriptInterface
        public void startDownload(String url) {
            downloadFile(url);
        }

        /**
         * Walks the WebView history. Once the history is empty, it ends the activity through
         * JsOperation.finish.
         */
        @JavascriptInterface
        public void goBack() {

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (webView.canGoBack()) {
                        webView.goBack();
                    } else {
                        finish();
                    }
                }
            });
        }

        @JavascriptInterface
        public void setTitle(final String title) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    getTitleView().setText(title);
                }
            });
        }

        /**
         * An empty string hides the right title button; any other text sets its label and shows
         * it.
         */
        @JavascriptInterface
        public void setTitleButton(final String text) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (text.isEmpty()) {
                        getRightView().setVisibility(View.GONE);
                    } else {
                        getRightView().setText(text);
                        getRightView().setVisibility(View.VISIBLE);
                    }
                }
            });
        }

        /**
         * Shares the same LoadingDialog with showContentLoading, so closeLoading and
         * closeContentLoading both dismiss whichever of the two was shown.
         */
        @JavascriptInterface
        public void showLoading(String text) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loadingDialog.setContent(text);
                    loadingDialog.show();
                }
            });
        }

        @JavascriptInterface
        public void closeLoading() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loadingDialog.dismiss();
                }
            });
        }

        @JavascriptInterface
        public void showErrorDialog(String text) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Alerter.createError(WebPageActivity.this)
                            .setText(text)
                            .show();
                }
            });
        }

        @JavascriptInterface
        public void showSuccessDialog(String text) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Alerter.createSuccess(WebPageActivity.this)
                            .setText(text)
                            .show();
                }
            });
        }

        /**
         * Without a stored client id the user is sent to login. Otherwise the recruitment screen
         * opens.
         */
        @JavascriptInterface
        public void startAuthInformation() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (CachePreferences.getClientId() == null) {
                        startActivity(LoginActivity.getStartIntent(WebPageActivity.this, 1));
                        return;
                    }

                    ContractorRecruitmentActivity.start(WebPageActivity.this);
                }
            });
        }
    }

    /**
     * Above Android Q, files go to a subfolder of the app-specific external files directory. On Q
     * and below they go to a folder at the root of shared external storage. The comparison is
     * strict, so Q itself uses the shared path.
     */
    private String getSavePath() {
        String savePath;
        if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            savePath = ECloudApplication.context.getExternalFilesDir(null).getAbsolutePath() + "/conceptual_design";
        } else {
            savePath = Environment.getExternalStorageDirectory() + File.separator + "telrotec";
        }
        return savePath;
    }

    private String getMimeType(File file) {
        String name = file.getName();
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        return mime == null ? "*/*" : mime;
    }

    /**
     * Saves the file under the text after the URL's last slash, so "…/files/a.dwg" becomes a.dwg
     * in the save folder. An existing file with that name is overwritten. The OkHttp callback runs
     * off the UI thread, so the dialog and the share chooser are posted to the UI.
     */
    private void downloadFile(String url) {
        String path = getSavePath();

        File parent = new File(path);
        if (!parent.exists()) {
            parent.mkdirs();
        }

        String name = url.substring(url.lastIndexOf("/") + 1);
        final File savePath = new File(parent, name);

        ECloudClient.getInstance().loadApk(url).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadingDialog.dismiss();
                        Alerter.createError(WebPageActivity.this).setText("下载失败，请稍后再试").show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                InputStream is = null;
                byte[] buf = new byte[1024];
                int len = 0;
                FileOutputStream fos = null;

                try {
                    // A non-2xx status is raised as an IOException so that it reaches the same
                    // error alert as a failed read or write.
                    if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
                    is = response.body().byteStream();
                    response.body().contentLength();

                    if (is != null) {
                        fos = new FileOutputStream(savePath);

                        while ((len = is.read(buf)) != -1) {
                            fos.write(buf, 0, len);
                        }
                    }

                    fos.flush();
                    fos.close();
                    // fos is nulled after closing so the finally block does not close it a second
                    // time.
                    fos = null;

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loadingDialog.dismiss();

                            Intent share = new Intent(Intent.ACTION_SEND);
                            share.addCategory(Intent.CATEGORY_DEFAULT);
                            share.setType("*/*");
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                Uri uri = FileProvider.getUriForFile(WebPageActivity.this, "com.obvadex.ecloud.fileprovider", savePath);
                                share.putExtra(Intent.EXTRA_STREAM, uri);

                                share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                share.setDataAndType(uri, getMimeType(savePath));
                            } else {
                                share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                share.setDataAndType(Uri.fromFile(savePath), getMimeType(savePath));
                            }

                            // The chooser is labelled with the activity title taken from the
                            // Intent.
                            startActivity(Intent.createChooser(share, title));

                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loadingDialog.dismiss();
                            Alerter.createError(WebPageActivity.this).setText("下载失败，请稍后再试").show();
                        }
                    });

                } finally {
                    // Both streams are closed here on every path; errors while closing are
                    // ignored.
                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException e) {
                        }
                    }
                    if (fos != null) {
                        try {
                            fos.close();
                        } catch (IOException e) {
                        }
                    }
                }
            }
        });
    }

    /**
     * Cancels the dialog created in init before the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        dialog.cancel();
        super.onDestroy();
    }
}
