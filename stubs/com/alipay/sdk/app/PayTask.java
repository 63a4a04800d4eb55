// Stand-in for the Alipay SDK (com.alipay.sdk:alipaysdk-android, not served). Alipay cannot be reached from this
// build, so every payment ends unpaid (resultStatus 6001, the "not paid" status). Only a test may make it answer
// paid, through answerPaidForTests(true); then an order string carrying biz_content.out_trade_no is paid.
package com.alipay.sdk.app;

import android.app.Activity;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static volatile boolean answerPaid;

    public PayTask(Activity activity) {
    }

    /**
     * For tests only: true makes later payments succeed, false restores the unpaid answer.
     */
    public static void answerPaidForTests(boolean paid) {
        answerPaid = paid;
    }

    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        if (!answerPaid) {
            return result("6001", "支付宝不可用，订单未支付", "");
        }
        JSONObject biz = bizContent(orderInfo);
        String tradeNo = biz == null ? "" : biz.optString("out_trade_no");
        if (tradeNo.isEmpty()) {
            return result("4000", "订单信息无效", "");
        }
        try {
            JSONObject response = new JSONObject()
                    .put("code", "10000")
                    .put("msg", "Success")
                    .put("out_trade_no", tradeNo)
                    .put("total_amount", biz.optString("total_amount"));
            return result("9000", "", new JSONObject().put("alipay_trade_app_pay_response", response).toString());
        } catch (JSONException e) {
            return result("4000", "订单信息无效", "");
        }
    }

    private static JSONObject bizContent(String orderInfo) {
        if (orderInfo == null) return null;
        for (String pair : orderInfo.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).equals("biz_content")) {
                try {
                    return new JSONObject(URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                } catch (JSONException | UnsupportedEncodingException | IllegalArgumentException e) {
                    return null;
                }
            }
        }
        return null;
    }

    private static Map<String, String> result(String status, String memo, String result) {
        Map<String, String> map = new HashMap<>();
        map.put("resultStatus", status);
        map.put("memo", memo);
        map.put("result", result);
        return map;
    }
}
