/*
 * Reads the SIM phone number and derives a carrier label from the subscriber ID, using one
 * TelephonyManager fetched in the constructor.
 */
package com.obvadex.ecloud.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.telephony.TelephonyManager;

public class PhoneInfoUtils {
    private Context cxt;
    private String IMSI ;
    private TelephonyManager telephonyManager;
    public PhoneInfoUtils(Context cxt) {
        this.cxt = cxt;
        telephonyManager=(TelephonyManager)cxt.getSystemService(Context.TELEPHONY_SERVICE);
    }

    @SuppressLint("MissingPermission")
    public String getNativePhoneNumber() {

        // The missing-permission lint check is suppressed here, and the platform's value is
        // returned as is.
        return telephonyManager.getLine1Number();

    }

    public String getProvidersName() {
        String ProvidersName = "N/A";
        try {
            // Any exception, such as a null subscriber ID or a refused permission, keeps the N/A
            // result. So does an ID whose prefix matches none of the four tested strings.
            IMSI = telephonyManager.getSubscriberId();
            System.out.println(IMSI);
            if (IMSI.startsWith("46000") || IMSI.startsWith("46002")) {
                ProvidersName = "中国移动";
            } else if (IMSI.startsWith("46001")) {
                ProvidersName = "中国联通";
            } else if (IMSI.startsWith("46003")) {
                ProvidersName = "中国电信";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ProvidersName;
    }

}
