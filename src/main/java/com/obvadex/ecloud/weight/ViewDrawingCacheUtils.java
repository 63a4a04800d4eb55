package com.obvadex.ecloud.weight;

import android.view.View;

public class ViewDrawingCacheUtils {

    /**
     * The view's top-left corner in window coordinates, as {x, y}.
     */
    public static int[] getWindowLocation(View view) {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        return location;
    }
}
