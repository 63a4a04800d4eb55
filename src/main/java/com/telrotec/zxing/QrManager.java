package com.telrotec.zxing;

import cn.bertsir.zbar.Qr.ScanResult;

public class QrManager {

    /**
     * Receives the content of a code read by the camera scanner.
     */
    public interface OnScanResultCallback {
        void onScanSuccess(ScanResult result);
    }
}
