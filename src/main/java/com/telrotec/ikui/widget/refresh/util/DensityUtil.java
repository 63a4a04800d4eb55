package com.telrotec.ikui.widget.refresh.util;

import android.content.res.Resources;

/**
 * Unit conversion with the system display metrics, usable where no Context is at hand.
 */
public class DensityUtil {

    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int sp2px(float sp) {
        return (int) (sp * Resources.getSystem().getDisplayMetrics().scaledDensity + 0.5f);
    }
}
