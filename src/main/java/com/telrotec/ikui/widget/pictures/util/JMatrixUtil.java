package com.telrotec.ikui.widget.pictures.util;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Where a picture is on screen, so the browser can open it from there.
 */
public class JMatrixUtil {

    /**
     * Screen rectangle of the image as the ImageView draws it (after its scale type); the view's
     * own rectangle when it has no drawable.
     */
    public static Rect getDrawableBoundsInView(ImageView imageView) {
        int[] location = new int[2];
        imageView.getLocationOnScreen(location);
        Drawable drawable = imageView.getDrawable();
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return new Rect(location[0], location[1], location[0] + imageView.getWidth(), location[1] + imageView.getHeight());
        }
        RectF bounds = new RectF(drawable.getBounds());
        Matrix matrix = imageView.getImageMatrix();
        matrix.mapRect(bounds);
        int left = location[0] + imageView.getPaddingLeft() + (int) bounds.left;
        int top = location[1] + imageView.getPaddingTop() + (int) bounds.top;
        return new Rect(left, top, left + (int) bounds.width(), top + (int) bounds.height());
    }

    /**
     * Screen rectangle of the TextView.
     */
    public static Rect getTextBoundsInView(TextView textView) {
        int[] location = new int[2];
        textView.getLocationOnScreen(location);
        return new Rect(location[0], location[1], location[0] + textView.getWidth(), location[1] + textView.getHeight());
    }
}
