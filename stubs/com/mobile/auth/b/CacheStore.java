// Stand-in for a helper of the Aliyun number-auth SDK (vendor AAR, not served): keeps the report queue that
// ReportUploader could not send, as one stored string.
package com.mobile.auth.b;

import android.content.Context;

public class CacheStore {
    private static final String PREFS = "number_auth";
    private static final String KEY = "report_cache";

    public static void save(Context context, String value) {
        context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY, value).apply();
    }

    public static String load(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY, "");
    }
}
