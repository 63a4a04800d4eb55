// Stand-in for the Aliyun nirvana core library (vendor AAR, not served): app facts used by number auth.
package com.nirvana.tools.core;

import android.content.Context;

public class AppUtils {
    public static String getPackageName(Context context) {
        return context == null ? null : context.getPackageName();
    }
}
