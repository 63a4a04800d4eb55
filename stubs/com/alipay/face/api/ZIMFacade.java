// Stand-in for the Aliyun face verification SDK (vendor AAR, not served). The device's meta info is real, so the
// app can ask its server for a certify id, but there is no camera liveness check here: verify() answers code 1001
// (system error), which the app shows and does not count as verified.
package com.alipay.face.api;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class ZIMFacade {
    private static final int CODE_SYSTEM_ERROR = 1001;
    private static volatile boolean installed;

    public static void install(Context context) {
        installed = true;
    }

    public static String getMetaInfos(Context context) {
        if (!installed) return null;
        try {
            String appVersion = "";
            try {
                appVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException ignored) {
            }
            return new JSONObject()
                    .put("deviceType", "android")
                    .put("deviceModel", Build.MODEL)
                    .put("osVersion", Build.VERSION.RELEASE)
                    .put("appName", context.getPackageName())
                    .put("appVersion", appVersion)
                    .toString();
        } catch (JSONException e) {
            return null;
        }
    }

    public void setCustomUIConfig(int type, String config) {
        // No verification screen is shown here, so there is nothing to style.
    }

    public void verify(String certifyId, boolean useMsgBox, ZIMCallback callback) {
        String reason = certifyId == null || certifyId.isEmpty()
                ? "缺少认证ID" : "此设备无法进行刷脸认证";
        new Handler(Looper.getMainLooper()).post(() -> callback.response(new ZIMResponse(CODE_SYSTEM_ERROR, reason)));
    }
}
