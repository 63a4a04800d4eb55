/*
 * Runs an in-app payment. startPayment shows a loading dialog, then routes by payType ("alipay" or
 * "weixin") and businessType to a handler. The handler either pays directly with data already in
 * orderData, or first asks the server through UserHttpClient for payment parameters keyed by the
 * order number. It then hands those parameters to PaymentManager, and the handlers close the
 * dialog when they finish or stop early. Alipay results are checked on the UI thread, shown as a
 * toast, posted to EventBus and reported to the caller's PaymentCallback.
 */
package com.obvadex.ecloud.pay;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.network.UserHttpClient;
import com.google.gson.Gson;
import com.telrotec.common.IKBaseApplication;
import com.telrotec.common.entity.EventBusEntity;
import com.telrotec.common.network.IKObserver;
import com.telrotec.common.network.bean.ResultData;
import com.telrotec.ikui.widget.IKToast;
import com.telrotec.ikui.widget.dialog.LoadingDialog;
import com.telrotec.pay.PaymentManager;
import com.telrotec.pay.WeChatPayParams;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class AppPaymentManager {
    /**
     * Process-wide single instance; volatile plus the synchronized getInstance make the first
     * creation visible to all threads.
     */
    private static volatile AppPaymentManager instance;
    /**
     * Dialog from the latest startPayment; a new call replaces the reference, so only the newest
     * dialog can be closed by dismissLoadingDialog.
     */
    private LoadingDialog mLoadingDialog;
    private Context context;

    private AppPaymentManager(Context context) {
        // Keeps the application context rather than the one passed in, since the instance outlives
        // any single screen; the WeChat flows and the server-error toasts use it.
        this.context = context.getApplicationContext();
    }

    /**
     * Only the first call's context is used; later calls return the same instance and ignore their
     * argument.
     */
    public static synchronized AppPaymentManager getInstance(Context context) {
        if (instance == null) {
            instance = new AppPaymentManager(context);
        }
        return instance;
    }

    /**
     * payType "alipay" or "weixin" chooses the provider; businessType and the JSON orderData
     * choose the sub-flow. Apart from an unsupported payType, only the Alipay branches report back
     * through callback.
     */
    public void startPayment(Activity activity, String payType, String orderData, String businessType, PaymentCallback callback) {
        // No dialog is shown for a null or finishing activity; mLoadingDialog then keeps whatever
        // the previous call left.
        if (activity != null && !activity.isFinishing()) {
            mLoadingDialog = new LoadingDialog(activity);
            mLoadingDialog.show();
        }
        switch (payType) {
            case "alipay":
                requestAlipayOrderInfo(callback, orderData, businessType, activity);
                break;
            case "weixin":
                requestWeChatOrderInfo(callback, orderData, businessType);
                break;
            default:
                if (callback != null) {
                    callback.onPaymentFailure("Unsupported payment type");
                }
                // Closes the dialog opened above, since no request was started.
                dismissLoadingDialog();
                break;
        }
    }

    private void requestAlipayOrderInfo(AppPaymentManager.PaymentCallback callback, String orderData, String businessType, Activity activity) {
        // "make_money" orders already carry the string for payWithAlipay in their "data" field;
        // every other business type first fetches it from the server by order number.
        switch (businessType){
            case "make_money":
                requestZfbs(activity, callback, orderData);
                break;
            default:
                requestZfb(callback, orderData, activity);
                break;
        }
    }

    /**
     * Pays with the "data" field of orderData; a missing or empty field, or invalid JSON, only
     * closes the dialog and reports nothing to the callback.
     */
    private void requestZfbs(Activity activity, AppPaymentManager.PaymentCallback callback, String orderData) {
        try {
            JSONObject jsonObject = new JSONObject(orderData);
            String data = jsonObject.optString("data", "");
            if (TextUtils.isEmpty(data)) {
                dismissLoadingDialog();
                return;
            }
            // The result arrives through the lambda, which may run off the UI thread, so
            // runOnUiThread is used before touching toasts and the dialog.
            PaymentManager.getInstance(activity)
                    .payWithAlipay(activity, data, result -> activity.runOnUiThread(() -> {
                        // Only a resultStatus equal to the string "9000" counts as success:
                        // success passes the "result" entry to the callback and posts event 144,
                        // while anything else shows "memo" and posts 145.
                        if (result != null && result.containsKey("resultStatus") &&
                                "9000".equals(result.get("resultStatus"))) {
                            if (callback != null) {
                                callback.onPaymentSuccess(result.get("result"));
                            }
                            IKToast.create(activity).show(IKBaseApplication.context.getString(R.string.string_支付成功));
                            EventBus.getDefault().post(new EventBusEntity(144));
                        } else {
                            IKToast.create(activity).show(result.get("memo"));
                            EventBus.getDefault().post(new EventBusEntity(145));
                            if (callback != null) {
                                callback.onPaymentFailure(result.get("memo"));
                            }
                        }
                        // In this flow the dialog stays up until the Alipay result comes back.
                        dismissLoadingDialog();
                    }));
        } catch (JSONException e) {
            dismissLoadingDialog();
        }
    }

    /**
     * Sends {"order_no": orderNo, "pay_type": "ali"} to payBusiness and passes the nested
     * getData().getData() string from the reply to payWithAlipay; an empty orderNo shows a toast
     * and stops.
     */
    private void requestZfb(AppPaymentManager.PaymentCallback callback, String orderData, Activity activity) {
        HashMap<String, Object> params = new HashMap<>();
        try {
            JSONObject jsonObject = new JSONObject(orderData);
            String orderNo = jsonObject.optString("orderNo", "");
            if (TextUtils.isEmpty(orderNo)) {
                IKToast.create(activity).show("订单号为空");
                dismissLoadingDialog();
                return;
            }
            params.put("order_no", orderNo);
            params.put("pay_type", "ali");
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

        UserHttpClient.payBusiness(params, new IKObserver<ResultData<WeChatPayParams>>() {
            @Override
            protected void onSuccess(ResultData<WeChatPayParams> data) {
                // A reply whose isSuccess is false shows the server message instead of starting
                // Alipay.
                if (data.isSuccess()) {
                    PaymentManager.getInstance(activity)
                            .payWithAlipay(activity, data.getData()
                                    .getData(), result -> activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (result != null && result.containsKey("resultStatus") &&
                                            "9000".equals(result.get("resultStatus"))) {
                                        if (callback != null) {
                                            callback.onPaymentSuccess(result.get("result"));
                                        }
                                        IKToast.create(activity).show(IKBaseApplication.context.getString(R.string.string_支付成功));
                                        EventBus.getDefault().post(new EventBusEntity(144));
                                    } else {
                                        IKToast.create(activity).show(result.get("memo"));
                                        EventBus.getDefault().post(new EventBusEntity(145));
                                        if (callback != null) {
                                            callback.onPaymentFailure(result.get("memo"));
                                        }
                                    }
                                }
                            }));
                } else {
                    IKToast.create(context).show(data.getMessage());
                }
                // Runs right after Alipay is launched, so in this flow the dialog is gone before
                // the Alipay result arrives.
                dismissLoadingDialog();
            }

            @Override
            protected void onFailed(int code, String message) {
                // Network or server failure shows the message and closes the dialog; the callback
                // is not called.
                IKToast.create(context).show(message);
                dismissLoadingDialog();
            }
        });
    }

    private void requestWeChatOrderInfo(AppPaymentManager.PaymentCallback callback, String orderData, String businessType) {
        // "after_sales" posts the raw orderData to payAfterSales, "make_money" parses orderData
        // itself as WeChatPayParams, and any other type requests parameters by order number.
        switch (businessType) {
            case "after_sales":
                after_sales(orderData);
                break;
            case "make_money":
                requestWeChatPays(context, callback, orderData);
                break;
            default:
                requestWeChatPay(context, orderData);
                break;
        }
    }

    private void requestWeChatPays(Context context, AppPaymentManager.PaymentCallback callback, String orderData) {
        if (TextUtils.isEmpty(orderData)) {
            dismissLoadingDialog();
            return;
        }
        // Closed before launching WeChat, since nothing further is awaited here.
        dismissLoadingDialog();

        // Gson maps the whole orderData JSON onto WeChatPayParams fields; keys that don't match
        // leave those fields at their defaults.
        PaymentManager.getInstance(context)
                .payWithWeChat(context, new Gson().fromJson(orderData, WeChatPayParams.class));
    }

    /**
     * Same request as requestZfb but with "pay_type" set to "wx"; the returned WeChatPayParams go
     * straight to payWithWeChat. Invalid JSON closes the dialog and returns.
     */
    public void requestWeChatPay(Context context, String orderData) {
        HashMap<String, Object> params = new HashMap<>();
        try {
            JSONObject jsonObject = new JSONObject(orderData);
            String orderNo = jsonObject.optString("orderNo", "");
            if (TextUtils.isEmpty(orderNo)) {
                IKToast.create(context).show("订单号为空");
                dismissLoadingDialog();
                return;
            }
            params.put("order_no", orderNo);
            params.put("pay_type", "wx");
        } catch (JSONException e) {
            dismissLoadingDialog();
            return;
        }
        UserHttpClient.payBusiness(params, new IKObserver<ResultData<WeChatPayParams>>() {
            @Override
            protected void onSuccess(ResultData<WeChatPayParams> data) {
                if (data.isSuccess()) {
                    PaymentManager.getInstance(context)
                            .payWithWeChat(context, data.getData());
                } else {
                    IKToast.create(context).show(data.getMessage());
                }
                dismissLoadingDialog();
            }

            @Override
            protected void onFailed(int code, String message) {
                IKToast.create(context).show(message);
                dismissLoadingDialog();
            }
        });
    }

    private void after_sales(String orderData) {
        // Unlike the other server flows, orderData is sent unparsed, with no order-number check.
        UserHttpClient.payAfterSales(orderData, new IKObserver<ResultData<WeChatPayParams>>() {
            @Override
            protected void onSuccess(ResultData<WeChatPayParams> data) {
                if (data.isSuccess()) {
                    PaymentManager.getInstance(context)
                            .payWithWeChat(context, data.getData());
                } else {
                    IKToast.create(context).show(data.getMessage());
                }
                dismissLoadingDialog();
            }

            @Override
            protected void onFailed(int code, String message) {
                IKToast.create(context).show(message);
                dismissLoadingDialog();
            }
        });
    }

    /**
     * The isShowing check makes repeat calls, or calls when no dialog was shown, do nothing.
     */
    private void dismissLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * Result sink for startPayment: onPaymentSuccess gets Alipay's "result" entry, and
     * onPaymentFailure gets its "memo" or the unsupported-type message.
     */
    public interface PaymentCallback {
        void onPaymentSuccess(String result);

        void onPaymentFailure(String error);
    }
}
