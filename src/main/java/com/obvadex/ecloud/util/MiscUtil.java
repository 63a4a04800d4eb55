package com.obvadex.ecloud.util;

import android.content.res.Resources;
import android.view.View;

public class MiscUtil {

    public static int dp2px(float dp) {
        return dipToPx(dp);
    }

    public static int dipToPx(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    /**
     * The size for onMeasure: the exact size when given, else the default, no larger than the
     * room offered.
     */
    public static int measure(int measureSpec, int defaultSize) {
        int mode = View.MeasureSpec.getMode(measureSpec);
        int size = View.MeasureSpec.getSize(measureSpec);
        if (mode == View.MeasureSpec.EXACTLY) return size;
        if (mode == View.MeasureSpec.AT_MOST) return Math.min(defaultSize, size);
        return defaultSize;
    }
}
