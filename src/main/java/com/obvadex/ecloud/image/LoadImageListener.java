/*
 * Callbacks for ImageLoad: progress out of 360, decoded bitmap, or failure.
 */
package com.obvadex.ecloud.image;

import android.graphics.Bitmap;

public interface LoadImageListener {

    void onProgress(int progress);

    void onSuccess(Bitmap bitmap);

    void onError();

}
