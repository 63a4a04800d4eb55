/*
 * Returns the device model name the system reports in Build.MODEL.
 */
package com.telrotec.common.helper;

import android.os.Build;

public class DeviceHelper {

    public static String getDeviceModel() {
        return Build.MODEL;
    }
}
