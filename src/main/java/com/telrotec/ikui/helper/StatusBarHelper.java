/*
 * Reads the status bar height from the platform dimension resource, and switches the status bar
 * icons between dark and light through WindowCompat's insets controller on the activity's window.
 */
package com.telrotec.ikui.helper;

import android.app.Activity;
import android.content.Context;

import androidx.core.view.WindowCompat;

public class StatusBarHelper {

    public static int getStatusBarHeight(Context context) {
        // Looks the dimension up by name in the android package; when no such resource exists the
        // id is 0 and the height is reported as 0.
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }

    /**
     * Dark status bar icons, for light backgrounds.
     */
    public static void setStatusBarLightMode(Activity activity) {
        WindowCompat.getInsetsController(activity.getWindow(), activity.getWindow().getDecorView())
                .setAppearanceLightStatusBars(true);
    }

    /**
     * Light status bar icons, for dark backgrounds.
     */
    public static void setStatusBarDarkMode(Activity activity) {
        WindowCompat.getInsetsController(activity.getWindow(), activity.getWindow().getDecorView())
                .setAppearanceLightStatusBars(false);
    }
}
