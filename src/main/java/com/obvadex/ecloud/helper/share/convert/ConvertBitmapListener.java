/*
 * Callback that receives the activity, the resulting bitmap and the share entity when an icon
 * conversion ends.
 */
package com.obvadex.ecloud.helper.share.convert;

import android.app.Activity;
import android.graphics.Bitmap;

import com.obvadex.ecloud.entity.ShareEntity;

public interface ConvertBitmapListener {
    void onConvertResponse(Activity context, Bitmap bitmap, ShareEntity entity);
}
