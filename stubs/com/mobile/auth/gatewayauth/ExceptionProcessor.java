// Stand-in for the Aliyun number-auth SDK (vendor AAR, not served): where the SDK's caught errors go.
package com.mobile.auth.gatewayauth;

import android.util.Log;

public class ExceptionProcessor {
    public static void processException(Throwable e) {
        Log.w("PhoneNumberAuth", "caught", e);
    }
}
