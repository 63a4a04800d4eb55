/*
 * Points-exchange screen that hosts a web shop page in a WebView and bridges it to native dialogs,
 * the presenter and other screens. The page calls the "listener" JavaScript object to show either
 * a message dialog or a confirm dialog. Confirming either asks the presenter for an exchange and
 * shows the loading dialog, or relays the item name through mHandler to open
 * ReceivingAddressActivity. Success arrives from the presenter through onExchangeSuccess or as an
 * UPDATE_WEBVIEW EventBus event; both close the loading dialog and call the page's refresh()
 * script.
 */
package com.obvadex.ecloud.view.user.sign_in;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import androidx.appcompat.app.AlertDialog;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.alert.Alerter;
import com.obvadex.ecloud.base.TitleActivity;
import com.obvadex.ecloud.event.EventBusConstant;
import com.obvadex.ecloud.event.EventBusMsgBean;
import com.obvadex.ecloud.model.IntegralBean;
import com.obvadex.ecloud.model.SignInBean;
import com.obvadex.ecloud.repository.CachePreferences;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.view.network.InitNetworkInterface;
import com.obvadex.ecloud.weight.CustomProgressDialog;
import com.obvadex.ecloud.weight.MineDialog;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.List;

public class IntegralExchangeActivity extends TitleActivity implements SignInView {
    @BindView(R.id.backView)
    ImageView backView;
    @BindView(R.id.right_text)
    TextView rightText;
    @BindView(R.id.loading_layout)
    RelativeLayout loadingLayout;
    @BindView(R.id.webview)
    WebView webView;

    /**
     * Base of the page loaded in setUpData, and the host that isShopUrl compares against.
     */
    private static final String SHOP_BASE_URL = "https://mini.shop.example";

    private MineDialog dialog;
    private SignInPresenter presenter;
    private AlertDialog mDialog;

    /**
     * Accepts only URLs with the https scheme whose host matches the base URL's host, ignoring
     * case. Example: an https link on the base host passes, while the same path over http, a link
     * to any other host, or null returns false.
     */
    private static boolean isShopUrl(String url) {
        if (url == null) return false;
        Uri uri = Uri.parse(url);
        String host = Uri.parse(SHOP_BASE_URL).getHost();
        return "https".equalsIgnoreCase(uri.getScheme()) && host != null && host.equalsIgnoreCase(uri.getHost());
    }

    public static Intent getStartIntent(Context context) {
        return new Intent(context, IntegralExchangeActivity.class);
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_integral_exchange;
    }

    @Override
    protected void init() {
        EventBus.getDefault().register(this);
        // Loading dialog shown while an exchange request runs; onExchangeSuccess, onFailed or the
        // UPDATE_WEBVIEW event closes it.
        mDialog = CustomProgressDialog.createLoadingDialog(this, R.color.red);
        presenter = new SignInPresenter();
        presenter.attachView(this);
    }

    @Override
    protected void noNetWork() {

    }

