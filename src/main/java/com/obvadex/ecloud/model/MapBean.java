/*
 * Pairs an int point number with a Bitmap, both fixed at construction because the fields are
 * private and have no setters.
 */
package com.obvadex.ecloud.model;

import android.graphics.Bitmap;

public class MapBean {
    private int pointNumber;
    private Bitmap bitmap;

    public MapBean(int pointNumber, Bitmap bitmap) {
        this.pointNumber = pointNumber;
        // Keeps the caller's Bitmap object itself, not a copy, so later changes to that Bitmap
        // show through getBitmap.
        this.bitmap = bitmap;
    }

    public int getPointNumber() {
        return pointNumber;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
