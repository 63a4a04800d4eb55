// Stand-in for ZXingLite's CodeUtils (its AAR's dependencies are not served): QR encoding and decoding with zxing core.
package com.king.zxing.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import androidx.annotation.Nullable;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.Result;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.king.camera.scan.AnalyzeResult;
import com.king.zxing.DecodeConfig;
import com.king.zxing.analyze.MultiFormatAnalyzer;

import java.util.EnumMap;
import java.util.Map;

public class CodeUtils {

    /** A square QR code heightPix wide with the logo, if any, in its centre at ratio of its size; null if it cannot be encoded. */
    public static Bitmap createQRCode(String content, int heightPix, @Nullable Bitmap logo, float ratio) {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, heightPix, heightPix, hints);
        } catch (WriterException | IllegalArgumentException e) {
            return null;
        }
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = matrix.get(x, y) ? 0xff000000 : 0xffffffff;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        if (logo != null && logo.getWidth() > 0 && logo.getHeight() > 0) {
            float scale = width * ratio / Math.max(logo.getWidth(), logo.getHeight());
            int logoWidth = (int) (logo.getWidth() * scale);
            int logoHeight = (int) (logo.getHeight() * scale);
            int left = (width - logoWidth) / 2;
            int top = (height - logoHeight) / 2;
            new Canvas(bitmap).drawBitmap(logo, null, new Rect(left, top, left + logoWidth, top + logoHeight), null);
        }
        return bitmap;
    }

    /** The text of the code in the picture, or null if none is found. */
    @Nullable
    public static String parseCode(Bitmap bitmap) {
        DecodeConfig config = new DecodeConfig().setFullAreaScan(true).setSupportLuminanceInvert(true).setSupportVerticalCode(true);
        AnalyzeResult<Result> result = new MultiFormatAnalyzer(config).analyze(bitmap);
        return result == null ? null : result.getResult().getText();
    }
}
