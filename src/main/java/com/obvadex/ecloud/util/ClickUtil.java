package com.obvadex.ecloud.util;

import android.os.SystemClock;

public class ClickUtil {
    private static final long MIN_INTERVAL = 500;
    private static long lastClickTime;

    /**
     * True when the previous click was less than half a second ago; the click is then ignored
     * and does not restart the interval.
     */
    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < MIN_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
