/*
 * Measures download speed from one server by pulling the same large image over many parallel HTTP
 * connections until a stop rule fires. run derives the image URL from testServer, then repeatedly
 * starts a batch of 20 HandlerDownload threads. While a batch runs, it reports the running average
 * in bytes per second to OnTestSpeedListener every 200 ms. The threads add to downloadedByte and
 * update downloadElapsedTime, and both they and run consult the synchronized isStop, which ends
 * the test after 15 seconds or once the rate has held steady for 3 seconds. At the end the average
 * is converted to the unit chosen in Setting, stored in finalDownloadedByte, and onComplete is
 * called.
 */
package com.obvadex.ecloud.view.tool.test_speed;

import com.telrotec.tool.tachometer.core.model.SpeedTestBean;
import com.obvadex.ecloud.repository.Setting;
import com.obvadex.ecloud.util.CommentUtils;
import com.obvadex.ecloud.util.LogUtils;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 测试下载速率逻辑
 */
public class TestDownloadSpeed implements Runnable {

    /**
     * Bytes received by all threads together. It is only changed inside a block synchronized on
     * this object, the same monitor isStop uses.
     */
    private double downloadedByte;//总下载量 byte
    private double downloadElapsedTime;

    public String getFinalDownloadedByte() {
        return finalDownloadedByte;
    }

    /**
     * Formatted result set at the end of run. It stays null if the unit setting matches none of
     * the three handled units.
     */
    private String finalDownloadedByte;

    List<SpeedTestBean> speedList;
    /**
     * 当前下载速率
     */
    private double currentDownloadRate;
    /**
     * stopTime is the last moment the measured rate jumped by more than 15 KB/s between two isStop
     * calls.
     */
    private long startTime, stopTime;
    private boolean isStop;
    public static final int TIME_OUT = 15;
    private String testServer;

    public TestDownloadSpeed(String testServer,List<SpeedTestBean> speedList) {
        this.testServer = testServer;
        this.speedList = speedList;
    }

    private OnTestSpeedListener testSpeedListener;

    public void setTestSpeedListener(OnTestSpeedListener testSpeedListener) {
        this.testSpeedListener = testSpeedListener;
    }

    public double getDownloadedByte() {
        return downloadedByte;
    }

    private OnTestWiFiListener testWiFiListener;

    public void setTestWiFiListener(OnTestWiFiListener testWiFiListener) {
        this.testWiFiListener = testWiFiListener;
    }

    //下载线程中的对象
    class HandlerDownload extends Thread {
        URL url;

        HandlerDownload(URL url) {
            this.url = url;
        }

