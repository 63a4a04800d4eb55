/*
 * Exposes Java methods to the page as the "android" JavaScript object. WebView invokes these on a
 * background thread, so any call that touches the activity or a WebView is posted to a main-looper
 * Handler. Requests arrive as JSON strings: empty, unparsable or incomplete input is dropped, and
 * valid input is either forwarded to WebCallListener or starts a new RouterRemoteControlHttp
 * request. That request's reply is passed back to the page function named by "callback".
 * setRouterNetworkConfig and setRouterWiFiConfig hand router settings to the FastSetWifiWebManager
 * singleton, setRouterWiFiConfig then sends its getParams, and getRouterConfig reads its
 * getWiFiConfig back.
 */
package com.obvadex.ecloud.view.set_router;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.obvadex.ecloud.ECloudApplication;
import com.obvadex.ecloud.R;
import com.obvadex.ecloud.util.LogUtils;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class FastSetRouterWebInterface {

    private static final String TAG = "FastSetRouterWebI";

    private final WebView mWebView;
    private final WebCallListener mCall;
    /**
     * Bound to the main looper because bridge methods run on a WebView background thread, while
     * the WebView and the activity may only be used on the main thread.
     */
    private final Handler handler;

    public FastSetRouterWebInterface(WebView webView, WebCallListener call) {
        this.mWebView = webView;
        this.mCall = call;
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Quotes the JSON as a JavaScript string literal. For example, callback "onDetect" with json
     * {"a":1} evaluates onDetect("{\"a\":1}"). A null json becomes the text "null". The callback
     * name is inserted as is, so it must be a function the page defines. Every caller reaches this
     * method through the handler.
     */
    private void invokeCallback(String callback, String json) {
        mWebView.evaluateJavascript(callback + "(" + JSONObject.quote(String.valueOf(json)) + ")", null);
    }

    /**
     * 获取状态栏高度
     */
    @JavascriptInterface
    public int getStatusBarHeight() {
        return 0;
    }

    /**
     * 获取标题栏高度
     */
    @JavascriptInterface
    public int getActionBarHeight() {
        // Reads R.dimen.dp_40 in pixels and converts it back to dp with the app context's density,
        // so the page receives a dp value.
        return QMUIDisplayHelper.px2dp(ECloudApplication.context,
                ECloudApplication.context.getResources().getDimensionPixelSize(R.dimen.dp_40));
    }

    /**
     * 关闭页面
     */
    @JavascriptInterface
    public void finish() {
        // Posted because activityFinish closes an activity, which must happen on the main thread.
        handler.post(new Runnable() {
            @Override
            public void run() {
                mCall.activityFinish();
            }
        });
    }

    /**
     * 关闭所有页面并退出
     */
    @JavascriptInterface
    public void finishAll() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Closes every activity the stack manager holds, not only the one that owns this
                // bridge.
                FastSetRouterStackManager.getManager().finishAllActivity();
            }
        });
    }

    /**
     * 检测Wi-Fi状态
     */
    @JavascriptInterface
    public void checkWiFiState() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                mCall.checkWiFiStatus();
            }
        });
    }

    @JavascriptInterface
    public String getWebFolderPath() {
        return FastSetRouterWebActivity.WEB_FOLDER;
    }

    @JavascriptInterface
    public void showToast(final String s) {
        // Expects {"text":"..."}. An empty argument, a missing or empty text, or invalid JSON
        // shows nothing; parse errors are only printed.
        if (TextUtils.isEmpty(s)) return;
        try {
            JSONObject jsonObject = new JSONObject(s);
            final String text = jsonObject.optString("text", "");
            if (TextUtils.isEmpty(text)) return;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    mCall.showToast(text);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void openPager(String info) {
        Log.i(TAG, info);
        // Expects {"url":"..."}. An empty argument, an empty url or invalid JSON opens nothing.
        // The url is passed on unchanged, and setUpView of the new activity adds app_platform.
        if (TextUtils.isEmpty(info)) return;
        try {
            final JSONObject jsonObject = new JSONObject(info);
            final String url = jsonObject.optString("url");
            if (TextUtils.isEmpty(url)) return;

            final String title = jsonObject.optString("title");
            final int type = jsonObject.optInt("type", 0);
            final boolean webCloseLoading = jsonObject.optBoolean("web_close_loading", false);

            handler.post(new Runnable() {
                @Override
                public void run() {
                    mCall.openPager(url);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Lets a page call openScan with no argument and is handled the same as an empty payload.
     */
    @JavascriptInterface
    public void openScan() {
        openScan(null);
    }

    @JavascriptInterface
    public void openScan(String info) {
        // With no payload the listener gets a null callback. Otherwise it gets the "callback"
        // value, or "" when that field is absent. Invalid JSON opens no scanner.
        if (TextUtils.isEmpty(info)) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    mCall.openScan(null);
                }
            });
            return;
        }

        try {
            JSONObject jsonObject = new JSONObject(info);
            final String callback = jsonObject.optString("callback", "");

            handler.post(new Runnable() {
                @Override
                public void run() {
                    mCall.openScan(callback);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 探测路由器
     */
    @JavascriptInterface
    public void detectionRouter(String info) {
        // Needs a non-empty "callback". Each call creates its own RouterRemoteControlHttp, and its
        // reply is posted to the main thread before the page function is called.
        if (TextUtils.isEmpty(info)) return;

        Log.i(TAG, info);
        try {
            JSONObject jsonObject = new JSONObject(info);
            final String callback = jsonObject.optString("callback", "");
            if (TextUtils.isEmpty(callback)) return;

            Log.i(TAG, "开始探测路由器");

            RouterRemoteControlHttp http = new RouterRemoteControlHttp();
            http.setOnRouterRemoteCallback(new RouterRemoteControlHttp.OnRouterRemoteCallback() {
                @Override
                public void callback(final String json) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            invokeCallback(callback, json);
                        }
                    });
                }
            });
            http.start();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取路由器图片
     */
    @JavascriptInterface
    public void loadRouterImage(String info) {
        // Follows the same flow as detectionRouter: a non-empty callback is required, a fresh
        // request is made per call, and the reply is delivered on the main thread.
        if (TextUtils.isEmpty(info)) return;

        Log.i(TAG, "获取路由图片 = " + info);
        try {
            JSONObject jsonObject = new JSONObject(info);
            final String callback = jsonObject.optString("callback", "");
            if (TextUtils.isEmpty(callback)) return;

            RouterRemoteControlHttp http = new RouterRemoteControlHttp();
            http.setOnRouterRemoteCallback(new RouterRemoteControlHttp.OnRouterRemoteCallback() {
                @Override
                public void callback(final String json) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {

                            invokeCallback(callback, json);
                        }
                    });
                }
            });
            http.loadRouterImage();
        }  catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置路由器网络配置
     */
    @JavascriptInterface
    public void setRouterNetworkConfig(String info) {
        LogUtils.i("设置路由网络配置");
        if (TextUtils.isEmpty(info)) return;

        try {
            JSONObject jsonObject = new JSONObject(info);

            // "internet" selects the WAN mode, and optInt makes a missing field count as 0. Mode 0
            // needs ip_mask and gateway, mode 2 needs username and passwd, and mode 3 needs
            // wifi_ssid while psk may be empty and channel defaults to 0. Mode 1 needs no extra
            // fields. Any other value passes nothing on.
            int type = jsonObject.optInt("internet");
            switch (type) {
                case 0:
                    String ipMask = jsonObject.optString("ip_mask");
                    String gateway = jsonObject.optString("gateway");
                    if (TextUtils.isEmpty(ipMask) || TextUtils.isEmpty(gateway)) return;
                    FastSetWifiWebManager.getInstance().setWanInfo(type, ipMask, gateway);
                    break;
                case 1:
                    FastSetWifiWebManager.getInstance().setWanInfo(type);
                    break;
                case 2:
                    String username = jsonObject.optString("username");
                    String passwd = jsonObject.optString("passwd");

                    if (TextUtils.isEmpty(username) || TextUtils.isEmpty(passwd)) return;
                    FastSetWifiWebManager.getInstance().setWanInfo(type, username, passwd);
                    break;
                case 3:
                    int channel = jsonObject.optInt("channel");
                    String ssid = jsonObject.optString("wifi_ssid");
                    String psk = jsonObject.optString("wifi_psk");
                    if (TextUtils.isEmpty(ssid)) return;
                    FastSetWifiWebManager.getInstance().setWanInfo(type, channel, ssid, psk);
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置路由Wi-Fi配置
     */
    @JavascriptInterface
    public void setRouterWiFiConfig(String info) {
        if (TextUtils.isEmpty(info)) return;

        LogUtils.i("设置路由Wi-Fi配置\n" + info);
        try {
            JSONObject jsonObject = new JSONObject(info);
            final String callback = jsonObject.optString("callback", "");
            JSONObject config = jsonObject.optJSONObject("routerConfig");
            // Both a "routerConfig" object and a callback are required. setWiFiInfo is called
            // before getParams is read, so the request is built after this config has reached the
            // manager.
            if (config == null || TextUtils.isEmpty(callback)) return;

            FastSetWifiWebManager.getInstance().setWiFiInfo(config);

            RouterRemoteControlHttp http =  new RouterRemoteControlHttp();
            http.setOnRouterRemoteCallback(new RouterRemoteControlHttp.OnRouterRemoteCallback() {
                @Override
                public void callback(final String json) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            invokeCallback(callback, json);
                        }
                    });
                }
            });
            http.setRouterConfig(FastSetWifiWebManager.getInstance().getParams());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取Wi-Fi配置
     */
    @JavascriptInterface
    public String getRouterConfig() {
        LogUtils.i("Wi-Fi Config = " + FastSetWifiWebManager.getInstance().getWiFiConfig());
        // Returns to the page, synchronously, whatever the manager currently holds.
        return FastSetWifiWebManager.getInstance().getWiFiConfig();
    }

    /**
     * 扫描周围Wi-Fi
     */
    @JavascriptInterface
    public void scanAroundWiFi(String info) {
        if (TextUtils.isEmpty(info)) return;
        Log.i(TAG, "扫描周围Wi-Fi " + info);

        try {
            JSONObject jsonObject = new JSONObject(info);
            final String callback = jsonObject.optString("callback", "");
            // A non-empty callback is required. Each call makes its own request, and the scan
            // result reaches the page through invokeCallback on the main thread.
            if (TextUtils.isEmpty(callback)) return;

            RouterRemoteControlHttp http = new RouterRemoteControlHttp();
            http.setOnRouterRemoteCallback(new RouterRemoteControlHttp.OnRouterRemoteCallback() {
                @Override
                public void callback(final String json) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            invokeCallback(callback, json);
                        }
                    });
                }
            });
            http.scanAroundWiFi();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void saveSharedImage(String info) {
        // Posted because saveSharedImage creates views and shows a dialog, which must happen on
        // the main thread.
        handler.post(new Runnable() {
            @Override
            public void run() {
                mCall.saveSharedImage();
            }
        });
    }
}
