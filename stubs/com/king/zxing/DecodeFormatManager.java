// Stand-in for ZXingLite's DecodeFormatManager (its AAR's dependencies are not served): zxing decode hints by use.
package com.king.zxing;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;

import java.util.Arrays;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class DecodeFormatManager {

    public static final Map<DecodeHintType, Object> DEFAULT_HINTS = hints(Arrays.asList(
            BarcodeFormat.QR_CODE, BarcodeFormat.DATA_MATRIX, BarcodeFormat.AZTEC, BarcodeFormat.PDF_417,
            BarcodeFormat.CODE_128, BarcodeFormat.CODE_93, BarcodeFormat.CODE_39, BarcodeFormat.CODABAR,
            BarcodeFormat.EAN_13, BarcodeFormat.EAN_8, BarcodeFormat.UPC_A, BarcodeFormat.UPC_E, BarcodeFormat.ITF));

    public static final Map<DecodeHintType, Object> QR_CODE_HINTS = hints(Collections.singletonList(BarcodeFormat.QR_CODE));

    public static final Map<DecodeHintType, Object> CODE_128_HINTS = hints(Collections.singletonList(BarcodeFormat.CODE_128));

    private static Map<DecodeHintType, Object> hints(List<BarcodeFormat> formats) {
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        // These shared maps are read-only in this stub, so put on them throws
        // UnsupportedOperationException, whereas ZXingLite's hint maps are plain EnumMaps. Copy
        // one before changing it.
        return Collections.unmodifiableMap(hints);
    }
}
