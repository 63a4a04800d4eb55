package com.telrotec.tool.tachometer.core;

/**
 * Progress and results of one speed test run, in the order ping, download, upload.
 */
public interface SpeedTestResultListener {
    void onPingProgress(String pingResult);

    /**
     * @param packetLoss packet loss in percent
     * @param rate       standard deviation of the ping times
     */
    void onPingComplete(String packetLoss, String rate);

    void onPingError(String errMsg);

    void onDlProgress(double progress);

    void onDlComplete(String speed);

    void onUlProgress(double progress);

    void onUlComplete();

    void onTestError(String errMsg);

    void onTestComplete(String uploadSpeed);
}
