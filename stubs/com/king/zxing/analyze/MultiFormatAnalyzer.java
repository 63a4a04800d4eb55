// Stand-in for ZXingLite's MultiFormatAnalyzer (its AAR's dependencies are not served): decodes a frame with zxing core.
package com.king.zxing.analyze;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;
import com.king.camera.scan.AnalyzeResult;
import com.king.camera.scan.analyze.Analyzer;
import com.king.zxing.DecodeConfig;

public class MultiFormatAnalyzer implements Analyzer<Result> {

    private final DecodeConfig config;
    private final MultiFormatReader reader = new MultiFormatReader();

    public MultiFormatAnalyzer(DecodeConfig config) {
        this.config = config;
    }

    @Nullable
    @Override
    public AnalyzeResult<Result> analyze(Bitmap frame) {
        int width = frame.getWidth();
        int height = frame.getHeight();
        int[] pixels = new int[width * height];
        frame.getPixels(pixels, 0, width, 0, 0, width, height);
        LuminanceSource source = new RGBLuminanceSource(width, height, pixels);
        if (!config.isFullAreaScan()) {
            int size = (int) (Math.min(width, height) * config.getAreaRectRatio());
            int left = clamp((width - size) / 2 + config.getAreaRectHorizontalOffset(), 0, width - size);
            int top = clamp((height - size) / 2 + config.getAreaRectVerticalOffset(), 0, height - size);
            source = source.crop(left, top, size, size);
        }
        Result result = decode(source);
        if (result == null && config.isSupportLuminanceInvert()) {
            result = decode(source.invert());
        }
        if (result == null && config.isSupportVerticalCode()) {
            result = decode(rotate(source));
        }
        return result == null ? null : new AnalyzeResult<>(result);
    }

    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(value, max));
    }

    private Result decode(LuminanceSource source) {
        try {
            return reader.decode(new BinaryBitmap(new HybridBinarizer(source)), config.getHints());
        } catch (ReaderException e) {
            try {
                return reader.decode(new BinaryBitmap(new GlobalHistogramBinarizer(source)), config.getHints());
            } catch (ReaderException again) {
                return null;
            }
        } finally {
            reader.reset();
        }
    }

    private static LuminanceSource rotate(LuminanceSource source) {
        int width = source.getWidth();
        int height = source.getHeight();
        byte[] matrix = source.getMatrix();
        int[] rotated = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int gray = matrix[y * width + x] & 0xff;
                rotated[x * height + (height - 1 - y)] = 0xff000000 | gray << 16 | gray << 8 | gray;
            }
        }
        return new RGBLuminanceSource(height, width, rotated);
    }
}
