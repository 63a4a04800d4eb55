/*
 * Reads the app's version name and tells whether the device runs at least API 26, 28 or 30.
 */
package com.telrotec.common.helper;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

public class VersionHelper {

    public static String getAppVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // If the lookup of the app's own package fails, the caller gets an empty string rather
            // than an exception.
            return "";
        }
    }

    public static boolean android26() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    public static boolean android28() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;
    }

    public static boolean android30() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }
}
