/*
 * Turns a share entity's icon URL into a bitmap and passes it to a listener, so share code always
 * gets an image to attach. The listener is called once on every path. An empty URL gets the app
 * logo right away on the calling thread. Otherwise Glide loads the image asynchronously and
 * reports either the loaded bitmap or, on failure, the logo.
 */
package com.obvadex.ecloud.helper.share.convert;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.entity.ShareEntity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.telrotec.common.IKBaseApplication;

public class IconUrlConvertBitmap {

    public static void convert(Activity context, ShareEntity entity, ConvertBitmapListener listener) {
        if (TextUtils.isEmpty(entity.iconUrl)) {
            listener.onConvertResponse(context, getDefaultIcon(), entity);
            return;
        }
        // Glide is bound to the application context rather than the activity, so the load is not
        // cancelled by the activity's lifecycle. The activity is only handed back through the
        // callback. The 100×100 override keeps share thumbnails small.
        Glide.with(IKBaseApplication.context).asBitmap().override(100, 100).load(entity.iconUrl).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                listener.onConvertResponse(context, resource, entity);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                // A failed load falls back to the logo instead of giving up, so the listener never
                // receives a null bitmap.
                listener.onConvertResponse(context, getDefaultIcon(), entity);
            }
        });
    }

    /**
     * Decodes the logo resource again on every call; the result is not cached.
     */
    private static Bitmap getDefaultIcon() {
        return BitmapFactory.decodeResource(IKBaseApplication.context.getResources(), R.mipmap.ik_app_logo);
    }

}
