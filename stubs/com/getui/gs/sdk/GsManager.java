// Stand-in for the Getui GS SDK (com.getui:gtc, not served). No GS server here: init() gives this install a
// stored id and hands it to the callback on the main thread, whether the callback is set before or after init.
package com.getui.gs.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class GsManager {
    private static final String PREFS = "getui_gs";
    private static final String KEY_GTC_ID = "gtc_id";
    private static final GsManager INSTANCE = new GsManager();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Context appContext;
    private String gtcId;
    private IGtcIdCallback callback;

    private GsManager() {
    }

    public static GsManager getInstance() {
        return INSTANCE;
    }

    public synchronized void preInit(Context context) {
        appContext = context.getApplicationContext();
    }

    public synchronized void init(Context context) {
        if (appContext == null) appContext = context.getApplicationContext();
        SharedPreferences prefs = appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        gtcId = prefs.getString(KEY_GTC_ID, null);
        if (gtcId == null) {
            gtcId = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_GTC_ID, gtcId).apply();
        }
        notifyCallback();
    }

    public synchronized void setGtcIdCallback(IGtcIdCallback callback) {
        this.callback = callback;
        notifyCallback();
    }

    private void notifyCallback() {
        final IGtcIdCallback target = callback;
        final String id = gtcId;
        if (target != null && id != null) {
            mainHandler.post(() -> target.onGetGtcId(id));
        }
    }
}
