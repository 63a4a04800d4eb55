// Stand-in for the JPush SDK (cn.jiguang.sdk:jpush, not served). No JPush server here: the alias and the launcher
// badge count are kept on the device.
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;

public class JPushInterface {
    private static final String PREFS = "jpush";

    public static void setAlias(Context context, int sequence, String alias) {
        SharedPreferences.Editor editor = prefs(context).edit();
        if (alias == null || alias.isEmpty()) {
            editor.remove("alias");
        } else {
            editor.putString("alias", alias);
        }
        editor.putInt("alias_sequence", sequence).apply();
    }

    public static void setBadgeNumber(Context context, int number) {
        prefs(context).edit().putInt("badge", Math.max(0, number)).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
