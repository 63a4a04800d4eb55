/*
 * Region decoding: init takes a Uri and returns a Point, decodeRegion gives a Bitmap for sRect at
 * a sample size, alongside isReady and recycle.
 */
package com.pritario.scaleimageview.decoder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;

public interface ImageRegionDecoder {
    Point init(Context context, Uri uri) throws Exception;

    Bitmap decodeRegion(Rect sRect, int sampleSize);

    boolean isReady();

    void recycle();
}
