/*
 * Status bar helpers: switching its icons to dark and reading its height in pixels.
 */
package com.obvadex.ecloud.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;

public class StatusBarUtil {

    /**
     * Dark status bar icons, for screens with a light top.
     */
    public static void setDarkMode(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // The flag is OR-ed into the current flags, so any other system UI flags already set stay
        // on.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    public static int getStatusBarHeight(Context context) {
        // getIdentifier gives 0 when the platform has no such dimen, and the height is then
        // reported as 0.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
