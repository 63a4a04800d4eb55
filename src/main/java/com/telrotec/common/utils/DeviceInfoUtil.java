package com.telrotec.common.utils;

import android.os.Build;

public class DeviceInfoUtil {

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }
}
