// Stand-in for a helper of the Aliyun number-auth SDK (vendor AAR, not served): bytes to Base64 text.
package com.mobile.auth.c;

import android.util.Base64;

public class ByteEncoder {
    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
