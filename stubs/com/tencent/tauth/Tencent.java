// Stand-in for the QQ open SDK (com.tencent.tauth:qqopensdk, not served). QQ cannot be reached from this build, so
// QQ counts as not installed and a share request ends in IUiListener.onError.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class Tencent {
    private static final int ERROR_QQ_UNAVAILABLE = -6;
    private static boolean permissionGranted;

    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context, String authorities) {
        return new Tencent(appId);
    }

    public static void setIsPermissionGranted(boolean granted) {
        permissionGranted = granted;
    }

    public boolean isQQInstalled(Context context) {
        return false;
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        unavailable(listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        unavailable(listener);
    }

    public void publishToQzone(Activity activity, Bundle params, IUiListener listener) {
        unavailable(listener);
    }

    private void unavailable(IUiListener listener) {
        if (listener == null) return;
        String reason = permissionGranted ? "QQ is not installed" : "QQ SDK permission not granted";
        listener.onError(new UiError(ERROR_QQ_UNAVAILABLE, reason + " (app " + appId + ")"));
    }
}
