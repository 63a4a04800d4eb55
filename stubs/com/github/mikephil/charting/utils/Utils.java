// Stand-in for MPAndroidChart 3.1's Utils (unserved library).
package com.github.mikephil.charting.utils;

import android.content.res.Resources;
import android.os.Build;

public class Utils {

    public static float convertDpToPixel(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    public static int getSDKInt() {
        return Build.VERSION.SDK_INT;
    }
}
