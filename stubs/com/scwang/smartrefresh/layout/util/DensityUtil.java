// Stand-in for SmartRefreshLayout 1.1's DensityUtil (unserved library): dp to pixels on the system display.
package com.scwang.smartrefresh.layout.util;

import android.content.res.Resources;

public class DensityUtil {

    public static int dp2px(float dpValue) {
        return (int) (0.5f + dpValue * Resources.getSystem().getDisplayMetrics().density);
    }
}
