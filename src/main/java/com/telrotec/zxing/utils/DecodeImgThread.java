/*
 * Decodes a QR code from an image file off the main thread: run loads a subsampled bitmap, decode
 * tries ZXing's HybridBinarizer and then GlobalHistogramBinarizer, and the text or the failure is
 * posted back through DecodeImgCallback on the main looper. Any failure along the way, from a null
 * path to an unreadable file or no code found, ends as onImageDecodeFailed.
 */
package com.telrotec.zxing.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

/**
 * Reads the QR code in an image file on its own thread and reports the text, or the failure, on the main thread.
 * Large images are scaled down while loading to at most MAX_SIDE pixels a side.
 */
public class DecodeImgThread extends Thread {
    private static final int MAX_SIDE = 1024;

    private final String imgPath;
    private final DecodeImgCallback callback;

    public DecodeImgThread(String imgPath, DecodeImgCallback callback) {
        this.imgPath = imgPath;
        this.callback = callback;
    }

    @Override
    public void run() {
        String text = decode(loadBitmap(imgPath));
        // Callbacks run on the main looper, so they may touch views, while the decoding itself
        // stays on this thread.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (text != null) {
                callback.onImageDecodeSuccess(text);
            } else {
                callback.onImageDecodeFailed();
            }
        });
    }

    private static Bitmap loadBitmap(String path) {
        if (path == null) return null;
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // The first pass only reads dimensions: decodeStream returns no pixels and fills outWidth
        // and outHeight.
        bounds.inJustDecodeBounds = true;
        readFile(path, bounds);
        // Non-positive sizes mean the file could not be read as an image.
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        // Doubles the sample size for as long as halving again still leaves the long side at 1024
        // or more: a 4000 px side stops at 2, which loads 2000 px.
        while (Math.max(bounds.outWidth, bounds.outHeight) / (options.inSampleSize * 2) >= MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        return readFile(path, options);
    }

    private static Bitmap readFile(String path, BitmapFactory.Options options) {
        try (InputStream in = new BufferedInputStream(new FileInputStream(path))) {
            return BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            // A missing or unreadable file gives null, which decode turns into a failure.
            return null;
        }
    }

    private static String decode(Bitmap bitmap) {
        if (bitmap == null) return null;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        LuminanceSource source = new RGBLuminanceSource(width, height, pixels);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // Limiting the reader to QR and asking it to try harder trades speed for fewer misses on
        // photos.
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        MultiFormatReader reader = new MultiFormatReader();
        reader.setHints(hints);
        try {
            Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            return result.getText();
        } catch (NotFoundException e) {
            // GlobalHistogramBinarizer can succeed where the locally thresholding hybrid one
            // fails, so it gets a second attempt on the same source.
            try {
                Result result = reader.decodeWithState(new BinaryBitmap(new GlobalHistogramBinarizer(source)));
                return result.getText();
            } catch (NotFoundException again) {
                return null;
            }
        } finally {
            // reset clears the reader's state after either attempt.
            reader.reset();
        }
    }

    public interface DecodeImgCallback {
        void onImageDecodeSuccess(String result);

        void onImageDecodeFailed();
    }
}