    @Override
    protected void setUpView() {
        WebSettings webSettings = webView.getSettings();
        //如果访问的页面中有JavaScript，则WebView必须设置支持JavaScript。
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // Exposes MJavascriptInterface to page scripts under the name "listener"; the page's calls
        // into it start each exchange flow.
        webView.addJavascriptInterface(new MJavascriptInterface(), "listener");
        // 设置此属性，可任意比例缩放。
        webSettings.setUseWideViewPort(true);
        // 缩放比例适应手机屏幕
        webSettings.setLoadWithOverviewMode(true);
        // 加载图片
        webSettings.setLoadsImagesAutomatically(true);
        // 设置编码格式
        webSettings.setDefaultTextEncodingName("utf-8");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Shop links load in this WebView, and any other link goes to an ACTION_VIEW
                // intent; if no app handles that intent, the link is only logged. Returning true
                // in both cases stops the WebView from loading the link on its own.
                if (isShopUrl(url)) {
                    view.loadUrl(url);
                } else {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The loading overlay is hidden when the first page finishes; later loads leave it
                // hidden.
                if (loadingLayout.getVisibility() == View.VISIBLE) {
                    loadingLayout.setVisibility(View.GONE);
                }
            }
        });

        backView.setOnClickListener(this);
        rightText.setOnClickListener(this);
    }

    @Override
    protected void setUpData() {
        webView.loadUrl(SHOP_BASE_URL + "/sign/exchangeList?clientId=" + CachePreferences.getClientId());
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(EventBusMsgBean model) {
        // A second route to the same refresh as onExchangeSuccess, arriving through the event bus;
        // this route does not reload the message count.
        if (model.id == EventBusConstant.UPDATE_WEBVIEW) {
            if (mDialog.isShowing()) mDialog.dismiss();
            webView.loadUrl("javascript:refresh()");
            Alerter.createSuccess(this).setText("兑换成功").show();
        }
    }

    @Override
    public void onExchangeSuccess() {
        // Unlike the event route, this also reloads the message count through InitNetworkInterface
        // before refreshing the page.
        InitNetworkInterface.getInstance().loadMessageCount();
        if (mDialog.isShowing()) mDialog.dismiss();
        webView.loadUrl("javascript:refresh()");
        Alerter.createSuccess(this).setText("兑换成功, 请到消息中心查收").show();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The title bar is hidden (see showTitleBar), so the layout's own back view and right text
        // handle navigation.
        switch (v.getId()) {
            case R.id.backView:
                finish();
                break;
            case R.id.right_text:
                startActivity(IntegralExchangeListActivity.getStartIntent(this));
                break;
        }
    }

    @Override
    public void onFailed(String msg) {
        // Any presenter failure ends the loading state and shows the message in an error alert.
        mDialog.dismiss();
        Alerter.createError(this).setText(msg).show();
    }

    /**
     * Carries requests from page scripts onto the main thread. NEW_ACTIVITY opens
     * ReceivingAddressActivity with msg.obj, which must be a String, and CLOSE_DIALOG shows the
     * loading dialog.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case NEW_ACTIVITY:
                    String url = (String) msg.obj;
                    startActivity(ReceivingAddressActivity.getStartIntent(IntegralExchangeActivity.this, url));
                    break;
                case CLOSE_DIALOG:
                    mDialog.show();
                    break;
            }
        }
    };
    public static final int NEW_ACTIVITY = 1;
    public static final int CLOSE_DIALOG = 2;

    /**
     * Methods marked JavascriptInterface are called from page script on a WebView thread, not the
     * main thread, so each one posts its UI work with runOnUiThread.
     */
    public class MJavascriptInterface {
        @JavascriptInterface
        public void showDialog(String msg) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dialog = new MineDialog.Builder(IntegralExchangeActivity.this)
                            .setMessage(msg)
                            .setFoce(true)
                            .setSingleButton(getString(R.string.confirm), new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                }
                            }).createSingleButtonDialog(true);
                    dialog.show();
                }
            });
        }

        /**
         * An is_fiction of 0 leads to an exchange through the presenter on confirm. Any other
         * value passes name to ReceivingAddressActivity on confirm. Cancel only closes the dialog
         * in either case.
         */
        @JavascriptInterface
        public void showDialogBox(final String name, String msg, int is_fiction) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (is_fiction == 0) {
                        dialog = new MineDialog.Builder(IntegralExchangeActivity.this)
                                .setMessage(msg)
                                .setFoce(true)
                                .setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialog.dismiss();
                                    }
                                })
                                .setPositiveButton(getString(R.string.confirm), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // The request starts first, then the confirm dialog closes
                                        // and mHandler shows the loading dialog; the presenter
                                        // callbacks close it later.
                                        presenter.exchangeFictitious(name);
                                        dialog.dismiss();
                                        mHandler.sendEmptyMessage(CLOSE_DIALOG);
                                    }
                                }).createTwoButtonDialog();
                        dialog.show();

                    } else {
                        dialog = new MineDialog.Builder(IntegralExchangeActivity.this)
                                .setMessage(msg)
                                .setFoce(true)
                                .setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialog.dismiss();
                                    }
                                })
                                .setPositiveButton(getString(R.string.confirm), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // The message carries name as obj, and handleMessage casts
                                        // it back to String.
                                        Message message = new Message();
                                        message.what = NEW_ACTIVITY;
                                        message.obj = name;
                                        mHandler.sendMessage(message);
                                        dialog.dismiss();
                                    }
                                }).createTwoButtonDialog();
                        dialog.show();
                    }
                }
            });
        }
    }

    @Override
    public void onLoadSignDataSuccess(SignInBean bean) {

    }

    @Override
    protected void onDestroy() {
        // Unregister from the bus and detach the presenter, undoing the two steps in init.
        EventBus.getDefault().unregister(this);
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    protected boolean showTitleBar() {
        // The layout supplies its own back view and right text, so the shared title bar is turned
        // off.
        return false;
    }

    @Override
    public void loadIntegralExchangeSuccess(int count, List<IntegralBean> list) {

    }

    @Override
    public void loadMyIntegralSuccess() {

    }
}
