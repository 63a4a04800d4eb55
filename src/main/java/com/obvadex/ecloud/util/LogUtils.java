/*
 * Writes info and error messages under one tag, only while isTest is true, as it is initialised
 * here.
 */
package com.obvadex.ecloud.util;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "ECLOUD";
    private static boolean isTest = true;
    public static void i(String msg) {
        if (!isTest){
            return;
        }
        Log.i(TAG, msg);
    }


    public static void e(String msg) {
        if (!isTest){
            return;
        }
        Log.e(TAG, msg);
    }


}
