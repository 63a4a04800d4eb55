package com.telrotec.common.utils;

import android.app.Activity;
import android.content.Intent;

public class AppUtils {

    /**
     * Clears the task and starts it again from the given activity, so new settings such as the
     * language or the environment apply everywhere.
     */
    public static void restartApp(Activity activity, Class<? extends Activity> startActivity) {
        Intent intent = new Intent(activity, startActivity);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }
}
