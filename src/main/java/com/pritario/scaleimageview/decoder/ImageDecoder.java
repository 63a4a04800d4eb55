/*
 * Decodes the whole image at a Uri into one Bitmap, passing any failure on.
 */
package com.pritario.scaleimageview.decoder;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

public interface ImageDecoder {
    Bitmap decode(Context context, Uri uri) throws Exception;
}
