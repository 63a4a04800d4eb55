// Stand-in for the DingTalk share SDK (vendor jar, not served): an image given as a path, a content Uri or bytes.
// The Bitmap constructor copies the pixels out as PNG bytes, so the caller may recycle the bitmap right after.
package com.android.dingtalk.share.ddsharemodule.message;

import android.graphics.Bitmap;
import android.net.Uri;

import java.io.ByteArrayOutputStream;

public class DDImageMessage implements DDMediaMessage.IMediaObject {
    public String mImagePath;
    public Uri mImageUri;
    public byte[] mImageData;

    public DDImageMessage() {
    }

    public DDImageMessage(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            mImageData = out.toByteArray();
        }
    }
}
