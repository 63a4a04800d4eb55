// Stand-in for the Aliyun number-auth SDK (vendor AAR, not served). One-key login needs the carrier's gateway,
// which cannot be reached from this build: the environment check, the login-page pre-fetch and the token request
// all answer a failure (TokenRet JSON, code 600013 "unavailable") on the main thread, so the app keeps its SMS and
// password login. The carrier name is read from the SIM's operator code.
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class PhoneNumberAuthHelper {
    public static final int SERVICE_TYPE_LOGIN = 2;

    private static final String CODE_UNAVAILABLE = "600013";
    private static final String MSG_UNAVAILABLE = "一键登录不可用";
    private static PhoneNumberAuthHelper instance;

    private final Context appContext;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final PnsReporter reporter = new PnsReporter();
    private final List<AuthRegisterXmlConfig> xmlConfigs = new ArrayList<>();
    private TokenResultListener listener;
    private AuthUIConfig uiConfig;
    private String sdkInfo;

    private PhoneNumberAuthHelper(Context context) {
        appContext = context.getApplicationContext();
    }

    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) {
            instance = new PhoneNumberAuthHelper(context);
        }
        instance.listener = listener;
        return instance;
    }

    public PnsReporter getReporter() {
        return reporter;
    }

    public void setAuthSDKInfo(String info) {
        sdkInfo = info;
    }

    public void checkEnvAvailable(int type) {
        failToken();
    }

    public void accelerateLoginPage(int timeout, PreLoginResultListener preLoginListener) {
        final String ret = unavailableRet();
        log("accelerateLoginPage: " + ret);
        mainHandler.post(() -> preLoginListener.onTokenFailed(getCurrentCarrierName(), ret));
    }

    public void getLoginToken(Context context, int timeout) {
        failToken();
    }

    public void setAuthUIConfig(AuthUIConfig config) {
        uiConfig = config;
    }

    public void addAuthRegisterXmlConfig(AuthRegisterXmlConfig config) {
        xmlConfigs.add(config);
    }

    public void hideLoginLoading() {
        // The login page is never shown here, so it has no loading view.
    }

    public void quitLoginPage() {
        // The login page is never shown here, so there is nothing to close.
    }

    public String getCurrentCarrierName() {
        TelephonyManager telephony = (TelephonyManager) appContext.getSystemService(Context.TELEPHONY_SERVICE);
        String operator = telephony == null ? null : telephony.getSimOperator();
        if (operator == null) return "";
        switch (operator) {
            case "46000":
            case "46002":
            case "46004":
            case "46007":
            case "46008":
                return "CMCC";
            case "46001":
            case "46006":
            case "46009":
                return "CUCC";
            case "46003":
            case "46005":
            case "46011":
                return "CTCC";
            default:
                return "";
        }
    }

    private void failToken() {
        final TokenResultListener target = listener;
        final String ret = unavailableRet();
        log("token: " + ret);
        if (target != null) mainHandler.post(() -> target.onTokenFailed(ret));
    }

    private static String unavailableRet() {
        try {
            return new JSONObject().put("code", CODE_UNAVAILABLE).put("msg", MSG_UNAVAILABLE).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private void log(String line) {
        if (reporter.isLoggerEnable()) Log.i("PhoneNumberAuth", line);
    }
}
