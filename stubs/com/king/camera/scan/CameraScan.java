// Stand-in for ZXingLite camera-scan's CameraScan (its AAR's dependencies, CameraX among them, are not served).
// There is no camera here: frames come through analyze(Bitmap) from whoever has them.
package com.king.camera.scan;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.VibrationEffect;
import android.os.Vibrator;

import androidx.annotation.NonNull;

import com.king.camera.scan.analyze.Analyzer;

public class CameraScan<T> {

    private final Context context;
    private Analyzer<T> analyzer;
    private OnScanResultCallback<T> callback;
    private boolean analyzeImage = true;
    private boolean playBeep;
    private boolean vibrate;
    private boolean torchEnabled;

    public CameraScan(Context context) {
        this.context = context;
    }

    public CameraScan<T> setAnalyzer(Analyzer<T> analyzer) {
        this.analyzer = analyzer;
        return this;
    }

    public CameraScan<T> setOnScanResultCallback(OnScanResultCallback<T> callback) {
        this.callback = callback;
        return this;
    }

    public CameraScan<T> setAnalyzeImage(boolean analyze) {
        analyzeImage = analyze;
        return this;
    }

    public CameraScan<T> setPlayBeep(boolean playBeep) {
        this.playBeep = playBeep;
        return this;
    }

    public CameraScan<T> setVibrate(boolean vibrate) {
        this.vibrate = vibrate;
        return this;
    }

    /** Without a camera there is no torch; the state is kept for the flashlight switch. */
    public void enableTorch(boolean torch) {
        torchEnabled = torch;
    }

    public boolean isTorchEnabled() {
        return torchEnabled;
    }

    /** Analyses one frame while analysing is on; a found code is reported on the calling thread. */
    public void analyze(Bitmap frame) {
        if (!analyzeImage || analyzer == null) {
            return;
        }
        AnalyzeResult<T> result = analyzer.analyze(frame);
        if (result == null || !analyzeImage) {
            return;
        }
        if (playBeep) {
            new ToneGenerator(AudioManager.STREAM_NOTIFICATION, 80).startTone(ToneGenerator.TONE_PROP_BEEP, 150);
        }
        if (vibrate && context.checkSelfPermission(Manifest.permission.VIBRATE) == PackageManager.PERMISSION_GRANTED) {
            Vibrator vibrator = context.getSystemService(Vibrator.class);
            if (vibrator != null) {
                vibrator.vibrate(VibrationEffect.createOneShot(150, VibrationEffect.DEFAULT_AMPLITUDE));
            }
        }
        if (callback != null) {
            callback.onScanResultCallback(result);
        }
    }

    public interface OnScanResultCallback<T> {
        void onScanResultCallback(@NonNull AnalyzeResult<T> result);
    }
}
