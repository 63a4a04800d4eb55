/*
 * Process-wide holder for mobile payment calls. payWithAlipay runs the Alipay SDK's blocking payV2
 * on a new thread and passes the resulting map to a callback. payWithWeChat copies the order
 * fields from WeChatPayParams into a PayReq and sends it through the WeChat SDK.
 */
package com.telrotec.pay;

import android.app.Activity;
import android.content.Context;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

public class PaymentManager {
    private static final String TAG = "PaymentManager";
    private static PaymentManager instance;
    private Context context;

    // 支付回调接口
    public interface PaymentCallback {
        void onPaymentResult(Map<String, String> result);
    }
    
    // 私有构造函数
    private PaymentManager(Context context) {
        // Keeps the application context, so the singleton holds no Activity; later getInstance
        // calls ignore their argument.
        this.context = context.getApplicationContext();
    }
    
    // 获取单例实例
    public static synchronized PaymentManager getInstance(Context context) {
        if (instance == null) {
            instance = new PaymentManager(context);
        }
        return instance;
    }
    
    // 初始化支付宝模块（空实现）
    public void initAlipay() {
    }
    
    // 初始化微信支付模块
    public void initWeChatPay(String appId) {
        IWXAPI wxapi = WXAPIFactory.createWXAPI(context, null);
        wxapi.registerApp(appId);
    }
    
    // 支付宝支付
    public void payWithAlipay(Context context, String orderInfo, PaymentCallback callback) {
        Runnable payRunnable = () -> {
            // The Context passed in must be an Activity, or this cast throws on the worker thread.
            PayTask alipay = new PayTask((Activity) context);
            Map<String, String> result = alipay.payV2(orderInfo, true);
            if (callback != null) {
                // This runs on the worker thread, not the main thread, so UI updates must be
                // posted back.
                callback.onPaymentResult(result);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
    
    // 微信支付
    public void payWithWeChat(Context context, WeChatPayParams params) {
        // Registers the params' app id on every call, independently of initWeChatPay. The result
        // of sendReq is not returned to the caller.
        IWXAPI wxApi = WXAPIFactory.createWXAPI(context, null);
        wxApi.registerApp(params.getAppId());
        
        PayReq request = new PayReq();
        request.appId = params.getAppId();
        request.partnerId = params.getPartnerId();
        request.prepayId = params.getPrepayId();
        request.nonceStr = params.getNonceStr();
        request.timeStamp = params.getTimeStamp();
        request.packageValue = params.getPackageValue();
        request.sign = params.getSign();
        
        wxApi.sendReq(request);
    }
}
