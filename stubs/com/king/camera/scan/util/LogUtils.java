// Stand-in for ZXingLite camera-scan's LogUtils (its AAR's dependencies are not served).
package com.king.camera.scan.util;

import android.util.Log;

public class LogUtils {

    private static final String TAG = "CameraScan";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }
}
