/*
 * Writes bitmaps or downloaded image files as new entries in the shared Pictures album through
 * MediaStore, and writes bitmaps as PNG into the app cache or into a byte array. Both album saves
 * go through openAlbumStream, which inserts the entry and opens its stream; when that stream is
 * null the save ends quietly. Failures while saving are logged under TAG and not passed to the
 * caller.
 */
package com.obvadex.ecloud.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import com.bumptech.glide.Glide;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Saves images into the system album (MediaStore, Pictures folder) and into the app's cache.
 */
public class BitmapUtils {
    private static final String TAG = "BitmapUtils";

    public static void saveToSystemAlbum(Context context, Bitmap bitmap) {
        // Defaults to the ".jpeg" suffix, so the image is stored as JPEG.
        saveToSystemAlbum(context, bitmap, ".jpeg");
    }

    /**
     * ".png" is stored as PNG, any other suffix as JPEG.
     */
    public static void saveToSystemAlbum(Context context, Bitmap bitmap, String suffix) {
        // The check ignores case, so ".PNG" also gives PNG; the same choice sets the MIME type, so
        // the entry and the encoded bytes agree.
        boolean png = ".png".equalsIgnoreCase(suffix);
        try (OutputStream out = openAlbumStream(context, suffix, png ? "image/png" : "image/jpeg")) {
            // A null resource in try-with-resources is simply not closed, so returning here is
            // fine when MediaStore refused the entry.
            if (out == null) return;
            // Quality 100; PNG is lossless and ignores the quality value.
            bitmap.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            Log.e(TAG, "saveToSystemAlbum", e);
        }
    }

    /**
     * Saves the image at imageUrl byte for byte, so an animated GIF keeps its frames. Blocks while
     * the image downloads, so it must not run on the main thread.
     */
    public static void saveToSystemAlbum(Context context, String imageUrl, String suffix) {
        try {
            // submit().get() waits on the calling thread until Glide has the file; any download
            // error lands in the catch below.
            File file = Glide.with(context).asFile().load(imageUrl).submit().get();
            // Only ".gif" gets its own MIME type; any other suffix is filed as image/jpeg.
            String mime = ".gif".equalsIgnoreCase(suffix) ? "image/gif" : "image/jpeg";
            try (InputStream in = new FileInputStream(file);
                 OutputStream out = openAlbumStream(context, suffix, mime)) {
                if (out == null) return;
                // Copies in 8 KB blocks until read returns -1 at the end of the file.
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "saveToSystemAlbum", e);
        }
    }

    private static OutputStream openAlbumStream(Context context, String suffix, String mimeType) throws IOException {
        ContentValues values = new ContentValues();
        // The name is the current time in milliseconds plus the suffix, e.g. 1234 and ".png" give
        // "1234.png".
        values.put(MediaStore.Images.Media.DISPLAY_NAME, System.currentTimeMillis() + suffix);
        values.put(MediaStore.Images.Media.MIME_TYPE, mimeType);
        values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
        ContentResolver resolver = context.getContentResolver();
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        // insert gives null when the entry cannot be made; that null is passed up so the callers
        // skip writing.
        return uri == null ? null : resolver.openOutputStream(uri);
    }

    /**
     * Writes the bitmap as PNG into the app's cache folder, for sharing.
     */
    public static File saveBitmapToFile(Bitmap bitmap, String fileName, Context context) {
        // Falls back to the internal cache when getExternalCacheDir gives null.
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        File file = new File(dir, fileName);
        // FileOutputStream overwrites a file of the same name.
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            Log.e(TAG, "saveBitmapToFile", e);
        }
        // The File is returned even when writing failed, so it may be empty or absent.
        return file;
    }

    public static byte[] bmpToByteArray(Bitmap bitmap, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
        // Recycling comes after compress, so the bytes are already taken; with needRecycle the
        // caller must not use the bitmap again.
        if (needRecycle) {
            bitmap.recycle();
        }
        return output.toByteArray();
    }
}
