package com.obvadex.ecloud.view.tool.test_speed.core;

import com.obvadex.ecloud.view.tool.test_speed.core.model.SpeedTestModel;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * <p>
 * 1. 该类用于验证测速服务器的 URL 是否有效。
 * 2. 检查完成后将在回调接口 CheckServerListener 的 onCheckComplete 方法中提供结果。
 * </p>
 */
public class CheckServerConnectivity extends Thread {

    private SpeedTestModel serverModel;
    private CheckServerListener checkListener;
    protected volatile boolean stopASAP;
    private HttpURLConnection conn;

    /**
     * 1. 构造函数，初始化服务器模型和回调接口。
     * 2. serverModel 包含服务器的 URL，checkListener 是回调接口。
     */
    public CheckServerConnectivity(SpeedTestModel model, CheckServerListener listener) {
        this.serverModel = model;
        this.checkListener = listener;
    }

    /**
     * <p>
     * 标记停止检查，停止后不再回调结果。
     * </p>
     */
    public void stopASAP() {
        stopASAP = true;
    }

    /**
     * <p>
     * 1. 检查服务器的可达性，判断 URL 是否有效。
     * 2. 通过 HttpURLConnection 向服务器发送 GET 请求，检查返回的状态码。
     * 3. 如果响应码为 200，则认为服务器可用，并计算请求的响应时间。
     * </p>
     */
    @Override
    public void run() {
        // 判断URL是否有效
        String testURL = serverModel.getServer() + "/hello?nocache=" + Math.random();
        try {
            URL url = new URL(testURL);
            this.conn = (HttpURLConnection) url.openConnection();
            // Each timeout is 1500 ms, so an unreachable server is given up on within a few
            // seconds.
            this.conn.setConnectTimeout(1500);
            this.conn.setReadTimeout(1500);
            this.conn.setRequestMethod("GET");
            this.conn.connect();
            // The clock starts after connect(), so the elapsed time covers only waiting for the
            // response code, not connection setup.
            long start = System.currentTimeMillis();
            // A stop requested while connecting returns here with no callback at all.
            if (stopASAP) return;
            int response = this.conn.getResponseCode();
            // 1. HTTP_OK 是一个常量，表示请求成功，它的值是 200。
            //    当 Web 服务器返回 HTTP 状态码时，200 状态码通常表示请求已成功处理。
            // 2. 在进行 HTTP 请求时，客户端向服务器发送请求，服务器处理请求并返回响应。
            //    通过检查响应的状态码，客户端可以判断请求是否成功。
            if (response == HttpURLConnection.HTTP_OK) {
                long elapsed = System.currentTimeMillis() - start;
                // 当前模型可用 返回对应的 ping
                checkListener.onCheckComplete(serverModel, elapsed);
            } else {
                // 错误的响应码返回200
                checkListener.onCheckComplete(null, HttpURLConnection.HTTP_OK);
            }
        } catch (Throwable e) {
            // Once stopped, a failure is also dropped without a callback.
            if (stopASAP) return;
            // 其他异常返回200
            checkListener.onCheckComplete(null, HttpURLConnection.HTTP_OK);
        } finally {
            if (this.conn != null) {
                this.conn.disconnect();
            }
        }
    }
}