        public void run() {
            try {

                HttpURLConnection httpConnection = (HttpURLConnection) url.openConnection();
                httpConnection.setConnectTimeout(3000);
                httpConnection.setReadTimeout(3000);
                int responseCode = httpConnection.getResponseCode();

                //资源不存在时 http请求会返回404
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    byte[] buffer = new byte[1024 * 10];
                    InputStream in = httpConnection.getInputStream();
                    while (true) {
                        int count = in.read(buffer);
                        if (count == -1) break;
                        synchronized (TestDownloadSpeed.this) { downloadedByte += count; }//总下载量

                        //计算下载时间,. 超过15秒即自动取消下载.
                        downloadElapsedTime = (System.currentTimeMillis() - startTime) / 1000.0;

                        // Each chunk re-checks the stop rule, so every thread stops reading soon
                        // after the rule fires, even in the middle of a file.
                        if (isStop()) {
                            break;
                        }

                        // Public timestamp of the last chunk read by any thread.
                        lastUpdateTime = System.currentTimeMillis();
                    }
                    in.close();
                } else {
                    System.out.println("Link not found...");
                }

                httpConnection.disconnect();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public long lastUpdateTime;

    @Override
    public void run() {
        try {
            LogUtils.i("size = "+speedList.size());
            String url = testServer;
            String[] splits = url.split("/");
            // Removes the last path segment to get the server directory: a URL ending in
            // a/b/upload.php becomes one ending in a/b/, and the image is fetched from there.
            String downloadUrl = url.replace(splits[splits.length - 1], "");
            startTime = System.currentTimeMillis();
            while (!isStop()) {
                // Each round uses a new 20-thread pool for 20 downloads. Another round starts only
                // after every thread in the current one has finished and only if isStop is still
                // false.
                ExecutorService executor = Executors.newFixedThreadPool(20);
                for (int j = 0; j < 20; j++) {
                    HandlerDownload handlerDownload = new HandlerDownload(new URL(downloadUrl + "random3000x3000.jpg"));
                    executor.execute(handlerDownload);
                }
                executor.shutdown();
                while (!executor.isTerminated()) {
                    LogUtils.i("isTerminated = "+executor.isTerminated());
                    try {
                        // Reports the average since the start, not the rate of the last interval,
                        // and stays silent until the first bytes arrive.
                        if (downloadedByte > 0 && testSpeedListener != null) {
                            LogUtils.i("下载速度 = "+(float) (downloadedByte / downloadElapsedTime));
                            testSpeedListener.onUpdateDownloadSpeed(downloadedByte / downloadElapsedTime);
                        }

                        Thread.sleep(200);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (MalformedURLException e) {
            LogUtils.i("=========== 异常");
            e.printStackTrace();
        }


        // Recomputed so the final figure covers the whole run, including the wait for the last
        // round.
        downloadElapsedTime = (System.currentTimeMillis() - startTime) / 1000.0;
        LogUtils.i("总是用流量 = " + downloadedByte / 1024.0 / 1024.0 + "=========== 总用时 = " + downloadElapsedTime);
        // Example: 150 MiB over 15 s is reported as 10 in MB/s, 80 in Mbps or 10240 in KB/s.
        switch (Setting.getInstance().getSpeedUnit()) {
            case "MB/s":
                finalDownloadedByte =
                        CommentUtils.roundStr(downloadedByte / downloadElapsedTime / 1024.0 / 1024.0);
                break;
            case "Mbps":
                finalDownloadedByte =
                        CommentUtils.roundStr(downloadedByte / downloadElapsedTime * 8 / 1024.0 / 1024.0);
                break;
            case "KB/s":
                finalDownloadedByte =
                        CommentUtils.roundStr(downloadedByte / downloadElapsedTime / 1024.0);
                break;
            default:
                break;
        }
        if (testSpeedListener != null) {
            testSpeedListener.onComplete();
        }
        return;
    }


    //是否停止测试
    private synchronized boolean isStop() {
        // Both run and the download threads call this, so it is synchronized. Once isStop is set
        // it stays true for the rest of this object's life.
        double curRate = downloadedByte / downloadElapsedTime;
        double delta = Math.abs(currentDownloadRate - curRate);
        LogUtils.i("时间 = " + downloadElapsedTime + "     -----    " + delta);
        //速率变化太大, 更新最后一次变化的时间.
        stopTime = delta <= 1024 * 15 ? stopTime : System.currentTimeMillis();
        // Stops after TIME_OUT seconds, or once the rate has stayed within 15 KB/s of the previous
        // call for 3000 ms.
        if (downloadElapsedTime >= TIME_OUT || (System.currentTimeMillis() - stopTime >= 3000)) {//测速15秒
            isStop = true;
        }

        currentDownloadRate = curRate;
        return isStop;
    }

    public double getDownloadElapsedTime() {
        return downloadElapsedTime;
    }

    /**
     * onUpdateDownloadSpeed receives bytes per second. onComplete runs on the measuring thread
     * after finalDownloadedByte is set.
     */
    public interface OnTestSpeedListener {
        void onUpdateDownloadSpeed(double downloadSpeed);

        void onComplete();
    }

    public interface OnTestWiFiListener {
        void downloadComplete(String downloadedBys, long time);
    }
}
