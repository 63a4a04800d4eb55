/*
 * Receives ImageLoad results: a bitmap, download progress out of 360, or failure.
 */
package com.pritario.scaleimageview;

import android.graphics.Bitmap;

public interface LoadImageListener {
    void onSuccess(Bitmap bitmap);

    void onProgress(int progress);

    void onError();
}
