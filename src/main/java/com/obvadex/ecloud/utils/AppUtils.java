package com.obvadex.ecloud.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import com.telrotec.common.IKBaseApplication;

public class AppUtils {

    /**
     * The installed version name, or "" when the package cannot be read.
     */
    public static String getVersionName() {
        Context context = IKBaseApplication.context;
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
