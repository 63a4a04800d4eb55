/*
 * Static wrappers that read dimensions, integers, colors, drawables and strings from a context's
 * resources by resource id.
 */
package com.telrotec.ikui.helper;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

public class ResHelper {

    public static int getDimens(Context context, int resId) {
        // getDimensionPixelSize rounds the dimension to whole pixels and makes any nonzero size at
        // least one pixel.
        return context.getResources().getDimensionPixelSize(resId);
    }

    public static int getInteger(Context context, int resId) {
        return context.getResources().getInteger(resId);
    }

    public static int getColor(Context context, int resId) {
        // ContextCompat resolves the color against the context's theme where the platform supports
        // it.
        return ContextCompat.getColor(context, resId);
    }

    public static Drawable getDrawable(Context context, int resId) {
        return ContextCompat.getDrawable(context, resId);
    }

    public static String getString(Context context, int resId) {
        return context.getString(resId);
    }
}
