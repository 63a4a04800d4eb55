// Stand-in for ZXingLite's BarcodeCameraScanActivity (its AAR's dependencies, CameraX among them, are not served).
// There is no camera here: a plain dark preview sits behind the subclass's layout, and codes arrive through the
// CameraScan's analyser.
package com.king.zxing;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.google.zxing.Result;
import com.king.camera.scan.AnalyzeResult;
import com.king.camera.scan.CameraScan;
import com.king.camera.scan.analyze.Analyzer;

public abstract class BarcodeCameraScanActivity extends AppCompatActivity implements CameraScan.OnScanResultCallback<Result> {

    private CameraScan<Result> cameraScan;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        View preview = new View(this);
        preview.setBackgroundColor(Color.BLACK);
        ((ViewGroup) findViewById(android.R.id.content)).addView(preview, 0,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        initUI();
    }

    /**
     * Nothing is started here: the camera is never bound, whereas ZXingLite's scan activity also
     * binds the preview and starts the camera. Frames must be passed to getCameraScan().analyze.
     */
    public void initUI() {
        cameraScan = new CameraScan<>(this);
        initCameraScan(cameraScan);
    }

    public void initCameraScan(@NonNull CameraScan<Result> cameraScan) {
        cameraScan.setAnalyzer(createAnalyzer()).setOnScanResultCallback(this);
    }

    public CameraScan<Result> getCameraScan() {
        return cameraScan;
    }

    public abstract int getLayoutId();

    @Nullable
    public abstract Analyzer<Result> createAnalyzer();

    @Override
    public abstract void onScanResultCallback(@NonNull AnalyzeResult<Result> result);
}
