/*
 * Exposed to page JavaScript as "android", this class turns calls from the page into
 * VueWebListener calls. Methods that take an argument expect a JSON string and read its fields
 * with opt*, which returns "" or 0 for a missing key. Text that is not valid JSON only prints a
 * stack trace and the call is dropped. WebView runs these methods on a background thread, so all
 * listener and VueWebManage calls are posted to the main-looper handler made in the constructor.
 */
package com.obvadex.ecloud.view.webview;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.obvadex.ecloud.util.LogUtils;
import com.obvadex.ecloud.view.network.InitNetworkInterface;
import com.tencent.mm.opensdk.modelpay.PayReq;

import org.json.JSONException;
import org.json.JSONObject;

public class VueWebInterface {

    private final VueWebListener listener;

    /**
     * Bound to the main looper so the UI work triggered from JavaScript runs on the UI thread.
     */
    private final Handler handler;

    public VueWebInterface(VueWebListener listener) {
        this.listener = listener;
        handler = new Handler(Looper.getMainLooper());
    }


    @JavascriptInterface
    public void openPager(String json) {
        try {
            JSONObject object = new JSONObject(json);
            // Missing keys become empty strings; an absent "params" gives "", and start() then
            // omits that extra.
            final String title = object.optString("title");
            final String url = object.optString("url");
            final String param = object.optString("params");
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.openPager(title, url, param);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void showAlert(String json) {
        try {
            JSONObject object = new JSONObject(json);
            // A missing toastType reads as 0, which showAlert treats as success.
            final int toastType = object.optInt("toastType");
            final String message = object.optString("message");

            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.showAlert(toastType, message);
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void pay(String json) {
        LogUtils.i("json = " + json);
        try {
            JSONObject object = new JSONObject(json);
            final String payType = object.optString("payType");
            final String data = object.optString("data");
            // Empty or missing data ends the call before anything is posted.
            if (TextUtils.isEmpty(data)) return;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Any payType other than "weixin", including an empty one, goes to aliPay.
                    if (payType.equals("weixin")) {
                        PayReq req = getWechatPayReq(data);
                        if (req == null) return;
                        listener.wechatPay(req);
                    } else {
                        listener.aliPay(data);
                    }
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses the order JSON carried in data into a PayReq; every key is lowercase except
     * packageValue, and missing keys become "". Returns null only when data is not a JSON object,
     * in which case wechatPay is skipped.
     */
    private PayReq getWechatPayReq(String json) {
        try {
            JSONObject object = new JSONObject(json);
            PayReq req = new PayReq();

            req.appId = object.optString("appid");
            req.partnerId = object.optString("partnerid");
            req.prepayId = object.optString("prepayid");
            req.packageValue = object.optString("packageValue");
            req.nonceStr = object.optString("noncestr");
            req.timeStamp = object.optString("timestamp");
            req.sign = object.optString("sign");

            return req;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 获取clientId
     */
    @JavascriptInterface
    public void getClientId() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.getClientId();
            }
        });
    }

    @JavascriptInterface
    public void getParams() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.getParams_2();
            }
        });
    }

    @JavascriptInterface
    public void updateMsgCount() {
        // Unlike the other methods, this runs directly on the bridge thread without posting to the
        // handler.
        InitNetworkInterface.getInstance().loadMessageCount();
    }

    @JavascriptInterface
    public void finish(String json) {
        try {
            JSONObject obj = new JSONObject(json);
            // A closeAll of 0 or a missing key finishes only the top activity on the VueWebManage
            // stack; any other value, such as {"closeAll":1}, finishes every stacked page.
            if (0 == obj.optInt("closeAll")) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        VueWebManage.getInstance().finishWeb();
                    }
                });
            }else{
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        VueWebManage.getInstance().finishAllWeb();
                    }
                });
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


}
