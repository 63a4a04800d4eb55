// Stand-in for ZXingLite camera-scan's Analyzer (its AAR's dependencies are not served): reads a code from a frame.
package com.king.camera.scan.analyze;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import com.king.camera.scan.AnalyzeResult;

public interface Analyzer<T> {

    /** Returns null when the frame holds no code. */
    @Nullable
    AnalyzeResult<T> analyze(Bitmap frame);
}
