/*
 * One run sends one GET with 1.5 s connect and read timeouts and calls the listener at most once.
 * On HTTP 200 it passes the model and the elapsed milliseconds. On any other code or throwable it
 * passes null with HttpURLConnection.HTTP_OK as the time. Setting stopASAP from another thread
 * suppresses the callback after connect or on failure.
 */
package com.telrotec.tool.tachometer.core;

import com.telrotec.tool.tachometer.core.model.SpeedTestModel;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Asks one speed test server for /hello and reports how long the answer took.
 */
public class CheckServerConnectivity extends Thread {
    private final SpeedTestModel serverModel;
    private final CheckServerListener checkListener;
    private volatile boolean stopASAP;

    public CheckServerConnectivity(SpeedTestModel model, CheckServerListener listener) {
        this.serverModel = model;
        this.checkListener = listener;
    }

    public void stopASAP() {
        stopASAP = true;
    }

    @Override
    public void run() {
        // The random query value makes each request URL different, so no cache can answer it.
        String testURL = serverModel.getServer() + "/hello?nocache=" + Math.random();
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(testURL).openConnection();
            conn.setConnectTimeout(1500);
            conn.setReadTimeout(1500);
            conn.setRequestMethod("GET");
            conn.connect();
            // Timing starts after connect, so it covers sending the request and getting the status
            // line, not connection setup.
            long start = System.currentTimeMillis();
            if (stopASAP) return;
            int response = conn.getResponseCode();
            if (response == HttpURLConnection.HTTP_OK) {
                checkListener.onCheckComplete(serverModel, System.currentTimeMillis() - start);
            } else {
                // Any status other than 200 is reported exactly like a failure.
                checkListener.onCheckComplete(null, HttpURLConnection.HTTP_OK);
            }
        } catch (Throwable e) {
            if (stopASAP) return;
            checkListener.onCheckComplete(null, HttpURLConnection.HTTP_OK);
        } finally {
            if (conn != null) conn.disconnect();
        }
    }
}
